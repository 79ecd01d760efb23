package com.fendadex.common.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding impl for {@code R.layout.toast_activity_icon}
 */
public final class ToastActivityIconBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    /**
     * Same LinearLayout on every call, so attaching it twice reuses one view.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
