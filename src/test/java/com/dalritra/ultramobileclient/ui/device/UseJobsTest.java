/*
 * Drives the use-control, children-app and usage-report screens under Robolectric, and checks both
 * what they show and what the backend then holds. Each test signs in and binds a device through
 * device(), seeds backend state by running presenter requests through call(), opens a screen with
 * open(), and then polls with until() because loads and saves finish later. saved() reads the
 * device's settings back through the same call() path, so a save counts only once the backend
 * returns it. spin() and enterPassword() work the pickers and the password dialog through touch
 * events and typed text.
 */
package com.dalritra.ultramobileclient.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.bean.AppControlInfo;
import com.dalritra.ultramobileclient.bean.DeviceDetailInfo;
import com.dalritra.ultramobileclient.bean.PageTotalInfo;
import com.dalritra.ultramobileclient.ui.fragment.UseReportFragment;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import app.presenter.AccountPresenter3;
import app.presenter.AppControlPresenter;
import app.presenter.DataRequester;
import app.session.ControlOptions;

/** Use control, per-app limits and the usage report, each from its screen. */
public class UseJobsTest extends ScreenTest {

    @Test
    public void settingsShowTheDevicesLimits() {
        int device = device("UUID-UC31");
        DeviceDetailInfo limits = new DeviceDetailInfo();
        limits.setOnce_use_time(2);
        limits.setOnce_rest_time(3);
        limits.setWeekday_use_time(4);
        limits.setRestday_use_time(-1);
        limits.setDisable_start_time("22:00");
        limits.setDisable_end_time("07:30");
        for (int item = 6; item <= 8; item++) {
            // The loop variable is copied into sent because a lambda may capture only an
            // effectively final local.
            int sent = item;
            // The same limits object is sent once for each item code 6, 7 and 8, each through its
            // own call().
            call(screen -> new DataRequester(screen).updateDeviceSetting(1, device, limits, sent));
        }
        call(screen -> new AppControlPresenter(screen).updateChildDownload(1, device, 1));
        call(screen -> new AccountPresenter3(screen).lockDevice(1, device));

        UseControlActivity control = open(UseControlActivity.class, UseControlActivity::start);
        // Waiting for the locked label shows the detail has loaded; the fields below are then
        // asserted without polling, so they must arrive in the same load.
        until(() -> text(control, R.id.tv_screen_lock).equals("屏幕已锁定，点击解锁"));
        assertEquals("已设置", text(control, R.id.tv_children_app_state));
        // The codes set above come back as labels: once-use 2 shows 30 minutes, rest 3 shows 10
        // minutes, weekday 4 shows 60 minutes and rest-day -1 shows 禁用.
        assertEquals("每30分钟 休息10分钟", text(control, R.id.tv_once_alert));
        assertEquals("60分钟", text(control, R.id.tv_day_hint_2));
        assertEquals("禁用", text(control, R.id.tv_day_hint_4));
        assertEquals("22:00-07:30", text(control, R.id.tv_disable_alert));
    }

    @Test
    public void onceUseAndRestTimeAreSaved() {
        int device = device("UUID-UC32");
        Dialog picker = picker(R.id.ll_once_time);
        View rest = picker.findViewById(R.id.wp_right);
        assertEquals(View.INVISIBLE, rest.getVisibility()); // 不限制 has no rest column
        // Wheels move relative to where they stand; 2 rows down from the 不限制 start lands on 30分钟,
        // which the backend stores as code 2.
        spin(picker, R.id.wp_left, 2); // 30分钟
        assertEquals(View.VISIBLE, rest.getVisibility());
        spin(picker, R.id.wp_right, 3); // 10分钟
        picker.findViewById(R.id.tv_picker_confirm).performClick();
        // The save is asynchronous, so the backend is polled until it holds the new code.
        until(() -> saved(device).getOnce_use_time() == 2);
        assertEquals(3, saved(device).getOnce_rest_time());
    }

    @Test
    public void dailyUseTimeIsSaved() {
        int device = device("UUID-UC33");
        Dialog picker = picker(R.id.ll_all_day);
        spin(picker, R.id.wp_left, 4); // 60分钟
        // The right wheel's seventh row is 禁用, which the backend stores as -1.
        spin(picker, R.id.wp_right, 7); // 禁用
        picker.findViewById(R.id.tv_picker_confirm).performClick();
        until(() -> saved(device).getWeekday_use_time() == 4);
        assertEquals(-1, saved(device).getRestday_use_time());
    }

