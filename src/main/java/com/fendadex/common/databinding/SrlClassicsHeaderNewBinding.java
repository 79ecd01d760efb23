package com.fendadex.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding impl for {@code R.layout.srl_classics_header_new}
 */
public final class SrlClassicsHeaderNewBinding implements ViewBinding {
    @NonNull
    private View rootView;

    /**
     * Root is only a plain View, so callers cast before container-specific calls.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
