/*
 * Collects a mobile number for one of several SMS flows, chosen by the SmsType passed in the start
 * intent. handleIntent reads the type, and applySmsType sets the title and hint from it. Each edit
 * updates mobileNumber and enables the send button only at 11 characters. A tap checks the number
 * and shows a captcha; once that passes, AccountSmsActivity opens with the number and the type,
 * which may have been rewritten.
 */
package com.dalritra.ultramobileclient.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fendadex.common.utils.DisplayUtils;
import com.fendadex.common.utils.InputWatcher;
import com.gyf.immersionbar.ImmersionBar;
import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.base.BaseActivity;
import com.dalritra.ultramobileclient.bean.SmsType;
import com.dalritra.ultramobileclient.databinding.AccountActivityMobileBinding;
import com.dalritra.ultramobileclient.view.CaptchaDialog;

public class AccountMobileActivity extends BaseActivity<AccountActivityMobileBinding> {

    private SmsType smsType;

    /**
     * Starts empty, so a click before any input fails validation instead of reaching a null value.
     */
    private String mobileNumber = "";

    public static void start(Context context,SmsType smsType) {
        Intent starter = new Intent(context, AccountMobileActivity.class);
        starter.putExtra("smsType",smsType);
        context.startActivity(starter);
    }

    private void updateMobileInput(String mobile) {
        mobileNumber = mobile;
        // Length alone gates the button: any 11 characters enable it. The format is checked later
        // by isValidPhone in onClick.
        if (mobile.length() == 11) {
            binding.accountSms.setEnabled(true);
        } else {
            binding.accountSms.setEnabled(false);
        }
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .reset()
                .statusBarView(binding.titleBar.getBarStatus())
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected AccountActivityMobileBinding createBinding() {
        return AccountActivityMobileBinding.inflate(getLayoutInflater());
    }

    /**
     * Expects smsType to be read from the intent already. A null or unlisted type leaves the
     * layout's default title and hint.
     */
    public void applySmsType() {
        if (smsType == SmsType.LOGIN_CODE) {// 验证码登录
            binding.pwdTitle.setText("验证码登录");
            binding.bindingMobileInput.setHint("请输入绑定手机号");
        } else if (smsType == SmsType.FORGET_PWD) {// 忘记密码
            binding.pwdTitle.setText("忘记密码");
            binding.bindingMobileInput.setHint("请输入手机号");
        } else if (smsType == SmsType.SET_PWD) {// 设置密码
            binding.pwdTitle.setText("设置密码");
            binding.bindingMobileInput.setHint("请输入手机号");
        } else if (smsType == SmsType.BINDING_MOBILE) {// 绑定手机
            binding.pwdTitle.setText("绑定手机号");
            binding.bindingMobileInput.setHint("请输入手机号码");
            smsType = SmsType.BINDING_MOBILE;
        } else if (smsType == SmsType.BINDING_CHANGE) {// 更换绑定
            binding.pwdTitle.setText("请输入新手机号码");
            binding.bindingMobileInput.setHint("请输入新绑定手机号");
            // A change request moves on as BINDING_CONFIRM, so the SMS screen receives that type
            // and not BINDING_CHANGE.
            smsType = SmsType.BINDING_CONFIRM;
        }
    }

    @Override
    public void onLoadStart() {
        applySmsType();
    }

    @Override
    public void onClick(View v) {
        // Only accountSms is registered with this listener, so every click here is a send request.
        // An invalid number shows the error string and no captcha.
        if (DisplayUtils.isValidPhone(mobileNumber)) {
            CaptchaDialog dialog = new CaptchaDialog(activity);
            dialog.setListener(new CaptchaDialog.CaptchaListener() {
                @Override
                public void onVerified(String captchaId, String captchaCode) {
                    AccountSmsActivity.start(activity, mobileNumber,smsType);
                }
                @Override
                public void onCancel() {
                    // 取消验证
                }
            });
            dialog.setupView();
        } else {
            showToast2(getString(R.string.txt_login_mobile_err));
        }
    }

    @Override
    public void onLoadFinish() {
        binding.accountSms.setOnClickListener(this);
        binding.bindingMobileInput.addTextChangedListener(new InputWatcher().watch(this::updateMobileInput));
    }

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // start stores the type as a Serializable extra. getSerializableExtra returns null when
        // the extra is missing.
        smsType = (SmsType) intent.getSerializableExtra("smsType");
    }
}
