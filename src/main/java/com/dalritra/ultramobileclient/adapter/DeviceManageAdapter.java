package com.dalritra.ultramobileclient.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendadex.common.base.BaseVBAdapter;
import com.fendadex.common.base.BaseVBHolder;
import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.bean.DeviceInfo;
import com.dalritra.ultramobileclient.databinding.DeviceItemManageBinding;

import java.util.List;

/**
 * Cell of one bound device: name, online state and the choice mark of the selected device.
 */
public class DeviceManageAdapter extends BaseVBAdapter<DeviceInfo, BaseVBHolder<DeviceItemManageBinding>> {
    public DeviceManageAdapter(@Nullable List<DeviceInfo> data) {
        super(R.layout.device_item_manage, data);
    }

    @Override
    protected void convert(@NonNull BaseVBHolder<DeviceItemManageBinding> vbHolder, DeviceInfo item) {
        DeviceItemManageBinding binder = vbHolder.getViewBinding();
        binder.tvDeviceName.setText(item.getDevice_name());
        binder.ivDeviceState.setSelected(item.getOnline_status() == 1);
        binder.ivDeviceCover.setSelected(item.getOnline_status() == 1);
        binder.ivDeviceChoice.setSelected(item.isChoice());
    }

    @Override
    protected BaseVBHolder<DeviceItemManageBinding> createViewHolder(int viewType, LayoutInflater inflater, ViewGroup parent) {
        return new BaseVBHolder<>(DeviceItemManageBinding.inflate(inflater, parent, false));
    }

    /**
     * Moves the single choice mark to the given device.
     */
    public void setSelectedDevice(DeviceInfo device) {
        for (DeviceInfo info : getData()) {
            info.setChoice(info == device);
        }
        notifyDataSetChanged();
    }
}
