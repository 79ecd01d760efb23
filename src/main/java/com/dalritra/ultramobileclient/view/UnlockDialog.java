/*
 * A parent-password unlock dialog with two modes, chosen by which constructor is used. A complete
 * code from VerCodeView enables confirm. Submitting calls checkPassword, and the results come back
 * through onEvent. In plain mode a correct password reports success to the callback and closes. In
 * binding mode it then switches the device's mode and shows a result view whose confirm reports
 * success. initListeners wires the views and shows the dialog.
 */
package com.dalritra.ultramobileclient.view;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import app.presenter.AccountPresenter3;
import app.presenter.DataRequester;
import app.session.SessionStore;

import com.fendadex.common.base.BaseVBDialog;
import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.bean.DeviceInfo;
import com.dalritra.ultramobileclient.databinding.ControlDialogUnlockBinding;

public class UnlockDialog extends BaseVBDialog<ControlDialogUnlockBinding> {
    private AccountPresenter3 sender;
    private DeviceInfo deviceInfo;
    /**
     * Set only by the three-argument constructor, which also supplies account and deviceInfo. Both
     * are read only in binding mode.
     */
    private boolean bindingMode = false;
    private String account;
    /**
     * Holds the last complete code. Confirm is disabled on every change, so a submit always sends
     * a code that was complete when confirm was enabled.
     */
    private String inputCode;
    private UnlockCallback callback;
    public interface UnlockCallback {
        void onResult(boolean success);
    }
    public UnlockDialog(@NonNull Activity activity) {
        super(activity);
        sender = new AccountPresenter3(this);
    }

    public UnlockDialog(@NonNull Activity activity, String account, DeviceInfo deviceInfo) {
        super(activity);
        this.account = account;
        this.deviceInfo = deviceInfo;
        bindingMode = true;
        sender = new AccountPresenter3(this);
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void onBackClick(View v) {
        dismiss();
    }

    private void onSubmitClick(View v) {
        // Checks against the device id from SessionStore, not deviceInfo. The result arrives in
        // onEvent as type 1.
        sender.checkPassword(1, SessionStore.getNowDeviceId(), this.inputCode);
    }

    /**
     * Retry from the error view: clears the code, brings the input back, hides every alert element
     * and refocuses input.
     */
    private void resetInputState(View v) {
        binding.vcvPwdParents.clearContent();
        binding.groupVcv.setVisibility(View.VISIBLE);
        binding.groupAlert.setVisibility(View.GONE);
        binding.groupAlertBtn.setVisibility(View.GONE);
        binding.tvAlertConfirm.setVisibility(View.GONE);
        binding.vcvPwdParents.requestInputFocus();
    }

    /**
     * Confirm on the success view is the only place binding mode reports success.
     */
    private void onConfirmClick(View v) {
        if (callback != null) callback.onResult(true);
        dismiss();
    }

    /**
     * Closes without notifying the callback.
     */
    private void onLaterClick(View v) {
        dismiss();
    }

    public void setCallback(UnlockCallback callback) {
        this.callback = callback;
    }

    public void initListeners() {
        binding.ivDialogClose.setOnClickListener(this::onCloseClick);
        binding.tvCancel.setOnClickListener(this::onBackClick);
        binding.vcvPwdParents.setOnCompleteListener(new VerCodeView.InputListener() {
            @Override
            public void onInputChanged(String content) {
                binding.tvConfirm.setEnabled(false);
            }

            @Override
            public void onComplete(String content) {
                inputCode = content;
                binding.tvConfirm.setEnabled(true);
            }
        });
        binding.tvConfirm.setOnClickListener(this::onSubmitClick);
        binding.tvAlertConfirm.setOnClickListener(this::onConfirmClick);
        binding.tvAgainCancel.setOnClickListener(this::onLaterClick);
        binding.tvAgainConfirm.setOnClickListener(this::resetInputState);
        showDialog(HeightMode.MATCH);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * messageType 1 is the checkPassword result and 2 the switchDeviceMode result, matching the request
     * ids. For type 1, Boolean true means success, Boolean false is ignored, and a String is an
     * error message. In binding mode the error shows the retry actions; otherwise it is toasted
     * and the dialog closes. For type 2, only true shows the success view with the account. A null
     * or false value leaves the view unchanged.
     */
    @Override
    public void onEvent(int messageType, Object object) {
        super.onEvent(messageType, object);
        switch (messageType) {
            case 1:
                if (object instanceof Boolean) {
                    if ((Boolean) object) {
                        if (bindingMode) {
                            hideKeyboard();
                            // Request id 2 routes the result to case 2 of this method.
                            new DataRequester(this).switchDeviceMode(2, deviceInfo.getId(), deviceInfo.getMode_type());
                        } else {
                            if (callback != null) callback.onResult(true);
                            dismiss();
                        }
                    }
                } else if (object instanceof String) {
                    if (bindingMode) {
                        hideKeyboard();
                        binding.groupVcv.setVisibility(View.INVISIBLE);
                        binding.ivAlert.setImageResource(R.mipmap.home_ic_su);
                        binding.tvAlert.setText((String) object);
                        binding.groupAlert.setVisibility(View.VISIBLE);
                        binding.groupAlertBtn.setVisibility(View.VISIBLE);
                        // Hiding confirm leaves only the retry and later buttons on the error
                        // view.
                        binding.tvAlertConfirm.setVisibility(View.GONE);
                    } else {
                        showToast((String) object);
                        dismiss();
                    }
                }
                break;
            case 2:
                Boolean applied = (Boolean) object;
                if (applied != null && applied) {
                    binding.groupVcv.setVisibility(View.INVISIBLE);
                    binding.ivAlert.setImageResource(R.mipmap.home_ic_success);
                    // The account from the constructor is formatted into the handover message.
                    binding.tvAlert.setText(String.format(activity.getString(R.string.txt_model_handover_), account));
                    binding.groupAlert.setVisibility(View.VISIBLE);
                    binding.tvAlertConfirm.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    protected ControlDialogUnlockBinding inflateBinding() {
        return ControlDialogUnlockBinding.inflate(getLayoutInflater());
    }


}
