/*
 * Shows the app's about screen: the installed version, agreement pages opened in WebActivity, a
 * filing-lookup page and a manual update check. onLoadStart fills the version label and creates
 * the AccountPresenter, and onLoadFinish makes this activity the click handler of five views.
 * onClick picks the action by view id. An update check sends request code 1 to the presenter, and
 * onEvent reads the result that comes back under type 1 as an UpdateInfo for the update dialog.
 */
package com.dalritra.ultramobileclient.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.presenter.AccountPresenter;
import app.session.UrlConstants;

import com.fendadex.common.utils.DisplayUtils;
import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.base.BaseActivity;
import com.dalritra.ultramobileclient.bean.UpdateInfo;
import com.dalritra.ultramobileclient.databinding.AboutActivityUsBinding;
import com.dalritra.ultramobileclient.ui.WebActivity;
import com.dalritra.ultramobileclient.view.AppUpdateDialog;

public class AboutUsActivity extends BaseActivity<AboutActivityUsBinding> {

    private AccountPresenter presenter;
    
    /**
     * Starts the screen with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, AboutUsActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected AboutActivityUsBinding createBinding() {
        return AboutActivityUsBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onEvent(int type, Object data) {
        super.onEvent(type, data);
        // Type 1 matches the code passed to checkAppUpdate. The data is cast without a check, so
        // any other payload sent under type 1 would throw a ClassCastException.
        if (type == 1) {
            UpdateInfo update = (UpdateInfo) data;
            new AppUpdateDialog(AboutUsActivity.this, false, update);
        }
    }

    @Override
    public void onLoadStart() {
        // The label is the prefix, then "v", then the version name, so a version name of 1.2.0
        // shows as v1.2.0.
        binding.versionName.setText("当前版本：v" + DisplayUtils.getVersionName(activity));
        presenter = new AccountPresenter(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_agreement_children) {
            WebActivity.start(activity, getString(R.string.txt_sys_children), UrlConstants.childrenPrivacyUrl);
        } else if (v.getId() == R.id.tv_agreement_privacy) {
            WebActivity.start(activity, getString(R.string.txt_sys_privacy), UrlConstants.privacyPolicyUrl);
        } else if (v.getId() == R.id.tv_agreement_customer) {
            WebActivity.start(activity, getString(R.string.txt_sys_customer), UrlConstants.userAgreementUrl);
        } else if (v.getId() == R.id.tv_icp_code) {
            WebActivity.start(activity, "备案查询", "https://beian.miit.gov.cn");
        } else if (v.getId() == R.id.tv_version_check) {
            // presenter is only assigned in onLoadStart, so this branch relies on onLoadStart
            // having run before any click.
            presenter.checkAppUpdate(1);
        }
    }

    @Override
    public void onLoadFinish() {
        binding.versionCheck.setOnClickListener(this);
        binding.agreementCustomer.setOnClickListener(this);
        binding.agreementPrivacy.setOnClickListener(this);
        binding.agreementChildren.setOnClickListener(this);
        binding.icpCode.setOnClickListener(this);
    }
}
