package com.dalritra.ultramobileclient.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendadex.common.base.BaseVBAdapter;
import com.fendadex.common.base.BaseVBHolder;
import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.bean.TaskCalendarInfo;
import com.dalritra.ultramobileclient.databinding.TaskItemCalendarBinding;

import java.util.List;

/**
 * Day of the task calendar strip: weekday, day number, a mark when the day has tasks and the
 * highlight of the chosen day.
 */
public class TaskCalendarAdapter extends BaseVBAdapter<TaskCalendarInfo, BaseVBHolder<TaskItemCalendarBinding>> {
    public TaskCalendarAdapter(@Nullable List<TaskCalendarInfo> data) {
        super(R.layout.task_item_calendar, data);
    }

    @Override
    protected void convert(@NonNull BaseVBHolder<TaskItemCalendarBinding> vbHolder, TaskCalendarInfo item) {
        TaskItemCalendarBinding binder = vbHolder.getViewBinding();
        binder.tvCalendarWeek.setText(item.getWeekday());
        binder.tvCalendarDay.setText(item.getNumDay());
        boolean hasTask = item.getTaskList() != null && !item.getTaskList().isEmpty();
        binder.ivLabel.setVisibility(hasTask ? View.VISIBLE : View.INVISIBLE);
        binder.llBg.setBackgroundColor(item.isChoice() ? Color.parseColor("#51CBC3") : Color.TRANSPARENT);
        binder.tvCalendarDay.setTextColor(item.isChoice() ? Color.WHITE : Color.parseColor("#333333"));
        binder.tvCalendarWeek.setTextColor(item.isChoice() ? Color.WHITE : Color.parseColor("#333333"));
    }

    @Override
    protected BaseVBHolder<TaskItemCalendarBinding> createViewHolder(int viewType, LayoutInflater inflater, ViewGroup parent) {
        return new BaseVBHolder<>(TaskItemCalendarBinding.inflate(inflater, parent, false));
    }

    /**
     * Marks the day at position as the only chosen one.
     */
    public void setSelectedPosition(int position) {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setChoice(i == position);
        }
        notifyDataSetChanged();
    }
}
