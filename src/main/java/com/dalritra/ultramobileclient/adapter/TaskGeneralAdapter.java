/*
 * Binds TaskInfo entries into task_item_general rows showing a title, a duration formatted by
 * ControlOptions.formatMinutes, a status icon, a title background and a status label. The numeric
 * status picks the styling, and the row's position in the adapter's data decides whether the
 * connector line ivLine is drawn. The time text's color and strike-through are reset at the start
 * of every bind, so a recycled row that showed a status 3 or higher task does not carry that
 * styling onto a lower status.
 */
package com.dalritra.ultramobileclient.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.session.ControlOptions;

import com.fendadex.common.base.BaseVBAdapter;
import com.fendadex.common.base.BaseVBHolder;
import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.bean.TaskInfo;
import com.dalritra.ultramobileclient.databinding.TaskItemGeneralBinding;

import java.util.List;

public class TaskGeneralAdapter extends BaseVBAdapter<TaskInfo, BaseVBHolder<TaskItemGeneralBinding>> {
    public TaskGeneralAdapter(@Nullable List<TaskInfo> data) {
        super(R.layout.task_item_general, data);
    }

    @Override
    protected void convert(@NonNull BaseVBHolder<TaskItemGeneralBinding> vbHolder, TaskInfo item) {
        TaskItemGeneralBinding binder = vbHolder.getViewBinding();
        binder.tvTaskTitle.setText(item.getTitle());
        binder.tvTaskTime.setText(ControlOptions.formatMinutes(item.getDuration()));
        // This default time color is applied on every bind; only the status 3 or higher branch
        // replaces it with a different color.
        binder.tvTaskTime.setTextColor(Color.parseColor("#b3070921"));
        // Only the strike-through flag is cleared, so anti-aliasing and other paint flags stay set.
        binder.tvTaskTime.setPaintFlags(binder.tvTaskTime.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        // Status 0 hides the state label and shows the gray circle. Statuses 1 and 2 show the
        // label with their own text and color. Any value of 3 or more takes the last branch, so
        // status 5 renders exactly like status 3.
        if (item.getStatus() == 0) {
            binder.ivIcon.setImageResource(R.drawable.circle_gray_ed_12);
            binder.tvTaskTitle.setBackgroundResource(R.drawable.task_general_wait);
            binder.tvTaskState.setVisibility(View.INVISIBLE);
        } else if (item.getStatus() == 1) {
            binder.ivIcon.setImageResource(R.mipmap.task_ic_running);
            binder.tvTaskTitle.setBackgroundResource(R.drawable.task_general_runing);
            binder.tvTaskState.setTextColor(Color.parseColor("#51CBC3"));
            binder.tvTaskState.setText("进行中");
            binder.tvTaskState.setVisibility(View.VISIBLE);
        } else if (item.getStatus() == 2) {
            binder.ivIcon.setImageResource(R.mipmap.task_ic_stop);
            binder.tvTaskTitle.setBackgroundResource(R.drawable.task_general_stop);
            binder.tvTaskState.setTextColor(Color.parseColor("#FF6760"));
            binder.tvTaskState.setText("暂停");
            binder.tvTaskState.setVisibility(View.VISIBLE);
        } else if (item.getStatus() >= 3){
            binder.ivIcon.setImageResource(R.mipmap.task_ic_over);
            binder.tvTaskTitle.setBackgroundResource(R.drawable.task_general_over);
            binder.tvTaskState.setVisibility(View.INVISIBLE);
            binder.tvTaskTime.setTextColor(Color.parseColor("#4D070921"));
            // Strike-through is OR-ed onto the existing flags and is undone by the clear at the
            // top of the next bind. The anti-alias bit added on the next line is never cleared.
            binder.tvTaskTime.setPaintFlags(binder.tvTaskTime.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            binder.tvTaskTime.setPaintFlags(binder.tvTaskTime.getPaintFlags() | Paint.ANTI_ALIAS_FLAG);
        }
        // The last row hides ivLine, so no connector trails after the final task. With 4 items,
        // only position 3 hides it.
        if (getItemPosition(item) == getData().size()-1) {
            binder.ivLine.setVisibility(View.INVISIBLE);
        }else{
            binder.ivLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected BaseVBHolder<TaskItemGeneralBinding> createViewHolder(int viewType, LayoutInflater inflater, ViewGroup parent) {
        return new BaseVBHolder<>(TaskItemGeneralBinding.inflate(inflater, parent, false));
    }
}
