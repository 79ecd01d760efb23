/*
 * Walks each sign-in and account job through its real screens under Robolectric: SMS code, WeChat
 * and Douyin sign-in, binding a phone, an expired session, password sign-in, registration and
 * password reset. Screens are chained by catching the intent each one starts and building the next
 * screen from it, so extras pass on as the app sent them. Codes sent by text message are read back
 * from the server, and dialogs and toasts are checked through Robolectric's shadows. Some tests
 * set up accounts directly through presenters and the session store before opening a screen.
 */
package com.dalritra.ultramobileclient.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.bean.LoginInfo;
import com.dalritra.ultramobileclient.bean.SmsType;
import com.dalritra.ultramobileclient.bean.UserInfo;
import com.dalritra.ultramobileclient.douyinapi.DouYinEntryActivity;
import com.dalritra.ultramobileclient.ui.device.ScreenTest;
import com.dalritra.ultramobileclient.ui.mine.AccountManageActivity;
import com.dalritra.ultramobileclient.ui.mine.AccountMobileActivity;
import com.dalritra.ultramobileclient.ui.mine.AccountPwdActivity;
import com.dalritra.ultramobileclient.ui.mine.AccountSmsActivity;
import com.dalritra.ultramobileclient.ui.mine.MineCenterActivity;
import com.dalritra.ultramobileclient.ui.mine.RegisterPwdActivity;
import com.dalritra.ultramobileclient.ui.mine.RegisterSmsActivity;
import com.dalritra.ultramobileclient.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.presenter.AccountPresenter2;
import app.presenter.PasswordPresenter;
import app.presenter.ProfilePresenter;
import app.session.SessionStore;

/** Sign-in jobs on their screens: SMS code, WeChat, Douyin, binding a phone, 401, password, register, reset. */
public class SignInJobsTest extends ScreenTest {

