package com.dalritra.ultramobileclient.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Camera;
import android.media.AudioManager;
import android.view.SurfaceView;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.adapter.UseReportAdapter;
import com.dalritra.ultramobileclient.bean.MonitorInfo;
import com.dalritra.ultramobileclient.bean.ReportRecordInfo;
import com.dalritra.ultramobileclient.ui.fragment.UseReportFragment;
import com.dalritra.ultramobileclient.view.qrcode.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.qiniu.qmedia.component.player.QPlayerState;
import com.qiniu.qmedia.ui.QSurfacePlayerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;

public class DeviceScreensTest extends ScreenTest {

    @Test
    public void deviceListAndSettingShowTheBoundDevice() {
        signIn();
        bindDevice("UUID-DEV1");
        DeviceManageActivity manage = open(DeviceManageActivity.class, DeviceManageActivity::start);
        RecyclerView devices = manage.findViewById(R.id.rlv_device);
        until(() -> rows(devices) == 1 && manage.findViewById(R.id.tv_sel_hint).getVisibility() == View.VISIBLE);
        assertEquals("设备DEV1", rowText(devices, 0, R.id.tv_device_name));

        DeviceSettingActivity setting = open(DeviceSettingActivity.class, DeviceSettingActivity::start);
        until(() -> text(setting, R.id.tv_device_name).equals("设备DEV1"));
        assertEquals("在线", text(setting, R.id.tv_device_state));
        assertEquals("50", text(setting, R.id.tv_light));
    }

    @Test
    public void scannedDeviceCodeBindsTheDevice() throws Exception {
        signIn();
        server.registerDevice("UUID-QR01");
        // A silent phone: the host's JDK does not let Robolectric close the beep's file.
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
                .setRingerMode(AudioManager.RINGER_MODE_SILENT);
        QRCaptureActivity scanner = open(QRCaptureActivity.class, host -> QRCaptureActivity.start(host, 1002));
        scanner.surfaceCreated(((SurfaceView) scanner.findViewById(R.id.scanner_view)).getHolder());
        Camera camera = ReflectionHelpers.getField(CameraManager.get(), "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix code = new QRCodeWriter().encode("UUID-QR01", BarcodeFormat.QR_CODE, size.height, size.height);
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                frame[y * size.width + x] = (byte) (x < size.height && code.get(x, y) ? 0 : 255);
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        until(scanner::isFinishing);

        QRResultActivity result = next(scanner, QRResultActivity.class, started -> { });
        until(() -> text(result, R.id.tv_state_hint).equals("添加成功"));
    }

    @Test
    public void useControlShowsTheLimitsAndChildrenAppTheApps() {
        signIn();
        bindDevice("UUID-USE1");
        server.appInUse("UUID-USE1", 7, "口算练习", "com.example.math");
        UseControlActivity control = open(UseControlActivity.class, UseControlActivity::start);
        until(() -> text(control, R.id.tv_screen_lock).equals("屏幕未锁定，点击锁定"));
        assertEquals("不限制", text(control, R.id.tv_once_alert));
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
        server.addUsage("UUID-REP1", LocalDate.now() + " 08:30", 25, 1, "数学练习");
        server.addUsage("UUID-REP1", LocalDate.now().minusDays(1) + " 19:00", 40, 0, "动画片");
        UseReportActivity report = open(UseReportActivity.class, UseReportActivity::start);
        List<RecyclerView> pages = report.getSupportFragmentManager().getFragments().stream()
                .filter(page -> page instanceof UseReportFragment)
                .map(page -> (RecyclerView) page.requireView().findViewById(R.id.rlv_report_record))
                .collect(Collectors.toList());
        until(() -> rows(pages.get(0)) == 2 && rows(pages.get(1)) == 1 && rows(pages.get(2)) == 1);
        ReportRecordInfo normal = ((UseReportAdapter) pages.get(2).getAdapter()).getItem(0);
        assertEquals("动画片", normal.getRecord().get(0).getContent());
    }

    @Test
    public void liveViewPlaysTheDevicesScreenAndHandsTheMonitorBack() {
        signIn();
        bindDevice("UUID-MON1");
        server.appInUse("UUID-MON1", 9, "动画片", "com.example.cartoon");
        DesktopMonitorActivity monitor = open(DesktopMonitorActivity.class, DesktopMonitorActivity::start);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        QSurfacePlayerView player = monitor.findViewById(R.id.player_view);
        until(() -> player.getPlayerControlHandler().getCurrentPlayerState() == QPlayerState.PLAYING);
        assertEquals("动画片", text(monitor, R.id.tv_in_use));
        assertEquals(View.GONE, monitor.findViewById(R.id.ll_monitor_loading).getVisibility());
        MonitorInfo info = (MonitorInfo) shadowOf(monitor).getResultIntent().getSerializableExtra("monitorInfo");
        assertTrue(info.getLive_url().startsWith(server.baseUrl()));
        until(() -> text(monitor, R.id.tv_bottom_hint).equals("远程查看时，孩子的设备上会显示提示"));
    }
}
