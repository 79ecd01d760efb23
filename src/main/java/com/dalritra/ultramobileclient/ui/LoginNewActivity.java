/*
 * Phone-first login screen that also offers WeChat and Douyin sign-in. The phone path checks the
 * network, the number and the agreement, shows a CaptchaDialog, and once that is verified moves to
 * AccountSmsActivity for an SMS code. The third-party paths store a login code in SessionStore,
 * register a receiver for the in-app WX_LOGIN_RESULT and DY_LOGIN_RESULT broadcasts, then start
 * authorization in the other app. DouYinEntryActivity sends the Douyin result back as such a
 * broadcast. The receiver exchanges the returned code through AccountPresenter2, and onEvent drops
 * the receiver and, for a LoginInfo, saves it and opens MainActivity.
 */
package com.dalritra.ultramobileclient.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.presenter.AccountPresenter2;
import app.session.SessionStore;
import app.session.UrlConstants;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.fendadex.common.utils.DeviceUtils;
import com.fendadex.common.utils.DisplayUtils;
import com.fendadex.common.utils.LogUtils;
import com.fendadex.common.utils.InputWatcher;
import com.fendadex.common.view.DialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.base.BaseActivity;
import com.dalritra.ultramobileclient.bean.LoginInfo;
import com.dalritra.ultramobileclient.bean.SmsType;
import com.dalritra.ultramobileclient.databinding.LoginActivityNewBinding;
import com.dalritra.ultramobileclient.ui.mine.AccountSmsActivity;
import com.dalritra.ultramobileclient.view.CaptchaDialog;

import java.util.List;

public class LoginNewActivity extends BaseActivity<LoginActivityNewBinding> {
    private boolean agreementChecked;//协议状态
    /**
     * At most one receiver is held at a time. registerLoginReceiver replaces any earlier one, and
     * onEvent and onDestroy unregister it and null the field, so a later call finds nothing to
     * unregister.
     */
    private BroadcastReceiver loginReceiver; //注册广播通信

    private String phone = "";

    private AccountPresenter2 loginPresenter;  //登录相关响应
    private LoginInfo loginInfo; //用户登录信息

