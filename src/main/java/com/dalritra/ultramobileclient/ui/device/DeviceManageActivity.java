/*
 * Shows the user's bound devices in a two-column grid inside a pull-to-refresh layout, with a
 * timed progress animation in front of each load. refreshNetworkState either starts that animation
 * or, when offline, shows a no-network panel with a retry button. Handler message 1 counts
 * progress from 0 to 60 and then calls onRefresh, which asks the presenter for the list; onEvent
 * stores the result in deviceList and sends message 2, which counts on to 100 before
 * refreshDeviceList builds the screen. Tapping a grid item records it as the current device, and
 * the bind button and title-bar menu open the QR scanner behind a camera permission check.
 */
package com.dalritra.ultramobileclient.ui.device;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import app.util.PermissionRequester;
import app.presenter.DataRequester;
import app.session.SessionStore;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.fendadex.common.utils.DeviceUtils;
import com.fendadex.common.view.EmptyView;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.adapter.DeviceManageAdapter;
import com.dalritra.ultramobileclient.base.BaseActivity;
import com.dalritra.ultramobileclient.bean.DeviceInfo;
import com.dalritra.ultramobileclient.databinding.DeviceActivityManageBinding;
import com.dalritra.ultramobileclient.view.PermissionHintDialog;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Handles both pull-to-refresh and load-more for the device grid; the page to build is tracked in
 * screenMode.
 */
public class DeviceManageActivity extends BaseActivity<DeviceActivityManageBinding> implements OnRefreshLoadMoreListener {

    public static void start(Context context) {
        Intent intent = new Intent(context, DeviceManageActivity.class);
        context.startActivity(intent);
    }

    private DataRequester presenter;

    private DeviceManageAdapter deviceAdapter;

    /**
     * Holds the latest batch from onEvent. It is shown only later, when the completion animation
     * ends and calls refreshDeviceList.
     */
    private List<DeviceInfo> deviceList;
    /**
     * Each timer runs its task on its own thread, so every task goes back through runOnUiThread
     * before touching progress or views. Each timer is cancelled and set to null when its count
     * ends, so the next message builds a new one.
     */
    private Timer loadingTimer, completeTimer;
    /**
     * Shared by both animation phases: phase 1 runs it from 0 to 60 and phase 2 carries it on to
     * 100. refreshNetworkState resets it to 0.
     */
    private int progress = 0;

    /**
     * True only when the retry button started the check, so the no-network toast appears on a
     * retry but not on first open or onRestart.
     */
    private boolean isRetry;

    private View statusBarView;

    /**
     * Created during field setup on the thread that builds the activity. Returning false from the
     * callback lets the Handler's own handleMessage run after it.
     */
    private Handler progressHandler = new Handler(message -> handleMessage(message));

