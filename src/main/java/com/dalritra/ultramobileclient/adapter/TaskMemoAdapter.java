/*
 * Binds TaskInfo memo entries into task_item_memo rows with a title, a cover icon resolved from
 * the note icon name, and a nested list of the people to remind. Each bind builds a fresh
 * TaskMemoFamilyAdapter over item.getRemind_person() and a four-column GridLayoutManager for the
 * row's inner RecyclerView. A recycled row therefore always shows the current item's people.
 */
package com.dalritra.ultramobileclient.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import app.session.TaskIconResolver;

import com.fendadex.common.base.BaseVBAdapter;
import com.fendadex.common.base.BaseVBHolder;
import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.bean.TaskInfo;
import com.dalritra.ultramobileclient.databinding.TaskItemMemoBinding;

import java.util.List;

public class TaskMemoAdapter extends BaseVBAdapter<TaskInfo, BaseVBHolder<TaskItemMemoBinding>> {

    public TaskMemoAdapter(@Nullable List<TaskInfo> data) {
        super(R.layout.task_item_memo, data);
    }

    @Override
    protected void convert(@NonNull BaseVBHolder<TaskItemMemoBinding> vbHolder, TaskInfo item) {
        TaskItemMemoBinding binder = vbHolder.getViewBinding();
        binder.tvTaskTitle.setText(item.getTitle());
        binder.ivIcon.setImageResource(TaskIconResolver.getTaskCoverIcon(item.getNote_icon()));
        // The new adapter replaces whatever the recycled row held, so no nested adapter is shared
        // between rows.
        TaskMemoFamilyAdapter familyAdapter = new TaskMemoFamilyAdapter(item.getRemind_person());
        // Four columns, so six people wrap into a row of four and a row of two.
        binder.rlvTaskFamily.setLayoutManager(new GridLayoutManager(getContext(), 4));
        binder.rlvTaskFamily.setAdapter(familyAdapter);
    }

    @Override
    protected BaseVBHolder<TaskItemMemoBinding> createViewHolder(int viewType, LayoutInflater inflater, ViewGroup parent) {
        return new BaseVBHolder<>(TaskItemMemoBinding.inflate(inflater, parent, false));
    }
}
