/*
 * Tests the device screens against the server under Robolectric: switching the current device,
 * device settings, binding by scanning a QR code, use control, use report and live view. Each test
 * signs in and binds or registers devices on the server, then opens a screen and waits for the
 * server's answers to show. Scanning feeds the scanner's camera synthetic preview frames holding a
 * QR code drawn with ZXing, so the app's own decode path runs, and scan returns the result screen
 * the scanner opens. Where a test needs home to reload, home is cycled through stop and resume.
 */
package com.dalritra.ultramobileclient.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.view.MonitorEnableDialog;
import com.dalritra.ultramobileclient.view.ParentPwdDialog;
import com.dalritra.ultramobileclient.adapter.UseReportAdapter;
import com.dalritra.ultramobileclient.bean.MonitorInfo;
import com.dalritra.ultramobileclient.bean.ReportRecordInfo;
import com.dalritra.ultramobileclient.ui.MainActivity;
import com.dalritra.ultramobileclient.ui.WebActivity;
import com.dalritra.ultramobileclient.ui.fragment.UseReportFragment;
import com.dalritra.ultramobileclient.view.qrcode.camera.CameraManager;
import com.fendadex.common.utils.DisplayUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.qiniu.qmedia.component.player.QPlayerState;
import com.qiniu.qmedia.ui.QSurfacePlayerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;

import app.session.SessionStore;
import app.session.UrlConstants;

public class DeviceScreensTest extends ScreenTest {

