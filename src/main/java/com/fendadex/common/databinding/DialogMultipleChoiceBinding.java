/*
 * Wraps the dialog_multiple_choice layout, whose root must be a ConstraintLayout, and exposes only
 * that root. inflate inflates detached, attaches to the parent only when asked, then binds by
 * casting the root.
 */
package com.fendadex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritra.ultramobileclient.R;

/**
 * ViewBinding impl for {@code R.layout.dialog_multiple_choice}
 */
public final class DialogMultipleChoiceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private DialogMultipleChoiceBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMultipleChoiceBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root's XML layout attributes are dropped, so the caller supplies
        // layout params when adding it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMultipleChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_multiple_choice, parent, false);
        if (attachToParent) {
            // This add needs a non-null parent; it follows the detached inflate so params
            // generated from the parent are kept.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMultipleChoiceBinding bind(@NonNull View rootView) {
        // Fails fast with a named message on null; a root of another type fails the cast instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new DialogMultipleChoiceBinding((ConstraintLayout) rootView);
    }
}