    private DouYinOpenApi douYinApi;  //抖音的登录

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginNewActivity.class);
        context.startActivity(intent);
    }

    /**
     * 判断是否安装微信
     */
    private static boolean isWeChatAvailable(Context context) {
        // The SDK check is tried first. If it reports WeChat missing, the method scans every
        // installed package for the WeChat package name, ignoring case, before returning false.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        if (!msgApi.isWXAppInstalled()) {
            final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
            final List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equalsIgnoreCase("com.tencent.mm")) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor("#00000000")
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .init();
    }

    @Override
    public void onLoadStart() {
        loginPresenter = new AccountPresenter2(this);
        // Created once here and reused by every loginWithDouYin call.
        douYinApi = DouYinOpenApiFactory.create(this);
    }

    @Override
    public void onLoadFinish() {
        setAgreementLinks(binding.tvLoginAgreement);

        //设置点击事件
        binding.tvLoginConfirm.setOnClickListener(this);  //确认登录
        binding.ivLoginAgreement.setOnClickListener(this);
        binding.tvLoginAgreement.setOnClickListener(this);

        binding.etLoginMobile.addTextChangedListener(new InputWatcher().watch(this::onPhoneInput));
        binding.ivLoginWx.setOnClickListener(this::onWeChatLoginClick);
        binding.ivLoginDy.setOnClickListener(this::onDouYinLoginClick);
    }

    @Override
    protected LoginActivityNewBinding createBinding() {
        return LoginActivityNewBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_login_confirm) {//确认登录
            hideSoftKeyboard();
            // Phone login checks network, number and agreement in that order; this screen has no
            // password field.
            if (!DeviceUtils.isNetworkConnected(activity)) {
                showToast(getString(R.string.txt_network_error));
                return;
            }

            if (!DisplayUtils.isValidPhone(phone)) {
                showToast2(getString(R.string.txt_login_mobile_err));
                return;
            } else if (!agreementChecked) {
                showToast2(getString(R.string.txt_login_agree_agreement));
                return;
            }

            // Confirm stays disabled through the captcha. Cancel re-enables it, while a successful
            // verification leaves it off until onRestart calls refreshLoginButton on return.
            binding.tvLoginConfirm.setEnabled(false);
            CaptchaDialog dialog = new CaptchaDialog(activity);

            dialog.setListener(new CaptchaDialog.CaptchaListener() {
                @Override
                public void onVerified(String sCertifyId, String sVerifyCode) {
                    // Only the phone number and the login SMS type are passed on to the code-entry
                    // screen.
                    AccountSmsActivity.start(activity, phone, SmsType.LOGIN_CODE);
                }
                @Override
                public void onCancel() {
                    binding.tvLoginConfirm.setEnabled(true);
                }
            });
            dialog.setupView();
        } else if (id == R.id.tv_login_agreement || id == R.id.iv_login_agreement) {//协议
            agreementChecked = !agreementChecked;
            binding.ivLoginAgreement.setSelected(agreementChecked);
        }
    }

    @Override
    public void onEvent(int type, Object data) {
        // Any presenter event ends the pending third-party attempt by dropping the receiver, even
        // one with no LoginInfo. A later WeChat or Douyin tap therefore registers a fresh
        // receiver.
        if (loginReceiver != null) {
            unregisterReceiver(loginReceiver);
            loginReceiver = null;
        }
        // Unlike LoginActivity, the event type is not checked here, so any LoginInfo payload
        // counts as success.
        if (data instanceof LoginInfo) {
            binding.tvLoginConfirm.setEnabled(true);
            loginInfo = (LoginInfo)data;

            SessionStore.saveLoginInfo(loginInfo);
            MainActivity.start(activity);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // On return from the captcha or SMS flow, this re-enables confirm if the stored phone
        // still has 11 characters.
        refreshLoginButton();
    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where no third-party login was started or onEvent already
        // removed the receiver.
        if (loginReceiver != null) {
            unregisterReceiver(loginReceiver);
            loginReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * 设置协议
     */
    public void setAgreementLinks(TextView textView) {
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
        // These are the same fixed offsets as in LoginActivity, so the agreement string must have
        // at least 48 characters or setSpan throws.
        spannable.setSpan(clickableSpan1, 7, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(clickableSpan2, 21, 30, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(clickableSpan3, 30, 48, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.parseColor("#00000000"));//点击文字时的变色
        textView.setText(spannable);
    }

    private void onPhoneInput(String str) {
        // A full 11-character entry that fails validation is cleared and given the red rounded
        // border; shorter entries are stored unchecked.
        if (str.length() == 11 && !DisplayUtils.isValidPhone(str)) {
            binding.etLoginMobile.setText("");
            binding.etLoginMobile.setBackgroundResource(R.drawable.round_gray_line_red_25);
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
        // Only the phone field is reset to its neutral border, and the button depends on length
        // alone. The format is checked on input and again on confirm.
        binding.etLoginMobile.setBackgroundResource(R.drawable.round_gray_f3_25);

        if (phone.length() == 11) {
            binding.tvLoginConfirm.setEnabled(true);
        } else {
            binding.tvLoginConfirm.setEnabled(false);
        }
    }

    /**
     * 通过微信登录
     */
    private void onWeChatLoginClick(View v) {
        // WeChat availability is checked before the agreement, so a missing app shows the dialog
        // even when the agreement is unchecked. The Douyin path has no availability check.
        if (isWeChatAvailable(activity)) {
            if (!agreementChecked) {
                showToast2((getString(R.string.txt_login_agree_agreement)));
                return;
            }

            // The receiver is registered before authorization starts, so the result broadcast has
            // a listener when it arrives.
            registerLoginReceiver();
            loginWithWeChat();
        } else {
            showAppNotFoundDialog();
        }
    }

    /**
     * 通过抖音登录
     */
    private void onDouYinLoginClick(View v) {
        if (!agreementChecked) {
            showToast2((getString(R.string.txt_login_agree_agreement)));
            return;
        }

        registerLoginReceiver();
        loginWithDouYin();
    }

    /**
     * 通过抖音登录
     */
    public void loginWithDouYin() {
        // The 4 here matches the type passed to loginByCredential for DY_LOGIN_RESULT, and the 3
        // in loginWithWeChat matches the WeChat branch.
        SessionStore.setOtherLoginCode(4);
        Authorization.Request request = new Authorization.Request();
        request.scope = "user_info";
        request.state = "dy_login";
        douYinApi.authorize(request);
    }

    /**
     * 通过微信登录
     */
    public void loginWithWeChat() {
        SessionStore.setOtherLoginCode(3);
        // A new IWXAPI is created and registered with the app ID on every call, then a SendAuth
        // request with the user-info scope is sent.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
        wxapi.registerApp("YOUR_WECHAT_APP_ID");

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login";
        wxapi.sendReq(req);
    }

    private void showAppNotFoundDialog() {
        new DialogBuilder(activity)
                .builder()
                .setTitle("未找到相关应用")
                .setMessage("请确保已安装正确的应用程序")
                .setCancelable(false)
                .setPositiveButton("我知道了")
                .show(true);
    }

    /**
     * 注册登录广播通信
     */
    public void registerLoginReceiver() {
        LogUtils.logErrorLong("新版登录", "动态注册");
        // Unregistering the previous receiver first means repeated taps leave one active receiver
        // rather than several that would each start a login.
        if (loginReceiver != null) {
            unregisterReceiver(loginReceiver);
        }
        loginReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LogUtils.logErrorLong("新版登录", "收到通知了");
                String authCode;
                String action;

                // reCode defaults to -1 when the extra is missing, so such a broadcast falls
                // through to the failure toast. A value of 0 goes on to the code exchange, and -2
                // shows the cancel toast.
                int reCode = intent.getIntExtra("reCode", -1);
                if (reCode == 0) {
                    action = intent.getAction();
                    // WeChat results carry the code under "code". Douyin results carry it under
                    // "authCode", the extra DouYinEntryActivity sets.
                    if (action.equals("WX_LOGIN_RESULT")) {
                        authCode = intent.getStringExtra("code");
                        loginPresenter.loginByCredential(1, 3, authCode, null);
                        // Only whether the code is null is logged; the code itself is masked.
                        LogUtils.logErrorLong("新版登录", "微信code：" + (authCode == null ? "null" : "***"));
                    } else if (action.equals("DY_LOGIN_RESULT")) {
                        authCode = intent.getStringExtra("authCode");

                        loginPresenter.loginByCredential(1, 4, authCode, null);
                        LogUtils.logErrorLong("新版登录", "抖音 " + (authCode == null ? "null" : "***"));
                    }
                } else if (reCode == -2) { //点击取消
                    showToast("取消授权");
                } else {
                    showToast("授权失败");
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("DY_LOGIN_RESULT");
        filter.addAction("WX_LOGIN_RESULT");
        // From Android 13 the flag-taking overload registers the receiver as not exported, so
        // other apps cannot deliver to it. Older versions use the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(loginReceiver, filter, Context.RECEIVER_NOT_EXPORTED);//注册筛选
        } else {
            registerReceiver(loginReceiver, filter);//注册筛选
        }
    }
}
