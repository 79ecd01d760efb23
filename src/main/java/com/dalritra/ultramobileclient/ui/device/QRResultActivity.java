/*
 * Shows the result of binding a device, in one of two modes chosen by the intent extras. In scan
 * mode, which is opened from QRCaptureActivity with admin info and the scanned text, it binds at
 * once when the device has no main user; otherwise it first asks whether to apply to the admin,
 * whose phone number is masked. The bindDevice reply in onEvent switches the layout to success,
 * failure or a retry hint. In notify mode (resultType 2) it shows an approved request, and confirm
 * or back calls deleteNotify with event 2, whose reply closes the screen. onLoadStart relies on
 * the fields that handleIntent fills.
 */
package com.dalritra.ultramobileclient.ui.device;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;

import app.presenter.DataRequester;

import com.fendadex.common.utils.DisplayUtils;
import com.fendadex.common.utils.TextCountDownTimer;
import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.base.BaseActivity;
import com.dalritra.ultramobileclient.bean.CommInfo;
import com.dalritra.ultramobileclient.bean.DeviceAdminInfo;
import com.dalritra.ultramobileclient.bean.NotifyInfo;
import com.dalritra.ultramobileclient.databinding.QrActivityResultBinding;

/**
 * 二维码结果
 */
public class QRResultActivity extends BaseActivity<QrActivityResultBinding> {
    /**
     * The scanned text, sent to bindDevice as the device id.
     */
    private String uuid;
    private DeviceAdminInfo adminInfo;
    /**
     * Stays false without adminInfo and in notify mode, which makes the scan path bind directly.
     */
    private boolean hasMainUser;
    /**
     * Set to -1 when the extra is absent; only the value 2 selects notify mode.
     */
    private int resultType;
    /**
     * Created only in scan mode, so it stays null in notify mode, where nothing calls bindDevice.
     */
    DataRequester presenter;
    private NotifyInfo notifyInfo;
    /**
     * Created only in showSuccess and null before that, which is why onBackPressedClick checks for
     * null.
     */
    private TextCountDownTimer countDownTimer;

    /**
     * 二维码结果页
     */
    public static void start(Activity activity, DeviceAdminInfo bean, String uuid) {
        // handleIntent reads these extras back under the same keys.
        Intent intent = new Intent(activity, QRResultActivity.class);
        intent.putExtra("adminInfo", bean);
        intent.putExtra("uuid", uuid);
        activity.startActivity(intent);
        // Finishing the caller means Back from the result screen does not return to the scanner.
        activity.finish();
    }

    /**
     * 审批通过查看页
     */
    public static void startForNotify(Activity activity, NotifyInfo notifyInfo,
                                      ActivityResultLauncher<Intent> launcher){
        Intent intent = new Intent(activity,QRResultActivity.class);
        // No adminInfo or uuid is put here, so the scan-mode fields stay null.
        intent.putExtra("resultType",2);//审批通知跳转类型2
        intent.putExtra("notifyInfo",notifyInfo);
        // Goes through the caller's launcher so the caller gets a result callback when this screen
        // closes.
        launcher.launch(intent);
    }

    @Override
    protected QrActivityResultBinding createBinding() {
        return QrActivityResultBinding.inflate(getLayoutInflater());
    }

