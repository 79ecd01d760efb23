/*
 * Shows the general task list in pages, with a header giving today's progress. onLoadStart builds
 * the adapter and calls onRefresh, which resets screenMode and asks DeviceTaskPresenter for page
 * 1. The presenter answers through onEvent, which fills the list and closes the refresh and
 * load-more indicators. onLoadFinish wires the clicks and registers the result launcher that the
 * add button and the edit icon share, and every return from TaskAddActivity reloads from page 1.
 * Deleting a row goes through deleteTask with requestCode 2, and its answer also triggers a
 * reload.
 */
package com.dalritra.ultramobileclient.ui.task;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.presenter.DeviceTaskPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.snackbar.Snackbar;
import com.fendadex.common.view.EmptyView;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.adapter.TaskGeneralAdapter;
import com.dalritra.ultramobileclient.base.BaseActivity;
import com.dalritra.ultramobileclient.bean.PageTotalInfo;
import com.dalritra.ultramobileclient.bean.TaskInfo;
import com.dalritra.ultramobileclient.bean.TaskType;
import com.dalritra.ultramobileclient.databinding.TaskActivityGeneralBinding;

/**
 * Task list with pull-to-refresh and load-more. screenMode is the page number sent to
 * loadTaskHome: it is reset to 1 on refresh and raised by one on each load-more.
 */
public class TaskGeneralActivity extends BaseActivity<TaskActivityGeneralBinding> implements OnRefreshLoadMoreListener {
    /**
     * Created in onLoadStart and used in onLoadFinish, so onLoadStart must run first or
     * onLoadFinish dereferences null.
     */
    private TaskGeneralAdapter adapter;
    /**
     * Created lazily by onRefresh or onLoadMore. onItemChildClick uses it without a check and
     * relies on the first onRefresh that onLoadStart makes.
     */
    private DeviceTaskPresenter presenter;
    /**
     * Shared by new and edit launches of TaskAddActivity; both results arrive in onActivityResult.
     */
    private ActivityResultLauncher<Intent> resultLauncher;

