package com.dalritra.ultramobileclient.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.session.SessionStore;

import com.fendadex.common.base.BaseVBAdapter;
import com.fendadex.common.base.BaseVBHolder;
import com.fendadex.common.utils.DisplayUtils;
import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.bean.DeviceMemberInfo;
import com.dalritra.ultramobileclient.databinding.MemberItemManageBinding;

import java.util.List;
import java.util.Objects;

/**
 * Member row of the device: name, masked phone, the manager label (role 1), the "me" label for
 * the signed-in user and the option icon, shown on every row for a manager and on the user's own
 * row otherwise.
 */
public class MemberManageAdapter extends BaseVBAdapter<DeviceMemberInfo, BaseVBHolder<MemberItemManageBinding>> {
    private boolean isAdmin;

    public MemberManageAdapter(@Nullable List<DeviceMemberInfo> data) {
        super(R.layout.member_item_manage, data);
    }

    @Override
    protected void convert(@NonNull BaseVBHolder<MemberItemManageBinding> vbHolder, DeviceMemberInfo item) {
        MemberItemManageBinding binder = vbHolder.getViewBinding();
        boolean isMine = Objects.equals(item.getUser_id(), SessionStore.getUser().getId());
        binder.tvMemberName.setText(item.getUser_nick_name());
        binder.tvMemberMobile.setText(DisplayUtils.maskPhone(item.getUser_phone()));
        binder.ivLabelManager.setVisibility(Objects.equals(item.getRole(), 1) ? View.VISIBLE : View.GONE);
        binder.tvLabelMine.setVisibility(isMine ? View.VISIBLE : View.GONE);
        binder.ivMemberOption.setVisibility(isAdmin || isMine ? View.VISIBLE : View.GONE);
    }

    @Override
    protected BaseVBHolder<MemberItemManageBinding> createViewHolder(int viewType, LayoutInflater inflater, ViewGroup parent) {
        return new BaseVBHolder<>(MemberItemManageBinding.inflate(inflater, parent, false));
    }

    /**
     * Sets whether the signed-in user manages the device.
     */
    public void setAdmin(boolean isAdmin) {
        this.isAdmin = isAdmin;
    }
}
