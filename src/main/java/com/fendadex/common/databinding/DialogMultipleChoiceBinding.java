package com.fendadex.common.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding impl for {@code R.layout.dialog_multiple_choice}
 */
public final class DialogMultipleChoiceBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootView;

    /**
     * Typed as ConstraintLayout, so callers get layout-specific methods without a cast.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
