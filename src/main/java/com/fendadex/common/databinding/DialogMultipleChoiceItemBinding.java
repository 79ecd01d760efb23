package com.fendadex.common.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding impl for {@code R.layout.dialog_multiple_choice_item}
 */
public final class DialogMultipleChoiceItemBinding implements ViewBinding {
    @NonNull
    private TextView rootView;

    /**
     * The whole item layout is a single TextView, returned as the root.
     */
    @NonNull
    @Override
    public TextView getRoot() {
        return rootView;
    }
}
