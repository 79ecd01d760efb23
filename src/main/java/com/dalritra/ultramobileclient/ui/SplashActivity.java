/*
 * Launch screen that waits for the agreement, runs a one-tick countdown, asks the presenter for an
 * app update and then routes to login or the main screen. If the agreement was accepted before,
 * the countdown starts at once; otherwise the agreement dialog starts it when the user agrees. The
 * countdown handler calls fetchAppUpdate with event tag 2. onEvent passes the result to goNext,
 * which picks the next screen and finishes this one.
 */
package com.dalritra.ultramobileclient.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import app.presenter.AccountPresenter;
import app.session.SessionStore;

import com.fendadex.common.utils.LogUtils;
import com.dalritra.ultramobileclient.base.BaseActivity;
import com.dalritra.ultramobileclient.bean.LoginInfo;
import com.dalritra.ultramobileclient.bean.UpdateInfo;
import com.dalritra.ultramobileclient.databinding.SplashActivityBinding;
import com.dalritra.ultramobileclient.view.AgreementDialog;

public class SplashActivity extends BaseActivity<SplashActivityBinding> {

    private AccountPresenter presenter;
    /**
     * Number of one-second ticks before the update check. At 1 the check runs about a second after
     * the countdown starts; at 3 it would run after three ticks.
     */
    private int countdown = 1;
    private AgreementDialog agreementDialog;

    @Override
    protected SplashActivityBinding createBinding() {
        return SplashActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onClick(View view) {

    }

    private void startInit() {
        LogUtils.logVerbose("闪屏", "合规初始化开始");
        // The same first tick that onLoadStart posts when the agreement is already stored.
        countdownHandler.sendEmptyMessageDelayed(1, 1000);
    }

    public void goNext(UpdateInfo info) {
        SessionStore.setHaveReLogin(true);
        // A missing token or a missing user both send the user to login, even when update info is
        // present.
        if (TextUtils.isEmpty(SessionStore.getAuthorization()) || SessionStore.getUser() == null) {
            LoginNewActivity.start(activity);
        } else {
            if (info != null) {
                MainActivity.startWithUpdate(activity, info);
            } else {
                MainActivity.start(activity);
            }
        }
        overridePendingTransition(0, android.R.anim.fade_out);
        finish();
    }

    private Handler countdownHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Each message uses up one tick, and until the count reaches 0 the handler reposts
            // itself one second later.
            countdown--;
            if (countdown == 0) {
                presenter.fetchAppUpdate(2, sessionId);
            } else {
                countdownHandler.sendEmptyMessageDelayed(1, 1000);
            }
            return false;
        }
    });

    @Override
    public void onEvent(int eventTag, Object tag) {
        switch (eventTag) {
            case 1://登录结果回调处理
                if (tag instanceof LoginInfo) {
                    SessionStore.saveLoginInfo((LoginInfo) tag);
                    MainActivity.start(activity);
                } else {
                    LoginNewActivity.start(activity);
                }
                overridePendingTransition(0, android.R.anim.fade_out);
                finish();
                break;
            case 2://版本更新返回
                // A String payload is treated as no update, so the flow goes on without update
                // info; any other payload is cast to UpdateInfo.
                if (tag instanceof String) {
                    goNext(null);
                } else {
                    UpdateInfo updateInfo = (UpdateInfo) tag;
                    goNext(updateInfo);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadStart() {
        presenter = new AccountPresenter(this);
        if (SessionStore.getAgreementStatus()) {
            countdownHandler.sendEmptyMessageDelayed(1, 1000);
        } else {
            agreementDialog = new AgreementDialog(this);
            agreementDialog.setupViews();
            agreementDialog.setOnAgreeListener(() -> {
                startInit();
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending tick so the update check is not started after the activity is gone.
        countdownHandler.removeCallbacksAndMessages(null);
        if (agreementDialog != null) {
            agreementDialog.dismiss();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns before super.onKeyDown for the back key, so the default back handling there does
        // not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 阻止返回操作
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLoadFinish() {

    }
}
