/*
 * Base for activities, generic over the ViewBinding a subclass creates. onCreate runs in a fixed
 * order: it saves the state bundle, reads the session id, passes the launch intent to handleIntent
 * and registers with EventBus if useEventBus says so. It then adds itself to AppManager, creates
 * the loading dialog, sets the binding as content, styles the system bars, and calls onLoadStart
 * and then onLoadFinish. onDestroy undoes the EventBus, dialog and AppManager steps. The class
 * also supplies loading, toast and double-back-to-home helpers.
 */
package com.dalritra.ultramobileclient.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import app.session.SessionStore;

import com.fendadex.common.base.AppManager;
import com.fendadex.common.base.DialogView;
import com.fendadex.common.base.LoadCallback;
import com.fendadex.common.utils.LogUtils;
import com.fendadex.common.view.CustomToast;
import com.fendadex.common.view.LoadingDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.dalritra.ultramobileclient.R;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity implements LoadCallback<Intent>, DialogView, View.OnClickListener {
    protected T binding;
    protected Activity activity;
    /**
     * Re-read from SessionStore in onCreate and again in onRestart, so a value stored while the
     * activity was stopped is picked up.
     */
    protected Integer sessionId;
    protected LoadingDialog loadingDialog;
    protected Bundle savedInstanceState;
    protected CustomToast toast;
    protected int screenMode = 1;
    private Handler handler = new Handler();
    private boolean exitPending;
    private Runnable exitResetTask = this::resetExitPending;

    /**
     * May return null, in which case onCreate sets no content view.
     */
    protected abstract T createBinding();

    private void resetExitPending() {
        exitPending = false;
    }

    private void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }

    /**
     * Called from onCreate before createBinding, so binding is still null here.
     */
    public void handleIntent(Intent intent) {
    }

    /**
     * Checked in both onCreate and onDestroy, so it must return the same value both times for
     * register and unregister to pair up.
     */
    protected boolean useEventBus() {
        return false;
    }

    protected void hideSoftKeyboard() {
        try {
            View view = getCurrentFocus();
            if (view != null) {
                IBinder windowToken = view.getWindowToken();
                ((InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE)).
                        hideSoftInputFromWindow
                                (
                                        windowToken,
                                        InputMethodManager.HIDE_NOT_ALWAYS
                                );
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logErrorLong("弹窗隐藏键盘报错", e.toString());
        }
    }

    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .init();
    }

    /**
     * Hides the loading dialog first. A null or empty message shows nothing, and an older toast is
     * dismissed so only the newest one is held in toast.
     */
    protected void showToast2(String message) {
        hideLoading();
        if (!TextUtils.isEmpty(message)) {
            if (toast != null) {
                toast.dismiss();
            }
            toast = CustomToast.make(BaseActivity.this, message, 0);
            toast.display();
        }
    }

    /**
     * hideLoading(0) takes the delayed branch with a zero delay, so the hide runs on a later pass
     * of the message loop, not during this call.
     */
    @Override
    public void onEvent(int code, Object data) {
        hideLoading(0);
    }

    /**
     * Resets the configuration to defaults on every call, which sets the font scale to 1, so text
     * sizes ignore the system font-size setting.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    public void showToast(String message) {
        if (this.isFinishing()) {
            return;
        }
        hideLoading(0);
        this.showToast2(message);
    }

    /**
     * Does nothing before onCreate has created the dialog or while it is showing. Otherwise the
     * field takes the dialog that LoadingDialog.showDialog returns.
     */
    @Override
    public void showLoading(CharSequence... text) {
        if (loadingDialog == null || loadingDialog.isShowing()) {
            return;
        }
        loadingDialog = LoadingDialog.showDialog(this, text);
    }

    /**
     * Only the first value is used, in milliseconds: hideLoading(300) hides about 300 ms later,
     * while hideLoading() with no argument hides at once.
     */
    @Override
    public void hideLoading(int... delayTime) {
        if (delayTime != null && delayTime.length > 0) {
            new Handler().postDelayed(this::hideLoadingDialog, delayTime[0]);
        } else {
            if (loadingDialog != null) {
                loadingDialog.hide();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        sessionId = SessionStore.getNowDeviceId();

        Intent intent = getIntent();
        if (intent != null) handleIntent(intent);
        if (useEventBus()) {
            EventBus.getDefault().register(this);
            Log.e("eventBus", "register");
        }
        activity = this;
        AppManager.getInstance().addActivity(this);
        loadingDialog = new LoadingDialog(this);

        binding = createBinding();
        if (binding != null) setContentView(binding.getRoot());
        initImmersionBar();

        onLoadStart();
        onLoadFinish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending exit reset so it cannot run after the activity is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        AppManager.getInstance().finishActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        sessionId = SessionStore.getNowDeviceId();
    }

    /**
     * The first call arms exitPending, shows the back_desktop toast and schedules a reset 2000 ms
     * later. A second call before the reset opens the home screen without finishing the activity.
     * For example, presses at 0 s and 1.5 s go home, while presses at 0 s and 2.5 s each count as
     * a first press.
     */
    protected void handleBackExit() {
        if (!exitPending) {
            exitPending = true;
            showToast2(getString(R.string.back_desktop));
            handler.postDelayed(exitResetTask, 2000);
        } else {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }
}
