/*
 * Sends a registration SMS code to the mobile number from the intent as soon as loading starts,
 * then lets the user type the code and verify it before moving on to the password step. Presenter
 * replies come back through onEvent: code 1 follows a send request and restarts a 60-second resend
 * countdown, and code 2 carries the verification result. Resending asks for a captcha first. The
 * single countdown timer is reused across sends and cancelled when the page is destroyed.
 */
package com.dalritra.ultramobileclient.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;

import app.presenter.AccountPresenter;

import com.fendadex.common.utils.DisplayUtils;
import com.fendadex.common.utils.TextCountDownTimer;
import com.gyf.immersionbar.ImmersionBar;
import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.base.BaseActivity;
import com.dalritra.ultramobileclient.databinding.RegisterActivitySmsBinding;
import com.dalritra.ultramobileclient.view.CaptchaDialog;
import com.dalritra.ultramobileclient.view.VerCodeView;

public class RegisterSmsActivity extends BaseActivity<RegisterActivitySmsBinding> {
    private String mobile;
    /**
     * Updated on every change from the code view; it starts empty, so verifying before any input
     * sends an empty string.
     */
    private String smsCode = "";
    private AccountPresenter presenter;
    private TextCountDownTimer timer;

    public static void start(final Context context, final String mobile) {
        final Intent intent = new Intent(context, RegisterSmsActivity.class);
        intent.putExtra("mobile", mobile);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarView(binding.tvTitleBar.getBarStatus()).statusBarDarkFont(true).init();
    }

    /**
     * Both the first send and captcha-approved resends go through here with request code 1, which
     * onEvent answers by starting the countdown.
     */
    public void requestSmsCode() {
        presenter.sendPhoneCode(1, mobile, 1);
    }

    @Override
    protected RegisterActivitySmsBinding createBinding() {
        return RegisterActivitySmsBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onEvent(final int eventCode, final Object eventData) {
        super.onEvent(eventCode, eventData);
        if(eventCode == 1) {
            // The old countdown is cancelled first so two timers never write to the same resend
            // text.
            if(timer != null) {
                timer.cancel();
            }
            // 60 * 1000 ms in total with 1000 ms ticks, that is sixty one-second updates.
            timer = new TextCountDownTimer(binding.tvSmsAgain, 60 * 1000, 1000);
            timer.setTexts("重新发送验证码", "后重新发送");
            timer.setColors("#5564f4", "#515263");
            timer.start();
            // 开启定时器
        } else if(eventCode == 2) {
            // 下一步
            if(eventData instanceof Boolean && (Boolean) eventData) {
                // Starts the first password pass with an empty first password and the verified
                // code.
                RegisterPwdActivity.start(this, false, "", mobile, smsCode);
            }
        }
    }

    @Override
    public void onLoadStart() {
        presenter = new AccountPresenter(this);
        requestSmsCode();
    }

    @Override
    public void onLoadFinish() {
        // Fills the hint from a string resource with the masked number and renders it as HTML.
        binding.tvSmsHint.setText(Html.fromHtml(String.format(getString(R.string.txt_register_sms), DisplayUtils.maskPhone(mobile)), Html.FROM_HTML_MODE_LEGACY));
        binding.tvSmsNext.setOnClickListener(this);
        binding.tvSmsAgain.setOnClickListener(this);
        binding.vcvSmsCode.setOnCompleteListener(new VerCodeView.InputListener() {
            @Override
            public void onInputChanged(final String password) {
                smsCode = password;
                // Any edit disables next until the view reports a complete code.
                binding.tvSmsNext.setEnabled(false);
            }

            @Override
            public void onComplete(final String password) {
                smsCode = password;
                hideSoftKeyboard();
                binding.tvSmsNext.setEnabled(true);
            }
        });
    }

    @Override
    public void onClick(final View view) {
        final int vId = view.getId();
        if(vId == R.id.tv_sms_again) {
            // 重新获取验证码 需要验证图片
            final CaptchaDialog dialog = new CaptchaDialog(activity);
            dialog.setListener(new CaptchaDialog.CaptchaListener() {
                @Override
                public void onVerified(final String sessionId, final String result) {
                    // The captcha's session id and result are not used; passing the check just
                    // triggers another send.
                    requestSmsCode();
                }

                @Override
                public void onCancel() {

                }
            });
            dialog.setupView();
        } else if(vId == R.id.tv_sms_next) {
            // 验证验证码
            presenter.verifyPhoneCode(2, mobile, smsCode, 1);
        }
    }

    @Override
    public void handleIntent(final Intent intent) {
        super.handleIntent(intent);
        mobile = intent.getStringExtra("mobile");
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it no longer updates a view of a destroyed page.
        if(timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }
}