    @Test
    public void chosenDeviceBecomesHomesCurrentDevice() {
        signInUser();
        int first = bindDevice("UUID-DEV1");
        bindDevice("UUID-DEV2");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // The name shown is 设备 plus the last four characters of the UUID, and home starts on the
        // device bound last.
        until(() -> text(home.get(), R.id.tv_device_name).equals("设备DEV2"));
        DeviceManageActivity manage = next(home.get(), DeviceManageActivity.class,
                main -> main.findViewById(R.id.tv_device_handover).performClick());
        RecyclerView devices = manage.findViewById(R.id.rlv_device);
        // The selection hint shows once the list has loaded both devices.
        until(() -> rows(devices) == 2 && manage.findViewById(R.id.tv_sel_hint).getVisibility() == View.VISIBLE);
        // A pull after the first load shows a device bound meanwhile.
        bindDevice("UUID-DEV3");
        ((SmartRefreshLayout) manage.findViewById(R.id.srl_device)).autoRefresh();
        // Each poll advances the main looper by 100 ms, so delayed work from the refresh runs
        // while the test waits.
        until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return rows(devices) == 3;
        });
        assertEquals("设备DEV1", rowText(devices, 0, R.id.tv_device_name));
        // Tapping the first row makes DEV1 the session's current device.
        devices.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(first, (int) SessionStore.getNowDeviceId());
        manage.finish();
        // Home is taken through a restart so it reloads the current device when it resumes.
        home.pause().stop().restart().start().resume();
        until(() -> text(home.get(), R.id.tv_device_name).equals("设备DEV1"));
    }

    @Test
    public void settingShowsTheDevice() {
        DeviceSettingActivity setting = setting("UUID-SET1");
        assertEquals("在线", text(setting, R.id.tv_device_state));
        assertEquals("50", text(setting, R.id.tv_light));
    }

    @Test
    public void renameTakesChineseLettersAndDigitsUpToFourteen() {
        DeviceSettingActivity setting = setting("UUID-REN1");
        setting.findViewById(R.id.iv_device_rename).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        EditText name = rename.findViewById(R.id.et_nickname_rename);
        // an empty name can't be confirmed, before anything is typed or after a refused character.
        assertFalse(rename.findViewById(R.id.tv_rename_confirm).isEnabled());
        name.setText("书房#1");
        // A refused character rejects the whole text, leaving the field empty.
        assertEquals("", name.getText().toString());
        assertFalse(rename.findViewById(R.id.tv_rename_confirm).isEnabled());
        // CJK weighs 2, a letter 1: the C would make 15.
        for (char typed : "书房平板电脑ABC".toCharArray()) name.append(String.valueOf(typed));
        // Appending one character at a time runs the length check per character. The six CJK
        // characters make 12, A and B bring it to 14, and C is dropped.
        rename.findViewById(R.id.tv_rename_confirm).performClick();
        until(() -> text(setting, R.id.tv_device_name).equals("书房平板电脑AB"));
        // Confirming closes the dialog once the new name shows.
        assertFalse(rename.isShowing());
    }

    @Test
    public void slidersSetBrightnessAndBothVolumes() {
        DeviceSettingActivity setting = setting("UUID-SND1");
        for (int bar : new int[]{R.id.sb_light, R.id.sb_volume_all, R.id.sb_volume_clock}) {
            // Each bar's change is confirmed by a new toast, so the count before the drag serves
            // as the baseline.
            int toasts = ShadowToast.shownToastCount();
            dragToEnd(setting.findViewById(bar));
            until(() -> ShadowToast.shownToastCount() > toasts);
        }
        // A fresh settings screen reads the values back from the server, all of them at their
        // maximum of 100.
        DeviceSettingActivity again = open(DeviceSettingActivity.class, DeviceSettingActivity::start);
        until(() -> text(again, R.id.tv_light).equals("100"));
        assertEquals("100", text(again, R.id.tv_volume_all));
        assertEquals("100", text(again, R.id.tv_volume_clock));
    }

    @Test
    public void screenSwitchTurnsTheScreenOffAndOn() {
        DeviceSettingActivity setting = setting("UUID-SCR1");
        Switch screen = setting.findViewById(R.id.sw_screen_manage);
        // The first click turns the screen off and the second turns it on again.
        for (boolean off : new boolean[]{true, false}) {
            setting.findViewById(R.id.v_screen_manage).performClick();
            // Five seconds of main-looper time let any delayed step of the switch run before the
            // state is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            until(() -> screen.isChecked() == off);
        }
    }

    @Test
    public void powerOffTurnsTheDeviceOff() {
        DeviceSettingActivity setting = setting("UUID-OFF1");
        setting.findViewById(R.id.tv_device_power_off).performClick();
        // Power off asks for confirmation first.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_positive).performClick();
        until(() -> text(setting, R.id.tv_device_state).equals("离线"));
    }

    @Test
    public void unbindLeavesNoCurrentDevice() {
        DeviceSettingActivity setting = setting("UUID-UNB1");
        setting.findViewById(R.id.tv_device_unbind).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_positive).performClick();
        // Unbinding closes the settings screen and leaves the session's current device id at -1.
        until(setting::isFinishing);
        assertEquals(-1, (int) SessionStore.getNowDeviceId());
    }

    @Test
    public void scannedDeviceCodesBindTheFirstDeviceAndASecond() throws Exception {
        signInUser();
        // Registered devices exist on the server but are not yet bound to anyone.
        server.registerDevice("UUID-QR01");
        server.registerDevice("UUID-QR03");
        // Camera permission is granted before home opens so the scanner can use the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        home.get().findViewById(R.id.v_binding_go).performClick();
        QRResultActivity result = scan(home.get(), "UUID-QR01");
        until(() -> text(result, R.id.tv_state_hint).equals("添加成功"));
        // Two seconds on the main looper let the success screen close itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(result.isFinishing());
        home.pause().stop().restart().start().resume();
        until(() -> text(home.get(), R.id.tv_device_name).equals("设备QR01"));
        // The first bound device has no parent password yet: home asks for one.
        until(() -> shown(ParentPwdDialog.class) != null);
        // Dismissing the prompt keeps it from covering home for the next step.
        shown(ParentPwdDialog.class).dismiss();

        // with a device bound, the device list's title bar opens the scanner for another.
        DeviceManageActivity manage = next(home.get(), DeviceManageActivity.class,
                main -> main.findViewById(R.id.tv_device_handover).performClick());
        until(() -> rows(manage.findViewById(R.id.rlv_device)) == 1);
        // The title bar's more button is shown once a device is bound.
        View more = manage.findViewById(R.id.tv_title_more);
        assertTrue(more.isShown());
        more.performClick();
        QRResultActivity second = scan(manage, "UUID-QR03");
        until(() -> text(second, R.id.tv_state_hint).equals("添加成功"));
        // A new device list is opened from home to see both devices.
        DeviceManageActivity again = next(home.get(), DeviceManageActivity.class,
                main -> main.findViewById(R.id.tv_device_handover).performClick());
        until(() -> rows(again.findViewById(R.id.rlv_device)) == 2);
    }

    @Test
    public void deviceWithAnAdminTakesAnApplication() throws Exception {
        // The first account binds the device and becomes its admin, and the second signIn switches
        // to a new account.
        String admin = signIn();
        bindDevice("UUID-QR02");
        signIn();
        QRResultActivity result = scan(host(), "UUID-QR02");
        // The hint names the admin by masked phone number.
        assertEquals("当前设备管理员：" + DisplayUtils.maskPhone(admin) + "（管理员手机号）是否要申请绑定？",
                text(result, R.id.tv_alert_hint));
        result.findViewById(R.id.tv_alert_confirm).performClick();
        until(() -> text(result, R.id.tv_alert_hint).equals("您的申请已发送，请等待管理员同意"));
    }

    @Test
    public void bindFailuresShowTheirOutcome() throws Exception {
        signIn();
        // Five bound devices reach the limit, so the sixth is refused.
        for (int i = 1; i <= 5; i++) bindDevice("UUID-MAX" + i);
        server.registerDevice("UUID-MAX6");
        QRResultActivity full = scan(host(), "UUID-MAX6");
        until(() -> text(full, R.id.tv_state_hint).equals("您管理的设备数量已达上限"));
        assertEquals("绑定失败", text(full, R.id.tv_title_text));

        // Scanning a device already bound to this account asks for confirmation before reporting
        // success.
        QRResultActivity mine = scan(host(), "UUID-MAX1");
        mine.findViewById(R.id.tv_alert_confirm).performClick();
        until(() -> text(mine, R.id.tv_state_hint).equals("添加成功"));

        QRResultActivity unknown = scan(host(), "UUID-NONE");
        until(() -> text(unknown, R.id.tv_state_hint).equals("设备不存在，请确认设备已联网"));
        unknown.findViewById(R.id.ll_scan_again).performClick();
        // The rescan button starts the scanner again.
        assertEquals(QRCaptureActivity.class.getName(), shadowOf(unknown).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void useControlShowsTheLimitsAndChildrenAppTheApps() {
        signIn();
        bindDevice("UUID-USE1");
        // Marks an app as in use on the device, and the children-app list then shows that app as
        // its only row.
        server.appInUse("UUID-USE1", 7, "口算练习", "com.example.math");
        UseControlActivity control = open(UseControlActivity.class, UseControlActivity::start);
        until(() -> text(control, R.id.tv_screen_lock).equals("屏幕未锁定，点击锁定"));
        assertEquals("不限制", text(control, R.id.tv_once_alert));
        // A new device shows its screen unlocked, no per-session limit and no children apps set.
        assertEquals("未设置", text(control, R.id.tv_children_app_state));

        ChildrenAppActivity apps = next(control, ChildrenAppActivity.class,
                screen -> screen.findViewById(R.id.tv_children_app).performClick());
        RecyclerView list = apps.findViewById(R.id.rlv_app_control);
        until(() -> rows(list) == 1);
        assertEquals("口算练习", rowText(list, 0, R.id.tv_app_name));
    }

    @Test
    public void useReportShowsEachModesRecords() {
        signIn();
        bindDevice("UUID-REP1");
        // Adds one record today and one yesterday, with 1 and 0 as the number before each name.
        server.addUsage("UUID-REP1", LocalDate.now() + " 08:30", 25, 1, "数学练习");
        server.addUsage("UUID-REP1", LocalDate.now().minusDays(1) + " 19:00", 40, 0, "动画片");
        UseReportActivity report = open(UseReportActivity.class, UseReportActivity::start);
        // The report pages are taken in the fragment manager's order, collecting each page's
        // record list.
        List<RecyclerView> pages = report.getSupportFragmentManager().getFragments().stream()
                .filter(page -> page instanceof UseReportFragment)
                .map(page -> (RecyclerView) page.requireView().findViewById(R.id.rlv_report_record))
                .collect(Collectors.toList());
        // The first page lists both records, and the second and third pages list one each.
        until(() -> rows(pages.get(0)) == 2 && rows(pages.get(1)) == 1 && rows(pages.get(2)) == 1);
        // The third page holds the record added with 0.
        ReportRecordInfo normal = ((UseReportAdapter) pages.get(2).getAdapter()).getItem(0);
        assertEquals("动画片", normal.getRecord().get(0).getContent());
    }

    @Test
    public void liveViewPlaysTheDevicesScreenAndHandsTheMonitorBack() {
        signInUser();
        bindDevice("UUID-MON1");
        server.appInUse("UUID-MON1", 9, "动画片", "com.example.cartoon");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opens the live-view agreement through WebActivity's monitor entry point.
        WebActivity agreement = next(home, WebActivity.class, main -> WebActivity.startMonitor(main,
                "实时屏显用户协议和隐私政策", UrlConstants.deviceAgreementUrl, true));
        DesktopMonitorActivity monitor = next(agreement, DesktopMonitorActivity.class,
                web -> web.findViewById(R.id.tv_agreement_accept).performClick());
        assertTrue(SessionStore.getMonitorAgreementRemind());
        // Live view asks before enabling the monitor, and confirming starts playback.
        shown(MonitorEnableDialog.class).findViewById(R.id.tv_confirm).performClick();
        QSurfacePlayerView player = monitor.findViewById(R.id.player_view);
        until(() -> player.getPlayerControlHandler().getCurrentPlayerState() == QPlayerState.PLAYING);
        // The in-use label names the app registered as in use.
        assertEquals("动画片", text(monitor, R.id.tv_in_use));
        assertEquals(View.GONE, monitor.findViewById(R.id.ll_monitor_loading).getVisibility());
        until(() -> text(monitor, R.id.tv_bottom_hint).equals("远程查看时，孩子的设备上会显示提示"));

        // Turning off the app leaves nothing shown as in use.
        monitor.findViewById(R.id.ll_app_enable).performClick();
        until(() -> text(monitor, R.id.tv_in_use).equals("无"));
        monitor.findViewById(R.id.tv_monitor_lock).performClick();
        until(() -> text(monitor, R.id.tv_monitor_lock).equals("设备已锁屏"));
        monitor.findViewById(R.id.iv_mon_volume).performClick();
        // The volume button mutes the player.
        assertTrue(player.getPlayerControlHandler().isMute());

        // Live view puts the monitor info in its result intent, with its live URL on the server's
        // base URL.
        MonitorInfo info = (MonitorInfo) shadowOf(monitor).getResultIntent().getSerializableExtra("monitorInfo");
        assertTrue(info.getLive_url().startsWith(server.baseUrl()));
        monitor.finish();
        // Home receives a cancelled result for the agreement screen, after which the server should
        // record exactly one monitor update for the device.
        shadowOf(home).receiveResult(agreement.getIntent(), Activity.RESULT_CANCELED, null);
        until(() -> server.monitorUpdates("UUID-MON1") == 1);
    }

    @Test
    public void liveViewOffersAgainUntilTheDeviceIsOnline() {
        signIn();
        bindDevice("UUID-MON2");
        server.setOnline("UUID-MON2", false);
        DesktopMonitorActivity monitor = open(DesktopMonitorActivity.class, DesktopMonitorActivity::start);
        // Cancelling the enable dialog leaves the retry button showing.
        shown(MonitorEnableDialog.class).findViewById(R.id.tv_cancel).performClick();
        View again = monitor.findViewById(R.id.ll_monitor_again);
        assertEquals(View.VISIBLE, again.getVisibility());
        again.performClick();
        // While the device is offline, retry only shows the offline toast and the button stays.
        until(() -> "设备不在线".equals(toast()) && again.getVisibility() == View.VISIBLE);
        server.setOnline("UUID-MON2", true);
        again.performClick();
        QSurfacePlayerView player = monitor.findViewById(R.id.player_view);
        until(() -> player.getPlayerControlHandler().getCurrentPlayerState() == QPlayerState.PLAYING);
    }

    /** A signed-in parent's newly bound device, in its settings screen once its detail shows. */
    private static DeviceSettingActivity setting(String uuid) {
        signIn();
        bindDevice(uuid);
        DeviceSettingActivity setting = open(DeviceSettingActivity.class, DeviceSettingActivity::start);
        until(() -> text(setting, R.id.tv_device_name).equals("设备" + uuid.substring(uuid.length() - 4)));
        return setting;
    }

    /** Drags the bar's thumb to its right end and lets go. */
    private static void dragToEnd(SeekBar bar) {
        // Down and up are sent with the same timestamp at the bar's right edge, half way down,
        // with no move event between them.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, bar.getWidth(), bar.getHeight() / 2f, 0));
        }
    }

    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown, and otherwise the text of the toast's custom
        // label.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    /** A screen that starts the scanner, as the rescan button does. */
    private static Activity host() {
        Activity host = Robolectric.setupActivity(Activity.class);
        // Only the queued start intent matters, and scan picks it up from this host.
        QRCaptureActivity.start(host, 0);
        return host;
    }

    /**
     * Opens the scanner that host started; its camera shows a damaged code, which the scanner can't
     * read and so keeps looking, then code; returns the screen the scanner hands on to.
     */
    private static QRResultActivity scan(Activity host, String code) throws WriterException {
        // Robolectric's player plays whatever it is given: the beep is some sound.
        ShadowMediaPlayer.setMediaInfoProvider(beep -> new ShadowMediaPlayer.MediaInfo());
        // Waits for the scanner's start intent, then takes it from the host's queue.
        until(() -> shadowOf(host).peekNextStartedActivity() != null);
        ActivityController<QRCaptureActivity> controller =
                Robolectric.buildActivity(QRCaptureActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        QRCaptureActivity scanner = controller.get();
        // The surface callback is invoked directly so the scanner sets up its camera before any
        // frame is fed.
        scanner.surfaceCreated(((SurfaceView) scanner.findViewById(R.id.scanner_view)).getHolder());
        for (boolean damaged : new boolean[]{true, false}) {
            Camera camera = ReflectionHelpers.getField(CameraManager.get(), "camera");
            Camera.Size size = camera.getParameters().getPreviewSize();
            // The code is a square as wide as the preview is tall, so it fits in the frame's left
            // part.
            BitMatrix qr = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, size.height, size.height);
            // An NV21 preview frame has one luminance byte per pixel plus half as many chroma
            // bytes, so a 640×480 preview needs 460,800 bytes.
            byte[] frame = new byte[size.width * size.height * 3 / 2];
            for (int y = 0; y < size.height; y++) {
                // The damaged pass blanks the middle third of the rows; with a height of 480 that
                // is rows 161 to 319.
                boolean wiped = damaged && y > size.height / 3 && y < size.height * 2 / 3;
                for (int x = 0; x < size.width; x++) {
                    // Only luminance is written: dark modules are 0 and everything else is 255,
                    // while the chroma bytes stay 0.
                    frame[y * size.width + x] = (byte) (x < size.height && !wiped && qr.get(x, y) ? 0 : 255);
                }
            }
            // Hands the frame to the scanner's preview callback as the camera would.
            shadowOf(camera).invokePreviewCallback(frame);
            Handler decoder = ReflectionHelpers.getField(scanner.getHandler(), "decodeHandler");
            // The decode thread's looper runs first so the frame is decoded, then the main looper
            // runs to deliver the outcome.
            shadowOf(decoder.getLooper()).idle();
            shadowOf(Looper.getMainLooper()).idle();
            // A read code beeps.
            MediaPlayer beep = ReflectionHelpers.getField(scanner, "beepPlayer");
            // The damaged frame cannot be read, so the beep stays prepared, while the clean frame
            // starts it.
            assertEquals(damaged ? State.PREPARED : State.STARTED, shadowOf(beep).getState());
        }
        // A read code makes the scanner finish and start the result screen.
        until(scanner::isFinishing);
        // The scanner is taken through to destroyed before the next scan.
        controller.pause().stop().destroy();
        // No action is needed here because the result screen has already been started.
        return next(scanner, QRResultActivity.class, started -> { });
    }
}