    @Test
    public void disabledWindowIsSavedWithRepeatAndNeedsStartApartFromEnd() {
        int device = device("UUID-UC34");
        Dialog picker = picker(R.id.ll_time_disable);
        View confirm = picker.findViewById(R.id.tv_picker_confirm);
        // Both wheels start at 00, and confirm stays disabled while the start equals the end.
        assertFalse(confirm.isEnabled()); // 00:00-00:00
        spin(picker, R.id.wp_left, 22);
        assertTrue(confirm.isEnabled());
        spin(picker, R.id.wp_right, 22);
        assertFalse(confirm.isEnabled()); // 22:00-22:00
        // Minus 15 rows drags the end hour down from 22 to 7; with 30 on the minute wheel the end
        // becomes 07:30.
        spin(picker, R.id.wp_right, -15);
        spin(picker, R.id.wp_right_minute, 30);
        // Ticking repeat is what makes disable_time_repeat come back as 1.
        picker.findViewById(R.id.cb_repeat).performClick();
        confirm.performClick();
        until(() -> saved(device).getDisable_start_time().equals("22:00"));
        assertEquals("07:30", saved(device).getDisable_end_time());
        assertEquals(1, saved(device).getDisable_time_repeat());
    }

    @Test
    public void resetMakesEachLimitUnlimited() {
        int device = device("UUID-UC35");
        DeviceDetailInfo limits = new DeviceDetailInfo();
        limits.setOnce_use_time(1);
        limits.setWeekday_use_time(1);
        limits.setDisable_start_time("20:00");
        limits.setDisable_end_time("21:00");
        for (int item = 6; item <= 8; item++) {
            int sent = item;
            call(screen -> new DataRequester(screen).updateDeviceSetting(1, device, limits, sent));
        }
        UseControlActivity control = open(UseControlActivity.class, UseControlActivity::start);
        until(() -> text(control, R.id.tv_disable_alert).equals("20:00-21:00"));
        // All three resets are tapped without waiting in between; the poll below then waits until
        // every limit reads unlimited.
        for (int reset : new int[]{R.id.tv_once_reset, R.id.tv_day_reset, R.id.tv_disable_reset}) {
            control.findViewById(reset).performClick();
        }
        until(() -> {
            DeviceDetailInfo now = saved(device);
            // An empty disable end time is how the backend holds "no disabled window", which the
            // screen shows as 不限制.
            return now.getOnce_use_time() == 0 && now.getWeekday_use_time() == 0 && now.getDisable_end_time().isEmpty();
        });
        assertEquals("不限制", text(control, R.id.tv_disable_alert));
    }

    @Test
    public void screenLocksAndUnlocksBehindTheParentPassword() {
        String phone = signIn();
        int device = bindDevice("UUID-UC36");
        // Sets the device's parent password to 123456 before the screen opens; the same number 5
        // goes to both smsCode and resetPassword.
        call(screen -> new AccountPresenter3(screen).resetPassword(1, device, "123456", smsCode(phone, 5), 5));
        UseControlActivity control = open(UseControlActivity.class, UseControlActivity::start);
        until(() -> text(control, R.id.tv_screen_lock).equals("屏幕未锁定，点击锁定"));
        // Each tap on the lock label asks for the parent password and then toggles the state, so
        // the same password both locks and unlocks.
        enterPassword(control, "123456");
        until(() -> text(control, R.id.tv_screen_lock).equals("屏幕已锁定，点击解锁"));

        Dialog dialog = enterPassword(control, "654321");
        // A wrong password shows the toast and closes the dialog, and lock_status stays at 1 on
        // the backend.
        until(() -> toast().equals("口令错误"));
        assertFalse(dialog.isShowing());
        assertEquals(1, saved(device).getLock_status());

        enterPassword(control, "123456");
        until(() -> text(control, R.id.tv_screen_lock).equals("屏幕未锁定，点击锁定"));
    }

    @Test
    public void refreshShowsTheLockStateSetElsewhere() {
        int device = device("UUID-UC37");
        UseControlActivity control = open(UseControlActivity.class, UseControlActivity::start);
        until(() -> text(control, R.id.tv_screen_lock).equals("屏幕未锁定，点击锁定"));
        // The lock is set behind the loaded screen, so its label changes only after the refresh
        // tap reloads it.
        call(screen -> new AccountPresenter3(screen).lockDevice(1, device));
        control.findViewById(R.id.tv_lock_reset).performClick();
        until(() -> text(control, R.id.tv_screen_lock).equals("屏幕已锁定，点击解锁"));
    }

