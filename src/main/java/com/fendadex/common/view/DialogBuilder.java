package com.fendadex.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dalritra.ultramobileclient.R;
import com.fendadex.common.databinding.DialogIosBinding;

/**
 * iOS-style alert (dialog_ios): a title, a message, one or two buttons and an optional close
 * icon. A button that is not set stays hidden.
 */
public class DialogBuilder {
    private final Context context;
    private Dialog dialog;
    private DialogIosBinding binding;
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;
    private View.OnClickListener closeListener;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public DialogBuilder builder() {
        binding = DialogIosBinding.inflate(LayoutInflater.from(context));
        dialog = new Dialog(context, R.style.CommonDialog);
        dialog.setContentView(binding.getRoot());
        return this;
    }

    public DialogBuilder setTitle(String title) {
        binding.tvDialogTitle.setText(title);
        return this;
    }

    public DialogBuilder setMessage(String message) {
        binding.tvDialogMsg.setText(message);
        return this;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public DialogBuilder setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public DialogBuilder setPositiveButton(String text) {
        return setPositiveButton(text, null);
    }

    public DialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
        binding.tvDialogPositive.setText(text);
        binding.tvDialogPositive.setVisibility(View.VISIBLE);
        positiveListener = listener;
        return this;
    }

    public DialogBuilder setNegativeButton(String text) {
        return setNegativeButton(text, null);
    }

    public DialogBuilder setNegativeButton(String text, View.OnClickListener listener) {
        binding.tvDialogNegative.setText(text);
        binding.tvDialogNegative.setVisibility(View.VISIBLE);
        negativeListener = listener;
        return this;
    }

    /**
     * Shows the close icon; a click on it closes the dialog and then calls the listener.
     */
    public DialogBuilder setCloseListener(View.OnClickListener listener) {
        binding.ivDialogClose.setVisibility(View.VISIBLE);
        closeListener = listener;
        return this;
    }

    /**
     * With dismissOnClick a button click closes the dialog before its listener runs; without it
     * the dialog stays until the listener closes it. The divider shows only between two buttons.
     */
    public void show(boolean dismissOnClick) {
        boolean both = binding.tvDialogPositive.getVisibility() == View.VISIBLE
                && binding.tvDialogNegative.getVisibility() == View.VISIBLE;
        binding.vDialogDivider.setVisibility(both ? View.VISIBLE : View.GONE);
        binding.tvDialogPositive.setOnClickListener(v -> onButtonClick(v, positiveListener, dismissOnClick));
        binding.tvDialogNegative.setOnClickListener(v -> onButtonClick(v, negativeListener, dismissOnClick));
        binding.ivDialogClose.setOnClickListener(v -> onButtonClick(v, closeListener, true));
        dialog.show();
    }

    private void onButtonClick(View v, View.OnClickListener listener, boolean dismiss) {
        if (dismiss) {
            dialog.dismiss();
        }
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
