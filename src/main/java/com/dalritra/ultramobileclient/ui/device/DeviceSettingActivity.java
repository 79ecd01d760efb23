/*
 * Shows and edits one device's settings: name, online state, brightness, two volume levels and the
 * screen-off switch, plus unbind and power-off. requestDeviceDetail loads the detail on start, and
 * onEvent case 1 stores it in deviceInfo and fills the views. Most edits change deviceInfo and
 * send the whole object with updateDeviceSetting, and each reply reloads the detail so the screen
 * follows the device. A rename keeps its new title only on a success reply, and a successful
 * unbind clears the current device id in SessionStore and closes the screen. Actions that read
 * deviceInfo show a device-error toast while it is still null.
 */
package com.dalritra.ultramobileclient.ui.device;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.SeekBar;

import app.presenter.DataRequester;
import app.session.SessionStore;

import com.fendadex.common.view.DialogBuilder;
import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.base.BaseActivity;
import com.dalritra.ultramobileclient.bean.DeviceDetailInfo;
import com.dalritra.ultramobileclient.bean.RenameType;
import com.dalritra.ultramobileclient.databinding.DeviceActivitySettingBinding;
import com.dalritra.ultramobileclient.view.RenameDialog;

public class DeviceSettingActivity extends BaseActivity<DeviceActivitySettingBinding> {
    /**
     * Created lazily in requestDeviceDetail, which onLoadStart calls first; the other handlers
     * rely on that having happened.
     */
    private DataRequester presenter;

    /**
     * Null until the first detail arrives, then replaced whole on each reload, so local edits give
     * way to the server's copy.
     */
    private DeviceDetailInfo deviceInfo;
    //用户重命名时暂存的Title，请求成功后再显示
    private String pendingTitle;

    public static void start(Context context) {
        Intent intent = new Intent(context, DeviceSettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * Kept so the rename reply can close the dialog whether the rename succeeded or not.
     */
    private RenameDialog renameDialog;

    /**
     * msg.what picks the label (1 brightness, 2 volume, 3 clock volume) and arg1 carries the
     * value; returning true marks the message handled.
     */
    private Handler labelHandler = new Handler(new Handler.Callback() {
        @Override
        public synchronized boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    binding.tvLight.setText(String.valueOf(msg.arg1));
                    break;
                case 2:
                    binding.tvVolumeAll.setText(String.valueOf(msg.arg1));
                    break;
                case 3:
                    binding.tvVolumeClock.setText(String.valueOf(msg.arg1));
                    break;
                default:
                    break;
            }

            return true;
        }
    });

    /**
     * 请求设备详情
     */
    private void requestDeviceDetail() {
        if (presenter == null)
            presenter = new DataRequester(this);

        // The reply arrives at onEvent case 1.
        presenter.loadDeviceDetail(1, sessionId);
    }

    /**
     * 关机
     *
     * @param v
     */
    private void powerOff(View v) {
        // Reached only from the power-off dialog's confirm button.
        if (deviceInfo != null) {
            // The status is set on deviceInfo before sending, since updateDeviceSetting sends the whole
            // object.
            deviceInfo.setPower_status(0);
            presenter.updateDeviceSetting(3, sessionId, deviceInfo, 0);
        } else {
            showToast(getString(R.string.txt_device_error));
        }
    }

    /**
     * updateDeviceSetting takes the whole deviceInfo, so the new title is written into it before the
     * request. pendingTitle keeps the title for the success event. This is reached only from the
     * rename dialog, which opens only when deviceInfo is non-null.
     */
    private void rename(String title) {
        pendingTitle = title;
        String previousTitle = deviceInfo.getTitle();
        deviceInfo.setTitle(title);
        presenter.updateDeviceSetting(2, sessionId, deviceInfo, 1);
        // The request body is built by now. The old title goes back, so a refused rename is not
        // sent again with later settings; only the success event keeps the new one.
        deviceInfo.setTitle(previousTitle);
    }

    /**
     * 切换息屏状态并同步设备详情
     */
    private void toggleScreen() {
        // Closes the loading shown at click time. The toggle uses whatever deviceInfo holds when
        // the 5-second delay ends.
        hideLoading();
        // A status of 0 becomes 1, and any other value becomes 0.
        if (deviceInfo.getScreen_status() == 0) {
            deviceInfo.setScreen_status(1);
            //刷新息屏
            presenter.updateDeviceSetting(3, sessionId, deviceInfo, 5);
        } else {
            deviceInfo.setScreen_status(0);
            //刷新息屏
            presenter.updateDeviceSetting(3, sessionId, deviceInfo, 5);
        }
    }

    /**
     * 解除绑定
     *
     * @param v
     */
    private void unbind(View v) {
        // Reached only from the unbind dialog; the reply arrives at onEvent case 4.
        presenter.unbindDevice(4, sessionId);
    }

