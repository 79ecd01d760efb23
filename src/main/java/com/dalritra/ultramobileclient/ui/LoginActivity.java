/*
 * Password login screen that restores remembered credentials and keeps the phone and password
 * fields in sync through two text watchers. Confirm is enabled only once the phone has 11
 * characters and the password at least 8. A confirm tap validates the input, then hands off to
 * AccountPresenter2, whose results come back through onEvent as either an Integer code or a
 * LoginInfo. On success the remember-password choice and the login info are written to
 * SessionStore before MainActivity starts. Red error borders are always set after the field is
 * cleared, because the password watcher resets both borders to gray.
 */
package com.dalritra.ultramobileclient.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.presenter.AccountPresenter2;
import app.session.SessionStore;
import app.session.UrlConstants;
import app.util.PasswordValidator;

import com.fendadex.common.utils.DisplayUtils;
import com.fendadex.common.utils.InputWatcher;
import com.gyf.immersionbar.ImmersionBar;
import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.base.BaseActivity;
import com.dalritra.ultramobileclient.bean.LoginInfo;
import com.dalritra.ultramobileclient.bean.SmsType;
import com.dalritra.ultramobileclient.databinding.LoginActivityBinding;
import com.dalritra.ultramobileclient.ui.mine.AccountMobileActivity;

/**
 * 用户登录主界面
 */
public class LoginActivity extends BaseActivity<LoginActivityBinding> {
    /**
     * Toggled by tapping either the agreement text or its icon. It starts false, so confirm is
     * refused until the user taps once.
     */
    private boolean agreementChecked;//协议状态
    private boolean passwordVisible; //密码可见性

    /**
     * These start empty rather than null because refreshLoginButton and the validators read them
     * directly.
     */
    private String phone = "";
    private String password = "";  //密码

    private AccountPresenter2 loginPresenter;  //登录相关响应
    private LoginInfo loginInfo; //用户登录信息

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .reset()
                .statusBarColor("#00000000")
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void onLoadStart() {
        // The fields are assigned directly here rather than through the text watchers, which are
        // attached only in onLoadFinish. refreshLoginButton then enables confirm if the restored
        // values meet its length rules.
        if (SessionStore.isRememberPwd()) {
            phone = SessionStore.getRememberMobile();
            password = SessionStore.getRememberPwd();

            binding.etLoginMobile.setText(phone);
            binding.etLoginPwd.setText(password);
            binding.cbRememberPwd.setChecked(true);

            refreshLoginButton();
        }

        loginPresenter = new AccountPresenter2(this);
    }

