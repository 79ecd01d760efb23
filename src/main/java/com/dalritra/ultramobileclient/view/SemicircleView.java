/*
 * Draws a half-circle gauge: a background arc with a progress arc over it, both starting at the
 * left end and sweeping clockwise over the top, with progress given as a percent of 180 degrees.
 * setProgress starts a worker thread that steps toward the target every 30 ms. Each step is posted
 * through a Handler bound to the thread that created the view, and the Handler stores the value
 * and requests a redraw. Stroke width and both colors come from styled attributes, which are read
 * before the paints are built because the paints copy them.
 */
package com.dalritra.ultramobileclient.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.dalritra.ultramobileclient.R;

public class SemicircleView extends View {
    private Context context;

    private int centerX;    //控件x坐标中点
    private int centerY;    //控件y坐标中点
    private float radius;     //半径
    private float halfWidth; //控件宽度的一半

    private float strokeWidth;

    private String label;   //中间标签
    /**
     * Percent currently drawn, so 50 draws a 90 degree sweep; only the handler callback writes it.
     */
    private float progress; //圆弧长度
    /**
     * Percent the animation heads toward; setProgress writes it and the worker thread reads it on
     * every tick.
     */
    private float targetProgress = 0;   //目标进度
    private Thread progressThread;

    private Paint bgPaint;  //圆弧

    private Paint arcProPaint;  //圆弧

    private int bgColor;    //圆弧背景色
    private int arcProColor;    //圆弧颜色

    /**
     * Each tick adds one more than the previous tick, so after n ticks runProgress is n(n+1)/2,
     * capped at the target. Because runProgress starts at 0 for every new runnable, each
     * setProgress call animates from 0, not from the value now shown.
     */
    private class ProgressRunnable implements Runnable {
        int seconds = 0;
        float runProgress = 0;

        @Override
        public void run() {
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    Thread.sleep(30); // 线程休眠
                    seconds++;
                    Message message = new Message();
                    message.what = 1;
                    if (runProgress < targetProgress) {
                        // Worked example for target 50: ticks 1 to 9 give 1, 3, 6, 10, 15, 21, 28,
                        // 36, 45, and tick 10 gives min(55, 50) = 50.
                        float progress = runProgress = Math.min(runProgress + seconds, targetProgress);
                        message.obj = progress;
                        handler.sendMessage(message);
                    } else {
                        runProgress = targetProgress;
                        message.obj = runProgress;
                        handler.sendMessage(message);
                        break;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            }
        }
    }

    /**
     * With no explicit Looper, this Handler uses the looper of the thread that constructs the
     * view, so handleMessage runs there.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public synchronized boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                // The boxed Float from the worker is unboxed here.
                float progress = (float) msg.obj;
                setShowProgress(progress);
            }
            return true;
        }
    });

    public SemicircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SemicircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        readAttributes(context, attrs);

        initPaints();
    }

    /**
     * 读取自定义view属性
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        // Indices into R.styleable.SemicircleView: 0 is the background color, 1 the progress color
        // and 2 the stroke width, which defaults to 12 px.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.SemicircleView, 0, 0);
        this.strokeWidth = a.getDimension(2, 12);

        this.bgColor = a.getColor(0, Color.WHITE);

        this.arcProColor = a.getColor(1, Color.rgb(0xff, 0x3d, 0x3b));
        // The TypedArray is recycled only after all three values have been copied into fields.
        a.recycle();
    }

    private void initPaints() {
        label = "1/3";

        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(bgColor);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(strokeWidth);
        // Round caps make the arc ends extend half a stroke beyond the swept angle.
        bgPaint.setStrokeCap(Paint.Cap.ROUND);

        arcProPaint = new Paint();
        arcProPaint.setAntiAlias(true);
        arcProPaint.setColor(arcProColor);
        arcProPaint.setStyle(Paint.Style.STROKE);
        arcProPaint.setStrokeWidth(strokeWidth);
        arcProPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    private void setShowProgress(float sweepProgress) {
        this.progress = sweepProgress;
        // postInvalidate schedules onDraw, which reads the new progress value.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Geometry is recomputed from the current width on each draw. For a width of 200 and a
        // stroke of 12: centerX 100, centerY 50, radius 94, oval left 6, right 194, top 50 - (100
        // - 12) / 2 = 6, bottom 188 - 6 = 182.
        centerX = getWidth() / 2;
        centerY = centerX / 2;
        halfWidth = centerX;
        radius = centerX - strokeWidth / 2;

        RectF oval = new RectF();
        oval.left = (centerX - radius);
        oval.bottom = radius * 2 - strokeWidth / 2;
        oval.top = (centerY - (halfWidth - strokeWidth) / 2);
        oval.right = (centerX + radius);

        // Start angle -180 is the left side; a 180 degree sweep passes over the top to the right
        // side.
        canvas.drawArc(oval, -180, 180, false, bgPaint);//draw bg arc

        canvas.drawArc(oval, -180, 180f * (progress / 100), false, arcProPaint);//draw progress arc
    }

    public void setArcProColor(int arcProColor) {
        // Only the paint changes; nothing here invalidates, so the new color appears at the next
        // draw.
        this.arcProColor = arcProColor;
        if (arcProPaint != null) {
            arcProPaint.setColor(arcProColor);
        }
    }

    public void setProgress(float progress) {
        // The old worker is interrupted before a new one starts, so normally only one animation
        // keeps posting values.
        this.targetProgress = progress;
        if (progressThread != null) {
            progressThread.interrupt();
        }
        progressThread = new Thread(new ProgressRunnable());
        progressThread.start();
    }
}
