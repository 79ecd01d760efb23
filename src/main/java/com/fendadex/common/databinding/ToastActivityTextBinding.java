/*
 * Holds the toast_activity_text layout's FrameLayout root and its tv_toast text view, found once
 * in bind so the toast text can be set without repeated lookups. inflate creates the tree
 * detached, attaches only on request, then binds; a missing tv_toast raises a NullPointerException
 * naming that id.
 */
package com.fendadex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritra.ultramobileclient.R;

/**
 * ViewBinding impl for {@code R.layout.toast_activity_text}
 */
public final class ToastActivityTextBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvToast;

    private ToastActivityTextBinding(@NonNull FrameLayout rootView, @NonNull TextView tvToast) {
        this.rootView = rootView;
        this.tvToast = tvToast;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToastActivityTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root's XML layout attributes are ignored, so the caller provides
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToastActivityTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.toast_activity_text, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToastActivityTextBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The id is assigned before the lookup so the error path below can name it if nothing
            // is found.
            id = R.id.tv_toast;
            TextView tvToast = rootView.findViewById(id);
            if (tvToast == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a FrameLayout; another type throws
            // ClassCastException.
            return new ToastActivityTextBinding((FrameLayout) rootView, tvToast);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
