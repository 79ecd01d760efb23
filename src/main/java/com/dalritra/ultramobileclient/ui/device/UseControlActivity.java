/*
 * Lets the user view and change usage limits for the session's device: a use and rest time per
 * sitting, daily limits for weekdays and rest days, a disabled time window, and screen lock.
 * loadDeviceDetail (event 1) fills deviceDetail, which sets the labels and is also the object each
 * edit changes and sends back whole through updateDeviceSetting, with event 3 and a section code
 * of 6, 7 or 8. Picker dialogs pass their values through listeners into the save methods. Lock and
 * unlock go through a separate presenter, and their reply (event 4) triggers a reload. Details
 * load on start, on restart and from the lock reset button, and edits are blocked until the first
 * load arrives.
 */
package com.dalritra.ultramobileclient.ui.device;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.presenter.AccountPresenter3;
import app.presenter.DataRequester;
import app.session.ControlOptions;

import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.base.BaseActivity;
import com.dalritra.ultramobileclient.bean.DeviceDetailInfo;
import com.dalritra.ultramobileclient.databinding.UseActivityControlBinding;
import com.dalritra.ultramobileclient.view.TimePickerDialog2;
import com.dalritra.ultramobileclient.view.UnlockDialog;

/**
 * 使用控制
 */
public class UseControlActivity extends BaseActivity<UseActivityControlBinding> {

    /**
     * Created lazily by loadDeviceDetail, which runs in onLoadStart, so it exists before any save.
     */
    private DataRequester presenter;
    private AccountPresenter3 lockManager;
    /**
     * Null until event 1 arrives. Each save changes this same object before sending it, so later
     * saves carry the earlier edits.
     */
    private DeviceDetailInfo deviceDetail;

    public static void start(Context context) {
        context.startActivity(new Intent(context, UseControlActivity.class));
    }

    //获取设备详情
    private void loadDeviceDetail() {
        if (presenter == null)
            presenter = new DataRequester(this);
        presenter.loadDeviceDetail(1, sessionId);
    }

    /**
     * True only for a non-empty string made entirely of characters in U+4E00 to U+9FA5; an empty
     * string gives false. Used to tell an end time stored as words from one with a colon.
     */
    private boolean isChineseOnly(String str) {
        String regex = "^[\\u4e00-\\u9fa5]+$";
        if (str.matches(regex)) {
            return true;
        } else {
            return false;
        }
    }

    private void saveOnceUseTime(String onceTime, String unitA, String restTime, String unitB) {
        // The 不限制 label is shown as it is, together with the hint; any other value shows as 每<use>
        // 休息<rest>.
        if(onceTime.equals("不限制")){
            binding.onceAlert.setText(onceTime);
            binding.onceHint.setVisibility(View.VISIBLE);
        }else{
            binding.onceAlert.setText("每" + onceTime + " 休息" + restTime);
            binding.onceHint.setVisibility(View.GONE);
        }
        // ControlOptions turns the picked labels back into stored codes; unitA and unitB are not
        // used.
        deviceDetail.setOnce_use_time(ControlOptions.parseControlLabel(onceTime));
        deviceDetail.setOnce_rest_time(ControlOptions.parseRestIntervalCode(restTime));
        // Section code 6 covers the per-sitting limits. onEvent has no case for event 3, so the
        // label set above stays on screen as it is.
        presenter.updateDeviceSetting(3, sessionId, deviceDetail,6);
    }

    /**
     * Labels are shown as picked and converted to codes for section 7; u1 and u2 are not used.
     */
    private void saveDayUseTime(String weekdayTxt, String u1,
                                String restdayTxt, String u2) {
        binding.dayHint2.setText(weekdayTxt);
        binding.dayHint4.setText(restdayTxt);
        deviceDetail.setWeekday_use_time(ControlOptions.parseControlLabel(weekdayTxt));
        deviceDetail.setRestday_use_time(ControlOptions.parseControlLabel(restdayTxt));
        presenter.updateDeviceSetting(3, sessionId, deviceDetail,7);
    }

