/*
 * Shows the closing page of the parent passcode flow, whose only action is a done button that
 * finishes this page.
 */
package com.dalritra.ultramobileclient.ui.mine;

import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.dalritra.ultramobileclient.base.BaseActivity;
import com.dalritra.ultramobileclient.databinding.ParentsActivityPwdResultBinding;

/**
 * 口令设置结束页面
 */
public class ParentsPwdResultActivity extends BaseActivity<ParentsActivityPwdResultBinding> {

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).reset().statusBarView(binding.tvTitleBar.getBarStatus()).statusBarDarkFont(true).init();
    }

    @Override
    protected ParentsActivityPwdResultBinding createBinding() {
        return ParentsActivityPwdResultBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadFinish() {
        // Done is wired through this lambda rather than onClick, which stays empty; the tap just
        // finishes the activity.
        binding.tvSetOver.setOnClickListener(view -> onDoneClick(view));
    }

    private void onDoneClick(final View view) {
        finishPage();
    }

    private void finishPage() {
        finish();
    }

    @Override
    public void onClick(final View v) {

    }
}
