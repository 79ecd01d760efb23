/*
 * Exercises MainActivity for a signed-in parent against a backend that each test seeds through
 * server first. It covers bound, unbound and offline devices, usage paging, week and today totals,
 * blocking the app in use, and switching mode behind the parent password. It also covers member
 * requests, the parent password prompt, update prompts, and Main2Activity's tabs. MainActivity is
 * built through AppStartTest.start or home(), and the checks poll with until because the screen
 * fills in from asynchronous requests. Requests made outside the screen use a numbered call on a
 * Screen and await that number. Switching SessionStore's access token lets a test act as another
 * account.
 */
package com.dalritra.ultramobileclient.ui;

import static com.dalritra.ultramobileclient.ui.AppStartTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.bean.CommInfo;
import com.dalritra.ultramobileclient.bean.DeviceMemberInfo;
import com.dalritra.ultramobileclient.ui.device.DeviceSettingActivity;
import com.dalritra.ultramobileclient.ui.device.QRResultActivity;
import com.dalritra.ultramobileclient.ui.device.ScreenTest;
import com.dalritra.ultramobileclient.ui.device.UseControlActivity;
import com.dalritra.ultramobileclient.ui.device.UseReportActivity;
import com.dalritra.ultramobileclient.ui.mine.AccountSmsActivity;
import com.dalritra.ultramobileclient.ui.mine.MineCenterActivity;
import com.dalritra.ultramobileclient.ui.mine.ParentsPwdActivity;
import com.dalritra.ultramobileclient.ui.task.TaskManageActivity;
import com.dalritra.ultramobileclient.view.AppUpdateDialog;
import com.dalritra.ultramobileclient.view.DeviceApplyDialog;
import com.dalritra.ultramobileclient.view.ParentPwdDialog;
import com.dalritra.ultramobileclient.view.UnlockDialog;
import com.dalritra.ultramobileclient.view.WechatQrDialog;
import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.util.List;

import app.presenter.AccountPresenter3;
import app.presenter.DataRequester;
import app.session.SessionStore;

/** The home screens: MainActivity's jobs for a signed-in parent, and Main2Activity's tabs. */
public class HomeScreensTest extends ScreenTest {
    /**
     * LocalDate.toString gives yyyy-MM-dd, the date prefix for each usage time these tests record.
     */
    private static final String TODAY = LocalDate.now().toString();

    @Test
    public void homeShowsTheBoundDeviceItsUsageInPagesAndTheAppInUse() throws Exception {
        signInUser();
        bindDevice("HOME-0001");
        server.appInUse("HOME-0001", 7, "口算练习", "com.example.math");
        // Thirty entries of 5 minutes each, at 00:10 through 00:39, add up to 150 minutes, which
        // is shown as 2小时30分钟.
        for (int i = 0; i < 30; i++) server.addUsage("HOME-0001", TODAY + " 00:" + (10 + i), 5, 0, "口算练习");
        MainActivity home = (MainActivity) start();
        until(() -> text(home, R.id.tv_in_use).equals("口算练习"));
        assertEquals("设备0001", text(home, R.id.tv_device_name));
        assertEquals("在线", text(home, R.id.tv_device_state));
        assertEquals(View.VISIBLE, home.findViewById(R.id.cl_have_binding).getVisibility());
        assertEquals(true, home.findViewById(R.id.tv_app_enable).isEnabled());
        assertEquals("2小时30分钟", text(home, R.id.tv_device_duration));
        RecyclerView records = home.findViewById(R.id.rlv_use_record);
        assertEquals(1, rows(records));
        SmartRefreshLayout list = home.findViewById(R.id.srl_public);
        // autoLoadMore asks for the next page as a pull-up would, and the list grows from one row
        // to two.
        list.autoLoadMore();
        until(() -> rows(records) == 2);
        // Two full pages: once the footer settles, a load-more past the last page keeps the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.autoLoadMore();
        // Either end state means loading has stopped; the row count must still be two.
        until(() -> list.getState() == RefreshState.None || list.getState() == RefreshState.LoadFinish);
        assertEquals(2, rows(records));
        assertEquals(View.GONE, home.findViewById(R.id.tv_empty_msg).getVisibility());
    }

