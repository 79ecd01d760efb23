package com.dalritra.ultramobileclient.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendadex.common.base.BaseVBAdapter;
import com.fendadex.common.base.BaseVBHolder;
import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.bean.HomeBInfo;
import com.dalritra.ultramobileclient.databinding.HomeItemModelBinding;

import java.util.List;

/**
 * Home function tile: its name and the icon of its type.
 */
public class HomeModelAdapter extends BaseVBAdapter<HomeBInfo, BaseVBHolder<HomeItemModelBinding>> {
    public HomeModelAdapter(@Nullable List<HomeBInfo> data) {
        super(R.layout.home_item_model, data);
    }

    @Override
    protected void convert(@NonNull BaseVBHolder<HomeItemModelBinding> vbHolder, HomeBInfo item) {
        HomeItemModelBinding binder = vbHolder.getViewBinding();
        binder.tvName.setText(item.getName());
        switch (item.getType()) {
            case "parent_control":
                binder.ivIcon.setImageResource(R.mipmap.home_ic_control);
                break;
            case "device_statistics":
                binder.ivIcon.setImageResource(R.mipmap.home_ic_report);
                break;
            case "task_management":
                binder.ivIcon.setImageResource(R.mipmap.home_ic_task);
                break;
            case "remote_display":
                binder.ivIcon.setImageResource(R.mipmap.home_ic_display);
                break;
            default:
                binder.ivIcon.setImageResource(R.mipmap.home_ic_remote);
                break;
        }
    }

    @Override
    protected BaseVBHolder<HomeItemModelBinding> createViewHolder(int viewType, LayoutInflater inflater, ViewGroup parent) {
        return new BaseVBHolder<>(HomeItemModelBinding.inflate(inflater, parent, false));
    }
}