    /**
     * The one save method that checks deviceDetail itself. For example, 22, 00, 07, 30 gives the
     * label 22:00-07:30 and stores start 22:00 and end 07:30.
     */
    private void saveDisableTime(String startHours, String startMin,
                                 String endHours, String endMin) {
        if (deviceDetail == null) {
            showToast("数据加载中，请重试");
            return;
        }
        binding.disableAlert.setText(startHours + ":" + startMin + "-" + endHours + ":" + endMin);
        deviceDetail.setDisable_start_time(startHours + ":" + startMin);
        deviceDetail.setDisable_end_time(endHours + ":" + endMin);
        presenter.updateDeviceSetting(3, sessionId, deviceDetail,8);
    }

    @Override
    protected UseActivityControlBinding createBinding() {
        return UseActivityControlBinding.inflate(getLayoutInflater());
    }

    /**
     * Event 1 is the loadDeviceDetail reply. Event 4 is the lock or unlock reply, which triggers a
     * reload so the lock label stays current.
     */
    @Override
    public void onEvent(int event, Object data) {
        super.onEvent(event, data);
        switch (event) {
            case 1:
                deviceDetail = (DeviceDetailInfo) data;
                // A download flag of 1 shows 已设置; any other value shows 未设置.
                binding.childrenAppState.setText(deviceDetail.getChild_can_download() == 1 ? "已设置" : "未设置");
                // A use time of 0 means no limit, which matches what tv_once_reset writes.
                if(deviceDetail.getOnce_use_time()==0){
                    binding.onceAlert.setText("不限制");
                    binding.onceHint.setVisibility(View.VISIBLE);
                }else{
                    binding.onceAlert.setText("每" + ControlOptions.toControlLabel(deviceDetail.getOnce_use_time()) + " 休息" + ControlOptions.restIntervalLabel(
                            deviceDetail.getOnce_rest_time()));
                    binding.onceHint.setVisibility(View.GONE);
                }
                binding.dayHint2.setText(ControlOptions.toControlLabel(deviceDetail.getWeekday_use_time()));
                binding.dayHint4.setText(ControlOptions.toControlLabel(deviceDetail.getRestday_use_time()));
                // If either time is empty, the disabled-window label keeps whatever text it had.
                if (!TextUtils.isEmpty(deviceDetail.getDisable_start_time()) && !TextUtils.isEmpty(deviceDetail.getDisable_end_time())) {
                    // An end time made only of Chinese characters is shown after the start time
                    // with a dash between them.
                    if(isChineseOnly(deviceDetail.getDisable_end_time())){
                        binding.disableAlert.setText(deviceDetail.getDisable_start_time()+
                                "-" + deviceDetail.getDisable_end_time());
                    }else {
                        if (deviceDetail.getDisable_start_time().contains(":") && deviceDetail.getDisable_end_time().contains(":")) {
                            String s1 = deviceDetail.getDisable_start_time();
                            String s2 = deviceDetail.getDisable_end_time();
                            String[] split = s1.split(":");
                            String[] split1 = s2.split(":");
                        }
                        if (deviceDetail.getDisable_start_time().contains("：") && deviceDetail.getDisable_end_time().contains("：")) {
                            String s3 = deviceDetail.getDisable_start_time();
                            String s4 = deviceDetail.getDisable_end_time();
                            String[] split2 = s3.split("：");
                            String[] split3 = s4.split("：");
                        }
                        // Whether the times use an ASCII or a full-width colon, they are shown
                        // joined by a dash.
                        binding.disableAlert.setText(deviceDetail.getDisable_start_time() +
                                "-" + deviceDetail.getDisable_end_time());
                    }
                }
                // A lock_status of 1 means locked; both the label and the selected state follow
                // it.
                binding.screenLock.setText(deviceDetail.getLock_status() == 1 ? "屏幕已锁定，点击解锁" : "屏幕未锁定，点击锁定");
                binding.lock.setSelected(deviceDetail.getLock_status() == 1);
                break;
            case 4://重新加载
                // Reloads so the lock label matches the new state on the server.
                loadDeviceDetail();
                break;
        }
    }

    @Override
    public void onLoadStart() {
        // Lock and unlock requests go through this separate presenter, and their replies arrive as
        // event 4.
        lockManager = new AccountPresenter3(this);
        loadDeviceDetail();
    }

