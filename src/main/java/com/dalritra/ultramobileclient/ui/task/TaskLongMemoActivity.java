/*
 * Shows either memos or long-term goals on one screen, chosen by the isMemo extra. handleIntent
 * reads that extra before onLoadStart branches on it. onLoadStart creates the presenter, builds
 * the matching adapter with edit and delete handlers, and calls onRefresh, which loads the whole
 * list with requestCode 1. onEvent stores that list in taskList and fills the adapter, and
 * taskList then drives the add button: it is hidden at exactly 3 long goals, and 30 or more memos
 * open a limit dialog instead. Deletes answer with requestCode 2, and every return from
 * TaskAddActivity reloads the list.
 */
package com.dalritra.ultramobileclient.ui.task;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.android.material.snackbar.Snackbar;
import com.fendadex.common.view.EmptyView;
import com.fendadex.common.view.nicedialog.BaseNiceDialog;
import com.fendadex.common.view.nicedialog.NiceDialog;
import com.fendadex.common.view.nicedialog.ViewConvertListener;
import com.fendadex.common.view.nicedialog.ViewHolder;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.adapter.TaskLongAdapter;
import com.dalritra.ultramobileclient.adapter.TaskMemoAdapter;
import com.dalritra.ultramobileclient.base.BaseActivity;
import com.dalritra.ultramobileclient.bean.TaskInfo;
import com.dalritra.ultramobileclient.bean.TaskType;
import com.dalritra.ultramobileclient.databinding.TaskActivityLongBinding;

import java.util.ArrayList;
import java.util.List;

public class TaskLongMemoActivity extends BaseActivity<TaskActivityLongBinding> implements OnRefreshListener {
    /**
     * Read once in handleIntent. It is false when the extra is absent, which selects long goals.
     */
    private boolean isMemo;
    /**
     * Only one of memoAdapter and longAdapter is created, the one that matches isMemo; the other
     * stays null.
     */
    private TaskMemoAdapter memoAdapter;
    private TaskLongAdapter longAdapter;
    private DeviceTaskPresenter presenter;
    private ActivityResultLauncher<Intent> resultLauncher;
    /**
     * The last list received in onEvent. It replaces this initial empty list, and the add-button
     * rules count its items.
     */
    List<TaskInfo> taskList = new ArrayList<>();

    /**
     * 启动{@link TaskLongMemoActivity}
     *
     * @param context 上下文
     * @param isMemo  true: 便签  false :长期目标
     */
    public static void launch(Context context, boolean isMemo) {
        Intent intent = new Intent(context, TaskLongMemoActivity.class);
        intent.putExtra("isMemo", isMemo);
        context.startActivity(intent);
    }

