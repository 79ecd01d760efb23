package com.fendadex.common.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding impl for {@code R.layout.clear_edit_view}
 */
public final class ClearEditViewBinding implements ViewBinding {
    /**
     * Non-null by annotation; getRoot always returns this same instance.
     */
    @NonNull
    private RelativeLayout rootView;

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
