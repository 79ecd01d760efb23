package com.dalritra.ultramobileclient.ui.device;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.presenter.DataRequester;
import app.session.SessionStore;

import com.qiniu.qmedia.component.player.QIPlayerStateChangeListener;
import com.qiniu.qmedia.component.player.QPlayerControlHandler;
import com.qiniu.qmedia.component.player.QPlayerState;
import com.qiniu.qmedia.component.player.QURLType;
import com.qiniu.qmedia.component.player.QMediaModelBuilder;
import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.base.BaseActivity;
import com.dalritra.ultramobileclient.bean.InUseInfo;
import com.dalritra.ultramobileclient.bean.MonitorInfo;
import com.dalritra.ultramobileclient.databinding.ActivityDesktopMonitorBinding;
import com.dalritra.ultramobileclient.view.MonitorEnableDialog;

/**
 * 实时屏显: the current device's screen, live. After the parent confirms in MonitorEnableDialog the
 * server opens a monitor (loadMonitor) whose live_url plays in the binding's player view. The
 * monitor is handed back as the "monitorInfo" result and kept in SessionStore; a health check runs
 * while the stream plays.
 */
public class DesktopMonitorActivity extends BaseActivity<ActivityDesktopMonitorBinding> implements QIPlayerStateChangeListener {
    private static final long HEALTH_CHECK_MS = 30_000;
    private DataRequester presenter;
    private QPlayerControlHandler player;
    private MonitorInfo monitorInfo;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable healthCheck = () -> presenter.checkMonitorHealth(6, monitorInfo);

    public static void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, DesktopMonitorActivity.class), 1003);
    }

    @Override
    protected ActivityDesktopMonitorBinding createBinding() {
        return ActivityDesktopMonitorBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onLoadStart() {
        presenter = new DataRequester(this);
        player = binding.playerView.getPlayerControlHandler();
        player.init(this);
        player.addPlayerStateChangeListener(this);
        presenter.loadBottomPrompt(2);
        // Until the parent confirms, "again" is offered; it opens the monitor without asking.
        showAgain();
        MonitorEnableDialog dialog = new MonitorEnableDialog(this);
        dialog.setListener(this::openMonitor);
        dialog.showContent();
    }

    @Override
    public void onLoadFinish() {
        binding.llMonitorAgain.setOnClickListener(this);
        binding.llAppEnable.setOnClickListener(this);
        binding.tvMonitorLock.setOnClickListener(this);
        binding.ivMonVolume.setOnClickListener(this);
        binding.ivMonDirection.setOnClickListener(this);
        binding.ivFullBack.setOnClickListener(this);
    }

    private void openMonitor() {
        showConnecting();
        // The second argument fills the device slot of the request.
        presenter.loadMonitor(1, sessionId);
    }

    private void showConnecting() {
        binding.llMonitorAgain.setVisibility(View.GONE);
        binding.llMonitorLoading.setVisibility(View.VISIBLE);
    }

    private void showAgain() {
        handler.removeCallbacks(healthCheck);
        binding.llMonitorLoading.setVisibility(View.GONE);
        binding.vPlayerCover.setVisibility(View.VISIBLE);
        binding.llMonitorAgain.setVisibility(View.VISIBLE);
    }

    /** A monitor without a stream (a failed refresh) offers "again". */
    private void play(MonitorInfo info) {
        if (info.getLive_url() == null) {
            showAgain();
            return;
        }
        monitorInfo = info;
        SessionStore.setMonitorInfo(info);
        setResult(RESULT_OK, new Intent().putExtra("monitorInfo", info));
        showInUse(info.getIn_using());
        player.playMediaModel(new QMediaModelBuilder()
                .addStreamElement("", QURLType.QAUDIO_AND_VIDEO, 0, info.getLive_url(), true).build(true), 0);
    }

    private void showInUse(InUseInfo inUse) {
        binding.tvInUse.setText(inUse == null || inUse.getApp_name() == null ? "无" : inUse.getApp_name());
    }

    @Override
    public void onStateChanged(QPlayerState state) {
        if (state == QPlayerState.PLAYING) {
            binding.llMonitorLoading.setVisibility(View.GONE);
            binding.vPlayerCover.setVisibility(View.GONE);
            handler.postDelayed(healthCheck, HEALTH_CHECK_MS);
        } else if (state == QPlayerState.ERROR) {
            showAgain();
        }
    }

    /**
     * 1 opened monitor (MonitorInfo, or the message String, or null), 5 refreshed stream, 2 bottom
     * prompt, 3 app in use forbidden, 4 device locked, 6 health check (time_limit 1 ends the view).
     */
    @Override
    public void onEvent(int event, Object data) {
        super.onEvent(event, data);
        switch (event) {
            case 1:
            case 5:
                if (data instanceof MonitorInfo) {
                    play((MonitorInfo) data);
                } else {
                    if (data != null) showToast((String) data);
                    showAgain();
                }
                break;
            case 2:
                binding.tvBottomHint.setText((String) data);
                break;
            case 3:
                monitorInfo.setIn_using(null);
                showInUse(null);
                break;
            case 4:
                if (Boolean.TRUE.equals(data)) binding.tvMonitorLock.setText("设备已锁屏");
                break;
            case 6:
                MonitorInfo check = (MonitorInfo) data;
                if (check.getTime_limit() != null && check.getTime_limit() == 1) {
                    player.stop();
                    showToast(check.getTime_limit_msg());
                    showAgain();
                } else {
                    showInUse(check.getIn_using());
                    monitorInfo.setIn_using(check.getIn_using());
                    handler.postDelayed(healthCheck, HEALTH_CHECK_MS);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_monitor_again:
                if (monitorInfo == null) {
                    openMonitor();
                } else {
                    showConnecting();
                    presenter.updateMonitorStream(5, monitorInfo);
                }
                break;
            case R.id.ll_app_enable:
                InUseInfo inUse = monitorInfo == null ? null : monitorInfo.getIn_using();
                if (inUse == null || inUse.getApp_id() == null) {
                    showToast("当前未使用应用");
                } else {
                    presenter.updateAppUsage(3, sessionId, inUse);
                }
                break;
            case R.id.tv_monitor_lock:
                presenter.syncDevice(4);
                break;
            case R.id.iv_mon_volume:
                boolean mute = !player.isMute();
                player.setMute(mute);
                binding.ivMonVolume.setSelected(mute);
                break;
            case R.id.iv_mon_direction:
                setFullScreen(true);
                break;
            case R.id.iv_full_back:
                setFullScreen(false);
                break;
        }
    }

    /** Full screen turns to landscape and swaps the title bar for the one over the video. */
    private void setFullScreen(boolean full) {
        setRequestedOrientation(full ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        binding.tvTitleBar.setVisibility(full ? View.GONE : View.VISIBLE);
        binding.llFullTitle.setVisibility(full ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(healthCheck);
        player.stop();
        player.release();
        super.onDestroy();
    }
}