    //提交审批通知
    private void sendApproval(){
        // Uses a new requester instead of presenter, which is null in notify mode. The reply comes
        // back as event 2 and finishes the screen.
        new DataRequester(this).deleteNotify(2,notifyInfo);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Event 1 is the reply to bindDevice. A CommInfo reply means 10064 shows the failure
     * screen, 10014 counts as success, and any other code shows the message and offers a rescan. A
     * non-CommInfo reply means the request went to the admin if the device has a main user, and
     * otherwise counts as success.
     */
    @Override
    public void onEvent(int event, Object data) {
        super.onEvent(event, data);
        switch (event) {
            case 1:
                if (data instanceof CommInfo) {
                    CommInfo info = ((CommInfo) data);
                    if (info.getCode() == 10064) {
                        binding.tvTitleBar.setText("绑定失败");
                        binding.ivStateIcon.setImageResource(R.mipmap.device_ic_fail);
                        binding.tvStateHint.setText(info.getMsg());
                        binding.ivBindingIcon.setVisibility(View.GONE);
                        binding.tvScanAgain.setText("确定");
                        // On the failure layout the bottom button reads 确定 and only closes the
                        // screen.
                        binding.llScanAgain.setOnClickListener(this::onConfirmClick);
                    } else if (info.getCode() == 10014) {
                        showSuccess();
                    } else {
                        binding.tvStateHint.setText(info.getMsg());
                        // Rescanning starts the scanner with request code 0 and keeps this screen
                        // open beneath it.
                        binding.llScanAgain.setOnClickListener(this::onRescanClick);
                    }
                    // Each CommInfo branch hides the confirm panel and shows the result area.
                    binding.llBindAgain.setVisibility(View.VISIBLE);
                    binding.clBindAlert.setVisibility(View.GONE);
                } else if (hasMainUser) {
                    // Reuses the confirm panel as a notice. Cancel is hidden, so the only way out
                    // is confirm, which closes the screen.
                    binding.tvAlertCancel.setVisibility(View.GONE);
                    binding.tvAlertHint.setText("您的申请已发送，请等待管理员同意");
                    binding.tvAlertConfirm.setOnClickListener(this::onDismissClick);
                } else {
                    showSuccess();
                }
                break;
            case 2:
                finish();
                break;
        }
    }

    //申请已发送，关闭页面
    private void onDismissClick(View v) {
        finish();
    }

    //重新扫描
    private void onRescanClick(View v) {
        QRCaptureActivity.start(this,0);
    }

    //确定按钮事件
    private void onConfirmClick(View v) {
        finish();
    }

    //关闭当前活动
    private void closeActivity() {
        finish();
    }

    @Override
    public void onLoadStart() {
        // Notify mode returns early, so it never creates presenter or calls bindDevice.
        if (resultType == 2) {
            binding.tvTitleBar.setText("绑定申请已通过");
            if (notifyInfo != null) {
                binding.tvDeviceName.setText(String.format(getString(R.string.txt_device_pass),
                        notifyInfo.getTitle()));
                binding.tvPassHint.setText(String.format(getString(R.string.txt_device_pass_mobile),
                        DisplayUtils.maskPhone(
                                notifyInfo.getMain_user_phone())));
            }
            binding.tvAlertCancel.setVisibility(View.GONE);
            binding.tvAlertConfirm.setOnClickListener(this::onSendClick);
            binding.groupPass.setVisibility(View.VISIBLE);
            binding.llBindAgain.setVisibility(View.GONE);
            binding.clBindAlert.setVisibility(View.VISIBLE);
            return;
        }
        presenter = new DataRequester(this);
        // Without adminInfo, hasMainUser keeps its false default and the device is bound directly.
        if (adminInfo != null)
            hasMainUser = adminInfo.isHas_main_user();
        if (hasMainUser) {
            binding.tvTitleBar.setText("设备绑定申请");
            // adminInfo is non-null here, because hasMainUser can only become true after the check
            // above.
            binding.tvAlertHint.setText(String.format("当前设备管理员：%s（管理员手机号）是否要申请绑定？", DisplayUtils.maskPhone(adminInfo.getMain_user().getPhone())));
            binding.llBindAgain.setVisibility(View.GONE);
            binding.clBindAlert.setVisibility(View.VISIBLE);
            binding.tvAlertConfirm.setOnClickListener(this::onApplyClick);
            binding.tvAlertCancel.setOnClickListener(this::onCancelClick);
        } else {
            presenter.bindDevice(1, uuid);
        }
    }

    @Override
    public void onLoadFinish() {
        binding.tvTitleBar.setOnBackClickListener(this::onBackPressedClick);
    }

    //申请绑定按钮点击
    private void onApplyClick(View v) {
        presenter.bindDevice(1, uuid);
    }

    //取消按钮点击
    private void onCancelClick(View v) {
        closeActivity();
    }

    //标题的返回点击
    private void onBackPressedClick(View v) {
        // Cancels the auto-close timer so it cannot call finish after Back has been handled.
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
        // In notify mode Back does not finish at once; it sends deleteNotify and closes when event
        // 2 arrives.
        if (resultType == 2) {
            sendApproval();
        } else
            closeActivity();
    }

    private void onSendClick(View v) {
        sendApproval();
    }

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        adminInfo = (DeviceAdminInfo) intent.getSerializableExtra("adminInfo");
        uuid = intent.getStringExtra("uuid");
        resultType = intent.getIntExtra("resultType",-1);
        notifyInfo = (NotifyInfo) intent.getSerializableExtra("notifyInfo");
    }

    private void showSuccess() {
        binding.tvStateHint.setText("添加成功");
        binding.tvScanAgain.setText("确定");
        binding.ivBindingIcon.setVisibility(View.GONE);
        binding.ivStateIcon.setImageResource(R.mipmap.device_ic_success);
        showToast("设备绑定成功");
        binding.clBindAlert.setVisibility(View.GONE);
        binding.llBindAgain.setVisibility(View.VISIBLE);
        binding.llScanAgain.setOnClickListener(view -> {
            onCloseClick(view);
        });
        //2秒后关闭页面
        countDownTimer = new TextCountDownTimer(new TextView(this), 2000, 1000);
        countDownTimer.setColors("#ffffff", "#ffffff");
        countDownTimer.configure(true, () -> {
            closeActivity();
        });
        countDownTimer.start();
    }

    private void onCloseClick(View v) {
        finish();
    }
}