    //处理加载进度消息
    private boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (loadingTimer == null)
                    loadingTimer = new Timer();
                // Ticks every 15 ms starting at once, so 60 ticks take about 900 ms before the
                // list request goes out. The bar shows 1 to 59 along the way.
                loadingTimer.schedule(new TimerTask() {
                    private void updateProgress() {
                        progress++;
                        // Equality test: this stops only because progress starts below 60, which
                        // the reset in refreshNetworkState ensures.
                        if (progress == 60) {
                            onRefresh(binding.srlDevice);
                            loadingTimer.cancel();
                            loadingTimer = null;
                        } else {
                            binding.pgbLoading.setProgress(progress);
                        }
                    }

                    @Override
                    public void run() {
                        runOnUiThread(() -> updateProgress());
                    }
                }, 0, 15);
                break;
            case 2:
                // Clamp so the equality test at 100 is reached; from 100 or more, progress++ would
                // jump past 100 and the timer would never stop. On a pull-to-refresh progress is
                // still 100 from the last load, so it becomes 99 and the list appears after a
                // single 25 ms tick.
                if (progress >= 100)
                    progress = 99;
                if (completeTimer == null)
                    completeTimer = new Timer();
                // Ticks every 25 ms after a 25 ms delay. Starting from 60, that is 40 ticks, about
                // one second, before the list is shown.
                completeTimer.schedule(new TimerTask() {
                    private void updateProgress() {
                        progress++;
                        if (progress == 100) {
                            // The overlay is hidden before the list is built, so refreshDeviceList
                            // picks which content panel shows.
                            binding.clLoading.setVisibility(View.GONE);
                            refreshDeviceList();
                            completeTimer.cancel();
                            completeTimer = null;
                        } else {
                            binding.pgbLoading.setProgress(progress);
                        }
                    }

                    @Override
                    public void run() {
                        runOnUiThread(() -> updateProgress());
                    }
                }, 25, 25);
                break;
        }
        return false;
    }

    //菜单更多
    private void onMoreClick(View v) {
        //二维码扫描
        openQrScanner();
    }

    //刷新网络状态
    private void refreshNetworkState() {
        // Restarts the animation count from zero for phase 1.
        progress = 0;
        //判断网络是否可用
        if (DeviceUtils.isNetworkConnected(this)) {
            //重置重连标记
            isRetry = false;
            //启动加载动画
            progressHandler.sendEmptyMessage(1);
            //设置界面背景
            getWindow().getDecorView().setBackgroundResource(R.drawable.body_bg_gray);
            //设置顶部标题栏背景色
            statusBarView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            // Resetting ImmersionBar and calling init again reapplies the dark status-bar font
            // over the white bar view each time the background changes.
            ImmersionBar.with(this).reset().statusBarView(statusBarView).statusBarDarkFont(true).init();
            //显示阻断布局
            binding.clLoading.setVisibility(View.VISIBLE);
            //隐藏功能布局
            binding.tvSelHint.setVisibility(View.GONE);
            // While loading, every content panel is hidden, so only the clLoading overlay is
            // visible until refreshDeviceList runs.
            binding.clEmpty.setVisibility(View.GONE);
            binding.groupBindingGo.setVisibility(View.GONE);
            binding.tvNetworkAgain.setVisibility(View.GONE);
            binding.srlDevice.setVisibility(View.GONE);
        } else {
            //设置界面背景
            getWindow().getDecorView().setBackgroundResource(R.drawable.body_bg_gray);
            //设置顶部标题栏背景色
            statusBarView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            ImmersionBar.with(this).reset().statusBarView(statusBarView).statusBarDarkFont(true).init();
            //隐藏阻断布局
            binding.clLoading.setVisibility(View.GONE);
            binding.clLoading.setVisibility(View.GONE);
            //显示功能布局
            binding.tvSelHint.setVisibility(View.GONE);
            // Offline reuses the empty panel with the network icon and shows the retry button in
            // place of the bind button.
            binding.clEmpty.setVisibility(View.VISIBLE);
            binding.ivEmptyMsg.setImageResource(R.mipmap.empty_ic_network);
            binding.groupBindingGo.setVisibility(View.GONE);
            binding.tvNetworkAgain.setVisibility(View.VISIBLE);
            binding.srlDevice.setVisibility(View.GONE);
            //设置无网络提示
            binding.tvEmptyMsg.setText("报歉，网络异常哦～");
            //如果是重连则显示Toast
            if (isRetry) {
                showToast2("暂无网络，请重试");
            }
        }
    }

    @Override
    protected DeviceActivityManageBinding createBinding() {
        return DeviceActivityManageBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onLoadStart() {
        // Must be set before refreshNetworkState below, which colours this view.
        statusBarView = binding.tvTitleBar.getBarStatus();
        presenter = new DataRequester(this);

        // The adapter starts with no data; refreshDeviceList fills it.
        deviceAdapter = new DeviceManageAdapter(null);
        binding.rlvDevice.setLayoutManager(new GridLayoutManager(this, 2));
        binding.rlvDevice.setAdapter(deviceAdapter);

        //检查网络设备
        refreshNetworkState();
    }

    @Override
    public void onClick(View v) {
        // Both the bind button and the retry button are routed here by onLoadFinish.
        switch (v.getId()) {
            case R.id.v_binding_go:
                //二维码扫描
                openQrScanner();
                break;
            case R.id.tv_network_again:
                //刷新网络状态
                isRetry = true;
                refreshNetworkState();
                break;
            default:
                break;
        }
    }

    //扫描二维码
    public void openQrScanner() {
        // The hint dialog is dismissed in every outcome of the permission request: granted,
        // refused or denied.
        PermissionHintDialog phd = new PermissionHintDialog(this);
        phd.setHintType(1);
        new PermissionRequester(this).requestCameraPermission(new PermissionRequester.PermissionCallback() {
            @Override
            public void onResult(boolean allowed) {
                if (allowed) {
                    //扫描二维码
                    phd.dismiss();
                    // The scanner opens only when camera permission is granted.
                    QRCaptureActivity.start(activity, 1002);
                } else {
                    phd.dismiss();
                }
            }

            @Override
            public void onDenied() {
                phd.dismiss();
            }
        });
    }

    @Override
    public void onLoadFinish() {
        // Pull and load-more gestures call onRefresh and onLoadMore on this activity.
        binding.srlDevice.setOnRefreshLoadMoreListener(this);
        binding.tvTitleBar.setOnMoreClickListener(this::onMoreClick);
        binding.tvNetworkAgain.setOnClickListener(this);
        binding.vBindingGo.setOnClickListener(this);

        // A tap marks the item as selected in the adapter and stores its id as the current device
        // in SessionStore; nothing is reloaded.
        deviceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                DeviceInfo deviceInfo = deviceAdapter.getItem(position);
                deviceAdapter.setSelectedDevice(deviceInfo);
                SessionStore.setNowDeviceId(deviceInfo.getId());
            }
        });
    }

    @Override
    public void onEvent(int what, Object data) {
        super.onEvent(what, data);
        switch (what) {
            case 1:
                // Unchecked cast: event 1 is expected to carry a List of DeviceInfo. The list is
                // not shown yet; message 2 finishes the animation first.
                deviceList = (List<DeviceInfo>) data;
                progressHandler.sendEmptyMessage(2);
                //拖动刷新状态
                binding.srlDevice.finishLoadMore();
                binding.srlDevice.finishRefresh();
                break;
        }
    }

    /**
     * Runs on the UI thread from the phase-2 timer task once progress reaches 100.
     */
    public void refreshDeviceList() {
        // Page 1 replaces the adapter contents and chooses between the list and the empty state.
        // Later pages hand the new batch to the adapter's addData.
        if (screenMode == 1) {
            // A null or empty list takes the else branch and shows the no-device panel with the
            // bind button.
            if (deviceList != null && deviceList.size() > 0) {
                //设置界面背景
                getWindow().getDecorView().setBackgroundResource(R.drawable.body_bg_device);
                //设置顶部标题栏背景色
                statusBarView.setBackgroundColor(Color.parseColor("#00000000"));
                ImmersionBar.with(this).reset().statusBarView(statusBarView).statusBarDarkFont(true).init();
                deviceAdapter.setList(deviceList);
                binding.rlvDevice.scrollToPosition(0);
                binding.tvSelHint.setVisibility(View.VISIBLE);
                binding.clEmpty.setVisibility(View.GONE);
                binding.ivEmptyMsg.setImageResource(R.mipmap.empty_ic_device);
                binding.groupBindingGo.setVisibility(View.GONE);
                binding.tvNetworkAgain.setVisibility(View.GONE);
                binding.srlDevice.setVisibility(View.VISIBLE);
            } else {
                //设置界面背景
                getWindow().getDecorView().setBackgroundResource(R.drawable.body_bg_gray);
                //设置顶部标题栏背景色
                statusBarView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                ImmersionBar.with(this).reset().statusBarView(statusBarView).statusBarDarkFont(true).init();
                // Clears any earlier devices before showing the empty panel.
                deviceAdapter.setList(null);
                deviceAdapter.setEmptyView(new EmptyView(activity));
                binding.tvSelHint.setVisibility(View.GONE);
                binding.clEmpty.setVisibility(View.VISIBLE);
                binding.ivEmptyMsg.setImageResource(R.mipmap.empty_ic_device);
                binding.groupBindingGo.setVisibility(View.VISIBLE);
                binding.tvNetworkAgain.setVisibility(View.GONE);
                binding.srlDevice.setVisibility(View.GONE);
                //设置无设备提示
                binding.tvEmptyMsg.setText("您还没有绑定设备～");
            }
        } else {
            deviceAdapter.addData(deviceList);
        }
        // Fewer than 10 entries triggers finishLoadMoreWithNoMoreData(). A null list skips it.
        if (deviceList != null && deviceList.size() < 10)
            binding.srlDevice.finishLoadMoreWithNoMoreData();
        // Indicators are stopped again here because pulls and load-more may still be in progress
        // when the animation ends.
        binding.srlDevice.finishLoadMore();
        binding.srlDevice.finishRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Page 1 makes refreshDeviceList replace the grid contents rather than append.
        screenMode = 1;
        presenter.loadDeviceList(1);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Any page past 1 makes refreshDeviceList append the next batch with addData.
        screenMode++;
        presenter.loadDeviceList(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops both timers so no queued tick touches views after the activity is gone.
        if (loadingTimer != null) {
            loadingTimer.cancel();
            loadingTimer = null;
        }
        if (completeTimer != null) {
            completeTimer.cancel();
            completeTimer = null;
        }
    }

    @Override
    protected void onRestart() {
        // Each return to this screen, for example from the scanner, reruns the network check and
        // the full loading animation.
        super.onRestart();
        //检查网络设备
        refreshNetworkState();
    }
}