    @Test
    public void childrenAppsPageAndTheirSwitchesAreSaved() {
        int device = device("UUID-UC38");
        // 21 apps are reported for this device; the first page shows 20, so the 21st needs a
        // load-more.
        for (int app = 1; app <= 21; app++) server.appInUse("UUID-UC38", app, "应用" + app, "com.example.app" + app);
        ChildrenAppActivity apps = open(ChildrenAppActivity.class, ChildrenAppActivity::launch);
        RecyclerView list = apps.findViewById(R.id.rlv_app_control);
        until(() -> rows(list) == 20);
        ((SmartRefreshLayout) apps.findViewById(R.id.srl_app)).autoLoadMore();
        until(() -> rows(list) == 21);

        assertEquals("应用1", rowText(list, 0, R.id.tv_app_name));
        // Tapping the restrict switch on the first row should save is_child_show as 0; page 1 is
        // reloaded on every poll until it does.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.swh_open_restrict).performClick();
        until(() -> {
            PageTotalInfo<AppControlInfo> page = (PageTotalInfo<AppControlInfo>)
                    call(screen -> new AppControlPresenter(screen).loadAppPage(1, device, 1));
            return page.getList().get(0).getIs_child_show() == 0;
        });
        CompoundButton install = apps.findViewById(R.id.swh_open_install);
        // The install switch starts unchecked, and one tap saves child_can_download as 1.
        assertFalse(install.isChecked());
        install.performClick();
        until(() -> saved(device).getChild_can_download() == 1);
    }

