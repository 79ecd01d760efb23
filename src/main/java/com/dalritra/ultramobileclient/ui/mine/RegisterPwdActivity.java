/*
 * Runs two passes of the same password screen for account registration, told apart by the isAgain
 * extra. The first pass accepts a password that passes PasswordValidator and starts a second
 * instance carrying it as pwdFirstStr. The second pass requires the retyped text to match, sends
 * it with the mobile number and SMS code, and on a true reply logs in with the same password.
 * onEvent case 1 handles the registration reply and case 2 the login reply, which saves the
 * LoginInfo and opens the main screen or falls back to the login page.
 */
package com.dalritra.ultramobileclient.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.View;

import app.presenter.AccountPresenter2;
import app.presenter.PasswordPresenter;
import app.session.SessionStore;
import app.util.PasswordValidator;

import com.fendadex.common.base.AppManager;
import com.fendadex.common.utils.InputWatcher;
import com.gyf.immersionbar.ImmersionBar;
import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.base.BaseActivity;
import com.dalritra.ultramobileclient.bean.LoginInfo;
import com.dalritra.ultramobileclient.databinding.RetisterActivityPwdBinding;
import com.dalritra.ultramobileclient.ui.LoginNewActivity;
import com.dalritra.ultramobileclient.ui.MainActivity;

/**
 * 账号密码设置及确认 页面
 */
public class RegisterPwdActivity extends BaseActivity<RetisterActivityPwdBinding> {

    /**
     * firstPwd holds the password from the previous pass and is empty on the first pass; secondPwd
     * is whatever is typed on this screen.
     */
    private String firstPwd = "";
    private String secondPwd = "";
    private String smsCode = "";
    private boolean isAgain;
    private String mobile = "";
    private boolean isPwdVisible;

    private AccountPresenter2 presenter;

    /**
     * Unlike the parent passcode page, the caller is not finished here, so Back returns to the
     * previous pass.
     */
    public static void start(final Activity activity, final boolean isAgain,
                             final String firstPwd,
                             final String mobile,
                             final String smsCode) {
        final Intent intent = new Intent(activity, RegisterPwdActivity.class);
        intent.putExtra("isAgain", isAgain);
        intent.putExtra("pwdFirstStr", firstPwd);
        intent.putExtra("mobile", mobile);
        intent.putExtra("codeStr", smsCode);
        activity.startActivity(intent);
    }

    /**
     * Validation starts only at eight characters: a seven-character entry just disables next with
     * no hint, while an eight-character value that fails PasswordValidator gets a red border and
     * the hint. The background is reset first so an earlier red border clears on each edit.
     */
    private void onPwdChanged(final String pwd) {
        secondPwd = pwd;
        binding.etPwdRegister.setBackgroundResource(R.drawable.round_gray_f8_6);
        if(secondPwd.length() >= 8) {
            final boolean isValid = PasswordValidator.isValidPassword(secondPwd);
            if(isValid) {
                binding.tvStateHint.setVisibility(View.INVISIBLE);
                binding.tvPwdNext.setEnabled(true);
            } else {
                binding.etPwdRegister.setBackgroundResource(R.drawable.round_gray_line_red_6);
                binding.tvStateHint.setVisibility(View.VISIBLE);
                binding.tvPwdNext.setEnabled(false);
            }
        } else {
            binding.tvStateHint.setVisibility(View.INVISIBLE);
            binding.tvPwdNext.setEnabled(false);
        }
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarView(binding.titleBar.getBarStatus()).statusBarDarkFont(true).init();
    }

    @Override
    protected RetisterActivityPwdBinding createBinding() {
        return RetisterActivityPwdBinding.inflate(getLayoutInflater());
    }

    /**
     * 密码输入监听
     */
    public void bindPwdWatcher() {
        binding.etPwdRegister.addTextChangedListener(new InputWatcher().watch(this::onPwdChanged));
    }

    @Override
    public void onEvent(final int eventCode, final Object eventData) {
        switch (eventCode) {
            case 1:
                final Boolean response = (Boolean) eventData;
                // Re-enabled whatever the outcome, since onClick disabled it before sending.
                binding.tvPwdNext.setEnabled(true);
                if(response != null && response) {
                    // 注册成功 调用登录
                    presenter.loginByPassword(2, mobile, firstPwd, false);
                }
                break;
            case 2:
                // 登录成功
                if(eventData instanceof LoginInfo) {
                    final LoginInfo loginInfo = (LoginInfo) eventData;
                    // Earlier registration and login pages are closed before the session is saved
                    // and the main screen opened.
                    AppManager.getInstance().finishAllExceptActivity(this);
                    SessionStore.saveLoginInfo(loginInfo);
                    MainActivity.start(activity);
                } else {
                    // Any reply that is not a LoginInfo, including null, sends the user to the
                    // login page instead.
                    LoginNewActivity.start(activity);
                }
                break;
            default:
        }
    }

    @Override
    public void onLoadStart() {
        binding.tvTitleHint.setText(isAgain ? "请再次输入密码" : "密码设置");
        binding.tvPwdNext.setText(isAgain ? "确认注册" : "下一步");
        presenter = new AccountPresenter2(this);
    }

    @Override
    public void onLoadFinish() {
        bindPwdWatcher();
        binding.tvPwdNext.setOnClickListener(this);
        binding.ivPwdSee.setOnClickListener(this);
    }

    @Override
    public void onClick(final View view) {
        final int vId = view.getId();
        if(vId == R.id.tv_pwd_next) {
            if(isAgain) {
                hideSoftKeyboard();
                if(firstPwd.equals(secondPwd)) {
                    binding.tvPwdNext.setEnabled(false);
                    // Request code 1 matches onEvent's case 1, which re-enables next and logs in
                    // on a true reply.
                    new PasswordPresenter(this).resetPassword(1, firstPwd, mobile, smsCode, 1);
                } else {
                    showToast("两次密码不一致，请重新输入");
                }
            } else {
                // On the first pass, the typed text travels on as the second instance's firstPwd,
                // and this screen stays open underneath.
                RegisterPwdActivity.start(this, true, secondPwd, mobile, smsCode);
            }
        } else if(vId == R.id.iv_pwd_see) {
            isPwdVisible = !isPwdVisible;
            if(isPwdVisible) {
                binding.etPwdRegister.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                binding.etPwdRegister.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            // Moves the cursor back to the end after the input type change.
            binding.etPwdRegister.setSelection(secondPwd.length());
            binding.ivPwdSee.setSelected(isPwdVisible);
        }
    }

    @Override
    public void handleIntent(final Intent intent) {
        super.handleIntent(intent);
        isAgain = intent.getBooleanExtra("isAgain", false);
        firstPwd = intent.getStringExtra("pwdFirstStr");
        mobile = intent.getStringExtra("mobile");
        smsCode = intent.getStringExtra("codeStr");
    }
}