    @Override
    public void onClick(View v) {
        // Until the first detail arrives, every control that reads or writes deviceDetail is
        // blocked; tv_children_app and tv_lock_reset still work.
        if (deviceDetail == null && (v.getId() == R.id.ll_once_time
                || v.getId() == R.id.ll_all_day
                || v.getId() == R.id.ll_time_disable
                || v.getId() == R.id.tv_screen_lock
                || v.getId() == R.id.tv_once_reset
                || v.getId() == R.id.tv_day_reset
                || v.getId() == R.id.tv_disable_reset)) {
            showToast2("请稍后，数据加载中");
            return;
        }
        switch (v.getId()) {
            case R.id.tv_children_app:
                ChildrenAppActivity.launch(activity);
                break;
            case R.id.ll_once_time:
                TimePickerDialog2 onceDlg = new TimePickerDialog2(this);
                onceDlg.setTitle("设置单次使用及休息时长");
                onceDlg.setMode(0);
                onceDlg.bindDeviceDetail(0,deviceDetail);
                onceDlg.setButtonTexts("使用时长", "休息时长");
                // The dialog's four values are passed in order to saveOnceUseTime.
                onceDlg.setListener((U1, curr1, U2, curr2) -> saveOnceUseTime(U1, curr1, U2, curr2));
                onceDlg.showPicker();
                break;
            case R.id.ll_all_day:
                TimePickerDialog2 alldayDlg = new TimePickerDialog2(this);
                alldayDlg.setTitle("设置全天使用时长");
                alldayDlg.setMode(1);
                alldayDlg.bindDeviceDetail(1,deviceDetail);
                alldayDlg.setButtonTexts("工作日", "休息日");
                alldayDlg.setListener((WU1, wCurr1, RU, rCurr2) -> {
                    saveDayUseTime(WU1, wCurr1, RU, rCurr2);
                });
                alldayDlg.showPicker();
                break;
            case R.id.ll_time_disable:
                TimePickerDialog2 dlg = new TimePickerDialog2(this);
                dlg.setMode(2);
                dlg.bindDeviceDetail(2,deviceDetail);
                dlg.setTitle("设置禁用时间段");
                dlg.setButtonTexts("开始时间", "结束时间");
                dlg.setListener((s1, m1, s2, m2) -> saveDisableTime(s1, m1, s2, m2));
                dlg.showPicker();
                break;
            case R.id.tv_screen_lock:
                UnlockDialog unlockDialog = new UnlockDialog(this);
                // The dialog's lock argument is not used. The action depends on the last loaded
                // lock_status, and the reply (event 4) reloads the details.
                unlockDialog.setCallback(lock -> {
                    if (deviceDetail.getLock_status() == 1) {//已锁定
                        lockManager.unlockDevice(4, sessionId);
                    } else {
                        lockManager.lockDevice(4, sessionId);
                    }
                });

                unlockDialog.initListeners();
                break;
            // Writes 0, the value that event 1 shows as 不限制.
            case R.id.tv_once_reset://重置
                binding.onceAlert.setText("不限制");
                binding.onceHint.setVisibility(View.VISIBLE);
                deviceDetail.setOnce_use_time(0);
                deviceDetail.setOnce_rest_time(0);
                presenter.updateDeviceSetting(3, sessionId, deviceDetail,6);
                break;
            case R.id.tv_day_reset:
                binding.dayHint2.setText("不限制");
                binding.dayHint4.setText("不限制");
                deviceDetail.setWeekday_use_time(0);
                deviceDetail.setRestday_use_time(0);
                presenter.updateDeviceSetting(3, sessionId, deviceDetail,7);
                break;
            case R.id.tv_disable_reset:
                binding.disableAlert.setText("不限制");
                // Empty strings make the event 1 handler skip the disabled-window label on the
                // next load.
                deviceDetail.setDisable_start_time("");
                deviceDetail.setDisable_end_time("");
                presenter.updateDeviceSetting(3, sessionId, deviceDetail,8);
                break;
            case R.id.tv_lock_reset:
                loadDeviceDetail();
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads when the user comes back, for example from ChildrenAppActivity, so the labels
        // reflect changes made elsewhere.
        loadDeviceDetail();
    }

    @Override
    public void onLoadFinish() {
        // Every listener routes to onClick, which dispatches on the view id.
        binding.childrenApp.setOnClickListener(this);
        binding.timeDisable.setOnClickListener(this);
        binding.allDay.setOnClickListener(this);
        binding.onceTime.setOnClickListener(this);
        binding.screenLock.setOnClickListener(this);
        binding.lockReset.setOnClickListener(this);
        binding.dayReset.setOnClickListener(this);
        binding.disableReset.setOnClickListener(this);
        binding.onceReset.setOnClickListener(this);
    }
}
