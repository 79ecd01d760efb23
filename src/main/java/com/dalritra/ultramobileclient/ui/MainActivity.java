/*
 * Home screen that shows the selected device's state and the app running on it, today's or this
 * week's usage records with paging, and task progress, and routes taps on a five-item feature
 * grid. Requests go out through the presenters and DataRequester with a numeric tag, and each
 * answer comes back through onEvent, which switches on that tag: 1 device list, 2 report page, 3
 * app-usage toggle, 4 user info, 5 update check, 8 member applications, 10 notifications. A grid
 * tap is not acted on at once. It is parked in pendingHomeItem while an update check runs, and
 * only an answer needing no upgrade posts message 0 to messageHandler, which opens the feature.
 * The paths share currentDevice, parentPasswordSet and the inherited sessionId and screenMode;
 * screenMode is used here as the report page number.
 */
package com.dalritra.ultramobileclient.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.presenter.AccountPresenter;
import app.presenter.AccountPresenter3;
import app.presenter.DataRequester;
import app.presenter.ProfilePresenter;
import app.session.ControlOptions;
import app.session.SessionStore;
import app.session.UrlConstants;
import app.util.PermissionRequester;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendadex.common.base.AppManager;
import com.fendadex.common.utils.DeviceUtils;
import com.fendadex.common.utils.LogUtils;
import com.fendadex.common.view.DialogBuilder;
import com.fendadex.common.view.nicedialog.BaseNiceDialog;
import com.fendadex.common.view.nicedialog.NiceDialog;
import com.fendadex.common.view.nicedialog.ViewConvertListener;
import com.fendadex.common.view.nicedialog.ViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.adapter.HomeModelAdapter;
import com.dalritra.ultramobileclient.adapter.UseReportAdapter;
import com.dalritra.ultramobileclient.base.BaseActivity;
import com.dalritra.ultramobileclient.bean.CommInfo;
import com.dalritra.ultramobileclient.bean.DeviceInfo;
import com.dalritra.ultramobileclient.bean.DeviceMemberInfo;
import com.dalritra.ultramobileclient.bean.HomeBInfo;
import com.dalritra.ultramobileclient.bean.HomeTaskInfo;
import com.dalritra.ultramobileclient.bean.InUseInfo;
import com.dalritra.ultramobileclient.bean.MonitorInfo;
import com.dalritra.ultramobileclient.bean.NotifyInfo;
import com.dalritra.ultramobileclient.bean.ReportHomeInfo;
import com.dalritra.ultramobileclient.bean.ReportRecordInfo;
import com.dalritra.ultramobileclient.bean.SmsType;
import com.dalritra.ultramobileclient.bean.UpdateInfo;
import com.dalritra.ultramobileclient.bean.UserInfo;
import com.dalritra.ultramobileclient.databinding.ActivityMainBinding;
import com.dalritra.ultramobileclient.ui.device.DesktopMonitorActivity;
import com.dalritra.ultramobileclient.ui.device.DeviceManageActivity;
import com.dalritra.ultramobileclient.ui.device.DeviceSettingActivity;
import com.dalritra.ultramobileclient.ui.device.QRCaptureActivity;
import com.dalritra.ultramobileclient.ui.device.QRResultActivity;
import com.dalritra.ultramobileclient.ui.device.UseControlActivity;
import com.dalritra.ultramobileclient.ui.device.UseReportActivity;
import com.dalritra.ultramobileclient.ui.mine.AccountMobileActivity;
import com.dalritra.ultramobileclient.ui.mine.MineCenterActivity;
import com.dalritra.ultramobileclient.ui.task.TaskManageActivity;
import com.dalritra.ultramobileclient.view.AppUpdateDialog;
import com.dalritra.ultramobileclient.view.DeviceApplyDialog;
import com.dalritra.ultramobileclient.view.ParentPwdDialog;
import com.dalritra.ultramobileclient.view.PermissionHintDialog;
import com.dalritra.ultramobileclient.view.UnlockDialog;
import com.dalritra.ultramobileclient.view.WechatQrDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the refresh-layout listener so that pull-to-refresh reloads everything and load-more
 * fetches the next report page.
 */
