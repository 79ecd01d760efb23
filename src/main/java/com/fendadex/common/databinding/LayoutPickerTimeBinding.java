/*
 * Wraps the layout_picker_time layout, exposing only its LinearLayout root. inflate creates the
 * tree detached, attaches to the parent on request, then binds by casting.
 */
package com.fendadex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritra.ultramobileclient.R;

/**
 * ViewBinding impl for {@code R.layout.layout_picker_time}
 */
public final class LayoutPickerTimeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private LayoutPickerTimeBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPickerTimeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root's XML layout attributes are lost, so the caller must give it
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPickerTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_picker_time, parent, false);
        if (attachToParent) {
            // Throws when attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPickerTimeBinding bind(@NonNull View rootView) {
        // A null root gets a named NullPointerException; a root of another type fails the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new LayoutPickerTimeBinding((LinearLayout) rootView);
    }
}
