package com.fendadex.common.view;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Aligns the target item with the start edge of the list.
 */
public class TopSmoothScroller extends LinearSmoothScroller {
    protected TopSmoothScroller() {
        super(null);
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
