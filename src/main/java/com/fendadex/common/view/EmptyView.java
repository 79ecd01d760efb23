package com.fendadex.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.fendadex.common.databinding.PublicEmptyDataBinding;

/**
 * Placeholder for an empty list: an icon over a line of text (public_empty_data).
 */
public class EmptyView extends LinearLayout {
    private final PublicEmptyDataBinding binding;

    /**
     * Shows the default icon and text.
     */
    public EmptyView(Context context) {
        super(context);
        binding = PublicEmptyDataBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public EmptyView(Context context, int iconRes, String text) {
        this(context);
        binding.ivEmpty.setImageResource(iconRes);
        binding.tvEmpty.setText(text);
    }
}