    @Test
    public void weekAndTodaySwitchTheUsagePeriod() {
        signInUser();
        bindDevice("HOME-0013");
        server.addUsage("HOME-0013", TODAY + " 08:00", 45, 0, "看动画");
        // 45 minutes today plus 30 on this week's Monday give 75 for the week, shown as 1小时15分钟.
        // The today total is only checked for being non-empty, because on a Monday both entries
        // fall on today.
        server.addUsage("HOME-0013", LocalDate.now().with(DayOfWeek.MONDAY) + " 00:00", 30, 0, "看动画");
        MainActivity home = home();
        until(() -> rows(home.findViewById(R.id.rlv_use_record)) > 0);
        home.findViewById(R.id.iv_record_week).performClick();
        until(() -> text(home, R.id.tv_device_duration).equals("1小时15分钟"));
        assertEquals("本周使用设备", text(home, R.id.tv_device_duration_title));
        // The week view hides group_enable, and switching back to today shows it again.
        assertEquals(View.GONE, home.findViewById(R.id.group_enable).getVisibility());
        home.findViewById(R.id.iv_record_today).performClick();
        until(() -> !text(home, R.id.tv_device_duration).isEmpty());
        assertEquals("今日使用设备", text(home, R.id.tv_device_duration_title));
        assertEquals(View.VISIBLE, home.findViewById(R.id.group_enable).getVisibility());
    }

    @Test
    public void blockingTheAppInUseStopsIt() {
        passwordSetDevice("HOME-0014");
        server.appInUse("HOME-0014", 7, "口算练习", "com.example.math");
        MainActivity home = home();
        until(() -> text(home, R.id.tv_in_use).equals("口算练习"));
        home.findViewById(R.id.tv_app_enable).performClick();
        until(() -> text(home, R.id.tv_in_use_title).equals("当前未使用应用"));
        assertEquals("已禁用", toast());
        assertFalse(home.findViewById(R.id.tv_app_enable).isEnabled());
    }