    @Override
    protected TaskActivityLongBinding createBinding() {
        return TaskActivityLongBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onEvent(int requestCode, Object obj) {
        super.onEvent(requestCode, obj);
        switch (requestCode) {
            case 1: {
                List<TaskInfo> list = (List<TaskInfo>) obj;
                taskList = list;
                if (isMemo) {
                    memoAdapter.setList(list);
                } else {
                    longAdapter.setList(list);
                    // Exactly three long goals removes the add button with GONE; any other count,
                    // zero included, shows it.
                    if (taskList.size() == 3) {
                        binding.ivTaskAdd.setVisibility(View.GONE);
                    } else {
                        binding.ivTaskAdd.setVisibility(View.VISIBLE);
                    }
                }
                // Only the refresh is finished, because this screen has no load-more: onRefresh
                // loads the whole list at once.
                binding.srlTask.finishRefresh();
                break;
            }
            // requestCode 2 follows deleteNote (memo) or deleteLongGoal (long goal) and
            // reloads the list.
            case 2: {
                onRefresh(binding.srlTask);
                break;
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // presenter is used without a null check, so this relies on onLoadStart having created it.
        if (isMemo) {
            presenter.loadNotes(1, sessionId);
        } else {
            presenter.loadLongGoals(1, sessionId);
        }
    }

    @Override
    public void onLoadStart() {
        // Created before the adapters, because their click handlers and the onRefresh call at the
        // end of this method use it.
        presenter = new DeviceTaskPresenter(this);
        if (isMemo) {
            binding.tvTitleBar.setText("便签");
            memoAdapter = new TaskMemoAdapter(null);
            EmptyView emptyView = new EmptyView(this, R.mipmap.empty_ic_memo, "还没有便签哦，去添加吧～");
            memoAdapter.setEmptyView(emptyView);
            memoAdapter.addChildClickViewIds(R.id.iv_task_edit, R.id.iv_task_del);
            memoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                    switch (view.getId()) {
                        case R.id.iv_task_edit: {
                            // Edit results return through resultLauncher, which is assigned in
                            // onLoadFinish.
                            TaskAddActivity.startEditTask(activity, TaskType.TASK_MEMO, memoAdapter.getItem(position), resultLauncher);
                            break;
                        }
                        case R.id.iv_task_del: {
                            // requestCode 2 makes onEvent reload the list after the delete.
                            presenter.deleteNote(2, sessionId, memoAdapter.getItem(position).getId());
                            break;
                        }
                    }
                }
            });
        } else {
            binding.tvTitleBar.setText("长期目标");
            longAdapter = new TaskLongAdapter(null, false);
            EmptyView emptyView = new EmptyView(this, R.mipmap.empty_ic_long, "还没有设置长期目标哦，去添加吧～");
            longAdapter.setEmptyView(emptyView);
            longAdapter.addChildClickViewIds(R.id.iv_task_edit, R.id.iv_task_del);
            longAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                    switch (view.getId()) {
                        case R.id.iv_task_edit: {
                            TaskAddActivity.startEditTask(activity, TaskType.TASK_LONG, longAdapter.getItem(position), resultLauncher);
                            break;
                        }
                        case R.id.iv_task_del: {
                            presenter.deleteLongGoal(2, sessionId, longAdapter.getItem(position).getId());
                            break;
                        }
                    }
                }
            });
        }
        binding.rlvTask.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter attached here must match the branch above, since the other adapter is null.
        binding.rlvTask.setAdapter(isMemo ? memoAdapter : longAdapter);
        binding.rlvTask.setOnHorizontalMoveListener(this::setAddButtonVisible);
        onRefresh(binding.srlTask);
    }

    /**
     * 显示添加按钮
     *
     * @param displayTask 为true时隐藏添加按钮
     */
    private void setAddButtonVisible(boolean displayTask) {
        // While a row is dragged the button is INVISIBLE. When dragging ends it follows the same
        // three-goal rule as onEvent, so with three long goals it stays GONE.
        binding.ivTaskAdd.setVisibility(displayTask ? View.INVISIBLE
                : (!isMemo && taskList.size() == 3 ? View.GONE : View.VISIBLE));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_task_add: {
                // Disabled against repeated taps; onActivityResult enables it again after
                // TaskAddActivity returns.
                binding.ivTaskAdd.setEnabled(false);
                if (isMemo) {
                    // Memos are capped. With 30 or more, for example 30, no activity starts, so
                    // the button is enabled again at once and a dialog is shown instead.
                    if (taskList != null && taskList.size() >= 30) {
                        binding.ivTaskAdd.setEnabled(true);
                        NiceDialog niceDialog = NiceDialog.init();
                        niceDialog.setLayoutId(R.layout.task_dialog_alert)
                                .setConvertListener(new ViewConvertListener() {
                                    @Override
                                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                        TextView tvCancel = (TextView) holder.getView(R.id.tv_cancel);
                                        TextView tvConfirm = (TextView) holder.getView(R.id.tv_confirm);
                                        // Both buttons only close the dialog, and nothing is
                                        // added.
                                        tvCancel.setOnClickListener(v -> niceDialog.dismiss());
                                        tvConfirm.setOnClickListener(v -> niceDialog.dismiss());
                                    }
                                })
                                .setOutCancel(false)
                                .show(getSupportFragmentManager());
                    } else {
                        TaskAddActivity.startNewTask(activity, TaskType.TASK_MEMO, resultLauncher);
                    }
                } else {
                    // Long goals need no count check here, because the button is already gone at
                    // three.
                    TaskAddActivity.startNewTask(activity, TaskType.TASK_LONG, resultLauncher);
                }
                break;
            }
        }
    }

    private void onActivityResult(ActivityResult result) {
        // The list reloads on every result, cancelled or not. RESULT_OK, whether from a new item
        // or an edit, also shows the snackbar.
        onRefresh(binding.srlTask);
        if (result.getResultCode() == RESULT_OK) {
            showAddedSnackbar();
        }
        binding.ivTaskAdd.setEnabled(true);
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
        // setCompoundDrawables uses the drawable's own bounds, so they are set first or the icon
        // would have zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvSnackbar.setCompoundDrawables(drawable, null, null, null);
        tvSnackbar.setGravity(Gravity.CENTER_VERTICAL);
        tvSnackbar.setCompoundDrawablePadding(20);
        TextView tvAction = snackbar.getView().findViewById(R.id.snackbar_action);
        Drawable action = ContextCompat.getDrawable(this, R.mipmap.close_ic_black);
        action.setBounds(0, 0, action.getMinimumWidth(), action.getMinimumHeight());
        tvAction.setCompoundDrawables(null, null, action, null);
        // A single space keeps the action view visible, since Snackbar hides it for empty text;
        // the view then shows the close icon.
        snackbar.setAction(" ", v -> snackbar.dismiss());
        snackbar.show();
    }

    @Override
    public void onLoadFinish() {
        binding.ivTaskAdd.setOnClickListener(this);
        binding.srlTask.setOnRefreshListener(this);
        // The launcher is null until this runs, and AndroidX requires this call before the
        // activity reaches STARTED.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> onActivityResult(result));
    }

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Must run before onLoadStart, which chooses the title, the adapter and the load call from
        // this flag.
        isMemo = intent.getBooleanExtra("isMemo", false);
    }

}
