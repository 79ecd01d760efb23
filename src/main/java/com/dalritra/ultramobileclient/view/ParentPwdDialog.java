/*
 * Shows the parent-password prompt after checking whether the current user has role 1 on the
 * current device. requestSmsVerification asks for the device's members. onEvent picks the
 * set-password layout for that user, or an explanatory layout naming another role-1 member's
 * phone, and shows the dialog. Choosing to set the password closes this dialog and opens a captcha
 * whose success starts the SMS screen for the user's phone.
 */
package com.dalritra.ultramobileclient.view;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import app.presenter.DataRequester;
import app.session.SessionStore;

import com.fendadex.common.base.BaseVBDialog;
import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.bean.CommInfo;
import com.dalritra.ultramobileclient.bean.DeviceMemberInfo;
import com.dalritra.ultramobileclient.bean.SmsType;
import com.dalritra.ultramobileclient.databinding.ParentsDialogPwdBinding;
import com.dalritra.ultramobileclient.ui.mine.AccountSmsActivity;

import java.util.List;

public class ParentPwdDialog extends BaseVBDialog<ParentsDialogPwdBinding> {
    public ParentPwdDialog(@NonNull Activity activity) {
        super(activity);
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void onSetPwdClick(View v) {
        CaptchaDialog captchaDialog = new CaptchaDialog(activity);
        captchaDialog.setListener(new CaptchaDialog.CaptchaListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onVerified(String data, String validate) {
                AccountSmsActivity.start(activity, SessionStore.getUser().getPhone(), SmsType.SET_PWD_PARENTS);
            }
        });
        captchaDialog.setupView();
        dismiss();
    }

    public void requestSmsVerification() {
        // onEvent casts any result to CommInfo without checking messageType, so this member
        // request is the only one this dialog expects.
        new DataRequester(this).loadDeviceMembers(1, SessionStore.getNowDeviceId());
    }

    @Override
    public void onEvent(int messageType, Object object) {
        super.onEvent(messageType, object);
        CommInfo commInfo = (CommInfo) object;
        List<DeviceMemberInfo> list = commInfo.getList();
        String hint = "";
        boolean isOwner = false;
        // With a null list no layout is set up and the dialog is never shown. Only the loading
        // state is cleared.
        if (list != null) {
            for (DeviceMemberInfo deviceMemberInfo : list) {
                // The loop stops at the current user only if their role is 1. Before that, every
                // other role-1 member overwrites hint. For [A role 1 phone P, B role 1 phone Q,
                // current user role 2], isOwner stays false and hint ends as Q. With no role-1
                // member, hint stays empty.
                if (deviceMemberInfo.getUser_id().equals(SessionStore.getUser().getId()) && deviceMemberInfo.getRole().intValue() == 1) {
                    isOwner = true;
                    break;
                }
                if (deviceMemberInfo.getRole().intValue() == 1) {
                    hint = deviceMemberInfo.getUser_phone();
                }
            }
            if (isOwner) {//管理员，显示设置
                showSetPwd();
            } else {//非管理员，显示提示修改
                showModifyPwd(hint);
            }
        }
        hideLoading();
    }

    /**
     * Hides the title, and hides both buttons as INVISIBLE so they keep their space. Only the
     * got-it button remains, and it closes the dialog.
     */
    private void showModifyPwd(String phone) {
        binding.tvHint.setText("家长口令仅限管理员" + phone + "修改");
        binding.tvHintTitle.setVisibility(View.GONE);
        binding.tvPwdCancel.setVisibility(View.INVISIBLE);
        binding.tvPwdConfirm.setVisibility(View.INVISIBLE);
        binding.tvGotIt.setVisibility(View.VISIBLE);
        binding.tvGotIt.setOnClickListener(this::onCloseClick);
        showDialog(HeightMode.MATCH);
    }

    private void showSetPwd() {
        binding.tvHint.setText(activity.getString(R.string.txt_please_set_pwd_parents));
        binding.tvPwdCancel.setOnClickListener(this::onCancelClick);
        binding.tvPwdConfirm.setOnClickListener(this::onSetPwdClick);
        showDialog(HeightMode.MATCH);
    }

    @Override
    protected ParentsDialogPwdBinding inflateBinding() {
        return ParentsDialogPwdBinding.inflate(getLayoutInflater());
    }


}