    /** Waits until from starts a screen, and checks it is screen. */
    static Intent reaches(Activity from, Class<? extends Activity> screen) {
        // Robolectric queues each started intent, and peeking leaves it queued, so polling does
        // not consume it.
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        // Taking the intent removes it from the queue, so a later call on the same screen sees the
        // next start instead of this one.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Waits until from starts screen, and shows it. */
    static <T extends Activity> T started(Activity from, Class<T> screen) {
        // The screen is built from the caught intent so it receives the extras the app put on it.
        // It is then taken through create, start and resume.
        return Robolectric.buildActivity(screen, reaches(from, screen)).setup().get();
    }

    /** Types the code the stand-in sent to phone into the screen's code boxes. */
    static void typeCode(Activity screen, String phone) {
        // The code is sent asynchronously after the request, so this waits until the server holds
        // one for this phone.
        until(() -> server.lastSmsCode(phone) != null);
        // The whole code is typed into the code view's second child.
        type(((ViewGroup) screen.findViewById(R.id.vcv_sms_code)).getChildAt(1), server.lastSmsCode(phone));
    }

    /** Enters phone on the phone screen, passes the captcha and types the code sent on the SMS screen. */
    static AccountSmsActivity codeTyped(AccountMobileActivity mobile, String phone) {
        type(mobile.findViewById(R.id.et_binding_mobile), phone);
        mobile.findViewById(R.id.tv_account_sms).performClick();
        passCaptcha();
        AccountSmsActivity sms = started(mobile, AccountSmsActivity.class);
        typeCode(sms, phone);
        return sms;
    }

    /**
     * Setting the text runs any text watchers on the field, as typing would.
     */
    static void type(View field, String text) {
        ((TextView) field).setText(text);
    }

    /** The latest dialog, if it shows the view id. */
    static Dialog dialogWith(int id) {
        Dialog latest = ShadowDialog.getLatestDialog();
        // Returns null unless the newest dialog is still showing and contains id. Polling loops
        // can therefore wait on it, and an older dismissed dialog never matches.
        return latest != null && latest.isShowing() && latest.findViewById(id) != null ? latest : null;
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    static boolean toasted(String text) {
        // Only toasts with a custom view count, and their text is read from its tv_toast label; a
        // toast without a view never matches.
        return shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream()
                .anyMatch(t -> t.getView() != null && text.equals(((TextView) t.getView().findViewById(R.id.tv_toast)).getText().toString()));
    }

    @Test
    public void smsLoginPassesTheCaptchaAndTheCodeToHome() {
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        type(login.findViewById(R.id.et_login_mobile), "13900000001");
        login.findViewById(R.id.iv_login_agreement).performClick();
        login.findViewById(R.id.tv_login_confirm).performClick();
        passCaptcha();
        AccountSmsActivity sms = started(login, AccountSmsActivity.class);
        until(() -> server.lastSmsCode("13900000001") != null);
        View code = ((ViewGroup) sms.findViewById(R.id.vcv_sms_code)).getChildAt(1);
        // Whichever of the two six-digit codes was sent, this picks the other one, so the first
        // attempt is always wrong.
        type(code, server.lastSmsCode("13900000001").equals("000000") ? "111111" : "000000");
        until(() -> dialogWith(R.id.tv_dialog_positive) != null);
        assertEquals("验证码错误", text(dialogWith(R.id.tv_dialog_positive), R.id.tv_dialog_msg));
        // Dismissing the error dialog with its negative button leaves the code boxes ready for the
        // correct code.
        dialogWith(R.id.tv_dialog_positive).findViewById(R.id.tv_dialog_negative).performClick();
        typeCode(sms, "13900000001");
        // A correct code opens home from the SMS screen and finishes the SMS screen.
        MainActivity home = started(sms, MainActivity.class);
        until(() -> SessionStore.getUser() != null);
        assertEquals("13900000001", SessionStore.getUser().getPhone());
        assertTrue(sms.isFinishing());
        // A new account has no device yet, so home shows the unbound state.
        until(() -> text(home, R.id.tv_device_state).equals("未绑定"));
    }

    @Test
    public void loginRefusesBadPhonesNoAgreementAndAMissingWeChat() {
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        type(login.findViewById(R.id.et_login_mobile), "1390000");
        // Seven digits are too short, so confirm stays disabled.
        assertFalse(login.findViewById(R.id.tv_login_confirm).isEnabled());
        type(login.findViewById(R.id.et_login_mobile), "12345678901");
        // This number is refused as typed: the field is emptied and the error toast is shown.
        assertEquals("", text(login, R.id.et_login_mobile));
        assertTrue(toasted(login.getString(R.string.txt_login_err)));
        type(login.findViewById(R.id.et_login_mobile), "13900000002");
        login.findViewById(R.id.tv_login_confirm).performClick();
        assertTrue(toasted(login.getString(R.string.txt_login_agree_agreement)));
        // Without the agreement ticked, confirm only toasts and starts nothing.
        assertEquals(null, shadowOf(login).peekNextStartedActivity());
        login.findViewById(R.id.iv_login_wx).performClick();
        // With no WeChat installed, the WeChat button shows a not-found dialog instead of starting
        // a sign-in.
        assertEquals("未找到相关应用", text(dialogWith(R.id.tv_dialog_title), R.id.tv_dialog_title));
    }

    @Test
    public void weChatLoginUsesTheCodeTheWeChatAppAnswers() {
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        login.findViewById(R.id.iv_login_agreement).performClick();
        // Installing a package under WeChat's package name, with a signature, lets the app find
        // WeChat, so the button goes on to send a sign-in request.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[] {new Signature("5745436861745f54657374")};
        shadowOf(login.getPackageManager()).installPackage(weChat);
        login.findViewById(R.id.iv_login_wx).performClick();
        // WeChat's part: it answers the sign-in request through the app's wxapi entry.
        SendAuth.Resp answer = new SendAuth.Resp();
        // The response carries the code that the sign-in then uses with the server.
        answer.code = "wx-user-5.code-1";
        Bundle bundle = new Bundle();
        answer.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        // The bundle is addressed to this app's package with the response URI, as the WeChat app's
        // reply would be, so the app's wxapi entry screen receives it.
        args.targetPkgName = login.getPackageName();
        args.bundle = bundle;
        args.content = "weixin://sendresp";
        MMessageActV2.send(login, args);
        // The reply starts the WeChat entry screen, and home is then expected as the next screen
        // the login screen starts.
        started(login, WXEntryActivity.class);
        reaches(login, MainActivity.class);
        Screen me = new Screen();
        // The profile loaded after a WeChat sign-in has no phone number yet.
        new ProfilePresenter(me).loadUserInfo(1);
        assertEquals(null, ((UserInfo) me.await(1)).getPhone());
    }

    /** Signs in with Douyin from the login screen, as far as home. */
    static MainActivity douYinLogin(LoginNewActivity login) {
        login.findViewById(R.id.iv_login_agreement).performClick();
        login.findViewById(R.id.iv_login_dy).performClick();
        // Douyin's entry screen is caught and shown first, and home follows it.
        started(login, DouYinEntryActivity.class);
        return started(login, MainActivity.class);
    }

    /** Binds phone from home's prompt for one, back to home. */
    static MainActivity bindPhone(MainActivity home, String phone) {
        // After a third-party sign-in, home prompts with a binding dialog, and that dialog's
        // button opens the phone screen.
        until(() -> dialogWith(R.id.tv_mobile_binding) != null);
        dialogWith(R.id.tv_mobile_binding).findViewById(R.id.tv_mobile_binding).performClick();
        AccountMobileActivity mobile = started(home, AccountMobileActivity.class);
        // The phone screen's title confirms it opened in binding mode.
        assertEquals("绑定手机号", text(mobile, R.id.tv_pwd_title));
        AccountSmsActivity sms = codeTyped(mobile, phone);
        MainActivity again = started(sms, MainActivity.class);
        until(() -> SessionStore.getUser() != null);
        // Once the code is accepted, the session's user carries the bound number.
        assertEquals(phone, SessionStore.getUser().getPhone());
        return again;
    }

    @Test
    public void douYinLoginAsksForAPhoneOnceAndReturnsToThatAccount() {
        MainActivity home = douYinLogin(Robolectric.buildActivity(LoginNewActivity.class).setup().get());
        // Douyin sign-in leaves 4 as the session's other-login code, while
        // bindPhoneGivesAWeChatAccountItsNumber sets 3 for WeChat.
        assertEquals(4, SessionStore.getOtherLoginCode());
        home = bindPhone(home, "13900000008");
        MineCenterActivity mine = next(home, MineCenterActivity.class, h -> h.findViewById(R.id.tv_mine_center).performClick());
        AccountManageActivity account = next(mine, AccountManageActivity.class, m -> m.findViewById(R.id.cl_account_setting).performClick());
        // Signing out from account settings needs the confirmation dialog's positive button.
        account.findViewById(R.id.tv_logout_account).performClick();
        dialogWith(R.id.tv_dialog_positive).findViewById(R.id.tv_dialog_positive).performClick();
        // The second Douyin sign-in returns to the same account, which now has the number bound
        // earlier.
        douYinLogin(started(account, LoginNewActivity.class));
        until(() -> SessionStore.getUser() != null);
        assertEquals("13900000008", SessionStore.getUser().getPhone());
    }

    @Test
    public void bindPhoneGivesAWeChatAccountItsNumber() {
        Screen screen = new Screen();
        // Signs in with WeChat through the presenter directly, skipping the screens; the 3 passed
        // here matches the code set on the session below.
        new AccountPresenter2(screen).loginByCredential(1, 3, "wx-user-7.code-1", null);
        // Saves the result as the session so home opens signed in, as it would after a WeChat
        // sign-in on screen.
        SessionStore.saveLoginInfo((LoginInfo) screen.await(1));
        SessionStore.setOtherLoginCode(3);
        bindPhone(Robolectric.buildActivity(MainActivity.class).setup().get(), "13900000007");
    }

    @Test
    public void expiredSessionSendsHomeBackToLogin() throws Exception {
        signInUser();
        Activity home = AppStartTest.start();
        Screen screen = new Screen();
        // Signing out on the server while home stays open leaves the app holding a session the
        // server no longer accepts.
        new AccountPresenter2(screen).logout(1);
        screen.await(1);
        // The personal center's requests are then refused as unauthorised. The app is expected to
        // clear the user and start the login screen with an expiry toast.
        next(home, MineCenterActivity.class, h -> h.findViewById(R.id.tv_mine_center).performClick());
        reaches(home, LoginNewActivity.class);
        assertEquals(null, SessionStore.getUser());
        assertTrue(toasted("登录已过期,请重新登录"));
    }

    /** A signed-in phone with password pwd, signed out again. */
    private static String accountWithPassword(String pwd) {
        String phone = signIn();
        Screen screen = new Screen();
        // Resets the password using an SMS code of type 4, the same type passed as the last
        // argument, so the account ends up with a known password.
        new PasswordPresenter(screen).resetPassword(1, pwd, phone, smsCode(phone, 4), 4);
        screen.await(1);
        // Clears the session so the login screens start signed out.
        SessionStore.clearSession();
        return phone;
    }

    @Test
    public void passwordLoginRemembersThePassword() {
        String phone = accountWithPassword("abc123!@");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login.findViewById(R.id.et_login_mobile), phone);
        type(login.findViewById(R.id.et_login_pwd), "abc123!@");
        // Ticking remember makes the next login screen come up filled with both the phone and the
        // password.
        login.findViewById(R.id.cb_remember_pwd).performClick();
        login.findViewById(R.id.iv_login_agreement).performClick();
        login.findViewById(R.id.tv_login_confirm).performClick();
        reaches(login, MainActivity.class);
        // A fresh login screen reads back the remembered values.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(phone, text(again, R.id.et_login_mobile));
        assertEquals("abc123!@", text(again, R.id.et_login_pwd));
    }

    @Test
    public void passwordLoginClearsWhatTheServerRefuses() {
        String phone = accountWithPassword("abc123!@");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.iv_login_agreement).performClick();
        type(login.findViewById(R.id.et_login_mobile), phone);
        type(login.findViewById(R.id.et_login_pwd), "abcdefgh");
        login.findViewById(R.id.tv_login_confirm).performClick();
        // The first refused password shows a toast, and this is checked right away without
        // waiting.
        assertTrue(toasted("密码不正确"));
        type(login.findViewById(R.id.et_login_pwd), "xyz123!@");
        login.findViewById(R.id.tv_login_confirm).performClick();
        // A wrong password empties only the password field, and the phone number stays.
        until(() -> text(login, R.id.et_login_pwd).isEmpty());
        assertEquals(phone, text(login, R.id.et_login_mobile));
        type(login.findViewById(R.id.et_login_mobile), "13900000099");
        type(login.findViewById(R.id.et_login_pwd), "xyz123!@");
        login.findViewById(R.id.tv_login_confirm).performClick();
        // An unknown phone empties the phone field, and no screen is started.
        until(() -> text(login, R.id.et_login_mobile).isEmpty());
        assertEquals(null, shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void registerSetsAPasswordAndSignsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        RegisterActivity register = next(login, RegisterActivity.class, l -> l.findViewById(R.id.tv_login_register).performClick());
        register.findViewById(R.id.iv_agreement).performClick();
        // signIn returns a phone that already has an account, so registering it is refused.
        type(register.findViewById(R.id.et_register_mobile), signIn());
        register.findViewById(R.id.tv_register_next).performClick();
        until(() -> toasted("该手机号不可用，请确认"));
        type(register.findViewById(R.id.et_register_mobile), "12345678901");
        // This number is not accepted, so next stays disabled.
        assertFalse(register.findViewById(R.id.tv_register_next).isEnabled());
        type(register.findViewById(R.id.et_register_mobile), "13900000010");
        register.findViewById(R.id.tv_register_next).performClick();
        passCaptcha();
        RegisterSmsActivity sms = started(register, RegisterSmsActivity.class);
        typeCode(sms, "13900000010");
        sms.findViewById(R.id.tv_sms_next).performClick();
        // The password is typed twice, on two instances of the same screen, with the second
        // started by the first.
        RegisterPwdActivity first = started(sms, RegisterPwdActivity.class);
        type(first.findViewById(R.id.et_pwd_register), "abc123!@");
        first.findViewById(R.id.tv_pwd_next).performClick();
        RegisterPwdActivity second = started(first, RegisterPwdActivity.class);
        type(second.findViewById(R.id.et_pwd_register), "abc123!#");
        second.findViewById(R.id.tv_pwd_next).performClick();
        // A second entry that differs, here only in its last character, is refused with a toast.
        assertTrue(toasted("两次密码不一致，请重新输入"));
        type(second.findViewById(R.id.et_pwd_register), "abc123!@");
        second.findViewById(R.id.tv_pwd_next).performClick();
        reaches(second, MainActivity.class);
    }

    @Test
    public void forgottenPasswordIsResetThroughTheSmsCode() {
        String phone = accountWithPassword("abc123!@");
        // Opens the phone screen in forgot-password mode, so the code screen leads on to setting a
        // new password.
        AccountMobileActivity mobile = open(AccountMobileActivity.class, a -> AccountMobileActivity.start(a, SmsType.FORGET_PWD));
        AccountSmsActivity sms = codeTyped(mobile, phone);
        AccountPwdActivity pwd = started(sms, AccountPwdActivity.class);
        // Confirm stays disabled while both password fields are empty.
        assertFalse(pwd.findViewById(R.id.tv_pwd_login_confirm).isEnabled());
        type(pwd.findViewById(R.id.et_pwd_first), "new123!@");
        type(pwd.findViewById(R.id.et_pwd_second), "new123!#");
        pwd.findViewById(R.id.tv_pwd_login_confirm).performClick();
        assertTrue(toasted("两次密码不一致，请重新输入"));
        type(pwd.findViewById(R.id.et_pwd_second), "new123!@");
        pwd.findViewById(R.id.tv_pwd_login_confirm).performClick();
        // A completed reset ends on the login screen, not on home.
        reaches(pwd, LoginNewActivity.class);
        Screen screen = new Screen();
        // Signing in with the new password through the presenter shows the server stored it.
        new AccountPresenter2(screen).loginByPassword(1, phone, "new123!@", true);
        assertTrue(screen.await(1) instanceof LoginInfo);
    }
}
