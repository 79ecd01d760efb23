package com.dalritra.ultramobileclient.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.Random;

/**
 * 滑块拼图：图片上随机挖出一个方形缺口，缺口处的图块从左边滑入，松手时判断是否对准缺口
 */
public class PuzzleView extends ImageView {
    /** Piece edge as a share of the view height. */
    private static final float PIECE_RATIO = 0.3f;
    /** How far (dp) the piece may miss the gap and still count as placed. */
    private static final float TOLERANCE_DP = 5;

    private final Random random = new Random();
    private final Paint gapPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float gapX = -1;
    private float gapY;
    private float pieceX;
    private PuzzleListener listener;

    public interface PuzzleListener {
        void onSuccess();

        void onFailed();
    }

    public PuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gapPaint.setColor(0x99000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setPuzzleListener(PuzzleListener listener) {
        this.listener = listener;
    }

    /** The piece's travel per step of a slider with the given maximum. */
    public float getUnitMoveDistance(int max) {
        return max > 0 ? (getWidth() - pieceSize()) / max : 0;
    }

    /** Moves the piece to this distance from the left edge. */
    public void setUnitMoveDistance(float distance) {
        pieceX = distance;
        invalidate();
    }

    /** Puts the piece back at the left and cuts a new gap. */
    public void resetPuzzle() {
        pieceX = 0;
        placeGap();
        invalidate();
    }

    /** Reports onSuccess when the piece covers the gap, else onFailed. */
    public void verifyPosition() {
        if (listener == null) {
            return;
        }
        float tolerance = TOLERANCE_DP * getResources().getDisplayMetrics().density;
        if (gapX >= 0 && Math.abs(pieceX - gapX) <= tolerance) {
            listener.onSuccess();
        } else {
            listener.onFailed();
        }
    }

    private float pieceSize() {
        return getHeight() * PIECE_RATIO;
    }

    private void placeGap() {
        float size = pieceSize();
        if (size <= 0) {
            gapX = -1;
            return;
        }
        // The gap keeps at least one piece width from the left edge, so the start never matches.
        gapX = size + random.nextFloat() * (getWidth() - 2 * size);
        gapY = random.nextFloat() * (getHeight() - size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placeGap();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (gapX < 0 || getDrawable() == null) {
            return;
        }
        float size = pieceSize();
        canvas.drawRect(gapX, gapY, gapX + size, gapY + size, gapPaint);
        // The piece shows the picture cut at the gap, drawn at the piece's place.
        canvas.save();
        canvas.clipRect(pieceX, gapY, pieceX + size, gapY + size);
        canvas.translate(pieceX - gapX, 0);
        super.onDraw(canvas);
        canvas.restore();
        canvas.drawRect(pieceX, gapY, pieceX + size, gapY + size, borderPaint);
    }
}
