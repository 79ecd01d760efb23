/*
 * Decides from an UpdateInfo whether an update prompt is due and shows it, then sends the confirm
 * tap either to the device-management screen or to the app market. Both constructors run
 * setupViews, so building the dialog is enough to show it or to settle that no prompt is needed;
 * only the four-argument constructor supplies a dismiss listener. Two formats are read: a
 * version_code compared with the installed one, or, when that is null, separate app and device
 * upgrade types. The listener fires on every dismiss(), when both upgrade types are 0, and just
 * before the market is opened.
 */
package com.dalritra.ultramobileclient.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import app.session.SessionStore;
import core.notify.NotifyManager;

import com.fendadex.common.base.BaseVBDialog;
import com.fendadex.common.utils.DisplayUtils;
import com.fendadex.common.view.DialogBuilder;
import com.dalritra.ultramobileclient.bean.UpdateInfo;
import com.dalritra.ultramobileclient.databinding.SysDialogUpdateBinding;
import com.dalritra.ultramobileclient.ui.device.DeviceManageActivity;

public class AppUpdateDialog extends BaseVBDialog<SysDialogUpdateBinding> {

    boolean forced;

    public String title = "App更新";


    private OnUpdateDismissListener dismissListener;

    public interface OnUpdateDismissListener {
        void onDismiss();
    }

    private int notificationId;

    private boolean notifyEnabled;

    private UpdateInfo updateInfo;

    public AppUpdateDialog(Activity activity, boolean force, UpdateInfo info, OnUpdateDismissListener onDismiss) {
        super(activity);
        this.forced = force;
        this.dismissListener = onDismiss;
        this.updateInfo = info;

        setupViews();
    }

    public AppUpdateDialog(Activity activity, boolean force, UpdateInfo info) {
        super(activity);
        this.forced = force;
        this.updateInfo = info;
        setupViews();
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    public void setupViews() {

        binding.tvDialogCancel.setOnClickListener(v -> onCloseClick(v));

        binding.tvDialogConfirm.setOnClickListener(v -> onUpdateClick(v));

        if (updateInfo.getVersion_code() != null) {
            // A newer remote code shows a prompt that back press and outside taps cannot close. An
            // equal or lower code shows no prompt; only a non-forced check gets the latest-version
            // notice.
            if (updateInfo.getVersion_code() > DisplayUtils.getVersionCode(activity)) {
                binding.tvVersionTitle.setText("发现新版本");
                binding.tvVersionHint.setText("发现新版本，立即更新");
                downloadUrl = updateInfo.getAndroid_url();


                showDialog(HeightMode.MATCH);

                setCancelable(false);
                setCanceledOnTouchOutside(false);
            } else {
                if (!forced) {

                    DialogBuilder builder = new DialogBuilder(activity);
                    builder.builder().setTitle("提示")
                            .setMessage("当前已是最新版本")
                            .setCancelable(false)
                            .setPositiveButton("确定")
                            .show(true);
                }
            }
        } else {

            // Both types 0 means nothing to upgrade: the listener is told at once and no dialog is
            // shown.
            if (updateInfo.getApp_upgrade_type() == 0 && updateInfo.getDevice_upgrade_type() == 0) {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
                return;
            }

            binding.tvVersionTitle.setText(updateInfo.getUpgrade_tip_title());
            binding.tvVersionHint.setText(updateInfo.getUpgrade_tip_content());

            downloadUrl = updateInfo.getDownload_url();
            // Type 2 on either side hides cancel and blocks back and outside taps. Example: app 1
            // with device 2 reaches the device branch, so the prompt is forced even though the app
            // update alone is optional.
            if (updateInfo.getApp_upgrade_type() == 2) {
                binding.tvDialogCancel.setVisibility(View.GONE);

                showDialog(HeightMode.MATCH);

                setCancelable(false);
                setCanceledOnTouchOutside(false);
            } else if (updateInfo.getDevice_upgrade_type() == 2) {
                binding.tvDialogCancel.setVisibility(View.GONE);

                showDialog(HeightMode.MATCH);

                setCancelable(false);
                setCanceledOnTouchOutside(false);
            } else {
                // Type 1 keeps cancel visible and the dialog cancelable. Other non-zero values
                // with no 1 or 2, such as app 3 with device 0, show nothing and do not call the
                // listener.
                if (updateInfo.getApp_upgrade_type() == 1) {
                    binding.tvDialogCancel.setVisibility(View.VISIBLE);
                    showDialog(HeightMode.MATCH);
                } else if (updateInfo.getDevice_upgrade_type() == 1) {
                    binding.tvDialogCancel.setVisibility(View.VISIBLE);
                    showDialog(HeightMode.MATCH);
                }
            }
        }
    }

    private void onUpdateClick(View v) {
        performUpdate();
    }

    private void performUpdate() {
        // The first two branches reach the listener through dismiss(); the market branch calls it
        // itself, so it fires even when the market cannot be opened.
        if (updateInfo.getVersion_code() == null && updateInfo.getApp_upgrade_type() <= 0
                && updateInfo.getDevice_upgrade_type() <= 0) {
            dismiss();
        } else if (updateInfo.getDevice_upgrade_type() > 0) {
            // Device updates win over app updates here: app 2 with device 1 opens device
            // management, not the market.
            DeviceManageActivity.start(activity);
            dismiss();
        } else {
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
            try {
                // startActivity throws when no app handles market links; the catch then shows a
                // toast and the app keeps running.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
                activity.startActivity(intent);

                // Handler() binds to the calling thread's looper, here the UI thread of the click,
                // so the shutdown runs on it 3000 ms after the market is launched.
                new Handler().postDelayed(new Runnable() {
                    public void run() {

                        SessionStore.shutdownApp(activity);
                    }
                }, 3000L);


            } catch (Exception e) {
                showToast("您的手机上没有安装Android应用市场");
                e.printStackTrace();
            }
        }
    }

    private String downloadUrl;

    @Override
    public void onEvent(int what, Object object) {
        super.onEvent(what, object);

    }

    @Override
    protected SysDialogUpdateBinding inflateBinding() {
        return SysDialogUpdateBinding.inflate(getLayoutInflater());
    }

    @Override
    public void dismiss() {
        // Runs on every close, including the cancel button and the two non-market branches of
        // performUpdate: the notification is cancelled only when notifyEnabled is true, then the
        // listener is called.
        super.dismiss();
        if (notifyEnabled) {
            NotifyManager.getInstance().cancel(notificationId);
        }
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
