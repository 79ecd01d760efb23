package com.dalritra.ultramobileclient.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendadex.common.base.BaseVBAdapter;
import com.fendadex.common.base.BaseVBHolder;
import com.fendadex.common.utils.LocalMediaUtils;
import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.bean.DeviceMemberInfo;
import com.dalritra.ultramobileclient.databinding.MineItemMemberBinding;

import java.util.List;

/**
 * One member of the device in the personal centre's strip: avatar and name.
 */
public class MemberMineAdapter extends BaseVBAdapter<DeviceMemberInfo, BaseVBHolder<MineItemMemberBinding>> {
    public MemberMineAdapter(@Nullable List<DeviceMemberInfo> data) {
        super(R.layout.mine_item_member, data);
    }

    @Override
    protected void convert(@NonNull BaseVBHolder<MineItemMemberBinding> vbHolder, DeviceMemberInfo item) {
        MineItemMemberBinding binder = vbHolder.getViewBinding();
        binder.tvMemberName.setText(item.getUser_nick_name());
        LocalMediaUtils.loadRemoteImageNoCache(getContext(), binder.civMemberPortrait, item.getUser_avator());
    }

    @Override
    protected BaseVBHolder<MineItemMemberBinding> createViewHolder(int viewType, LayoutInflater inflater, ViewGroup parent) {
        return new BaseVBHolder<>(MineItemMemberBinding.inflate(inflater, parent, false));
    }
}