    @Override
    public void onLoadFinish() {
        setAgreementLinks(binding.tvLoginAgreement);

        //设置点击事件
        binding.tvLoginConfirm.setOnClickListener(this);  //确认登录
        binding.tvLoginCode.setOnClickListener(this); //用验证码登录
        binding.ivLoginAgreement.setOnClickListener(this);
        binding.tvLoginAgreement.setOnClickListener(this);
        binding.tvLoginRegister.setOnClickListener(this); //点击账号注册

        binding.etLoginMobile.addTextChangedListener(new InputWatcher().watch(this::onPhoneInput));
        binding.etLoginPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Strips every space as it is typed: for "ab c", split gives ["ab","c"] and the
                // join gives "abc". setText re-enters this watcher, but the new text has no space,
                // so the recursion stops after one pass. The cursor goes back to where the edit
                // began.
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    String str2 = "";
                    for (int pl = 0; pl < str.length; pl++) {
                        str2 += str[pl];
                    }
                    binding.etLoginPwd.setText(str2);
                    binding.etLoginPwd.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                password = binding.etLoginPwd.getText().toString().trim();
                refreshLoginButton();
            }
        });
        binding.ivPwdSee.setOnClickListener(this); //显示或隐藏密码
    }

    @Override
    protected LoginActivityBinding createBinding() {
        return LoginActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_login_register) {//立即注册
            RegisterActivity.start(this);
        } else if (id == R.id.tv_login_code) {//快捷登录
            AccountMobileActivity.start(this, SmsType.LOGIN_CODE);
        } else if (id == R.id.tv_login_confirm) {//确认登录
            hideSoftKeyboard();
            // The checks run phone, then agreement, then password, and stop at the first failure,
            // so each tap shows one toast.
            if (!DisplayUtils.isValidPhone(phone)) {
                showToast2(getString(R.string.txt_login_err));
                return;
            } else if (!agreementChecked) {
                showToast2(getString(R.string.txt_login_agree_agreement));
                return;
            } else if (!PasswordValidator.isValidPassword(password)) {
                showToast("密码不正确");
                // Clearing the field runs the password watcher, which calls refreshLoginButton and
                // resets both borders to gray, so the red border must be applied after setText.
                binding.etLoginPwd.setText("");
                binding.etLoginPwd.setBackgroundResource(R.drawable.round_gray_line_red_6);
                return;
            }
            loginPresenter.loginByPassword(1, phone, password, false);
            // Confirm stays disabled while the request runs. It turns back on when onEvent
            // receives a LoginInfo, or when refreshLoginButton sees valid lengths again after the
            // user edits.
            binding.tvLoginConfirm.setEnabled(false);
        } else if (id == R.id.tv_login_agreement || id == R.id.iv_login_agreement) {//协议
            agreementChecked = !agreementChecked;
            binding.ivLoginAgreement.setSelected(agreementChecked);
        } else if (id == R.id.iv_pwd_see) {//输入框密码可见
            passwordVisible = !passwordVisible;
            if (passwordVisible)
                binding.etLoginPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            else
                binding.etLoginPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

            // Moves the cursor to the end of the trimmed password after the input type change, so
            // typing continues after the existing characters.
            binding.etLoginPwd.setSelection(password.length());
            binding.ivPwdSee.setSelected(passwordVisible);
        }
    }

    @Override
    public void onEvent(int type, Object data) {
        // Only event type 1 is handled. An Integer payload is a code that decides which fields to
        // clear, and a LoginInfo payload is a completed login.
        if (type == 1) {
            if (data instanceof Integer) {
                int code = (int) data;

                // Code 10004 clears both fields and 10021 clears only the password; any other
                // Integer changes nothing. The red borders follow the clears for the reason noted
                // in onClick.
                if (code == 10004) {
                    binding.etLoginMobile.setText("");
                    binding.etLoginPwd.setText("");

                    binding.etLoginMobile.setBackgroundResource(R.drawable.round_gray_line_red_6);
                    binding.etLoginPwd.setBackgroundResource(R.drawable.round_gray_line_red_6);
                } else if (code == 10021) {  //不用清空手机号
                    binding.etLoginPwd.setText("");

                    binding.etLoginPwd.setBackgroundResource(R.drawable.round_gray_line_red_6);
                }
            } else if (data instanceof LoginInfo) {
                binding.tvLoginConfirm.setEnabled(true);
                loginInfo = (LoginInfo) data;

                // Credentials are remembered only after a successful login. An unchecked box
                // overwrites any previously saved pair with nulls.
                if (binding.cbRememberPwd.isChecked()) {
                    SessionStore.saveRememberedCredentials(true, phone, password);
                } else {
                    SessionStore.saveRememberedCredentials(false, null, null);
                }

                SessionStore.saveLoginInfo(loginInfo);

                MainActivity.start(activity);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and passed to handleBackExit instead of the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 设置协议
     */
    public void setAgreementLinks(TextView textView) {
        // The span offsets assume the agreement string has at least 48 characters, or setSpan
        // throws. The three links cover [7,21), [21,30) and [30,48) and open the user agreement,
        // privacy and children's privacy pages in WebActivity.
        SpannableStringBuilder spannable = new SpannableStringBuilder(textView.getText().toString());
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                WebActivity.start(activity, getString(R.string.txt_sys_customer), UrlConstants.userAgreementUrl);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#305AD7"));
            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                WebActivity.start(activity, getString(R.string.txt_sys_privacy), UrlConstants.privacyPolicyUrl);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#305AD7"));
            }
        };

        ClickableSpan clickableSpan3 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                WebActivity.start(activity, getString(R.string.txt_sys_children), UrlConstants.childrenPrivacyUrl);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#305AD7"));
            }
        };
        spannable.setSpan(clickableSpan1, 7, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(clickableSpan2, 21, 30, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(clickableSpan3, 30, 48, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is what makes the ClickableSpans respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.parseColor("#00000000"));//点击文字时的变色
        textView.setText(spannable);
    }

    private void onPhoneInput(String str) {
        // Only a complete 11-character entry is validated; shorter input is stored as typed and
        // keeps confirm disabled. The early return stops phone from taking a rejected full number.
        if (str.length() == 11 && !DisplayUtils.isValidPhone(str)) {
            binding.etLoginMobile.setText("");
            binding.etLoginMobile.setBackgroundResource(R.drawable.round_gray_line_red_6);
            showToast2(getString(R.string.txt_login_err));
            return;
        }
        this.phone = str;
        refreshLoginButton();
    }

    /**
     * 刷新当前登录状态按钮状态
     */
    public void refreshLoginButton() {
        // Because both borders are reset to neutral here, any error border must be set after a
        // field change that triggers this method.
        binding.etLoginMobile.setBackgroundResource(R.drawable.round_gray_f8_6);
        binding.etLoginPwd.setBackgroundResource(R.drawable.round_gray_f8_6);

        // For example, an 11-character phone with the password "abcd1234" enables confirm, while a
        // 7-character password keeps it disabled.
        if (phone.length() == 11 && password.length() >= 8) {
            binding.tvLoginConfirm.setEnabled(true);
        } else {
            binding.tvLoginConfirm.setEnabled(false);
        }
    }
}
