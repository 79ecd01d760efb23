/*
 * Draws a centred square scan frame whose edge is 65% of the view's shorter side, shades
 * everything around it with a translucent dark mask and outlines the frame in the primary colour.
 * drawViewfinder only asks for a redraw, and onDraw works the frame out again from the current
 * size each time, so it follows any resize.
 */
package com.dalritra.ultramobileclient.view.qrcode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dalritra.ultramobileclient.R;

/**
 * 二维码扫描框：居中的方形取景框，框外半透明遮罩
 */
public final class ViewfinderView extends View {
    /** Frame edge as a share of the view's shorter side. */
    private static final float FRAME_RATIO = 0.65f;

    private final Paint maskPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(0x60000000);
        framePaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        framePaint.setStyle(Paint.Style.STROKE);
        // The 2 dp stroke is turned into pixels with the screen density.
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** Redraws the frame. */
    public void drawViewfinder() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Example: a 1080 x 1920 view gives size 702, left 189, top 609.
        float size = Math.min(width, height) * FRAME_RATIO;
        float left = (width - size) / 2;
        float top = (height - size) / 2;
        // The four mask rectangles are the top band, the strips left and right of the frame and
        // the bottom band; they tile the outside without overlapping, so the mask has one even
        // shade.
        canvas.drawRect(0, 0, width, top, maskPaint);
        canvas.drawRect(0, top, left, top + size, maskPaint);
        canvas.drawRect(left + size, top, width, top + size, maskPaint);
        canvas.drawRect(0, top + size, width, height, maskPaint);
        canvas.drawRect(left, top, left + size, top + size, framePaint);
    }
}
