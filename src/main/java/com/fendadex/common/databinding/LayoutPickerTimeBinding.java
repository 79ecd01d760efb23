package com.fendadex.common.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding impl for {@code R.layout.layout_picker_time}
 */
public final class LayoutPickerTimeBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    /**
     * Typed as LinearLayout, so callers need no cast; same view each call.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