public class MainActivity extends BaseActivity<com.dalritra.ultramobileclient.databinding.ActivityMainBinding> implements OnRefreshLoadMoreListener {
    private com.dalritra.ultramobileclient.adapter.UseReportAdapter useReportAdapter;
    /**
     * True selects the daily report (period 1 in loadReportHome) and false the weekly one (period
     * 2). It is reset to true when a device list yields no current device.
     */
    private boolean showToday = true;
    /**
     * Mode labels indexed from the device's mode_type. Each use below picks its own index from the
     * type.
     */
    private String[] modeNames = {"普通模式", "儿童模式"};
    /**
     * App reported as running on the device, from the latest report answer. A null value or a null
     * app id means nothing is running.
     */
    private InUseInfo inUseInfo;
    /**
     * Device whose id matched sessionId in the last device list. It is null when no device is
     * bound or none matches, and most actions check it first.
     */
    private DeviceInfo currentDevice;
    private com.dalritra.ultramobileclient.adapter.HomeModelAdapter homeModelAdapter;
    /**
     * Kept so that a later user-info answer that has a phone number can dismiss the mobile-binding
     * dialog.
     */
    private NiceDialog loginBindingDialog;
    private com.dalritra.ultramobileclient.bean.UpdateInfo updateInfo;
    /**
     * Set after each device list to sessionId when the network is connected, otherwise to 0.
     */
    private int lastDeviceId;
    /**
     * Stops update dialogs from stacking. It is set when AppUpdateDialog opens and cleared through
     * that dialog's callback, clearUpgradeFlag.
     */
    private boolean upgradeDialogShowing;
    /**
     * True after a report showed no running app. The app toggle uses it to choose between the "no
     * app in use" and "device unavailable" toasts.
     */
    boolean noAppInUse;
    /**
     * Grid item waiting for the update check to pass. The handler clears it after acting on it.
     */
    HomeBInfo pendingHomeItem;
    /**
     * Registered in onLoadStart. It opens the notification result screen, and the return from that
     * screen shows the handover guide.
     */
    private ActivityResultLauncher<Intent> qrResultLauncher;
    private DataRequester dataRequester;
    private ProfilePresenter profileLoader;
    private AccountPresenter moduleLoader;
    private AccountPresenter3 sessionLoader;
    /**
     * Built with the creating thread's looper, so message 0 from checkUpgrade is handled later on
     * that thread, after the current onEvent call has returned.
     */
    private final Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Message 0 is the only message sent in this class. If nothing is parked, for example
            // after an update check started by a device-list answer rather than a tap, it does
            // nothing.
            if (msg.what == 0) {
                if (null != pendingHomeItem) {
                    // The cases match the keys built in buildHomeItems. An unknown type matches no
                    // case and is simply cleared below.
                    switch (pendingHomeItem.getType()) {
                        case "parent_control":
                            // Null means no device list with a current device has arrived yet, so
                            // it is unknown whether a password exists, and the user is asked to
                            // refresh.
                            if (parentPasswordSet == null) {
                                showToast("请刷新页面后重试");
                                break;
                            }
                            if (parentPasswordSet) {
                                //已设置密码
                                UseControlActivity.start(activity);
                            } else {
                                //未设置密码,强制设置
                                showParentPasswordDialog(binding.rlvHomeModel);
                            }
                            break;
                        case "device_statistics":
                            //使用报告
                            UseReportActivity.start(activity);
                            break;
                        case "task_management":
                            //任务管理
                            TaskManageActivity.launch(activity);
                            break;
                        case "remote_display":
                            //实时屏显
                            if (parentPasswordSet == null) {
                                showToast("请刷新页面后重试");
                                break;
                            }
                            if (parentPasswordSet) {
                                // When the stored monitor-agreement flag is false, the agreement
                                // web page opens instead of the live monitor.
                                if (SessionStore.getMonitorAgreementRemind()) {
                                    DesktopMonitorActivity.start(activity);
                                } else {
                                    WebActivity.startMonitor(activity,
                                            "实时屏显用户协议和隐私政策",
                                            UrlConstants.deviceAgreementUrl, true);
                                }
                            } else {
                                //未设置密码,强制设置
                                showParentPasswordDialog(binding.rlvHomeModel);
                            }
                            break;
                        case "remote_control":
                            //远程控制
                            DeviceSettingActivity.start(activity);
                            break;
                    }
                    // Cleared whichever branch ran, so one tap opens at most one screen. A tap
                    // that only produced the refresh toast is dropped too.
                    pendingHomeItem = null;
                }
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });
    /**
     * Keeps the admin prompt from opening a second copy. Both of its buttons reset the flag.
     */
    private boolean permissionPromptShown;
    /**
     * Limits the automatic password prompt raised from a device-list answer to once per activity
     * instance.
     */
    private boolean bindingPromptShown;
    /**
     * Boxed so that null can mean unknown. It is set from the current device on each device-list
     * answer that has one.
     */
    private Boolean parentPasswordSet;
    /**
     * Registered in onLoadFinish through registerLoginReceiver and unregistered in onDestroy.
     */
    private BroadcastReceiver mFinishReceiver;

    /**
     * Positive button of the bind prompt in onDeviceItemClick. It starts the camera-permission and
     * QR-scan flow.
     */
    private void onScanClick(View view) {
        checkCameraAndScan();
    }

    /**
     * The guards run in order: connectivity and online status, then presence of a main user, then
     * whether a device is bound. Only a tap that passes all three starts the update check that
     * leads to navigation.
     */
    private void onDeviceItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!DeviceUtils.isNetworkConnected(activity)
                || (currentDevice != null && currentDevice.getOnline_status() != 1)) {
            showToast(getString(R.string.txt_device_error));
            // Reloads the device list so the shown online state catches up.
            onRefresh(binding.srlPublic);
            return;
        }
        if (currentDevice != null && currentDevice.getMain_user() == null) {
            showPermissionPrompt();
            return;
        }
        if (sessionId == -1) {
            new DialogBuilder(activity)
                    .builder()
                    .setTitle("请先绑定设备")
                    .setMessage("您还未绑定设备，请先绑定设备")
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(true)
                    .setPositiveButton("去绑定", this::onScanClick)
                    .show(true);
            return;
        }
        // The item is parked, and requestDeviceInfo asks for update info under tag 5. checkUpgrade
        // then posts message 0 only when neither an app nor a device upgrade is flagged.
        pendingHomeItem = homeModelAdapter.getItem(position);
        requestDeviceInfo();
    }

    /**
     * Callback handed to AppUpdateDialog. It lets a later update check open a dialog again.
     */
    private void clearUpgradeFlag() {
        upgradeDialogShowing = false;
    }

    /**
     * Called after each report answer to set the in-use row from currentDevice and inUseInfo.
     */
    private void refreshAppUsageStatus() {
        // Offline means status 0 here. noAppInUse keeps its previous value in this branch.
        if (currentDevice != null && currentDevice.getOnline_status() == 0) {
            binding.tvInUseTitle.setText("当前设备已离线");
            binding.tvInUse.setVisibility(View.GONE);
            binding.tvAppEnable.setEnabled(false);
            return;
        }
        if (inUseInfo == null || inUseInfo.getApp_id() == null) {
            binding.tvInUseTitle.setText("当前未使用应用");
            binding.tvInUse.setVisibility(View.GONE);
            noAppInUse = true;
            binding.tvAppEnable.setEnabled(false);
        } else {
            binding.tvInUseTitle.setText("当前正在使用：");
            binding.tvInUse.setText(inUseInfo.getApp_name());
            binding.tvInUse.setVisibility(View.VISIBLE);
            binding.tvInUse.setSelected(true);
            binding.tvAppEnable.setEnabled(true);
            noAppInUse = false;
        }
    }

    /**
     * Reads updateInfo without a null check, so it must be set before the call. When the app and
     * device upgrade types are both 0, message 0 is posted so a parked tap proceeds. Otherwise
     * AppUpdateDialog is shown, one at a time, and pendingHomeItem stays parked.
     */
    private void checkUpgrade() {
        if (updateInfo.getApp_upgrade_type() == 0
                && updateInfo.getDevice_upgrade_type() == 0) {
            Message message = new Message();
            message.what = 0;
            messageHandler.sendMessage(message);
        } else {
            if (!upgradeDialogShowing) {
                upgradeDialogShowing = true;
                new AppUpdateDialog(this, true, updateInfo, this::clearUpgradeFlag);
            }
        }
    }

    /**
     * Shown when the notification result screen returns. Tapping the got-it image dismisses it.
     */
    private void showHandoverDialog() {
        NiceDialog.init().setLayoutId(R.layout.device_dialog_handover)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        ((ImageView) holder.getView(R.id.iv_got_it)).setOnClickListener(v -> dialog.dismiss());
                    }
                })
                .setWidth(-1)
                .setHeight(-1)
                .setMargin(0)
                .setOutCancel(true)
                .show(getSupportFragmentManager());
    }

    /**
     * Plain start with no update info, so handleIntent leaves updateInfo null.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * Passes the update info under the key "updateInfo". handleIntent reads it back with
     * getSerializableExtra, and onLoadStart checks it when a session already exists.
     */
    public static void startWithUpdate(Context context, UpdateInfo updateInfo) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("updateInfo", updateInfo);
        context.startActivity(intent);
    }

    /**
     * Disables the trigger view until the password dialog is dismissed. A null trigger means
     * nothing is disabled or re-enabled. The dialog begins by requesting SMS verification.
     */
    private void showParentPasswordDialog(View sourceTriggerView) {
        if(sourceTriggerView!=null) {
            sourceTriggerView.setEnabled(false);
        }
        ParentPwdDialog dialog = new ParentPwdDialog(this);
        if (sourceTriggerView != null) {
            dialog.setOnDismissListener(d -> sourceTriggerView.setEnabled(true));
        }
        dialog.requestSmsVerification();
    }

    /**
     * Asks moduleLoader for update info for sessionId under tag 5. onEvent hands the answer to
     * checkUpgrade, which releases any parked grid tap.
     */
    private void requestDeviceInfo() {
        moduleLoader.fetchAppUpdate(5, sessionId);
    }

    /**
     * Five fixed items. Their type keys are the cases handled in messageHandler, and the list size
     * also sets the grid's column count, so all five sit on one row.
     */
    private List<HomeBInfo> buildHomeItems() {
        List<HomeBInfo> items = new ArrayList<>();
        items.add(new HomeBInfo("parent_control", "使用管控", null));
        items.add(new HomeBInfo("device_statistics", "使用报告", null));
        items.add(new HomeBInfo("task_management", "任务管理", null));
        items.add(new HomeBInfo("remote_display", "实时屏显", null));
        items.add(new HomeBInfo("remote_control", "远程控制", null));
        return items;
    }

    /**
     * The answer comes back as tag 4 and decides whether the mobile-binding dialog is needed.
     */
    private void loadUserInfo() {
        profileLoader.loadUserInfo(4);
    }

    /**
     * "Later" closes the admin prompt without reloading. Resetting the flag lets the next
     * device-list answer show the prompt again.
     */
    private void onPermissionLater(View view) {
        permissionPromptShown = false;
    }

    /**
     * After the user confirms an admin is set, the device list is reloaded so that a device that
     * now has a main user no longer triggers the prompt.
     */
    private void onPermissionConfirm(View view) {
        permissionPromptShown = false;
        requestHomeData();
    }

    /**
     * Positive button of the bind prompt in onClick.
     */
    private void onBindDeviceClick(View view) {
        checkCameraAndScan();
    }

    /**
     * Re-enables the contact button that was disabled while the QR dialog was open.
     */
    private void onButlerDialogDismiss(DialogInterface dialog) {
        binding.ivButlerContact.setEnabled(true);
    }

    /**
     * Positive button of showModeSwitchConfirm, which has already checked that currentDevice is
     * not null. A reported mode change reloads home data through onModeChanged.
     */
    private void showModeDialog(View sourceTriggerView) {
        UnlockDialog mDailog = new UnlockDialog(activity,
                currentDevice.getMode_type() == 1 ? modeNames[0] : modeNames[1], currentDevice);
        mDailog.setCallback((isChange) -> onModeChanged(isChange));
        mDailog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The model button was disabled in onClick and stays disabled until this dialog
                // closes.
                binding.tvDeviceModel.setEnabled(true);
            }
        });
        mDailog.initListeners();
    }

    /**
     * Cancel path of the mode-switch prompt. It re-enables the model button that was disabled in
     * onClick.
     */
    private void onHandoverCancel(View view) {
        binding.tvDeviceModel.setEnabled(true);
        requestHomeData();
    }

    /**
     * Reloads only when the dialog reports a change.
     */
    private void onModeChanged(boolean isChange) {
        if (isChange) {
            requestHomeData();
        }
    }

    /**
     * Neither the result code nor the data is read. Any return from the result screen shows the
     * handover guide.
     */
    private void onQrResult(ActivityResult result) {
        showHandoverDialog();
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarView(binding.vBarStatus)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .init();
    }

    /**
     * 登录状态接收
     */
    public void registerLoginReceiver() {

        // Handles two actions: a login-expiry signal and the result of binding a mobile number.
        mFinishReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LogUtils.logErrorLong("项目主控", "收到通知了");
                if (intent.getAction().equals("NEED_TO_LOGIN")) {
                    //验证登录状态,是否需要重新登录
                    if (SessionStore.getHaveReLogin()) {
                        SessionStore.setHaveReLogin(false);
                        SessionStore.clearSession();
                        showToast2("登录已过期,请重新登录");
                        LoginNewActivity.start(activity);
                    }
                } else if (intent.getAction().equals("BINDING_MOBILE_RESULT")) {
                    // Reloads user info. Once the phone is present, the tag-4 branch dismisses the
                    // binding dialog.
                    loadUserInfo();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("NEED_TO_LOGIN");
        filter.addAction("BINDING_MOBILE_RESULT");
        // Paired with the unregisterReceiver call in onDestroy.
        registerReceiver(mFinishReceiver, filter);
    }

    /**
     * Needs a current device. Without one it re-enables the model button itself, because no dialog
     * will be there to do it.
     */
    public void showModeSwitchConfirm() {
        if (currentDevice != null) {
            new DialogBuilder(activity)
                    .builder()
                    .setTitle("提示")
                    .setMessage(String.format(getString(R.string.txt_model_handover), currentDevice.getDevice_name(),
                            currentDevice.getMode_type() == 1 ? modeNames[0] : modeNames[1]))
                    .setNegativeButton("取消", this::onHandoverCancel)
                    .setPositiveButton("确定", this::showModeDialog)
                    .show(true);
        } else {
            binding.tvDeviceModel.setEnabled(true);
            showToast(getString(R.string.txt_device_alert));
        }
    }

    /**
     * Stores the selected id in SessionStore, or -1 when there is none, and switches between the
     * bound layout and the need-binding layout.
     */
    public void refreshDeviceInfo() {
        if (currentDevice != null) {
            SessionStore.setNowDeviceId(currentDevice.getId());
            binding.tvDeviceName.setText(currentDevice.getDevice_name());
            // Online status 1 drives the selected and enabled states of the state icon, the cover
            // and the state label.
            binding.ivDeviceState.setSelected(currentDevice.getOnline_status() == 1);
            binding.ivDeviceState.setVisibility(View.VISIBLE);
            binding.ivDeviceCover.setSelected(currentDevice.getOnline_status() == 1);
            binding.tvDeviceState.setText(currentDevice.getOnline_status() == 1 ? "在线" : "离线");
            binding.tvDeviceState.setEnabled(currentDevice.getOnline_status() == 1);
            // Here mode_type 0 shows the first label and any other value shows the second.
            // vModelIn is enabled only for type 1.
            binding.tvDeviceModel.setText(currentDevice.getMode_type() == 0 ? modeNames[0] : modeNames[1]);
            binding.vModelIn.setEnabled(currentDevice.getMode_type() == 1);
            binding.clNeedBinding.setVisibility(View.GONE);
            binding.clHaveBinding.setVisibility(View.VISIBLE);
        } else {
            binding.tvAppEnable.setEnabled(false);
            binding.ivDeviceState.setVisibility(View.GONE);
            binding.tvDeviceName.setText(getString(R.string.txt_device_default_name));
            binding.tvDeviceState.setText("未绑定");
            binding.tvDeviceState.setEnabled(false);
            binding.ivDeviceCover.setSelected(false);
            binding.clNeedBinding.setVisibility(View.VISIBLE);
            binding.clHaveBinding.setVisibility(View.GONE);
            SessionStore.setNowDeviceId(-1);
        }
    }

    /**
     * Resets to page 1 for the chosen period and reloads. It runs on each period switch and after
     * every device-list answer.
     */
    public void refreshRecordList() {
        binding.tvDeviceDuration.setText("");
        if (showToday) {
            binding.ivRecordToday.setSelected(true);
            binding.ivRecordWeek.setSelected(false);
            binding.tvDeviceDurationTitle.setText("今日使用设备");
            binding.tvTaskScheduleTitle.setText("今日任务进度");
            binding.groupEnable.setVisibility(View.VISIBLE);
            // The daily view clears the list at once. The weekly view keeps the old rows until the
            // new first page replaces them.
            useReportAdapter.setList(null);
        } else {
            binding.ivRecordToday.setSelected(false);
            binding.ivRecordWeek.setSelected(true);
            binding.tvDeviceDurationTitle.setText("本周使用设备");
            binding.tvTaskScheduleTitle.setText("本周任务进度");
            binding.groupEnable.setVisibility(View.GONE);
        }
        // Clears the no-more-data state so load-more works again for the new period.
        binding.srlPublic.resetNoMoreData();
        screenMode = 1;
        if (currentDevice != null) {
            // The arguments are tag 2, device id, page, period (1 for today, 2 for the week) and
            // mode type. Without a current device nothing is requested.
            dataRequester.loadReportHome(2, sessionId, screenMode, showToday ? 1 : 2, currentDevice.getMode_type());
        }
    }

    /**
     * Single entry point for presenter answers. eventTag is the number the request was sent with,
     * and result is cast to that request's type.
     */
    @Override
    public void onEvent(int eventTag, Object result) {
        super.onEvent(eventTag, result);
        switch (eventTag) {
            case 1: {
                List<DeviceInfo> deviceList = (List<DeviceInfo>) result;
                currentDevice = null;
                // With no session yet, the first device becomes the session. Otherwise the device
                // whose id equals sessionId is taken. Example: sessionId 7 with ids [3, 7] selects
                // the second. sessionId -1 selects id 3 and sets sessionId to 3. An empty list, or
                // no match, leaves currentDevice null.
                for (int i = 0; i < deviceList.size(); i++) {
                    DeviceInfo info = deviceList.get(i);
                    if (sessionId == -1 && i == 0) {
                        currentDevice = deviceList.get(i);
                        sessionId = currentDevice.getId();
                    }
                    if (info.getId().equals(sessionId)) {
                        currentDevice = deviceList.get(i);
                    }
                }
                refreshDeviceInfo();
                if (currentDevice == null) {
                    showToday = true;
                } else {

                    boolean passwordSet = currentDevice.getIsset_parent_passwd();
                    this.parentPasswordSet = passwordSet;
                    // The password dialog opens on its own at most once. It does so only when the
                    // main user's phone equals the remembered login mobile.
                    if (!passwordSet && !bindingPromptShown
                            && currentDevice.getMain_user() != null
                            && currentDevice.getMain_user().getPhone().equals(SessionStore.getRememberMobile())) {
                        showParentPasswordDialog(null);
                        bindingPromptShown = true;
                    }
                    // Starts an update check even without a grid tap. With nothing parked, the
                    // handler then does nothing.
                    requestDeviceInfo();
                    // Cleared here; the tag-5 answer sets it again when it arrives.
                    updateInfo = null;
                    showPermissionPrompt();
                }
                // Loads page 1 of the report for the device just selected.
                refreshRecordList();
                binding.srlPublic.finishRefresh();
                // lastDeviceId keeps the session id only while the network is connected.
                if (DeviceUtils.isNetworkConnected(this)) {
                    lastDeviceId = sessionId;
                } else {
                    lastDeviceId = 0;
                }
                break;
            }
            case 2: {
                ReportHomeInfo reportHomeInfo = (ReportHomeInfo) result;
                List<ReportRecordInfo> reportRecordInfoList = reportHomeInfo.getList();
                if (reportRecordInfoList != null) {
                    // screenMode above 1 means this answer is for a later page.
                    if (reportRecordInfoList.size() == 0 && screenMode > 1) {
                        // An empty later page only ends paging; the pages already shown stay.
                        binding.srlPublic.finishLoadMoreWithNoMoreData();
                    } else if (reportRecordInfoList.size() == 0) {
                        useReportAdapter.setList(null);
                        binding.groupRecord.setVisibility(View.GONE);
                        binding.tvEmptyMsg.setVisibility(View.VISIBLE);
                    } else {
                        // Page 1 replaces the list and later pages append to it. Example: after a
                        // refresh, load-more asks for page 2, and its rows are added below page 1.
                        if (screenMode == 1) {
                            useReportAdapter.setList(reportRecordInfoList);
                        } else {
                            useReportAdapter.addData(reportRecordInfoList);
                        }
                        // A total below 15 ends paging after this page. Example: a total of 9
                        // stops load-more, while 40 leaves it on until an empty page arrives.
                        if (reportHomeInfo.getTotal() < 15) {
                            binding.srlPublic.finishLoadMoreWithNoMoreData();
                        }
                        binding.groupRecord.setVisibility(View.VISIBLE);
                        binding.tvEmptyMsg.setVisibility(View.GONE);
                    }
                } else {
                    // A missing list is treated like an empty first page.
                    useReportAdapter.setList(null);
                    binding.groupRecord.setVisibility(View.GONE);
                    binding.tvEmptyMsg.setVisibility(View.VISIBLE);
                }
                // Both finish calls run, so the indicator stops whichever gesture started the
                // request.
                binding.srlPublic.finishRefresh();
                binding.srlPublic.finishLoadMore();
                HomeTaskInfo taskInfo = reportHomeInfo.getClock_task();
                inUseInfo = reportHomeInfo.getIn_using();
                SessionStore.setHomeInUseInfo(inUseInfo);
                // A total of "0" replaces the title and leaves the duration text blank, as
                // refreshRecordList cleared it. Any other value is minutes and must parse as an
                // int; for example, "95" is shown through ControlOptions.formatMinutes.
                if (reportHomeInfo.getTotal_use_time() != null
                        && reportHomeInfo.getTotal_use_time().equals("0")) {
                    binding.tvDeviceDurationTitle.setText(showToday ? "今日未使用设备" : "本周未使用设备");
                } else {
                    //传递过来的是分钟数，需要存储到分割成几分钟
                    binding.tvDeviceDuration.setText(reportHomeInfo.getTotal_use_time() == null
                            ? "" : ControlOptions.formatMinutes(Integer.parseInt(reportHomeInfo.getTotal_use_time())));
                }
                // The bar uses the task total as its max. Example: 3 finished of 5 shows "3" and
                // "/5". Without task info the bar is reset to 0 of 100 and both labels are blank.
                if (taskInfo != null) {
                    binding.pbTaskSchedule.setMax(taskInfo.getTotal_num());
                    binding.pbTaskSchedule.setProgress(taskInfo.getFinish_num());
                    binding.tvTaskSchedule.setText(taskInfo.getFinish_num() + "");
                    binding.tvTaskScheduleTotal.setText("/" + taskInfo.getTotal_num());
                } else {
                    binding.pbTaskSchedule.setMax(100);
                    binding.pbTaskSchedule.setProgress(0);
                    binding.tvTaskSchedule.setText("");
                    binding.tvTaskScheduleTotal.setText("");
                }
                // Runs last so the in-use row reflects the inUseInfo just stored.
                refreshAppUsageStatus();
                break;
            }
            // Answer to updateAppUsage. Only a true result reloads home data; null or false leaves
            // the screen as it is.
            case 3:
                if (result != null) {
                    if ((boolean) result) {
                        requestHomeData();
                    }
                }
                break;
            case 4:
                UserInfo userInfo = (UserInfo) result;
                // A user without a phone number gets a dialog, set up with setOutCancel(false),
                // that offers only binding a mobile or logging out.
                if (userInfo.getPhone() == null) {
                    loginBindingDialog = NiceDialog.init();
                    loginBindingDialog.setLayoutId(R.layout.login_dialog_binding)
                            .setConvertListener(new ViewConvertListener() {
                                @Override
                                protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                    ((TextView) holder.getView(R.id.tv_mobile_binding))
                                            .setOnClickListener(this::onBindMobileClick);
                                    ((TextView) holder.getView(R.id.tv_logout_app))
                                            .setOnClickListener(this::onLogoutClick);
                                }

                                // Opens mobile binding with the BINDING_MOBILE SMS type. The
                                // dialog stays up until a later tag-4 answer has a phone.
                                private void onBindMobileClick(View v) {
                                    AccountMobileActivity.start(activity, SmsType.BINDING_MOBILE);
                                }

                                // Logout clears the session and closes every activity tracked by
                                // AppManager, then opens login and finishes this one as well.
                                private void onLogoutClick(View v) {
                                    SessionStore.clearSession();
                                    AppManager.getInstance().finishAllActivities();
                                    LoginNewActivity.start(activity);
                                    MainActivity.this.finish();
                                }
                            })
                            .setOutCancel(false)
                            .show(getSupportFragmentManager());
                } else {
                    // The user is saved only once a phone number is present.
                    SessionStore.saveUser(userInfo);
                    if (loginBindingDialog != null && loginBindingDialog.isVisible()) {
                        loginBindingDialog.dismiss();
                    }
                }
                break;
            // A String answer is a message shown in a plain dialog. Any other answer is taken as
            // UpdateInfo and checked, which may release a parked grid tap.
            case 5:
                if (result instanceof String) {
                    new DialogBuilder(activity)
                            .builder()
                            .setTitle("提示")
                            .setMessage((String) result)
                            .setCancelable(false)
                            .setPositiveButton("确定", v -> {
                            })
                            .show(true);
                } else {
                    updateInfo = (UpdateInfo) result;
                    checkUpgrade();
                }
                break;
            // Shows only the first pending application. The dialog's listener calls
            // requestMemberList, so the next entry, if any, is shown after the list is fetched
            // again. An empty list shows nothing.
            case 8:
                CommInfo commInfo = (CommInfo) result;
                List<DeviceMemberInfo> members = commInfo.getList();
                if (!members.isEmpty()) {
                    DeviceApplyDialog applyDialog = new DeviceApplyDialog(this);
                    applyDialog.setListener(this::requestMemberList);
                    DeviceMemberInfo targetMember = members.get(0);
                    applyDialog.showApplyInfo(targetMember);
                }
                break;
            // Only the first notification opens the result screen. It goes through
            // qrResultLauncher, so returning from it shows the handover guide.
            case 10:
                List<NotifyInfo> withPermUserNotify = (List<NotifyInfo>) result;
                if (!withPermUserNotify.isEmpty()) {
                    QRResultActivity.startForNotify(this, withPermUserNotify.get(0), qrResultLauncher);
                }
                break;
        }
    }

    /**
     * Shown only for a device with no main user, and only if no copy is already up. The dialog
     * cannot be cancelled and closes through its close control or its confirm button.
     */
    public void showPermissionPrompt() {
        if (currentDevice != null
                && currentDevice.getMain_user() == null
                && !permissionPromptShown) {
            permissionPromptShown = true;
            new DialogBuilder(activity)
                    .builder()
                    .setTitle("提示")
                    .setMessage("为了您的账号安全，新增了权限管理功能，请在望远鲸设置一个管理员。")
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setCloseListener(this::onPermissionLater)
                    .setPositiveButton("我已设置", this::onPermissionConfirm)
                    .show(true);
        }
    }

    /**
     * The page is reset here, and again in refreshRecordList once the device list answers.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        screenMode = 1;
        requestHomeData();
    }

    /**
     * Creates dataRequester if it does not exist yet. The result arrives as tag 8.
     */
    public void requestMemberList() {
        if (dataRequester == null) {
            dataRequester = new DataRequester(this);
        }
        dataRequester.loadMemberApplications(8);
    }

    /**
     * Sends two independent requests. The device list (tag 1) chains into the report and the
     * update check; notifications come back as tag 10.
     */
    public void requestHomeData() {
        if (dataRequester == null) {
            dataRequester = new DataRequester(this);
        }
        dataRequester.loadDeviceList(1);
        dataRequester.loadNotifyList(10);
    }

    @Override
    protected ActivityMainBinding createBinding() {
        return ActivityMainBinding.inflate(getLayoutInflater());
    }

    /**
     * The hint dialog is dismissed on both callbacks. Only a granted permission opens the scanner,
     * with request code 1002.
     */
    public void checkCameraAndScan() {
        PermissionHintDialog hintDialog = new PermissionHintDialog(this);
        hintDialog.setHintType(1);
        PermissionRequester requester = new PermissionRequester(this);
        requester.requestCameraPermission(new PermissionRequester.PermissionCallback() {
            @Override
            public void onResult(boolean granted) {
                hintDialog.dismiss();
                if (granted) {
                    QRCaptureActivity.start(activity, 1002);
                }
            }

            @Override
            public void onDenied() {
                hintDialog.dismiss();
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Moves to the next page for the same period and device mode as the current list. Without
        // a current device there is no list to page, as in refreshRecordList.
        if (currentDevice == null) {
            refreshLayout.finishLoadMore();
            return;
        }
        // Example: after a refresh the page is 1, so the first load-more asks for page 2.
        screenMode += 1;
        dataRequester.loadReportHome(2, sessionId, screenMode, showToday ? 1 : 2, currentDevice.getMode_type());
    }

    @Override
    public void onLoadStart() {
        // The presenters are created here, so the request helpers and handlers that use them
        // depend on this setup having run.
        profileLoader = new ProfilePresenter(this);
        dataRequester = new DataRequester(this);
        sessionLoader = new AccountPresenter3(this);
        moduleLoader = new AccountPresenter(this);
        // With no session yet, an update check runs at once. Otherwise, update info handed in
        // through the intent, if it has been set by now, is checked.
        if (sessionId == -1) {
            moduleLoader.checkAppUpdate(5);
        } else {
            if (updateInfo != null) {
                checkUpgrade();
            }
        }
        // The Activity Result API allows registration only before the activity is started, so this
        // belongs in setup.
        qrResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> onQrResult(result));
        homeModelAdapter = new com.dalritra.ultramobileclient.adapter.HomeModelAdapter(null);
        homeModelAdapter.setList(buildHomeItems());
        // One column per home item.
        binding.rlvHomeModel.setLayoutManager(new GridLayoutManager(activity, buildHomeItems().size()));
        binding.rlvHomeModel.setAdapter(homeModelAdapter);
        useReportAdapter = new com.dalritra.ultramobileclient.adapter.UseReportAdapter(null);
        binding.rlvUseRecord.setLayoutManager(new LinearLayoutManager(activity));
        binding.rlvUseRecord.setAdapter(useReportAdapter);
        // Initial loads are user info (tag 4), home data (tags 1 and 10) and member applications
        // (tag 8).
        loadUserInfo();
        onRefresh(binding.srlPublic);
        requestMemberList();
    }

    /**
     * Runs for any request code. Monitor info from the returned intent, or from SessionStore when
     * the intent has none, is sent on with tag 7.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MonitorInfo monitorInfo = null;
        if (data != null) {
            monitorInfo = (MonitorInfo) data.getSerializableExtra("monitorInfo");
        }
        if (monitorInfo == null) {
            monitorInfo = SessionStore.getMonitorInfo();
        }
        if (monitorInfo != null) {
            dataRequester.updateMonitorStream(7, monitorInfo);
        }
    }

    @Override
    public void onClick(View v) {
        // Without a session, only the model button gets the bind prompt. Other controls go on to
        // the checks below.
        if (sessionId == -1 && v.getId() == R.id.tv_device_model) {
            new DialogBuilder(this)
                    .builder()
                    .setTitle("请先绑定设备")
                    .setMessage("您还未绑定设备，请先绑定设备")
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(true)
                    .setPositiveButton("去绑定", this::onBindDeviceClick)
                    .show(true);
            return;
        }
        // Every control except device handover and the profile center is blocked while the device
        // has no main user.
        if (v.getId() != R.id.tv_device_handover && v.getId() != R.id.tv_mine_center) {
            if (currentDevice != null && currentDevice.getMain_user() == null) {
                showPermissionPrompt();
                return;
            }
        }
        switch (v.getId()) {
            case R.id.tv_app_enable:
                if (parentPasswordSet == null) {
                    showToast("请刷新页面后重试");
                    return;
                }
                if (parentPasswordSet) {
                    // With a password set, the running app is toggled through tag 3. With no
                    // running app, a toast explains why, and noAppInUse chooses its text.
                    if (inUseInfo == null || inUseInfo.getApp_id() == null) {
                        showToast(noAppInUse ? "当前未使用应用" : "当前设备不可用");
                    } else {
                        dataRequester.updateAppUsage(3, sessionId, inUseInfo);
                    }
                } else {
                    // With no password yet, the dialog opens with no trigger view to disable.
                    showParentPasswordDialog(null);
                }
                break;
            case R.id.iv_butler_contact:
                // Stays disabled until the QR dialog's dismiss listener turns it back on.
                binding.ivButlerContact.setEnabled(false);
                WechatQrDialog dialog = new WechatQrDialog(activity);
                dialog.setOnDismissListener(this::onButlerDialogDismiss);
                dialog.setupView();
                break;
            case R.id.tv_device_model:
                // Disabled against repeated taps. It is re-enabled by the null check below, by
                // showModeSwitchConfirm without a device or when its prompt is cancelled, and when
                // the password or mode dialog is dismissed.
                binding.tvDeviceModel.setEnabled(false);
                if (parentPasswordSet == null) {
                    showToast("请刷新页面后重试");
                    binding.tvDeviceModel.setEnabled(true);
                    return;
                }
                if (parentPasswordSet) {
                    showModeSwitchConfirm();
                } else {
                    showParentPasswordDialog(binding.tvDeviceModel);
                }
                break;
            // Each period switch reloads page 1 through refreshRecordList.
            case R.id.iv_record_today:
                showToday = true;
                refreshRecordList();
                break;
            case R.id.iv_record_week:
                showToday = false;
                refreshRecordList();
                break;
            case R.id.tv_record_more:
                UseReportActivity.start(this);
                break;
            case R.id.tv_device_handover:
                DeviceManageActivity.start(this);
                break;
            case R.id.v_binding_go:
                checkCameraAndScan();
                break;
            case R.id.tv_mine_center:
                MineCenterActivity.start(this);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back-key press is consumed and handed to handleBackExit instead of the default back
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            handleBackExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Reloads devices, notifications and member applications each time the activity returns from
     * the stopped state.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        requestHomeData();
        requestMemberList();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in registerLoginReceiver.
        unregisterReceiver(mFinishReceiver);
        super.onDestroy();
    }

    /**
     * Must run after onLoadStart, because it sets the item listener on homeModelAdapter, which is
     * created there. The buttons route to onClick.
     */
    @Override
    public void onLoadFinish() {
        registerLoginReceiver();
        binding.tvMineCenter.setOnClickListener(this);
        binding.tvDeviceHandover.setOnClickListener(this);
        binding.ivButlerContact.setOnClickListener(this);
        binding.tvDeviceModel.setOnClickListener(this);
        binding.ivRecordToday.setOnClickListener(this);
        binding.ivRecordWeek.setOnClickListener(this);
        binding.tvAppEnable.setOnClickListener(this);
        binding.tvRecordMore.setOnClickListener(this);
        binding.srlPublic.setOnRefreshLoadMoreListener(this);
        binding.vBindingGo.setOnClickListener(this);
        binding.ivDeviceCover.setOnClickListener(this::onUnusedClick);
        homeModelAdapter.setOnItemClickListener(this::onDeviceItemClick);
    }

    /**
     * Reads the update info passed by startWithUpdate. It is null when the activity was started
     * through start.
     */
    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        updateInfo = (UpdateInfo) intent.getSerializableExtra("updateInfo");
    }

    private void onUnusedClick(View view) {
    }
}
