/*
 * Wraps the dialog_multiple_choice_item row layout, whose root is a single TextView with no child
 * views. Because the root is the text itself, the option adapter's tv_choice lookup resolves to
 * this root, so that id must sit on it. inflate creates the row detached and attaches only on
 * request.
 */
package com.fendadex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritra.ultramobileclient.R;

/**
 * ViewBinding impl for {@code R.layout.dialog_multiple_choice_item}
 */
public final class DialogMultipleChoiceItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private DialogMultipleChoiceItemBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMultipleChoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent ignores the root's XML layout attributes, leaving layout params
        // to whoever adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMultipleChoiceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_multiple_choice_item, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMultipleChoiceItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Any root that is not a TextView fails this cast with ClassCastException.
        return new DialogMultipleChoiceItemBinding((TextView) rootView);
    }
}
