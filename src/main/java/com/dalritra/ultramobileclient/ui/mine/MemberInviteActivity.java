/*
 * Lets the user type a phone number and send it an invite, then closes and reports back once an
 * invite dialog has been shown. The text listener stores the number and enables the send button.
 * Sending registers a broadcast receiver for share results and calls inviteUserByPhone. A status 1
 * event opens InviteDeviceDialog and sets dialogShown. finishWithResult is reached from the
 * title-bar back button, the back key or a share broadcast, and uses dialogShown and fromMine to
 * choose between reopening member management and setting a result.
 */
package com.dalritra.ultramobileclient.ui.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import app.presenter.DataRequester;

import com.fendadex.common.utils.DisplayUtils;
import com.fendadex.common.utils.InputWatcher;
import com.fendadex.common.utils.LogUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.base.BaseActivity;
import com.dalritra.ultramobileclient.databinding.MemberActivityInviteBinding;
import com.dalritra.ultramobileclient.view.InviteDeviceDialog;

public class MemberInviteActivity extends BaseActivity<MemberActivityInviteBinding> {
    private boolean fromMine;
    private String mobile;

    private DataRequester presenter;
    /**
     * This is set only after the invite dialog opens. While it is false, leaving the screen sets
     * no result and opens nothing.
     */
    private boolean dialogShown;
    private BroadcastReceiver shareReceiver;
    private InviteDeviceDialog inviteDialog;

    /**
     * This entry point launches the screen for a result; startFromMine instead starts it directly
     * with fromMine set.
     */
    public static void start(Context context, ActivityResultLauncher<Intent> launcher) {
        launcher.launch(new Intent(context, MemberInviteActivity.class));
    }

    public static void startFromMine(Context context, boolean fromMine) {
        Intent intent = new Intent(context, MemberInviteActivity.class);
        intent.putExtra("isFromMine", fromMine);
        context.startActivity(intent);
    }

    private void onBackClick(View view) {
        finishWithResult(true);
    }

    private void onInviteClick(View view) {
        registerShareReceiver();
        presenter.inviteUserByPhone(1, mobile);
    }

    /**
     * The share receiver is unregistered if one exists, and the screen finishes in every case.
     * With fromMine set, the member screen is reopened instead of a result being set. Otherwise
     * cancel true gives RESULT_CANCELED and false gives RESULT_OK.
     */
    private void finishWithResult(boolean cancel) {
        if (shareReceiver != null) unregisterReceiver(shareReceiver);
        if (dialogShown) {
            if (fromMine) {
                MemberManageActivity.startWithInvite(activity, true);
            } else setResult(cancel ? RESULT_CANCELED : RESULT_OK);
        }
        finish();
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarView(binding.tvTitleBar.getBarStatus()).statusBarDarkFont(true).init();
    }

    @Override
    protected MemberActivityInviteBinding createBinding() {
        return MemberActivityInviteBinding.inflate(getLayoutInflater());
    }

    public void registerShareReceiver() {
        LogUtils.logErrorLong("设备成员邀请", "动态注册");
        // A second send replaces the receiver of the first, so one share result finishes once.
        if (shareReceiver != null) unregisterReceiver(shareReceiver);
        shareReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LogUtils.logErrorLong("设备成员邀请", "收到通知了");
                if (inviteDialog != null) inviteDialog.dismiss();
                // BD_SHARE_RESULT finishes as a cancel, which is RESULT_CANCELED when a result is
                // set. DY_SHARE_RESULT and WX_SHARE_RESULT finish with RESULT_OK.
                finishWithResult(intent.getAction().equals("BD_SHARE_RESULT"));
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("DY_SHARE_RESULT");
        filter.addAction("WX_SHARE_RESULT");
        filter.addAction("BD_SHARE_RESULT");
        registerReceiver(shareReceiver, filter);
    }

    @Override
    public void onEvent(int status, Object object) {
        super.onEvent(status, object);
        if (status == 1) {
            // The dialog is kept in a field so that the share receiver can dismiss it before the
            // screen finishes.
            inviteDialog = new InviteDeviceDialog(activity);
            inviteDialog.initViews();
            dialogShown = true;
        }
    }

    @Override
    public void onLoadStart() {
        presenter = new DataRequester(this);
        binding.tvTitleBar.setOnBackClickListener(view -> onBackClick(view));
        binding.tvInviteSend.setOnClickListener(view -> onInviteClick(view));
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here so that leaving goes through finishWithResult, which
        // unregisters the receiver and sets the result, instead of the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLoadFinish() {
        binding.etInviteMobile.addTextChangedListener(new InputWatcher().watch(new InputWatcher.TextListener() {
            @Override
            public void onTextChanged(String mobileStr) {
                // An 11-digit number that fails validation shows a toast and turns the button off,
                // leaving mobile unchanged. Other input is stored, and the button is enabled only
                // at exactly 11 digits.
                if (mobileStr.length() == 11 && !DisplayUtils.isValidPhone(mobileStr)) {
                    showToast2(getString(R.string.txt_login_mobile_err));
                    binding.tvInviteSend.setEnabled(false);
                } else {
                    mobile = mobileStr;
                    if (mobileStr.length() == 11) binding.tvInviteSend.setEnabled(true);
                    else binding.tvInviteSend.setEnabled(false);
                }
            }
        }));
    }

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // The flag defaults to false, which is the case when the screen is opened through start
        // with a launcher.
        fromMine = intent.getBooleanExtra("isFromMine", false);
    }
}
