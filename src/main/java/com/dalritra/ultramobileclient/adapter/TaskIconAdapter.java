/*
 * Shows FamilyIconInfo entries as icons, with a check image driven by each item's choice flag.
 * selectItem moves that flag from the previously selected item to a new one and refreshes the
 * list. isTinted is fixed at construction and picks which TaskIconResolver lookup turns the item's
 * name into a drawable.
 */
package com.dalritra.ultramobileclient.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.session.TaskIconResolver;

import com.fendadex.common.base.BaseVBAdapter;
import com.fendadex.common.base.BaseVBHolder;
import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.bean.FamilyIconInfo;
import com.dalritra.ultramobileclient.databinding.TaskItemIconBinding;

import java.util.List;

public class TaskIconAdapter extends BaseVBAdapter<FamilyIconInfo, BaseVBHolder<TaskItemIconBinding>> {

    /**
     * Index that selectItem last marked. It is null until the first call, so the adapter does not
     * know which item, if any, the initial data marked as chosen.
     */
    private Integer selectedPosition;
    boolean isTinted;

    public TaskIconAdapter(boolean isTinted, List<FamilyIconInfo> data) {
        super(R.layout.task_item_icon, data);
        this.isTinted = isTinted;
    }

    @Override
    protected void convert(@NonNull BaseVBHolder<TaskItemIconBinding> vbHolder, FamilyIconInfo item) {
        TaskItemIconBinding binder = vbHolder.getViewBinding();
        binder.ivOption.setVisibility(item.isChoice()?View.VISIBLE: View.INVISIBLE);
        // The same name resolves through getTaskCoverIcon when tinted and through
        // getTaskFamilyIcon otherwise.
        if (isTinted) {
            binder.ivIcon.setImageResource(TaskIconResolver.getTaskCoverIcon(item.getName()));
        }else{
            binder.ivIcon.setImageResource(TaskIconResolver.getTaskFamilyIcon(item.getName()));
        }
    }

    @Override
    protected BaseVBHolder<TaskItemIconBinding> createViewHolder(int viewType, LayoutInflater inflater, ViewGroup parent) {
        return new BaseVBHolder<>(TaskItemIconBinding.inflate(inflater, parent, false));
    }

    public void selectItem(int position) {
        // Reselecting the current index returns early and skips the full refresh.
        if (selectedPosition != null && position == selectedPosition) {
            return;
        }
        // Before any selection, position 0 is treated as the previous one, so the first call
        // clears item 0's flag. For example, selectItem(2) on a fresh adapter unsets item 0, sets
        // item 2 and stores 2.
        if (selectedPosition == null) selectedPosition = 0;
        getItem(selectedPosition).setChoice(false);
        getItem(position).setChoice(true);
        selectedPosition = position;
        // Rebinds every row so both the old and the new check marks update.
        notifyDataSetChanged();
    }
}