    /**
     * 启动{@link TaskGeneralActivity}
     *
     * @param context 上下文
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, TaskGeneralActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        // Resets any earlier bar settings, pads the title bar's status view and keeps the
        // status-bar icons light.
        ImmersionBar
                .with(this)
                .reset()
                .statusBarView(binding.tvTitleBar.getBarStatus())
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected TaskActivityGeneralBinding createBinding() {
        return TaskActivityGeneralBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onEvent(int requestCode, Object obj) {
        // requestCode 1 is a page of tasks from loadTaskHome. requestCode 2 follows deleteTask
        // and reloads the list from page 1.
        super.onEvent(requestCode, obj);
        switch (requestCode) {
            case 1: {
                PageTotalInfo totalInfo = (PageTotalInfo) obj;
                // Only the first page resets the list and the progress header. Later pages pass
                // their items to addData() and leave the header as it is.
                if (screenMode == 1) {
                    // Example: 3 finished of a total of 12 gives 3 / 12 * 100 = 25. An empty first
                    // page skips the division and shows 0. Both counts go through String.valueOf
                    // and parseFloat, so the division is done in float rather than integer.
                    float percentage = totalInfo.getList().size() > 0 ? (Float.parseFloat(String.valueOf(totalInfo.getToday_finish_task_num())) / Float.parseFloat(String.valueOf(totalInfo.getTotal()))) * 100 : 0;
                    binding.tvSchedule.setText(Html.fromHtml(String.format(getString(R.string.txt_task_general_schedule), totalInfo.getToday_finish_task_num(), totalInfo.getTotal()), Html.FROM_HTML_MODE_LEGACY));
                    binding.svTaskGeneral.setProgress(percentage);
                    adapter.setList(totalInfo.getList());
                    if (totalInfo.getList().size() == 0) {
                        // The list is cleared and a fresh EmptyView is set, so the placeholder
                        // shows instead of rows.
                        adapter.setList(null);
                        EmptyView emptyView = new EmptyView(TaskGeneralActivity.this, R.mipmap.empty_ic_general, "您还没有任务哦，去添加吧～");
                        adapter.setEmptyView(emptyView);
                    }
                } else {
                    adapter.addData(totalInfo.getList());
                }
                // A page with fewer than 10 items, including an empty one, calls finishLoadMoreWithNoMoreData() on srlTask.
                // finishRefresh() and finishLoadMore() run after every page.
                if (totalInfo.getList().size() < 10) {
                    binding.srlTask.finishLoadMoreWithNoMoreData();
                }
                binding.srlTask.finishRefresh();
                binding.srlTask.finishLoadMore();
                break;
            }
            case 2: {
                // Reloads from page 1, so the deleted row disappears and the header counts are
                // recomputed.
                onRefresh(binding.srlTask);
                break;
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        this.screenMode = 1;
        if (presenter == null) {
            presenter = new DeviceTaskPresenter(TaskGeneralActivity.this);
        }
        // The leading 1 is the requestCode that onEvent routes to the page handler.
        presenter.loadTaskHome(1, sessionId, screenMode);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raised before the request, so the first load-more after a refresh asks for page 2.
        this.screenMode++;
        if (presenter == null) {
            presenter = new DeviceTaskPresenter(TaskGeneralActivity.this);
        }
        presenter.loadTaskHome(1, sessionId, screenMode);
    }

    @Override
    public void onLoadStart() {
        adapter = new TaskGeneralAdapter(null);
        binding.rlvTask.setLayoutManager(new LinearLayoutManager(activity));
        binding.rlvTask.setAdapter(adapter);
        // While a row is dragged sideways the add button is hidden; see setAddButtonVisible.
        binding.rlvTask.setOnHorizontalMoveListener(this::setAddButtonVisible);
        onRefresh(binding.srlTask);
    }

    @Override
    public void onLoadFinish() {
        binding.ivTaskAdd.setOnClickListener(this);
        binding.srlTask.setOnRefreshLoadMoreListener(this);
        EmptyView emptyView = new EmptyView(this, R.mipmap.empty_ic_general, "您还没有任务哦，去添加吧～");
        adapter.setEmptyView(emptyView);
        adapter.addChildClickViewIds(R.id.iv_task_edit, R.id.iv_task_del);
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        // AndroidX requires registerForActivityResult before the activity reaches STARTED. Any
        // launch that uses resultLauncher before this line runs passes null.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> onActivityResult(result));
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item comes from the field adapter, not from the lambda parameter of the same name.
        TaskInfo taskInfo = (TaskInfo) this.adapter.getItem(position);
        switch (view.getId()) {
            case R.id.iv_task_del: {
                // requestCode 2 makes onEvent reload the list once the delete answers.
                presenter.deleteTask(2, sessionId, taskInfo.getId());
                break;
            }
            case R.id.iv_task_edit: {
                // The edit result comes back to onActivityResult, which reloads the list.
                TaskAddActivity.startEditTask(activity, TaskType.TASK_GENERAL, taskInfo, resultLauncher);
                break;
            }
        }
    }


    /**
     * 显示添加常规提醒按钮
     *
     * @param displayTask 为true时隐藏添加按钮
     */
    private void setAddButtonVisible(boolean displayTask) {
        // INVISIBLE keeps the button's space in the layout, so the screen does not shift while the
        // row moves.
        binding.ivTaskAdd.setVisibility(displayTask ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * 自定义SnackBar
     */
    public void showAddedSnackbar() {
        Snackbar snackbar = Snackbar.make(binding.clToast, "已添加至列表", Snackbar.LENGTH_SHORT);
        snackbar.getView().setBackgroundResource(R.drawable.round_white_top_6);
        TextView tvSnackbar = snackbar.getView().findViewById(R.id.snackbar_text);
        tvSnackbar.setTextColor(Color.parseColor("#070921"));
        tvSnackbar.setTextSize(16);
        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.task_ic_add_over);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; without this the icon would have zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvSnackbar.setCompoundDrawables(drawable, null, null, null);
        tvSnackbar.setGravity(Gravity.CENTER_VERTICAL);
        tvSnackbar.setCompoundDrawablePadding(20);
        TextView tvAction = snackbar.getView().findViewById(R.id.snackbar_action);
        Drawable action = ContextCompat.getDrawable(this, R.mipmap.close_ic_black);
        action.setBounds(0, 0, action.getMinimumWidth(), action.getMinimumHeight());
        tvAction.setCompoundDrawables(null, null, action, null);
        // A single space is used because Snackbar hides the action view when its text is empty;
        // the close icon set above is what the user sees.
        snackbar.setAction(" ", v -> snackbar.dismiss());
        snackbar.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_task_add: {
                // Disabled so a second tap cannot launch again while TaskAddActivity is open;
                // onActivityResult enables it again.
                binding.ivTaskAdd.setEnabled(false);
                TaskAddActivity.startNewTask(activity, TaskType.TASK_GENERAL, resultLauncher);
                break;
            }
        }
    }

    private void onActivityResult(ActivityResult result) {
        // Both branches reload from page 1. Only RESULT_OK adds the snackbar, and this holds for
        // edits as well as new tasks.
        if (result.getResultCode() == RESULT_OK) {
            onRefresh(binding.srlTask);
            showAddedSnackbar();
        } else {
            onRefresh(binding.srlTask);
        }
        binding.ivTaskAdd.setEnabled(true);
    }


}
