package com.fendadex.common.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding impl for {@code R.layout.layout_customer_title_bar}
 */
public final class LayoutCustomerTitleBarBinding implements ViewBinding {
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
