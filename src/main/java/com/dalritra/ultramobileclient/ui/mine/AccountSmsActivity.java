/*
 * Runs SMS verification for several account flows, chosen by an SmsType extra. It requests a code,
 * starts a resend countdown, verifies the code typed into VerCodeView, then hands off to the next
 * step for that type. requestSmsCode and the onComplete listener each turn the SmsType into the
 * same numeric code, for sendPhoneCode and for verifyPhoneCode. Presenter results come back
 * through onEvent, whose status number picks the stage: 1 after a send, 2 after verification, and
 * higher numbers for follow-up requests such as login, phone binding or a profile update. A resend
 * from the UI always passes through the captcha dialog first.
 */
package com.dalritra.ultramobileclient.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;

import app.presenter.AccountPresenter;
import app.presenter.AccountPresenter2;
import app.presenter.ProfilePresenter;
import app.session.SessionStore;

import com.fendadex.common.base.AppManager;
import com.fendadex.common.utils.DisplayUtils;
import com.fendadex.common.utils.TextCountDownTimer;
import com.fendadex.common.view.DialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.base.BaseActivity;
import com.dalritra.ultramobileclient.bean.LoginInfo;
import com.dalritra.ultramobileclient.bean.SmsType;
import com.dalritra.ultramobileclient.databinding.AccountActivitySmsBinding;
import com.dalritra.ultramobileclient.ui.MainActivity;
import com.dalritra.ultramobileclient.view.CaptchaDialog;
import com.dalritra.ultramobileclient.view.VerCodeView;

public class AccountSmsActivity extends BaseActivity<AccountActivitySmsBinding> {
    private String mobile;
    /**
     * This is set only when the user completes the code view. Later branches of onEvent pass it on
     * to login, binding, the profile update or the password screens.
     */
    private String smsCode;
    private SmsType smsType;
    private AccountPresenter smsPresenter;
    private TextCountDownTimer timer;

    public static void start(Context context, String mobile, SmsType smsType) {
        Intent intent = new Intent(context, AccountSmsActivity.class);
        intent.putExtra("mobile", mobile);
        intent.putExtra("smsType", smsType);
        context.startActivity(intent);
    }

    /**
     * Retrying from the error dialog goes back through the captcha instead of sending a code
     * directly.
     */
    private void onCancelDialogRetry(View v) {
        showCaptchaDialog();
    }

