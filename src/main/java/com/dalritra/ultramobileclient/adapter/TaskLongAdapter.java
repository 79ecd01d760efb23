/*
 * Binds TaskInfo entries into task_item_long rows with the title and a hint line. The isRepeatMode
 * flag, fixed in the constructor, chooses the hint's form: either the ControlOptions.repeatLabel
 * text for the repeat type with a fixed suffix, or the txt_task_day template filled with the title
 * and remaining days and rendered as HTML.
 */
package com.dalritra.ultramobileclient.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.session.ControlOptions;

import com.fendadex.common.base.BaseVBAdapter;
import com.fendadex.common.base.BaseVBHolder;
import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.bean.TaskInfo;
import com.dalritra.ultramobileclient.databinding.TaskItemLongBinding;

import java.util.List;

public class TaskLongAdapter extends BaseVBAdapter<TaskInfo, BaseVBHolder<TaskItemLongBinding>> {
    /**
     * Set per adapter, not per item, so every row in one list uses the same hint form.
     */
    private boolean isRepeatMode;
    public TaskLongAdapter(@Nullable List<TaskInfo> data, boolean isRepeatMode) {
        super(R.layout.task_item_long, data);
        this.isRepeatMode = isRepeatMode;
    }

    @Override
    protected void convert(@NonNull BaseVBHolder<TaskItemLongBinding> vbHolder, TaskInfo item) {
        TaskItemLongBinding binder = vbHolder.getViewBinding();
        binder.tvTaskTitle.setText(item.getTitle());
        if (isRepeatMode) {
            binder.tvTaskHint.setText(ControlOptions.repeatLabel(item.getRepeat_type()) + "提醒");
        }else {
            // txt_task_day serves as a String.format pattern taking the title and then the
            // remaining days. The result is parsed by Html.fromHtml in legacy mode, so markup in
            // the template or the title is rendered rather than shown as text.
            binder.tvTaskHint.setText(Html.fromHtml(String.format(this.getContext().getResources().getString(R.string.txt_task_day), item.getTitle(), item.getRemain_days()), Html.FROM_HTML_MODE_LEGACY));
        }
    }

    @Override
    protected BaseVBHolder<TaskItemLongBinding> createViewHolder(int viewType, LayoutInflater inflater, ViewGroup parent) {
        return new BaseVBHolder<>(TaskItemLongBinding.inflate(inflater, parent, false));
    }
}
