/*
 * Shows important-event tasks as a horizontal strip of calendar days above a vertical list of the
 * selected day's tasks, where the user can add, edit or delete them. loadTasks asks the presenter
 * for the calendar. The list comes back through onEvent, which fills the strip and picks a day
 * through selectCalendarItem. selectedDate is the shared state: selecting a day records it, and a
 * result from the add or edit screen overwrites it, so each reload selects that day again.
 * Deleting a task and returning from the add or edit screen both call loadTasks again.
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.presenter.DeviceTaskPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.snackbar.Snackbar;
import com.fendadex.common.utils.DateUtils;
import com.fendadex.common.view.EmptyView;
import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.adapter.TaskCalendarAdapter;
import com.dalritra.ultramobileclient.adapter.TaskLongAdapter;
import com.dalritra.ultramobileclient.base.BaseActivity;
import com.dalritra.ultramobileclient.bean.TaskCalendarInfo;
import com.dalritra.ultramobileclient.bean.TaskInfo;
import com.dalritra.ultramobileclient.bean.TaskType;
import com.dalritra.ultramobileclient.databinding.TaskActivityMatterBinding;

import java.util.List;

/**
 * @Description: 重要事件
 */
public class TaskMatterActivity extends BaseActivity<TaskActivityMatterBinding> {
    /**
     * Created lazily on the first loadTasks call, which onLoadStart makes before either list is
     * set up.
     */
    private DeviceTaskPresenter presenter;
    private TaskCalendarAdapter calendarAdapter;
    private TaskLongAdapter taskLongAdapter;

    /**
     * The calendar day last passed to selectCalendarItem; taskLongAdapter shows its task list.
     */
    private TaskCalendarInfo selectedCalendarInfo;
    private ActivityResultLauncher<Intent> activityLauncher;
    /**
     * Date of the day to keep selected across reloads. It stays null until a day is selected or a
     * result brings a date back; while it is null, onEvent falls back to the first day.
     */
    private String selectedDate;

    /**
     * Needs nothing from the caller, so the intent carries no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, TaskMatterActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected TaskActivityMatterBinding createBinding() {
        return TaskActivityMatterBinding.inflate(getLayoutInflater());
    }

    /**
     * Only requests the calendar; the list is not returned here but handled in onEvent case 1.
     */
    private void loadTasks() {
        if (presenter == null) {
            presenter = new DeviceTaskPresenter(this);
        }

        presenter.loadTaskCalendar(1, sessionId);
    }


    @Override
    public void onLoadStart() {
        loadTasks();
        // registerForActivityResult must be called before the activity reaches STARTED. The one
        // launcher made here is used for both the add screen and the edit screen.
        activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                this::handleActivityResult);
        // Both adapters start with no data; the calendar strip fills in when onEvent receives the
        // list.
        calendarAdapter = new TaskCalendarAdapter(null);
        binding.rlvTaskCalendar.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        binding.rlvTaskCalendar.setAdapter(calendarAdapter);
        calendarAdapter.setOnItemClickListener(this::onCalendarItemClick);

