package com.fendadex.common.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding impl for {@code R.layout.public_empty_data}
 */
public final class PublicEmptyDataBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    /**
     * Same LinearLayout on every call; callers share one view, not copies.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
