/*
 * Shows a confirmation dialog whose hint text is an HTML string resource rendered with
 * Html.fromHtml, and reports acceptance through ConfirmListener. The close icon and cancel only
 * dismiss. Confirm notifies the listener, if one is set, before dismissing, so the listener must
 * be set before the user can tap confirm.
 */
package com.dalritra.ultramobileclient.view;

import android.app.Activity;
import android.text.Html;
import android.view.View;

import androidx.annotation.NonNull;

import com.fendadex.common.base.BaseVBDialog;
import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.databinding.DeviceDialogEnableBinding;

public class MonitorEnableDialog extends BaseVBDialog<DeviceDialogEnableBinding> {
    public interface ConfirmListener {
        void onConfirmed();
    }

    private ConfirmListener listener;

    public MonitorEnableDialog(@NonNull Activity context) {
        super(context);
    }

    @Override protected DeviceDialogEnableBinding inflateBinding() {
        return DeviceDialogEnableBinding.inflate(getLayoutInflater());
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public void showContent() {
        binding.ivDialogClose.setOnClickListener(this::onCloseClick);
        // FROM_HTML_MODE_LEGACY separates block elements with blank lines, as Html.fromHtml did
        // before this flags overload, which needs API 24 or later.
        binding.tvHint.setText(Html.fromHtml(
                activity.getResources().getString(R.string.txt_monitor_enable),
                Html.FROM_HTML_MODE_LEGACY
        ));
        binding.tvCancel.setOnClickListener(this::onCancelClick);
        binding.tvConfirm.setOnClickListener(this::onConfirmClick);
        showDialog(BaseVBDialog.HeightMode.MATCH);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onConfirmClick(View view) {
        // The listener runs before dismiss, while the dialog is still showing.
        if (listener != null) listener.onConfirmed();
        dismiss();
    }
}