        taskLongAdapter = new TaskLongAdapter(null, true);
        taskLongAdapter.setEmptyView(new EmptyView(this, R.mipmap.empty_ic_matter, "还没有重要事件哦，去添加吧～"));
        // Only these two child views report to onTaskItemChildClick; other taps inside a row do
        // not reach it.
        taskLongAdapter.addChildClickViewIds(R.id.iv_task_edit, R.id.iv_task_del);
        taskLongAdapter.setOnItemChildClickListener(this::onTaskItemChildClick);
        binding.rlvTask.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        binding.rlvTask.setAdapter(taskLongAdapter);
        // While the task list is moved sideways the add button turns invisible, and it shows again
        // when the callback reports false.
        binding.rlvTask.setOnHorizontalMoveListener(this::setAddButtonHidden);
    }

    @Override
    public void onLoadFinish() {
        // The add button is wired to onClick only once loading has finished.
        binding.ivTaskAdd.setOnClickListener(this);
    }

    /**
     * Handles results from both the add and the edit screens. The calendar is reloaded whatever
     * the result code, so even a cancelled screen leads to a refresh.
     */
    private void handleActivityResult(ActivityResult result) {
        // Only a RESULT_OK return shows the confirmation snackbar.
        if (result.getResultCode() == RESULT_OK) {
            showAddedSnackbar();
        }

        if (result.getData() != null) {
            // A returned date replaces the current selection, so the reload in onEvent jumps to
            // the day the task was saved on.
            selectedDate = result.getData().getStringExtra("date");

            // Converted with dashDateToDot before onEvent compares it against each item's
            // getDateStr().
            selectedDate = DateUtils.dashDateToDot(selectedDate);
        }

        loadTasks();

        // Re-enables the add button that onClick disabled, after the add or edit screen has
        // closed.
        binding.ivTaskAdd.setEnabled(true);
    }

    private void onCalendarItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectCalendarItem(position);
    }


    /**
     * position indexes taskLongAdapter, which holds the selected day's task list.
     */
    private void onTaskItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        TaskInfo task = taskLongAdapter.getItem(position);
        switch (view.getId()) {
            case R.id.iv_task_edit: {
                // Edit goes through activityLauncher, so handleActivityResult reloads the calendar
                // when the edit screen closes.
                TaskAddActivity.startEditTask(activity, TaskType.TASK_MATTER, taskLongAdapter.getItem(position), activityLauncher);
                break;
            }
            case R.id.iv_task_del: {
                // The delete result comes back through onEvent case 2, which reloads the whole
                // calendar instead of removing the row locally.
                presenter.deleteReminder(2, sessionId, task.getId());
                break;
            }
        }
    }

    @Override
    public void onEvent(int what, Object data) {
        super.onEvent(what, data);
        switch (what) {
            // 日历任务列表
            case 1: {
                // Unchecked cast: the data for case 1 is expected to be the calendar list.
                List<TaskCalendarInfo> list = (List<TaskCalendarInfo>) data;
                calendarAdapter.setList(list);
                //日历查询成功的时候第一步要判断是否有上一次选中的日期
                if (selectedDate == null) {
                    // With an empty list nothing is selected, so taskLongAdapter keeps whatever
                    // tasks it showed before.
                    if (list.size() > 0) {
                        selectCalendarItem(0);
                    }
                } else {
                    // If no date matches, the first day is selected, as on the first load; if
                    // several match, the last one wins.
                    int position = 0;
                    // Example: in a list of 7 days where item 4 carries selectedDate, position
                    // ends at 4; with no match it stays 0.
                    for (int i = 0; i < list.size(); i++) {
                        TaskCalendarInfo taskCalendarInfo = list.get(i);
                        if (selectedDate.equals(taskCalendarInfo.getDateStr())) {
                            position = i;
                        }
                    }
                    // The same empty-list guard as above, since selectCalendarItem reads the item
                    // at position.
                    if (list.size() > 0) {
                        selectCalendarItem(position);
                    }
                }
                break;
            }
            // 删除完成
            case 2: {
                // The reload fetches every day again; the day kept in selectedDate stays selected,
                // now without the deleted task.
                loadTasks();
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_task_add: {
                // Disabled until handleActivityResult runs, so repeated taps cannot open several
                // add screens.
                binding.ivTaskAdd.setEnabled(false);
                TaskAddActivity.startNewTask(activity, TaskType.TASK_MATTER, activityLauncher);
                break;
            }
            default:
                break;
        }
    }

    private void setAddButtonHidden(boolean hidden) {
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift while
        // it hides.
        binding.ivTaskAdd.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * position must be a valid index into calendarAdapter's list. Writing selectedDate here makes
     * every later reload return to this day.
     */
    private void selectCalendarItem(int position) {
        calendarAdapter.setSelectedPosition(position);
        selectedCalendarInfo = calendarAdapter.getItem(position);
        selectedDate = selectedCalendarInfo.getDateStr();
        binding.tvTodayTitle.setText(DateUtils.dotDateToChinese(selectedCalendarInfo.getDateStr()));
        // The day's own task list replaces the lower list wholesale.
        taskLongAdapter.setList(selectedCalendarInfo.getTaskList());
        binding.rlvTaskCalendar.scrollToPosition(position);
    }

    /**
     * Builds and styles a new snackbar inside clToast on each call. Every drawable gets setBounds
     * because setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws with the bounds
     * already set.
     */
    public void showAddedSnackbar() {
        Snackbar snackbar = Snackbar.make(binding.clToast, "已添加至列表", Snackbar.LENGTH_SHORT);
        snackbar.getView().setBackgroundResource(R.drawable.round_white_top_6);
        TextView tv = snackbar.getView().findViewById(R.id.snackbar_text);
        tv.setTextColor(Color.parseColor("#070921"));
        tv.setTextSize(16);
        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.task_ic_add_over);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(drawable, null, null, null);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setCompoundDrawablePadding(20);

        TextView tv2 = snackbar.getView().findViewById(R.id.snackbar_action);
        Drawable drawable2 = ContextCompat.getDrawable(this, R.mipmap.close_ic_black);
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
        tv2.setCompoundDrawables(null, null, drawable2, null);
        // The action text is a single space because Snackbar hides its action view when the text
        // is empty. With the close icon drawn beside it, the action works as a dismiss button.
        snackbar.setAction(" ", view -> snackbar.dismiss());
        snackbar.show();
    }
}
