package com.dalritra.ultramobileclient.ui.device;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.presenter.AppControlPresenter;
import app.presenter.DataRequester;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.dalritra.ultramobileclient.adapter.ChildrenAppAdapter;
import com.dalritra.ultramobileclient.base.BaseActivity;
import com.dalritra.ultramobileclient.bean.AppControlInfo;
import com.dalritra.ultramobileclient.bean.DeviceDetailInfo;
import com.dalritra.ultramobileclient.bean.PageTotalInfo;
import com.dalritra.ultramobileclient.databinding.ChildrenActivityAppBinding;

/**
 * 儿童应用管理: the apps of the current device page by page, each with its restriction switch,
 * and whether the child may install apps. screenMode is the page number.
 */
public class ChildrenAppActivity extends BaseActivity<ChildrenActivityAppBinding> implements OnRefreshLoadMoreListener {
    private AppControlPresenter presenter;
    private ChildrenAppAdapter appAdapter;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, ChildrenAppActivity.class));
    }

    @Override
    protected ChildrenActivityAppBinding createBinding() {
        return ChildrenActivityAppBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onLoadStart() {
        presenter = new AppControlPresenter(this);
        appAdapter = new ChildrenAppAdapter(null);
        // Each switch turned sends that one app; the reply comes back as event 2.
        appAdapter.setListener(app -> presenter.saveAppControl(2, sessionId, app));
        binding.rlvAppControl.setLayoutManager(new LinearLayoutManager(this));
        binding.rlvAppControl.setAdapter(appAdapter);
        // The install switch starts from the device's setting (event 4).
        new DataRequester(this).loadDeviceDetail(4, sessionId);
        onRefresh(binding.srlApp);
    }

    @Override
    public void onLoadFinish() {
        binding.srlApp.setOnRefreshLoadMoreListener(this);
        // A click, unlike setChecked, comes only from the user.
        binding.swhOpenInstall.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        presenter.updateChildDownload(3, sessionId, binding.swhOpenInstall.isChecked() ? 1 : 0);
    }

    @Override
    public void onEvent(int event, Object data) {
        super.onEvent(event, data);
        switch (event) {
            case 1:
                PageTotalInfo<AppControlInfo> page = (PageTotalInfo<AppControlInfo>) data;
                if (screenMode == 1) {
                    appAdapter.setList(page.getList());
                } else {
                    appAdapter.addData(page.getList());
                }
                if (appAdapter.getData().size() >= page.getTotal()) {
                    binding.srlApp.finishLoadMoreWithNoMoreData();
                }
                binding.srlApp.finishRefresh();
                binding.srlApp.finishLoadMore();
                break;
            case 3:
                // A refused change (false) puts the switch back.
                if (!Boolean.TRUE.equals(data)) {
                    binding.swhOpenInstall.setChecked(!binding.swhOpenInstall.isChecked());
                }
                break;
            case 4:
                binding.swhOpenInstall.setChecked(((DeviceDetailInfo) data).getChild_can_download() == 1);
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        screenMode = 1;
        binding.srlApp.resetNoMoreData();
        presenter.loadAppPage(1, sessionId, screenMode);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        screenMode++;
        presenter.loadAppPage(1, sessionId, screenMode);
    }
}
