/*
 * Shows a list as a vertical wheel of centred text, and a drag moves the selection. The selected
 * index and a pixel offset together place the rows. onTouchEvent adds the finger's travel to the
 * offset and turns each half row of it into one step of the index. onDraw paints the rows around
 * the index, shifted by the offset. Lifting the finger snaps the offset back to zero.
 */
package com.fendadex.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Vertical wheel of text items. The middle row is the selected item; dragging moves the wheel
 * row by row, and the listener hears of a new selection when the finger lifts.
 */
public class WheelPicker extends View {
    private static final int VISIBLE_ROWS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int itemHeight;
    /** One blank item until setData: a caller may read the first item of a wheel it never filled. */
    private List<?> data = new ArrayList<>(Collections.singletonList(""));
    private int selected;
    /**
     * Selection when the finger went down; it is compared on lift, so the listener hears only of a
     * changed item.
     */
    private int selectedAtDown;
    private float offset;
    private float lastY;
    private OnItemSelectedListener listener;

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        itemHeight = (int) (36 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * density);
    }

    public void setData(List<?> data) {
        this.data = data;
        // Keeps the old selection when it still fits, else clamps it; an empty list gives
        // min(selected, -1) and then 0.
        selected = Math.max(0, Math.min(selected, data.size() - 1));
        invalidate();
    }

    public List<?> getData() {
        return data;
    }

    /**
     * Moves the wheel without telling the listener; a position outside the data is clamped.
     */
    public void setSelectedItemPosition(int position) {
        selected = Math.max(0, Math.min(position, data.size() - 1));
        offset = 0;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_ROWS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
        // Draws one row more than the visible ones on each side, so a row sliding in during a drag
        // is already painted; i runs from -3 to 3.
        for (int i = -VISIBLE_ROWS / 2 - 1; i <= VISIBLE_ROWS / 2 + 1; i++) {
            int index = selected + i;
            if (index < 0 || index >= data.size()) {
                continue;
            }
            // Only the middle row at rest is dark; every row is grey while the wheel is offset.
            paint.setColor(i == 0 && offset == 0 ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            canvas.drawText(String.valueOf(data.get(index)), getWidth() / 2f, centerY + i * itemHeight + offset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                selectedAtDown = selected;
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // Each half row of drag steps the selection and takes a full row off the offset.
                // With 36 px rows, an offset of 20 moves to the previous item and leaves -16. At
                // either end the steps stop and the offset keeps growing.
                while (offset > itemHeight / 2f && selected > 0) {
                    selected--;
                    offset -= itemHeight;
                }
                while (offset < -itemHeight / 2f && selected < data.size() - 1) {
                    selected++;
                    offset += itemHeight;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                invalidate();
                if (selected != selectedAtDown && listener != null) {
                    listener.onItemSelected(this, data.get(selected), selected);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }
}