    @Test
    public void reportChartTurnsToHoursPastAnHourAndHistoryPages() {
        device("UUID-UC39");
        // Today has one 95-minute entry; fifteen days of 10 minutes each lie 11 to 25 days back,
        // outside the week chart but in the record list.
        server.addUsage("UUID-UC39", LocalDate.now() + " 08:00", 95, 1, "数学练习");
        for (int day = 1; day <= 15; day++) {
            server.addUsage("UUID-UC39", LocalDate.now().minusDays(10 + day) + " 09:00", 10, 1, "阅读");
        }
        UseReportActivity report = open(UseReportActivity.class, UseReportActivity::start);
        // The report's pages are the UseReportFragment instances in fragment order; page 0 lists
        // every record, and page 2 gets none of these.
        List<View> pages = report.getSupportFragmentManager().getFragments().stream()
                .filter(page -> page instanceof UseReportFragment)
                .map(Fragment::requireView).collect(Collectors.toList());
        RecyclerView all = pages.get(0).findViewById(R.id.rlv_report_record);
        RecyclerView normal = pages.get(2).findViewById(R.id.rlv_report_record);
        SmartRefreshLayout normalRecords = pages.get(2).findViewById(R.id.srl_report_record);
        // The all list holds 15 of the 16 records on its first page; the third page's footer flag,
        // read by reflection, shows its load ended with nothing more.
        until(() -> rows(all) == 15 && ReflectionHelpers.<Boolean>getField(normalRecords, "mFooterNoMoreData"));
        ViewGroup noRecords = ((BaseQuickAdapter<?, ?>) normal.getAdapter()).getEmptyLayout();
        assertEquals("暂无使用足迹～", ((TextView) noRecords.findViewById(R.id.tv_empty)).getText().toString());
        assertEquals(0, rows(normal));
        ((SmartRefreshLayout) pages.get(0).findViewById(R.id.srl_report_record)).autoLoadMore();
        // A load-more brings in the last of the 16 records.
        until(() -> rows(all) == 16);

        LineChart allChart = pages.get(0).findViewById(R.id.chart1);
        LineChart normalChart = pages.get(2).findViewById(R.id.chart1);
        until(() -> data(allChart) != null && data(normalChart) != null);
        // Entry 6 is the last day of the week, today; 95 minutes over 60 gives 1.583 hours, so
        // this chart has switched to hours.
        Entry today = data(allChart).getDataSets().get(0).getEntries().get(6);
        assertEquals(1.58f, today.getY(), 0.001f);
        assertEquals("1.5小时", allChart.getAxisRight().getValueFormatter().getFormattedValue(1.5f));
        assertEquals("20.0分", normalChart.getAxisRight().getValueFormatter().getFormattedValue(20f));
        assertEquals(1.58f, allChart.getAxisRight().getAxisMaximum(0f), 0.001f);   // the top is the busiest day
        assertEquals(30f, normalChart.getAxisRight().getAxisMaximum(0f), 0.001f);  // an empty week keeps 30 minutes
        // DayOfWeek.getValue() is 1 for Monday, which picks 一 from the string; that must be the
        // second character of a label such as 周一.
        assertEquals("周一二三四五六日".charAt(LocalDate.now().getDayOfWeek().getValue()),
                allChart.getXAxis().getValueFormatter().getFormattedValue(6f).charAt(1));

        // A touch at the right end selects today; the marker shows its minutes.
        allChart.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        // Laying the chart out at a known size lets the touch below map to a value position.
        allChart.layout(0, 0, 1000, 600);
        Canvas canvas = new Canvas(Bitmap.createBitmap(1000, 600, Bitmap.Config.ARGB_8888));
        // The first draw computes the chart's layout; the draw after the touch renders the marker
        // for the highlighted entry.
        allChart.draw(canvas);
        // x 999 is at the right edge, so the nearest entry is today's.
        allChart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 999, 300, 0));
        allChart.draw(canvas);
        MarkerView marker = ReflectionHelpers.getField(allChart, "marker");
        assertEquals(View.VISIBLE, marker.findViewById(R.id.cl_marker_l).getVisibility());
        // The marker shows the raw 95 minutes as hours and minutes.
        assertEquals("1小时35分钟", ((TextView) marker.findViewById(R.id.tvContent_l)).getText().toString());
    }

    @Test
    public void controlLabelsAndCodesMapBothWays() {
        for (int code = -1; code <= 6; code++) {
            // Every control code from -1 to 6 must survive a trip to its label and back.
            assertEquals(code, ControlOptions.parseControlLabel(ControlOptions.toControlLabel(code)));
        }
        for (int code = 0; code <= 8; code++) {
            // The rest-interval codes run from 0 to 8 and must round-trip the same way.
            assertEquals(code, ControlOptions.parseRestIntervalCode(ControlOptions.restIntervalLabel(code)));
        }
        assertEquals("180分钟", ControlOptions.toControlLabel(6));
        assertEquals("120分钟", ControlOptions.restIntervalLabel(8));
    }

    /** A signed-in parent with a bound child device; returns its id. */
    private static int device(String uuid) {
        signIn();
        // signIn() comes first, so the device is bound to the parent who just signed in.
        return bindDevice(uuid);
    }

    private static Object call(Consumer<Screen> request) {
        Screen screen = new Screen();
        request.accept(screen);
        // Returns whatever screen.await(1) gives; each caller casts it to the type its request
        // yields.
        return screen.await(1);
    }

    /** The device's settings as the backend holds them. */
    private static DeviceDetailInfo saved(int device) {
        return (DeviceDetailInfo) call(screen -> new DataRequester(screen).loadDeviceDetail(1, device));
    }

    /** Opens use control once it has loaded, and the picker behind row. */
    private static Dialog picker(int row) {
        UseControlActivity control = open(UseControlActivity.class, UseControlActivity::start);
        // Both lock labels start with 屏幕, so this waits for the detail to load whichever state it
        // is in.
        until(() -> text(control, R.id.tv_screen_lock).startsWith("屏幕"));
        control.findViewById(row).performClick();
        // The latest dialog is the picker the row tap just opened.
        return ShadowDialog.getLatestDialog();
    }

    /** Drags a wheel by rows (up for positive rows) and lifts the finger. */
    private static void spin(Dialog dialog, int wheel, int rows) {
        View view = dialog.findViewById(wheel);
        // A row is 36 dp, truncated to whole pixels; at density 1, rows 2 moves the finger from y
        // 100 to 28, and rows -15 moves it to 640.
        float y = 100 - rows * (int) (36 * view.getResources().getDisplayMetrics().density);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y, 0));
    }

    /** Taps the lock button and types password into the dialog it opens; returns the dialog. */
    private static Dialog enterPassword(UseControlActivity control, String password) {
        control.findViewById(R.id.tv_screen_lock).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The code view keeps its digits in EditText children; every EditText child is given the
        // whole password.
        ViewGroup code = dialog.findViewById(R.id.vcv_pwd_parents);
        for (int i = 0; i < code.getChildCount(); i++) {
            if (code.getChildAt(i) instanceof EditText) ((EditText) code.getChildAt(i)).setText(password);
        }
        dialog.findViewById(R.id.tv_confirm).performClick();
        return dialog;
    }

    private static String toast() {
        // Gives an empty string when no toast has been shown, so until() can compare it without a
        // null check.
        return ShadowToast.getLatestToast() == null ? ""
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    private static LineData data(LineChart chart) {
        // The chart's data field is read by reflection; it stays null until the fragment hands the
        // chart its data.
        return ReflectionHelpers.getField(chart, "data");
    }
}
