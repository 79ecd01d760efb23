package com.dalritra.ultramobileclient.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendadex.common.base.BaseVBAdapter;
import com.fendadex.common.base.BaseVBHolder;
import com.fendadex.common.utils.LocalMediaUtils;
import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.bean.AppControlInfo;
import com.dalritra.ultramobileclient.databinding.ChildrenItemAppBinding;

import java.util.List;

/**
 * Row of one app on the child's device. The switch is on while the app is restricted, that is
 * while is_child_show is 0; turning it hands the changed app to the listener.
 */
public class ChildrenAppAdapter extends BaseVBAdapter<AppControlInfo, BaseVBHolder<ChildrenItemAppBinding>> {
    public interface RestrictListener {
        void onRestrictChanged(AppControlInfo app);
    }

    private RestrictListener listener;

    public ChildrenAppAdapter(@Nullable List<AppControlInfo> data) {
        super(R.layout.children_item_app, data);
    }

    public void setListener(RestrictListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(@NonNull BaseVBHolder<ChildrenItemAppBinding> vbHolder, AppControlInfo item) {
        ChildrenItemAppBinding binder = vbHolder.getViewBinding();
        binder.tvAppName.setText(item.getApp_name());
        LocalMediaUtils.loadRemoteImage(getContext(), binder.ivAppLogo, item.getApp_image());
        // The listener is detached while the recycled switch takes this row's state.
        binder.swhOpenRestrict.setOnCheckedChangeListener(null);
        binder.swhOpenRestrict.setChecked(item.getIs_child_show() == 0);
        binder.swhOpenRestrict.setOnCheckedChangeListener((button, checked) -> {
            item.setIs_child_show(checked ? 0 : 1);
            if (listener != null) listener.onRestrictChanged(item);
        });
    }

    @Override
    protected BaseVBHolder<ChildrenItemAppBinding> createViewHolder(int viewType, LayoutInflater inflater, ViewGroup parent) {
        return new BaseVBHolder<>(ChildrenItemAppBinding.inflate(inflater, parent, false));
    }
}
