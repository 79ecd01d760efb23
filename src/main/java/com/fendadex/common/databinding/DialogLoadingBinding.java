/*
 * Holds the dialog_loading layout's LinearLayout root and its tv_loading text view, found once in
 * bind so callers change the loading text without repeated lookups. inflate creates the tree
 * detached, adds it to the parent only on request, then binds; a missing tv_loading raises a
 * NullPointerException naming that id.
 */
package com.fendadex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritra.ultramobileclient.R;

/**
 * ViewBinding impl for {@code R.layout.dialog_loading}
 */
public final class DialogLoadingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvLoading;

    private DialogLoadingBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLoading) {
        this.rootView = rootView;
        this.tvLoading = tvLoading;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_loading, parent, false);
        // A non-null parent is required whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLoadingBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block, and the id's resource name goes into the
        // exception below.
        missingId: {
            id = R.id.tv_loading;
            TextView tvLoading = rootView.findViewById(id);
            if (tvLoading == null) {
                break missingId;
            }

            // tv_loading is searched anywhere under the root, not only among its direct children.
            return new DialogLoadingBinding((LinearLayout) rootView, tvLoading);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