    @Override
    protected DeviceActivitySettingBinding createBinding() {
        return DeviceActivitySettingBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onEvent(int what, Object data) {
        super.onEvent(what, data);
        switch (what) {
            case 1:
                // Unchecked cast: event 1 is expected to carry a DeviceDetailInfo.
                deviceInfo = (DeviceDetailInfo) data;
                binding.tvDeviceName.setText(deviceInfo.getTitle());
                //在线状态
                binding.ivDeviceCover.setSelected(deviceInfo.getOnline_status() == 1);
                binding.tvDeviceState.setEnabled(deviceInfo.getOnline_status() == 1);
                binding.tvDeviceState.setText(deviceInfo.getOnline_status() == 1 ? "在线" : "离线");
                binding.tvDeviceState.setText(deviceInfo.getOnline_status() != 1 ? "离线" : "在线");
                binding.ivDeviceState.setSelected(deviceInfo.getOnline_status() == 1);
                // Setting progress from code fires onProgressChanged, which updates the labels,
                // but not onStopTrackingTouch, so a reload does not send the settings back.
                binding.sbLight.setProgress(deviceInfo.getBrightness());
                binding.sbVolumeAll.setProgress(deviceInfo.getVolume());
                binding.sbVolumeClock.setProgress(deviceInfo.getClock_volume());
                binding.tvLight.setText(deviceInfo.getBrightness() + "");
                binding.tvVolumeAll.setText(deviceInfo.getVolume() + "");
                binding.tvVolumeClock.setText(deviceInfo.getClock_volume() + "");
                // Checked only when screen_status is 1; taps are handled on v_screen_manage, not
                // through a switch listener.
                binding.swScreenManage.setChecked(deviceInfo.getScreen_status() == 1);
                break;
            case 2:
                Boolean res = (Boolean) data;
                // A null or false reply leaves both deviceInfo and the shown name on the old
                // title.
                if (res != null && res) {
                    deviceInfo.setTitle(pendingTitle);
                    binding.tvDeviceName.setText(pendingTitle);
                }
                if (renameDialog != null && renameDialog.isShowing()) {
                    renameDialog.dismiss();
                }
                break;
            // Every updateDeviceSetting call in this class reports under 3 (power, brightness, both
            // volumes, screen). Each reply reloads the full detail.
            case 3:
                requestDeviceDetail();
                break;
            case 4:
                res = (Boolean) data;
                if (res != null && res) {
                    // Clears the stored current device only when the unbind succeeded, then closes
                    // the screen.
                    SessionStore.setNowDeviceId(-1);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadStart() {
        // The first detail load, which also creates the presenter.
        requestDeviceDetail();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_device_rename:
                //重命名
                if (deviceInfo != null) {
                    // The dialog shows the current title as its hint, and its callback sends the
                    // entered name to rename.
                    renameDialog = new RenameDialog(activity, RenameType.DEVICE);
                    renameDialog.setHint(deviceInfo.getTitle());
                    renameDialog.setListener(contentName -> rename(contentName));
                    renameDialog.setupView();
                } else {
                    showToast(getString(R.string.txt_device_error));
                }

                break;
            case R.id.tv_device_unbind:
                //解除绑定
                new DialogBuilder(this).builder()
                        .setTitle("提示")
                        .setMessage("解除绑定当前设备？")
                        .setCancelable(true)
                        .setPositiveButton("确定", v1 -> unbind(v1))
                        .show(true);
                break;
            case R.id.tv_device_power_off:
                //关机
                new DialogBuilder(this).builder()
                        .setTitle("提示")
                        .setMessage("确定要关机吗？")
                        .setNegativeButton("取消")
                        .setPositiveButton("确定", v12 -> powerOff(v12))
                        .show(true);

                break;
            case R.id.v_screen_manage:
                //息屏开关
                if (deviceInfo != null) {
                    showLoading("正在同步信息");
                    // Waits 5000 ms on the main thread while the loading message shows, then
                    // toggles.
                    new android.os.Handler().postDelayed(() -> toggleScreen(), 5000L);
                } else {
                    showToast(getString(R.string.txt_device_error));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadFinish() {
        binding.tvDeviceUnbind.setOnClickListener(this);
        binding.ivDeviceRename.setOnClickListener(this);
        binding.vScreenManage.setOnClickListener(this);
        binding.tvDevicePowerOff.setOnClickListener(this);

        // Dragging only updates the number label through labelHandler. The device is updated when the
        // drag ends, so each drag sends one request.
        binding.sbLight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Labels are updated through labelHandler on every change, including changes made
                // from code.
                Message msg = new Message();
                msg.what = 1;
                msg.arg1 = progress;
                labelHandler.sendMessage(msg);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (deviceInfo != null) {
                    // Brightness is taken from the bar when the drag ends and sent inside the
                    // whole deviceInfo; the reply reloads the detail.
                    deviceInfo.setBrightness(seekBar.getProgress());
                    presenter.updateDeviceSetting(3, sessionId, deviceInfo, 2);
                } else {
                    showToast(getString(R.string.txt_device_error));
                }
            }
        });

        binding.sbVolumeAll.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Message msg = new Message();
                msg.what = 2;
                msg.arg1 = progress;
                labelHandler.sendMessage(msg);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (deviceInfo != null) {
                    // Same flow as brightness, for the overall volume.
                    deviceInfo.setVolume(seekBar.getProgress());
                    presenter.updateDeviceSetting(3, sessionId, deviceInfo, 3);
                } else {
                    showToast(getString(R.string.txt_device_error));
                }
            }
        });

        binding.sbVolumeClock.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Message msg = new Message();
                msg.what = 3;
                msg.arg1 = progress;
                labelHandler.sendMessage(msg);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (deviceInfo != null) {
                    // Same flow as brightness, for the clock volume.
                    deviceInfo.setClock_volume(seekBar.getProgress());
                    presenter.updateDeviceSetting(3, sessionId, deviceInfo, 4);
                } else {
                    showToast(getString(R.string.txt_device_error));
                }
            }
        });


    }
}
