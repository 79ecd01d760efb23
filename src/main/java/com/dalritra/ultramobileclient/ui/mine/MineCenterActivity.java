/*
 * Settings screen showing the user profile, the parent password status and a horizontal strip of
 * device members. Each request uses a code that matches a case in onEvent: 1 profile, 2 password
 * status, 3 member list. The inherited sessionId is treated as no device bound when it is -1. In
 * that case the member section is hidden and tapping the parent password entry offers QR binding
 * instead. The isAdmin and parentPwdSet flags set by onEvent decide which parent password flow a
 * tap opens.
 */
package com.dalritra.ultramobileclient.ui.mine;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.presenter.AccountPresenter3;
import app.presenter.DataRequester;
import app.presenter.ProfilePresenter;
import app.session.SessionStore;
import app.util.PermissionRequester;

import com.fendadex.common.utils.DisplayUtils;
import com.fendadex.common.utils.LocalMediaUtils;
import com.fendadex.common.view.DialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.adapter.MemberMineAdapter;
import com.dalritra.ultramobileclient.base.BaseActivity;
import com.dalritra.ultramobileclient.bean.CommInfo;
import com.dalritra.ultramobileclient.bean.DeviceMemberInfo;
import com.dalritra.ultramobileclient.bean.UserInfo;
import com.dalritra.ultramobileclient.databinding.MineActivityCenterBinding;
import com.dalritra.ultramobileclient.ui.device.QRCaptureActivity;
import com.dalritra.ultramobileclient.view.ParentPwdDialog;
import com.dalritra.ultramobileclient.view.PermissionHintDialog;
import com.dalritra.ultramobileclient.view.WechatQrDialog;

import java.util.List;

/**
 * 设置界面
 */
public class MineCenterActivity extends BaseActivity<MineActivityCenterBinding> {

