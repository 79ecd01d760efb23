/*
 * Shows a toast with its own layout (toast_activity_text), centred on the screen. make builds one
 * toast per call, display shows it and dismiss cancels that same toast.
 */
package com.fendadex.common.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.fendadex.common.databinding.ToastActivityTextBinding;

/**
 * Toast with the app's own look (toast_activity_text), shown in the middle of the screen.
 */
public class CustomToast {
    private final Toast toast;

    private CustomToast(Context context, String message, int duration) {
        // Inflated without a parent, so its root becomes the toast's whole view.
        ToastActivityTextBinding binding = ToastActivityTextBinding.inflate(LayoutInflater.from(context));
        binding.tvToast.setText(message);
        // The layout is inflated with the caller's context, but the Toast is built on the
        // application context.
        toast = new Toast(context.getApplicationContext());
        toast.setView(binding.getRoot());
        toast.setDuration(duration);
        // Centred with no x or y offset.
        toast.setGravity(Gravity.CENTER, 0, 0);
    }

    public static CustomToast make(Context context, String message, int duration) {
        return new CustomToast(context, message, duration);
    }

    public void display() {
        toast.show();
    }

    public void dismiss() {
        toast.cancel();
    }
}