    private void onBackToAccountClick(View v) {
        AppManager.getInstance().finishAllExceptClass(MainActivity.class);
        AccountManageActivity.start(activity);
        finish();
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).reset().statusBarView(binding.titleBar.getBarStatus()).statusBarDarkFont(true).init();
    }

    @Override
    protected AccountActivitySmsBinding createBinding() {
        return AccountActivitySmsBinding.inflate(getLayoutInflater());
    }

    public void showCaptchaDialog() {
        CaptchaDialog captchaDialog = new CaptchaDialog(activity);
        // Cancelling does nothing, so no code is sent; only a successful verification requests
        // one. The token and randstr are not passed on to requestSmsCode.
        captchaDialog.setListener(new CaptchaDialog.CaptchaListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onVerified(String token, String randstr) {
                requestSmsCode();
            }
        });
        captchaDialog.setupView();
    }

    /**
     * Any previous timer is cancelled first, so two countdowns never write to the same resend
     * view. A length of 60 * 1000 ms with 1000 ms ticks gives a 60-step countdown.
     */
    public void startCountdown() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new TextCountDownTimer(binding.smsAgain, 60 * 1000, 1000);
        timer.setTexts("重新发送", "后重新发送");
        timer.setColors("#305AD7", "#515263");
        timer.start();
    }

    public void requestSmsCode() {
        // The presenter is created here on first use. The onComplete listener uses it without a
        // null check, so requestSmsCode must have run before a code is verified.
        if (smsPresenter == null) smsPresenter = new AccountPresenter(this);
        // BINDING_CHANGE and BINDING_CONFIRM share code 7, and a null or unlisted smsType sends
        // nothing. These numbers must stay equal to the ones in onComplete.
        if (smsType == SmsType.LOGIN_CODE)
            smsPresenter.sendPhoneCode(1, mobile, 8);
        else if (smsType == SmsType.BINDING_MOBILE)
            smsPresenter.sendPhoneCode(1, mobile, 10);
        else if (smsType == SmsType.BINDING_CHANGE)
            smsPresenter.sendPhoneCode(1, mobile, 7);
        else if (smsType == SmsType.BINDING_CONFIRM)
            smsPresenter.sendPhoneCode(1, mobile, 7);
        else if (smsType == SmsType.CHANGE_PWD)
            smsPresenter.sendPhoneCode(1, mobile, 4);
        else if (smsType == SmsType.FORGET_PWD)
            smsPresenter.sendPhoneCode(1, mobile, 2);
        else if (smsType == SmsType.SET_PWD_PARENTS)
            smsPresenter.sendPhoneCode(1, mobile, 5);
        else if (smsType == SmsType.FORGET_PWD_PARENTS)
            smsPresenter.sendPhoneCode(1, mobile, 6);
    }

    /**
     * The given string takes the place of the resend control, which is hidden.
     */
    public void showSentCode(String code) {
        binding.checkHint.setText(code);
        binding.checkHint.setVisibility(View.VISIBLE);
        binding.smsAgain.setVisibility(View.GONE);
    }

    @Override
    public void onEvent(int status, Object object) {
        super.onEvent(status, object);
        switch (status) {
            case 1:
                // A String result goes to showSentCode. A Boolean true starts the countdown, while
                // false or null leaves the resend view as it is.
                if (object instanceof String)
                    showSentCode((String) object);
                else {
                    Boolean result = (Boolean) object;
                    if (result != null && result) startCountdown();
                }
                break;

            case 2:
                // A String result is shown as a message whose confirm button reopens the captcha
                // so a new code can be sent. A Boolean result moves on to the step for the current
                // smsType.
                if (object instanceof String)
                    new DialogBuilder(activity).builder().setTitle("提示").setMessage((String) object).setNegativeButton("取消").setPositiveButton("确认", view -> onCancelDialogRetry(view)).show(true);
                else if (object instanceof Boolean) {
                    if (smsType == SmsType.LOGIN_CODE) {
                        new AccountPresenter2(this).loginByCredential(4, 1, smsCode, mobile);
                    } else if (smsType == SmsType.BINDING_MOBILE) {
                        new AccountPresenter2(this).bindPhone(4, mobile, smsCode);
                    } else if (smsType == SmsType.BINDING_CHANGE) {
                        // BINDING_CHANGE opens the new-number screen with the same type and closes
                        // this one. The password types open AccountPwdActivity, whose start method
                        // finishes the activity it is given.
                        AccountMobileActivity.start(activity, smsType);
                        finish();
                    } else if (smsType == SmsType.BINDING_CONFIRM) {
                        new ProfilePresenter(this).updateProfile(3, mobile, null, smsCode);
                    } else if (smsType == SmsType.CHANGE_PWD) {
                        AccountPwdActivity.start(activity, mobile, smsCode, false);
                    } else if (smsType == SmsType.FORGET_PWD) {
                        AccountPwdActivity.start(activity, mobile, smsCode, true);
                    } else if (smsType == SmsType.SET_PWD_PARENTS) {
                        ParentsPwdActivity.start(this, smsCode, smsType);
                    } else if (smsType == SmsType.FORGET_PWD_PARENTS) {
                        ParentsPwdActivity.start(this, smsCode, smsType);
                    }
                }
                break;

            case 3:
                // The dialog cannot be cancelled, so its only exit is back to account management.
                if (object instanceof String)
                    new DialogBuilder(activity).builder().setTitle("提示").setMessage((String) object).setCancelable(false).setPositiveButton("返回账户管理", view -> onBackToAccountClick(view)).show(true);
                else {
                    // The verified mobile becomes the remembered one, while the stored password
                    // and the remember flag are kept.
                    SessionStore.saveRememberedCredentials(SessionStore.isRememberPwd(), mobile, SessionStore.getRememberPwd());
                    AppManager.getInstance().finishAllExceptClass(MainActivity.class);
                    AccountManageActivity.start(activity);
                    finish();
                }
                break;

            case 4:
                // A null result skips saving and navigation, but this screen is still closed.
                LoginInfo loginUser = (LoginInfo) object;
                if (loginUser != null) {
                    SessionStore.saveLoginInfo(loginUser);
                    MainActivity.start(AccountSmsActivity.this.activity);
                }
                finish();
                break;

            case 5: {
                // Only a Boolean result does anything. The stack is cleared down to MainActivity,
                // and a BINDING_MOBILE_RESULT broadcast limited to the app's own package is sent
                // before this screen closes.
                if (object instanceof Boolean) {
                    AppManager.getInstance().finishAllExceptClass(MainActivity.class);
                    Intent intent = new Intent();
                    intent.setAction("BINDING_MOBILE_RESULT");
                    intent.setPackage("com.dalritra.ultramobileclient");
                    sendBroadcast(intent);
                    finish();
                }
                break;
            }
        }
    }

    @Override
    public void onLoadStart() {
        // The title is set before the first code request, which is sent as soon as loading begins.
        if (smsType == SmsType.BINDING_CHANGE || smsType == SmsType.CHANGE_PWD)
            binding.smsTitle.setText("为了确认您的身份需验证手机号");
        else binding.smsTitle.setText("输入短信验证码");
        requestSmsCode();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_sms_again) {
            showCaptchaDialog();
        }
    }

    @Override
    public void onLoadFinish() {
        // The phone number is masked before it goes into the HTML-formatted hint string.
        binding.smsHint.setText(Html.fromHtml(String.format(getString(R.string.txt_forget_sms), DisplayUtils.maskPhone(mobile)), Html.FROM_HTML_MODE_LEGACY));
        binding.smsAgain.setOnClickListener(this);
        binding.smsCodeView.setOnCompleteListener(new VerCodeView.InputListener() {
            @Override
            public void onComplete(String code) {
                // The code is stored before verification so that the status 2 branch of onEvent
                // can pass the same code on.
                smsCode = code;
                if (smsType == SmsType.LOGIN_CODE) {
                    smsPresenter.verifyPhoneCode(2, mobile, code, 8);
                } else if (smsType == SmsType.BINDING_MOBILE) {
                    smsPresenter.verifyPhoneCode(2, mobile, code, 10);
                } else if (smsType == SmsType.BINDING_CHANGE) {
                    smsPresenter.verifyPhoneCode(2, mobile, code, 7);
                } else if (smsType == SmsType.BINDING_CONFIRM) {
                    smsPresenter.verifyPhoneCode(2, mobile, code, 7);
                } else if (smsType == SmsType.CHANGE_PWD) {
                    smsPresenter.verifyPhoneCode(2, mobile, code, 4);
                } else if (smsType == SmsType.FORGET_PWD) {
                    smsPresenter.verifyPhoneCode(2, mobile, code, 2);
                } else if (smsType == SmsType.SET_PWD_PARENTS) {
                    smsPresenter.verifyPhoneCode(2, mobile, code, 5);
                } else if (smsType == SmsType.FORGET_PWD_PARENTS) {
                    smsPresenter.verifyPhoneCode(2, mobile, code, 6);
                }
            }

            @Override
            public void onInputChanged(String code) {
            }
        });
    }

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        smsType = (SmsType) intent.getSerializableExtra("smsType");
        mobile = intent.getStringExtra("mobile");
    }

    @Override
    protected void onDestroy() {
        // Stopping the countdown here keeps it from updating the view after the activity is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }
}
