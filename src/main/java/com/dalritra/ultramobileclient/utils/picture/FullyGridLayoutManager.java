/*
 * Lets a grid wrap its content by taking the first item's size times the number of rows (vertical)
 * or columns (horizontal). onMeasure stores the state for measureItem and calls it once per item.
 * Each call writes into the shared measuredSizes buffer, which onMeasure then reads. An EXACTLY
 * spec on either axis replaces the computed size on that axis.
 */
package com.dalritra.ultramobileclient.utils.picture;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 描述:自定义布局
 */
public class FullyGridLayoutManager extends GridLayoutManager {
    /**
     * Reused buffer holding width and height, margins included. If a measurement throws or is
     * skipped, the previous values remain and are read again.
     */
    private int[] measuredSizes = new int[2];

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * Set at the start of each onMeasure so that measureItem can check the item count.
     */
    RecyclerView.State recyclerState;

    /**
     * Whatever position is passed, the view at position 0 is measured, so every item is treated as
     * having its size.
     */
    private void measureItem(RecyclerView.Recycler recycler, int position, int widthSpec,
                             int heightSpec, int[] measuredSize) {
        if (position < recyclerState.getItemCount()) {
            try {
                //拿第一个View来测量宽高，节省其它的测量
                View view = recycler.getViewForPosition(0);
                if (view != null) {
                    final RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                    //确定控件的宽高，属性从lp获取
                    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(),
                            p.width);
                    int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                            getPaddingTop() + getPaddingBottom(), p.height);
                    //传递到Item中进行测量
                    view.measure(childWidthSpec, childHeightSpec);
                    //加上子View的外边距
                    measuredSize[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                    measuredSize[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                    // The view was taken from the recycler only for measuring and is handed back
                    // so layout can reuse it.
                    recycler.recycleView(view);//记得回收
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        recyclerState = state;
        //宽高的测量模式
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        //Mode为EXACTLY的宽高
        final int sizeWidth = View.MeasureSpec.getSize(widthSpec);
        final int sizeHeight = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        final int count = getItemCount();
        final int span = getSpanCount();
        // Example: vertical, span 3, 7 items, first item 100 by 50 including margins. New rows
        // start at i = 0, 3 and 6, so height is 150 and width is 100, unless a spec is EXACTLY.
        // With no items, both stay 0.
        for (int i = 0; i < count; i++) {
            measureItem(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), measuredSizes);
            if (getOrientation() == HORIZONTAL) {
                // i % span == 0 marks the first item of each column, so each column adds one item
                // width.
                if (i % span == 0) {
                    width = width + measuredSizes[0];
                }
                if (i == 0) {
                    height = measuredSizes[1];
                }
            } else {
                if (i % span == 0) {
                    height = height + measuredSizes[1];
                }
                if (i == 0) {
                    width = measuredSizes[0];
                }
            }

        }
        //使用测量方式决定返回值
        if (widthMode == View.MeasureSpec.EXACTLY) {
            width = sizeWidth;
        }
        if (heightMode == View.MeasureSpec.EXACTLY) {
            height = sizeHeight;
        }
        setMeasuredDimension(width, height);
    }
}