    private MemberMineAdapter memberAdapter;
    private AccountPresenter3 parentPresenter;
    private ProfilePresenter userPresenter;
    private ActivityResultLauncher<Intent> resultLauncher;
    /**
     * Set only by the member list in case 3; it stays false when no device is bound, because that
     * request is never made.
     */
    private boolean isAdmin;
    /**
     * Set from the case 2 reply; until it arrives, a tap is treated as "not set" and opens the SMS
     * set-up dialog.
     */
    private boolean parentPwdSet;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MineCenterActivity.class));
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarView(binding.tvTitleBar.getBarStatus())
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .autoDarkModeEnable(true).init();
    }

    @Override
    protected MineActivityCenterBinding createBinding() {
        return MineActivityCenterBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onEvent(int eventType, Object data) {
        super.onEvent(eventType, data);
        switch (eventType) {
            // Profile loaded: it is stored in SessionStore first, so later id comparisons use the
            // fresh user. The avatar skips the image cache so a newly changed photo shows.
            case 1:
                UserInfo user = (UserInfo) data;
                SessionStore.saveUser(user);
                LocalMediaUtils.loadRemoteImageNoCache(activity, binding.civMinePortrait, user.getAvatar());
                // An empty nickname shows the "点击设置" prompt instead of a blank label.
                binding.tvMineName.setText(
                        TextUtils.isEmpty(user.getNick_name()) ? "点击设置" : user.getNick_name()
                );
                CharSequence pp = DisplayUtils.maskPhone(user.getPhone());
                binding.tvMineMobile.setText(pp);
                break;

            // A true flag shows "已设置"; false clears the label.
            case 2:
                CommInfo info = (CommInfo) data;
                parentPwdSet = info.getParatent_pass_isset();
                if (parentPwdSet) {
                    binding.tvPwdParents.setText("已设置");
                } else {
                    binding.tvPwdParents.setText("");
                }
                break;

            case 3:
                CommInfo commInfo = (CommInfo) data;
                List<DeviceMemberInfo> memberInfos = commInfo.getList();
                // The list is handed to the adapter before the null check, so a null reply empties
                // the strip and then hides the whole section.
                memberAdapter.setList(memberInfos);
                if (memberInfos == null) {
                    binding.clDeviceMember.setVisibility(android.view.View.GONE);
                } else {
                    binding.clDeviceMember.setVisibility(android.view.View.VISIBLE);
                    // Stops at the first entry that is the current user with role 1; otherwise the
                    // last comparison leaves isAdmin false. An empty list skips the loop and keeps
                    // the previous value.
                    for (DeviceMemberInfo i : memberInfos) {
                        if (i.getUser_id().equals(SessionStore.getUser().getId()) && (i.getRole().intValue() == 1)) {
                            isAdmin = true;
                            break;
                        } else {
                            isAdmin = false;
                        }
                    }
                    if (isAdmin) {
                        binding.ivMemberInvite.setVisibility(View.VISIBLE);
                        // With three or more members the strip gets width 0 and weight 1, so it
                        // takes the space left in the row and the title is shown. With two it
                        // wraps its content at weight 0 and the title is hidden.
                        if (memberInfos.size() >= 3) {
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.flMemberShow.getLayoutParams();
                            params.width = 0;
                            params.weight = 1;
                            binding.flMemberShow.setLayoutParams(params);
                            binding.tvMemberTitle.setVisibility(android.view.View.VISIBLE);
                        } else {
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.flMemberShow.getLayoutParams();
                            params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                            params.weight = 0;
                            binding.flMemberShow.setLayoutParams(params);
                            binding.tvMemberTitle.setVisibility(android.view.View.GONE);
                        }
                    } else {
                        // Non-admins get neither the invite icon nor the title, whatever the
                        // member count.
                        binding.ivMemberInvite.setVisibility(View.GONE);
                        binding.tvMemberTitle.setVisibility(android.view.View.GONE);
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_member_invite:
                MemberInviteActivity.startFromMine(activity, true);
                break;

            case R.id.tv_member_manage:
                MemberManageActivity.start(activity);
                break;

            case R.id.cl_account_setting:
                AccountManageActivity.startForResult(activity, resultLauncher);
                break;

            // Three paths. With no device bound, a dialog offers binding by QR scan. When a
            // password is set, an admin is asked to confirm and then sent to
            // ParentsChangeActivity. Anyone else, or any tap while no password is set, gets the
            // SMS verification dialog.
            case R.id.tv_pwd_parents_title:
                if (sessionId == -1) {
                    new DialogBuilder(this)
                            .builder()
                            .setTitle("请先绑定设备")
                            .setMessage("您还未绑定设备，请先绑定设备")
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(true)
                            .setPositiveButton("去绑定", this::onForgetBindClick)
                            .show(true);
                } else if (parentPwdSet) {
                    if (isAdmin) {
                        new DialogBuilder(this)
                                .builder()
                                .setTitle("提示")
                                .setMessage("是否修改家长口令？")
                                .setNegativeButton("否")
                                .setPositiveButton("是", this::onModifyParentPwdClick)
                                .show(true);
                    } else {
                        // The entry stays disabled while the dialog is open and is re-enabled by
                        // its dismiss listener, so repeated taps cannot stack dialogs.
                        binding.tvPwdParentsTitle.setEnabled(false);
                        ParentPwdDialog dialog = new ParentPwdDialog(activity);
                        dialog.setOnDismissListener(this::onParentPwdDismiss);
                        dialog.requestSmsVerification();
                    }
                } else {
                    // Same disable-until-dismiss guard as the admin-less branch, with its own
                    // dismiss callback.
                    binding.tvPwdParentsTitle.setEnabled(false);
                    ParentPwdDialog dialog = new ParentPwdDialog(activity);
                    dialog.setOnDismissListener(this::onPwdSetDismiss);
                    dialog.requestSmsVerification();
                }
                break;

            case R.id.tv_about_us_title:
                AboutUsActivity.start(this);
                break;

            case R.id.tv_butler_us:
                // Disabled until the QR dialog is dismissed, for the same reason as the parent
                // password entry.
                binding.tvButlerUs.setEnabled(false);
                WechatQrDialog dialog = new WechatQrDialog(activity);
                dialog.setOnDismissListener(this::onButlerDismiss);
                dialog.setupView();
                break;
        }
    }

    /**
     * The bind dialog's positive button goes straight to the camera permission and scan flow.
     */
    private void onForgetBindClick(View v) {
        scanQrCode();
    }

    private void onModifyParentPwdClick(View v) {
        ParentsChangeActivity.start(this);
    }

    private void onParentPwdDismiss(DialogInterface dialog) {
        binding.tvPwdParentsTitle.setEnabled(true);
    }

    private void onPwdSetDismiss(DialogInterface dialog) {
        binding.tvPwdParentsTitle.setEnabled(true);
    }

    private void onButlerDismiss(DialogInterface dialog) {
        binding.tvButlerUs.setEnabled(true);
    }

    /**
     * Refreshes the member strip with code 3 each time the screen comes back after being stopped,
     * for example after the member management screen changes roles.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        new DataRequester(this).loadDeviceMembers(3, sessionId);
    }

    @Override
    public void onLoadStart() {
        userPresenter = new ProfilePresenter(this);
        userPresenter.loadUserInfo(1);
        memberAdapter = new MemberMineAdapter(null);
        binding.rlvMemberShow.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        binding.rlvMemberShow.setAdapter(memberAdapter);
        // Password status and members are fetched only when a device is bound; the profile is
        // always loaded.
        if (sessionId != -1) {
            binding.clDeviceMember.setVisibility(View.VISIBLE);
            parentPresenter = new AccountPresenter3(this);
            parentPresenter.fetchCommInfo(2, sessionId);
            new DataRequester(this).loadDeviceMembers(3, sessionId);
        } else {
            binding.clDeviceMember.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadFinish() {
        // 设置版本名称
        binding.tvVersionName.setText("v" + DisplayUtils.getVersionName(activity));
        // 设置点击监听
        binding.accountSetting.setOnClickListener(this);
        binding.tvMemberManage.setOnClickListener(this);
        binding.ivMemberInvite.setOnClickListener(this);
        binding.tvPwdParentsTitle.setOnClickListener(this);
        binding.tvAboutUsTitle.setOnClickListener(this);
        binding.tvButlerUs.setOnClickListener(this);
        // Its callback reloads the profile after the account settings screen closes.
        resultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onUserResult
        );
    }

    /**
     * 扫码
     */
    public void scanQrCode() {
        // Every callback outcome dismisses the hint dialog; only a granted camera permission
        // starts the scanner, with request code 1002.
        PermissionHintDialog hintDialog = new PermissionHintDialog(this);
        hintDialog.setHintType(1);
        PermissionRequester pr = new PermissionRequester(this);
        PermissionRequester.PermissionCallback callback = new PermissionRequester.PermissionCallback() {
            @Override
            public void onResult(boolean isGranted) {
                if (isGranted) {
                    hintDialog.dismiss();
                    QRCaptureActivity.start(activity, 1002);
                } else {
                    hintDialog.dismiss();
                }
            }

            @Override
            public void onDenied() {
                hintDialog.dismiss();
            }
        };
        pr.requestCameraPermission(callback);
    }

    /**
     * The result code is ignored, so the profile is reloaded even when account settings were left
     * without changes.
     */
    private void onUserResult(ActivityResult result) {
        userPresenter.loadUserInfo(1);
    }
}
