/*
 * Wraps the clear_edit_view layout, whose root must be a RelativeLayout, and exposes only that
 * root. Both inflate overloads inflate detached and add the root to the parent only on request, so
 * layout params come from the parent while attachment stays explicit.
 */
package com.fendadex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritra.ultramobileclient.R;

/**
 * ViewBinding impl for {@code R.layout.clear_edit_view}
 */
public final class ClearEditViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private ClearEditViewBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClearEditViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's own layout attributes in the XML are ignored, and whoever
        // adds it must supply layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClearEditViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.clear_edit_view, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, or this line throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClearEditViewBinding bind(@NonNull View rootView) {
        // A null root is rejected with a named message; a root that is not a RelativeLayout fails
        // the cast with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ClearEditViewBinding((RelativeLayout) rootView);
    }
}
