/*
 * Verifies the current parent password before moving on to set a new one. A TextWatcher keeps
 * inputPassword in step with the field and enables the confirm button once at least 6 characters
 * are entered. Confirm sends a check request, and onEvent opens ParentsPwdActivity on a true
 * reply, re-checks the button on false and shows any String message as a toast. A forgot-password
 * link goes through a captcha and then to SMS verification for the account's phone.
 */
package com.dalritra.ultramobileclient.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.presenter.AccountPresenter3;
import app.session.SessionStore;

import com.gyf.immersionbar.ImmersionBar;
import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.base.BaseActivity;
import com.dalritra.ultramobileclient.bean.SmsType;
import com.dalritra.ultramobileclient.databinding.ParentsActivityChangeBinding;
import com.dalritra.ultramobileclient.view.CaptchaDialog;

/**
 * 修改家长口令
 */
public class ParentsChangeActivity extends BaseActivity<ParentsActivityChangeBinding> {

    private AccountPresenter3 presenter;
    /**
     * Trimmed field text, updated on every edit; it is null until the first text change.
     */
    private String inputPassword;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ParentsChangeActivity.class));
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .reset()
                .statusBarView(binding.tvTitleBar.getBarStatus())
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected ParentsActivityChangeBinding createBinding() {
        return ParentsActivityChangeBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onEvent(int eventType, Object data) {
        // The reply is told apart by payload type rather than by event code: a Boolean is the
        // password check result and a String is a message.
        if (data instanceof Boolean) {
            if ((Boolean) data) {
                // The verified old password is passed on with the change type so the next screen
                // can complete the change.
                ParentsPwdActivity.start(activity, inputPassword, SmsType.CHANGE_PWD_PARENTS);
            } else {
                updateSubmitState();
            }
        } else if (data instanceof String) {
            showToast2((String) data);
        }
    }

    @Override
    public void onLoadStart() {
        presenter = new AccountPresenter3(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pwd_confirm:
                // Code 1 is the only request this screen makes, and the reply is handled in
                // onEvent.
                showLoading();
                presenter.checkPassword(1, SessionStore.getNowDeviceId(), inputPassword);
                break;

            case R.id.tv_forget_parents:
                CaptchaDialog dialog = new CaptchaDialog(activity);
                dialog.setListener(new CaptchaDialog.CaptchaListener() {
                    @Override
                    public void onVerified(String ticket, String randomStr) {
                        // The captcha's ticket and random string are not used; a successful check
                        // simply opens SMS verification for the stored phone number.
                        AccountSmsActivity.start(activity, SessionStore.getUser().getPhone(), SmsType.FORGET_PWD_PARENTS);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                dialog.setupView();
                break;
        }
    }

    @Override
    public void onLoadFinish() {
        bindPasswordWatcher();
        binding.tvForgetParents.setOnClickListener(this);
        binding.tvPwdConfirm.setOnClickListener(this);
    }

    public void updateSubmitState() {
        // The length is counted after trimming, so "  12345 " (five characters) keeps the button
        // disabled and "123456" enables it.
        if (inputPassword.length() >= 6) {
            binding.tvPwdConfirm.setEnabled(true);
        } else {
            binding.tvPwdConfirm.setEnabled(false);
        }
    }

    public void bindPasswordWatcher() {
        binding.etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The field is read again instead of using s, and surrounding spaces are dropped
                // before storing.
                inputPassword = binding.etPwd.getText().toString().trim();
                updateSubmitState();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }
}
