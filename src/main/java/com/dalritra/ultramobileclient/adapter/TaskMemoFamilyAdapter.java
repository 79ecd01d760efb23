/*
 * Binds FamilyInfo entries into task_item_memo_family cells that show only a name tag and a cover
 * icon. Unlike TaskFamilyAdapter, it ignores FamilyType and has no option image. TaskMemoAdapter
 * creates one per memo row for its grid of reminded people.
 */
package com.dalritra.ultramobileclient.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.session.TaskIconResolver;

import com.fendadex.common.base.BaseVBAdapter;
import com.fendadex.common.base.BaseVBHolder;
import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.bean.FamilyInfo;
import com.dalritra.ultramobileclient.databinding.TaskItemMemoFamilyBinding;

import java.util.List;

public class TaskMemoFamilyAdapter extends BaseVBAdapter<FamilyInfo, BaseVBHolder<TaskItemMemoFamilyBinding>> {
    public TaskMemoFamilyAdapter(@Nullable List<FamilyInfo> data) {
        super(R.layout.task_item_memo_family, data);
    }

    @Override
    protected void convert(@NonNull BaseVBHolder<TaskItemMemoFamilyBinding> vbHolder, FamilyInfo item) {
        TaskItemMemoFamilyBinding binder = vbHolder.getViewBinding();
        binder.tvFamilyName.setText(item.getName_tag());
        // Uses the same getTaskFamilyIcon lookup as TaskFamilyAdapter, so a person's icon name
        // maps to the same drawable in both lists.
        binder.ivFamilyCover.setImageResource(TaskIconResolver.getTaskFamilyIcon(item.getIcon()));
    }

    @Override
    protected BaseVBHolder<TaskItemMemoFamilyBinding> createViewHolder(int viewType, LayoutInflater inflater, ViewGroup parent) {
        return new BaseVBHolder<>(TaskItemMemoFamilyBinding.inflate(inflater, parent, false));
    }
}
