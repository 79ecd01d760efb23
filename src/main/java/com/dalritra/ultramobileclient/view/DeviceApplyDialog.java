/*
 * Asks the user whether to approve another user's request to bind one of their devices, showing
 * the requester and the device from a DeviceMemberInfo. Agree and refuse each send one
 * DataRequester call built from the same user and device ids. The dialog then waits for onEvent,
 * which notifies the ApplyListener and closes the dialog.
 */
package com.dalritra.ultramobileclient.view;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import app.presenter.DataRequester;

import com.fendadex.common.base.BaseVBDialog;
import com.fendadex.common.utils.DisplayUtils;
import com.dalritra.ultramobileclient.bean.DeviceMemberInfo;
import com.dalritra.ultramobileclient.databinding.DeviceDialogApplyBinding;

public class DeviceApplyDialog extends BaseVBDialog<DeviceDialogApplyBinding> {
    public interface ApplyListener {
        void onApproved();
    }

    /**
     * Created at field initialisation with this dialog passed in, so it exists before any button
     * can be pressed.
     */
    DataRequester presenter = new DataRequester(this);

    private ApplyListener listener;

    public DeviceApplyDialog(@NonNull Activity context) {
        super(context);
    }

    @Override protected DeviceDialogApplyBinding inflateBinding() {
        return DeviceDialogApplyBinding.inflate(getLayoutInflater());
    }

    public void setListener(ApplyListener listener) {
        this.listener = listener;
    }

    public void showApplyInfo(DeviceMemberInfo info) {
        // The phone number goes through DisplayUtils.maskPhone before it is shown.
        binding.tvApplyHint.setText(
                String.format(
                        "%s 申请绑定您的“%s”，是否同意？",
                        DisplayUtils.maskPhone(info.getUser_phone()),
                        info.getDevice_title()
                )
        );
        binding.tvApplyRefuse.setOnClickListener(v -> onRejectClick(info, v));
        // Both lambdas capture the info passed to this call, so calling showApplyInfo again
        // rebinds them to the new request.
        binding.tvApplyConfirm.setOnClickListener(v -> onAgreeClick(info, v));
        showDialog(BaseVBDialog.HeightMode.MATCH);
    }

    private void onAgreeClick(DeviceMemberInfo info, View view) {
        presenter.assignDeviceUser(1, info.getUser_id(), info.getDevice_id());
    }

    private void onRejectClick(DeviceMemberInfo info, View view) {
        presenter.unassignDeviceUser(1, info.getUser_id(), info.getDevice_id());
    }

    /**
     * Neither messageId nor data is checked, so any event that reaches here calls onApproved and
     * dismisses, whether agree or refuse was tapped.
     */
    @Override public void onEvent(int messageId, Object data) {
        super.onEvent(messageId, data);
        if (listener != null) listener.onApproved();
        dismiss();
    }
}