    @Test
    public void offlineDeviceLeavesNothingToBlockOrOpen() {
        signInUser();
        bindDevice("HOME-0140");
        // Set offline before home is built, so the screen's first load already sees the device as
        // offline.
        server.setOnline("HOME-0140", false);
        MainActivity home = home();
        until(() -> text(home, R.id.tv_in_use_title).equals("当前设备已离线")
                && text(home, R.id.tv_device_duration_title).equals("今日未使用设备"));
        assertEquals("离线", text(home, R.id.tv_device_state));
        assertFalse(home.findViewById(R.id.tv_app_enable).isEnabled());
        // The usage is added after that first load. The grid tap at row 1 is refused with a toast
        // and starts nothing, yet the duration is still expected to reach 45分钟 afterwards.
        server.addUsage("HOME-0140", TODAY + " 08:00", 45, 0, "看动画");
        tap(home.findViewById(R.id.rlv_home_model), 1);
        assertEquals(home.getString(R.string.txt_device_error), toast());
        until(() -> text(home, R.id.tv_device_duration).equals("45分钟"));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void modeSwitchesAfterTheParentPassword() {
        passwordSetDevice("HOME-0015");
        MainActivity home = home();
        until(() -> text(home, R.id.tv_device_name).equals("设备0015"));
        assertEquals("普通模式", text(home, R.id.tv_device_model));
        home.findViewById(R.id.tv_device_model).performClick();
        // The confirm dialog is first declined with its negative button, and the mode control must
        // still be usable after that.
        shown(Dialog.class).findViewById(R.id.tv_dialog_negative).performClick();
        assertTrue(home.findViewById(R.id.tv_device_model).isEnabled());
        home.findViewById(R.id.tv_device_model).performClick();
        shown(Dialog.class).findViewById(R.id.tv_dialog_positive).performClick();
        UnlockDialog unlock = shown(UnlockDialog.class);
        // A wrong code comes first: the dialog shows 口令错误, hides the code input and offers to try
        // again. Only 246810, the password set by passwordSetDevice, then switches the mode.
        type(unlock.findViewById(R.id.vcv_pwd_parents), "111111");
        unlock.findViewById(R.id.tv_confirm).performClick();
        until(() -> text(unlock, R.id.tv_alert).equals("口令错误"));
        assertEquals(View.INVISIBLE, unlock.findViewById(R.id.vcv_pwd_parents).getVisibility());
        assertEquals(View.VISIBLE, unlock.findViewById(R.id.tv_again_confirm).getVisibility());
        unlock.findViewById(R.id.tv_again_confirm).performClick();
        type(unlock.findViewById(R.id.vcv_pwd_parents), "246810");
        unlock.findViewById(R.id.tv_confirm).performClick();
        until(() -> text(unlock, R.id.tv_alert).equals("已成功切换为儿童模式"));
        unlock.findViewById(R.id.tv_alert_confirm).performClick();
        until(() -> text(home, R.id.tv_device_model).equals("儿童模式"));
    }

    @Test
    public void customerServiceShowsItsQrCode() {
        signInUser();
        bindDevice("HOME-0016");
        MainActivity home = home();
        home.findViewById(R.id.iv_butler_contact).performClick();
        until(() -> shown(WechatQrDialog.class) != null);
        WechatQrDialog qr = shown(WechatQrDialog.class);
        // The QR image arrives asynchronously, so the wait is for a BitmapDrawable. The contact
        // button stays disabled while the dialog is open and is enabled again after close.
        until(() -> ((ImageView) qr.findViewById(R.id.iv_butler_qr)).getDrawable() instanceof BitmapDrawable);
        assertFalse(home.findViewById(R.id.iv_butler_contact).isEnabled());
        qr.findViewById(R.id.iv_dialog_close).performClick();
        until(() -> home.findViewById(R.id.iv_butler_contact).isEnabled());
    }

    @Test
    public void memberRequestsAreApprovedOrRefused() {
        signInUser();
        int deviceId = bindDevice("HOME-0017");
        // The admin's token is kept so the test can act as the admin again after three other
        // parents have signed in.
        String admin = SessionStore.getAuthorization();
        // Each apply signs in a new parent who asks to bind the device. After the third,
        // SessionStore holds that parent's session, so thirdId is the third parent's user id.
        String first = apply("HOME-0017"), second = apply("HOME-0017"), third = apply("HOME-0017");
        int thirdId = SessionStore.getUser().getId();
        SessionStore.setAccessToken(admin);
        home();
        // Requests show one dialog at a time, in the order they were made, each with the phone
        // masked as masked() builds it.
        until(() -> hint(shown(DeviceApplyDialog.class)).startsWith(masked(first)));
        assertEquals(masked(first) + " 申请绑定您的“设备0017”，是否同意？", hint(shown(DeviceApplyDialog.class)));
        shown(DeviceApplyDialog.class).findViewById(R.id.tv_apply_confirm).performClick();
        until(() -> hint(shown(DeviceApplyDialog.class)).startsWith(masked(second)));
        shown(DeviceApplyDialog.class).findViewById(R.id.tv_apply_refuse).performClick();
        until(() -> hint(shown(DeviceApplyDialog.class)).startsWith(masked(third)));
        // Decided elsewhere meanwhile: refusing it again fails, and the dialog stays.
        Screen screen = new Screen();
        // Acting as the admin, the test settles the third request through DataRequester before
        // clicking refuse in the dialog, so the refuse reaches a request the backend no longer
        // has.
        new DataRequester(screen).unassignDeviceUser(1, thirdId, deviceId);
        screen.await(1);
        shown(DeviceApplyDialog.class).findViewById(R.id.tv_apply_refuse).performClick();
        until(() -> "申请不存在".equals(toast()));
        assertTrue(hint(shown(DeviceApplyDialog.class)).startsWith(masked(third)));
        new DataRequester(screen).loadDeviceMembers(2, deviceId);
        // Two members remain: the approved first parent at index 1, and one other at index 0. The
        // refused second parent and the unassigned third parent are not among them.
        List<DeviceMemberInfo> members = ((CommInfo) screen.await(2)).getList();
        assertEquals(2, members.size());
        assertEquals(first, members.get(1).getUser_phone());
    }

    @Test
    public void approvedRequestNoticeIsConfirmed() {
        signInUser();
        int deviceId = bindDevice("HOME-0018");
        String admin = SessionStore.getAuthorization();
        apply("HOME-0018");
        String member = SessionStore.getAuthorization();
        int memberId = SessionStore.getUser().getId();
        // The admin approves the member's request through assignDeviceUser, and only then does the
        // test switch to the member's token, so that home shows the member the approval notice.
        SessionStore.setAccessToken(admin);
        Screen screen = new Screen();
        new DataRequester(screen).assignDeviceUser(1, memberId, deviceId);
        screen.await(1);
        SessionStore.setAccessToken(member);
        MainActivity home = home();
        // Home opens the notice for a result. Because the notice is built apart from home, its
        // RESULT_OK is handed back to home by hand once it has finished.
        until(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        QRResultActivity notice = Robolectric.buildActivity(QRResultActivity.class, started.intent).setup().get();
        assertEquals("设备：设备0018", text(notice, R.id.tv_device_name));
        notice.findViewById(R.id.tv_alert_confirm).performClick();
        until(notice::isFinishing);
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, null);
        until(() -> shown(Dialog.class) != null && shown(Dialog.class).findViewById(R.id.iv_got_it) != null);
        // After the result, the member's notify list must be empty.
        new DataRequester(screen).loadNotifyList(2);
        assertTrue(((List<?>) screen.await(2)).isEmpty());
    }

    @Test
    public void gridOpensEachOfItsFiveFeatures() {
        passwordSetDevice("HOME-0019");
        MainActivity home = home();
        // The device list has come: the layout shows 在线 before it does.
        until(() -> text(home, R.id.tv_device_name).equals("设备0019"));
        // Grid rows 0 to 4, in order; each must start the screen at the same index of this array.
        Class<?>[] screens = {UseControlActivity.class, UseReportActivity.class, TaskManageActivity.class,
                WebActivity.class, DeviceSettingActivity.class};
        for (int i = 0; i < screens.length; i++) {
            tap(home.findViewById(R.id.rlv_home_model), i);
            until(() -> shadowOf(home).peekNextStartedActivity() != null);
            // getNextStartedActivity removes the intent it returns, so the next tap's check sees
            // only that tap's screen.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void withoutADeviceHomeAsksToBindOne() {
        signInUser();
        MainActivity home = home();
        until(() -> text(home, R.id.tv_device_state).equals("未绑定"));
        // With no device bound, a grid tap and the mode control both show the bind prompt, and
        // neither starts a screen.
        tap(home.findViewById(R.id.rlv_home_model), 0);
        assertEquals("请先绑定设备", text(shown(Dialog.class), R.id.tv_dialog_title));
        shown(Dialog.class).dismiss();
        home.findViewById(R.id.tv_device_model).performClick();
        assertEquals("请先绑定设备", text(shown(Dialog.class), R.id.tv_dialog_title));
        assertNull(shadowOf(home).getNextStartedActivity());
        SmartRefreshLayout list = home.findViewById(R.id.srl_public);
        list.autoLoadMore(); // a pull-up with no device to page
        until(() -> list.getState() == RefreshState.None || list.getState() == RefreshState.LoadFinish);
    }

    @Test
    public void withoutAParentPasswordEachGuardedActionAsksForOne() {
        signInUser();
        bindDevice("HOME-0200");
        server.appInUse("HOME-0200", 7, "口算练习", "com.example.math");
        MainActivity home = home();
        until(() -> shown(ParentPwdDialog.class) != null && text(home, R.id.tv_in_use).equals("口算练习"));
        // A null entry means that grid row 0 is tapped instead of clicking a view. The open prompt
        // is dismissed first, so the prompt checked afterwards comes from that action.
        for (View guarded : new View[]{home.findViewById(R.id.tv_app_enable), home.findViewById(R.id.tv_device_model), null}) {
            shown(ParentPwdDialog.class).dismiss();
            if (guarded != null) guarded.performClick();
            else tap(home.findViewById(R.id.rlv_home_model), 0);
            until(() -> shown(ParentPwdDialog.class) != null);
            assertEquals(home.getString(R.string.txt_please_set_pwd_parents), text(shown(ParentPwdDialog.class), R.id.tv_hint));
        }
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void parentPasswordIsSetFromTheHomePrompt() {
        String phone = signInUser();
        int deviceId = bindDevice("HOME-0020");
        MainActivity home = home();
        until(() -> shown(ParentPwdDialog.class) != null);
        shown(ParentPwdDialog.class).findViewById(R.id.tv_pwd_confirm).performClick();
        passCaptcha();
        until(() -> shadowOf(home).peekNextStartedActivity() != null);
        // The login SMS code is kept, so the test can wait for a different, newer code sent for
        // this step and type that one.
        String loginCode = server.lastSmsCode(phone);
        AccountSmsActivity sms = Robolectric.buildActivity(AccountSmsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        until(() -> !server.lastSmsCode(phone).equals(loginCode));
        type(sms.findViewById(R.id.vcv_sms_code), server.lastSmsCode(phone));
        until(() -> shadowOf(sms).peekNextStartedActivity() != null);
        ParentsPwdActivity pwd = Robolectric.buildActivity(ParentsPwdActivity.class, shadowOf(sms).getNextStartedActivity()).setup().get();
        ((EditText) pwd.findViewById(R.id.et_pwd_first)).setText("135790");
        ((EditText) pwd.findViewById(R.id.et_pwd_second)).setText("135791");
        pwd.findViewById(R.id.tv_pwd_confirm).performClick();
        // The mismatch is read without any wait, so the error is expected to be set at once by the
        // click.
        assertEquals("两次输入口令不一致", text(pwd, R.id.tv_pwd_error));
        ((EditText) pwd.findViewById(R.id.et_pwd_second)).setText("135790");
        pwd.findViewById(R.id.tv_pwd_confirm).performClick();
        until(() -> shadowOf(pwd).peekNextStartedActivity() != null);
        assertEquals(MineCenterActivity.class.getName(), shadowOf(pwd).getNextStartedActivity().getComponent().getClassName());
        Screen screen = new Screen();
        // checkPassword with 135790 shows that the backend stored the new parent password for this
        // device.
        new AccountPresenter3(screen).checkPassword(1, deviceId, "135790");
        assertEquals(true, screen.await(1));
    }

    @Test
    public void updatePromptIsOptionalOrForced() {
        signInUser();
        bindDevice("HOME-0021");
        // A newer version is published before home is built, so its first load offers an optional
        // update that can be cancelled.
        server.publishVersion("v1.2.0", 2);
        MainActivity first = home();
        until(() -> shown(AppUpdateDialog.class) != null);
        AppUpdateDialog optional = shown(AppUpdateDialog.class);
        assertEquals("发现新版本", text(optional, R.id.tv_version_title));
        optional.findViewById(R.id.tv_dialog_cancel).performClick();
        assertFalse(optional.isShowing());
        // Once cancelled, a grid tap offers the update again.
        tap(first.findViewById(R.id.rlv_home_model), 1);
        until(() -> shown(AppUpdateDialog.class) != null);
        shown(AppUpdateDialog.class).findViewById(R.id.tv_dialog_cancel).performClick();
        // forceUpgrade(true) makes the next home's prompt forced. The server settings are put back
        // right after it shows, and the checks read that forced dialog as it was built.
        server.forceUpgrade(true);
        MainActivity home = home();
        until(() -> shown(AppUpdateDialog.class) != null);
        AppUpdateDialog forced = shown(AppUpdateDialog.class);
        server.forceUpgrade(false);
        server.publishVersion("v1.1.4", 1);
        assertEquals(View.GONE, forced.findViewById(R.id.tv_dialog_cancel).getVisibility());
        assertFalse(shadowOf(forced).isCancelable());
        // The market opens; the app would shut down 3 s later, on a clock this test never moves.
        forced.findViewById(R.id.tv_dialog_confirm).performClick();
        Intent market = shadowOf(home).getNextStartedActivity();
        assertEquals("market://details?id=" + home.getPackageName(), market.getDataString());
    }

    @Test
    public void withoutADeviceHomeOffersANewerVersion() {
        signInUser();
        server.publishVersion("v1.2.0", 2);
        MainActivity home = home();
        until(() -> shown(AppUpdateDialog.class) != null && text(home, R.id.tv_device_state).equals("未绑定"));
        server.publishVersion("v1.1.4", 1);
        assertEquals("发现新版本", text(shown(AppUpdateDialog.class), R.id.tv_version_title));
    }

    @Test
    public void main2SwitchesItsThreePagesWithItsTabs() {
        Main2Activity main2 = Robolectric.buildActivity(Main2Activity.class).setup().get();
        CommonTabLayout tabs = main2.findViewById(R.id.tab_main);
        ViewPager pager = main2.findViewById(R.id.vp_main);
        assertEquals(3, tabs.getTabCount());
        assertEquals(3, pager.getAdapter().getCount());
        // Moving the pager to page 2 moves the tab to 2, and clicking the second child of the tab
        // strip moves the pager to 1. idle() runs the main looper's pending work before each
        // check.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, tabs.getCurrentTab());
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
    }

    /**
     * Builds a fresh MainActivity straight away, without the splash, for tests that have already
     * seeded the server and signed in.
     */
    private static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** A signed-in parent's bound device with its parent password 246810 set. */
    private static void passwordSetDevice(String uuid) {
        String phone = signInUser();
        int deviceId = bindDevice(uuid);
        Screen screen = new Screen();
        new AccountPresenter3(screen).resetPassword(1, deviceId, "246810", smsCode(phone, 5), 5);
        // Awaited so the parent password is set before the caller builds home.
        screen.await(1);
    }

    /** A new parent scans the device's code and so asks its admin to bind it; returns the phone. */
    private static String apply(String uuid) {
        String phone = signInUser();
        Screen screen = new Screen();
        new DataRequester(screen).bindDevice(1, uuid);
        // Awaited so each request is filed before the next parent signs in.
        screen.await(1);
        return phone;
    }

    private static String masked(String phone) {
        // Keeps the first three characters and everything from index 7 onwards: an 11-digit phone
        // shows its first three and last four digits, with four stars between them.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String hint(DeviceApplyDialog dialog) {
        // A missing dialog reads as an empty hint, so a startsWith check inside until just fails
        // and polls again instead of throwing.
        return dialog == null ? "" : text(dialog, R.id.tv_apply_hint);
    }

    private static String toast() {
        // Returns null when no toast has been shown; otherwise it reads the tv_toast text from the
        // toast's custom view.
        if (ShadowToast.getLatestToast() == null) return null;
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    /** Taps a row of a list, as a finger on its item does. */
    private static void tap(RecyclerView list, int row) {
        // A list that has never been laid out has no view holders. Measuring and laying it out at
        // 1080 by 1920 creates them for the visible rows, so findViewHolderForAdapterPosition can
        // return the row.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    /** Types a code into a VerCodeView's input. */
    private static void type(View codeView, String code) {
        ((EditText) ((ViewGroup) codeView).getChildAt(1)).setText(code);
    }
}
