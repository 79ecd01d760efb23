package com.fendadex.common.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding impl for {@code R.layout.toast_activity_text}
 */
public final class ToastActivityTextBinding implements ViewBinding {
    @NonNull
    private FrameLayout rootView;

    /**
     * Typed as FrameLayout, so callers need no cast; same view each call.
     */
    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
