/*
 * Countdown that drives a TextView: each tick shows the remaining seconds with an optional suffix,
 * and finishing restores a finish text, makes the view clickable and calls an optional listener.
 * Colors, texts and the listener are set through the setters and read on each tick and at finish.
 */
package com.fendadex.common.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

public class TextCountDownTimer extends CountDownTimer {

    private TextView textView;
    private boolean clickableWhileCounting;
    private String tickColor = "#999999";
    private String finishColor = "#333333";
    private String finishText = "";
    private String tickSuffix = "";
    private OnFinishListener finishListener;
    private int tickCount = 0;

    public TextCountDownTimer(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    /**
     * Colors are hex strings; only values containing '#' with length 7, such as "#333333", are
     * applied, others are ignored. Argument order is finish first, then tick.
     */
    public void setColors(String finishColor, String tickColor) {
        this.finishColor = finishColor;
        this.tickColor = tickColor;
    }

    public void setTexts(String finishText, String tickSuffix) {
        this.finishText = finishText;
        this.tickSuffix = tickSuffix;
    }

    public void configure(boolean clickableWhileCounting, OnFinishListener finishListener) {
        this.clickableWhileCounting = clickableWhileCounting;
        this.finishListener = finishListener;
    }

    @Override
    public void onFinish() {
        // With a null textView neither callback does anything, so the listener is not called
        // either.
        if (textView != null) {
            if (!TextUtils.isEmpty(finishText)) {
                textView.setText(finishText);
            } else {
                textView.setText("重新获取");
            }
            textView.setClickable(true);
            if (finishColor.contains("#") && finishColor.length() == 7) {
                textView.setTextColor(Color.parseColor(finishColor));
            }
            if (finishListener != null) {
                finishListener.onFinish();
            }
            // Reset so the next run applies the tick color again on its first tick.
            tickCount = 0;
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (textView != null) {
            textView.setClickable(clickableWhileCounting);
            if (!TextUtils.isEmpty(tickSuffix)) {
                // Seconds round down, e.g. 59500 ms left shows "59s".
                textView.setText((millisUntilFinished / 1000) + "s " + tickSuffix);
            } else {
                textView.setText((millisUntilFinished / 1000) + "s");
            }
            // Applied only on the first tick of a run, as tickCount is 0 only then.
            if (tickColor.contains("#") && tickColor.length() == 7 && tickCount == 0) {
                textView.setTextColor(Color.parseColor(tickColor));
            }
            tickCount++;
        }
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
