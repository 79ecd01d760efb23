/*
 * Binds FamilyInfo entries into task_item_family rows, each showing a name tag, a cover icon
 * looked up through TaskIconResolver.getTaskFamilyIcon, and an option image whose look depends on
 * the entry's FamilyType. The BaseVBAdapter base calls convert for each row on a holder that
 * createViewHolder inflated. A recycled row keeps whatever the previous item left, so each branch
 * sets the visibility of both the option image and the name, plus the cover's enabled state.
 */
package com.dalritra.ultramobileclient.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.session.TaskIconResolver;

import com.fendadex.common.base.BaseVBAdapter;
import com.fendadex.common.base.BaseVBHolder;
import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.bean.FamilyInfo;
import com.dalritra.ultramobileclient.bean.FamilyType;
import com.dalritra.ultramobileclient.databinding.TaskItemFamilyBinding;

import java.util.List;

public class TaskFamilyAdapter extends BaseVBAdapter<FamilyInfo, BaseVBHolder<TaskItemFamilyBinding>> {
    public TaskFamilyAdapter(@Nullable List<FamilyInfo> data) {
        super(R.layout.task_item_family, data);
    }

    @Override
    protected void convert(@NonNull BaseVBHolder<TaskItemFamilyBinding> vbHolder, FamilyInfo item) {
        TaskItemFamilyBinding binder = vbHolder.getViewBinding();
        binder.tvPeopleName.setText(item.getName_tag());
        binder.ivPeopleCover.setImageResource(TaskIconResolver.getTaskFamilyIcon(item.getIcon()));
        // Reset to enabled before branching because only the ADD branch can disable ivOption;
        // without it a recycled row that last showed a disabled ADD entry would stay disabled
        // under any other type.
        binder.ivOption.setEnabled(true);
        // EMPTY hides the name and the option image but keeps the cover enabled. The other three
        // branches show both views and disable the cover, so only EMPTY rows leave the cover
        // enabled.
        if(item.getFamilyType() == FamilyType.EMPTY){
            binder.ivOption.setVisibility(View.INVISIBLE);
            binder.tvPeopleName.setVisibility(View.INVISIBLE);
            binder.ivPeopleCover.setEnabled(true);
        }else if(item.getFamilyType() == FamilyType.CLEAN){
            binder.ivOption.setVisibility(View.VISIBLE);
            binder.tvPeopleName.setVisibility(View.VISIBLE);
            binder.ivPeopleCover.setEnabled(false);
            binder.ivOption.setImageResource(R.mipmap.task_ic_family_clean);
        } else if(item.getFamilyType() == FamilyType.ADD){
            binder.ivOption.setVisibility(View.VISIBLE);
            binder.tvPeopleName.setVisibility(View.VISIBLE);
            binder.ivPeopleCover.setEnabled(false);
            binder.ivOption.setImageResource(R.mipmap.task_ic_family_add);
            // For ADD, isEnable drives both the enabled state and the visibility of the option
            // image. For example, isEnable false leaves the name and cover shown but makes
            // ivOption disabled and INVISIBLE.
            binder.ivOption.setEnabled(item.isEnable());
            if (item.isEnable()){
                binder.ivOption.setVisibility(View.VISIBLE);
            }else {
                binder.ivOption.setVisibility(View.INVISIBLE);
            }
        }else{
            binder.ivOption.setVisibility(View.VISIBLE);
            binder.tvPeopleName.setVisibility(View.VISIBLE);
            binder.ivPeopleCover.setEnabled(false);
            binder.ivOption.setImageResource(R.mipmap.task_ic_family_del);
        }
    }

    @Override
    protected BaseVBHolder<TaskItemFamilyBinding> createViewHolder(int viewType, LayoutInflater inflater, ViewGroup parent) {
        return new BaseVBHolder<>(TaskItemFamilyBinding.inflate(inflater, parent, false));
    }
}
