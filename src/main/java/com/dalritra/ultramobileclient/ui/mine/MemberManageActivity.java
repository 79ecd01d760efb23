/*
 * Shows the members bound to the current device and lets the user invite, transfer the admin role,
 * remove members or unbind themselves. onLoadStart builds the presenter and list and requests the
 * members. Each presenter call passes a code (1 load, 2 transfer, 3 unbind self, 4 remove) that
 * matches a case in onEvent, where the result is handled. The isAdmin flag worked out from each
 * loaded list decides whether the invite footer appears and what the per-member option dialog
 * offers.
 */
package com.dalritra.ultramobileclient.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.presenter.DataRequester;
import app.session.SessionStore;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendadex.common.base.AppManager;
import com.fendadex.common.base.BaseBean;
import com.fendadex.common.view.DialogBuilder;
import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.adapter.MemberManageAdapter;
import com.dalritra.ultramobileclient.base.BaseActivity;
import com.dalritra.ultramobileclient.bean.CommInfo;
import com.dalritra.ultramobileclient.bean.DeviceMemberInfo;
import com.dalritra.ultramobileclient.databinding.MemberActivityManageBinding;
import com.dalritra.ultramobileclient.ui.MainActivity;
import com.dalritra.ultramobileclient.view.MemberOptionDialog;

import java.util.List;
import java.util.Objects;

/**
 * 功能：家长管理界面
 */
public class MemberManageActivity extends BaseActivity<MemberActivityManageBinding> {

    private MemberManageAdapter memberAdapter;
    private DataRequester presenter;
    private ActivityResultLauncher<Intent> inviteLauncher;
    /**
     * True only when the last loaded list contains the current user with role 1; it drives the
     * invite footer and the option dialog.
     */
    boolean isAdmin = false;
    /**
     * Read from the "isHaveSendInvite" extra in handleIntent; when true, onLoadFinish shows the
     * invite-sent toast.
     */
    boolean haveSendInvite ;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MemberManageActivity.class));
    }

    /**
     * Used when an invite was already sent before this screen opens, so the toast appears on
     * arrival.
     */
    public static void startWithInvite(Context context, boolean haveSendNotice) {
        Intent intent = new Intent(context, MemberManageActivity.class);
        intent.putExtra("isHaveSendInvite", haveSendNotice);
        context.startActivity(intent);
    }

    /**
     * Inflated against the RecyclerView without attaching, so the adapter can own it as a footer;
     * a tap opens the invite screen through inviteLauncher so onInviteResult runs when it returns.
     */
    private View createInviteView() {
        View view = getLayoutInflater().inflate(R.layout.member_view_invite, binding.rlvMemberManage, false);
        view.setOnClickListener(this::onInviteClick);
        return view;
    }

    /**
     * Code 1 routes the reply to the case 1 branch of onEvent; the device id comes from
     * SessionStore.
     */
    private void loadMembers() {
        presenter.loadDeviceMembers(1, SessionStore.getNowDeviceId());
    }

    private void onInviteClick(View view) {
        MemberInviteActivity.start(activity, inviteLauncher);
    }

    /**
     * Reloads whatever the result code is, so a cancelled invite still refreshes the list; only
     * RESULT_OK shows the sent toast.
     */
    private void onInviteResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            showToast("已发送邀请");
        }
        loadMembers();
    }

    @Override
    protected MemberActivityManageBinding createBinding() {
        return MemberActivityManageBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onEvent(int eventType, Object data) {
        super.onEvent(eventType, data);
        switch (eventType) {
            // Member list loaded: a null list clears the rows and drops admin rights, but leaves
            // any earlier footer in place.
            case 1:
                CommInfo commInfo = (CommInfo) data;
                List<DeviceMemberInfo> memberInfos = commInfo.getList();
                if (memberInfos == null) {
                    isAdmin = false;
                    memberAdapter.setList(null);
                } else {
                    // 鉴定是否是自己
                    for (DeviceMemberInfo i : memberInfos) {
                        // admin
                        if (i.getUser_id().equals(SessionStore.getUser().getId()) && (i.getRole().intValue() == 1)) {
                            isAdmin = true;
                            break;
                        } else {
                            isAdmin = false;
                        }
                    }
                    // The loop stops at the first entry that is the current user with role 1, so
                    // isAdmin ends true only if such an entry exists; for [another user with role
                    // 1, self with role 2] it ends false. An empty list skips the loop and keeps
                    // the earlier value.
                    memberAdapter.setAdmin(isAdmin);
                    memberAdapter.setList(memberInfos);
                    // Clearing footers before adding one keeps reloads from stacking several
                    // invite buttons.
                    memberAdapter.removeAllFooterView();
                    // 自己是管理员的话手动添加邀请按钮
                    if (isAdmin) {
                        memberAdapter.addFooterView(createInviteView());
                    }
                }
                break;

            // Admin transfer result: a BaseBean payload shows the too-many-devices failure dialog;
            // either way the list is reloaded to show the current roles.
            case 2:
                if (data instanceof BaseBean) {
                    new DialogBuilder(activity)
                            .builder()
                            .setTitle("移交管理员失败")
                            .setMessage("对方绑定设备数量过多")
                            .setCancelable(false)
                            .setPositiveButton("确定")
                            .show(true);
                }
                loadMembers();
                break;

            // The current user unbound themselves: the device id is reset to -1 and every screen
            // except MainActivity is closed, including this one.
            case 3:
                SessionStore.setNowDeviceId(-1);
                AppManager.getInstance().finishAllExceptClass(MainActivity.class);
                finish();
                break;

            // Another member was removed, so only a reload is needed.
            case 4:
                loadMembers();
                break;
        }
    }

    @Override
    public void onLoadStart() {
        // The adapter starts with no data; rows arrive in onEvent case 1.
        presenter = new DataRequester(this);
        memberAdapter = new MemberManageAdapter(null);
        binding.rlvMemberManage.setLayoutManager(new LinearLayoutManager(activity));
        binding.rlvMemberManage.setAdapter(memberAdapter);
        loadMembers();
    }

    @Override
    public void handleIntent(Intent data) {
        super.handleIntent(data);
        haveSendInvite = data.getBooleanExtra("isHaveSendInvite", false);
    }

    @Override
    public void onLoadFinish() {
        if (haveSendInvite) {
            showToast("已发送邀请");
        }
        // The launcher must exist before the invite footer is tapped, because onInviteClick passes
        // it to the invite screen.
        inviteLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onInviteResult
        );
        // 相关点击事件监听
        memberAdapter.addChildClickViewIds(R.id.iv_member_option);
        memberAdapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    /**
     * 设置item点击
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only taps on R.id.iv_member_option reach here, so the position indexes a member row and
        // never the footer.
        DeviceMemberInfo member = (DeviceMemberInfo) memberAdapter.getData().get(position);
        MemberOptionDialog dialog = new MemberOptionDialog(activity);
        dialog.setListener(new MemberOptionDialog.OptionListener() {
            @Override
            public void onCancel() {
                new DialogBuilder(activity)
                        .builder()
                        .setTitle("转让管理员")
                        .setMessage("确定要将管理员身份转让给“" + member.getUser_nick_name() + "”吗?")
                        .setNegativeButton("取消")
                        .setPositiveButton("确定", v -> transferAdmin(member, v))
                        .show(true);
            }

            @Override
            public void onConfirm() {
                // Checks run in order. A role-1 target with more than one member is refused first,
                // so an admin tapping their own row with others present gets the refusal. An admin
                // alone (size 1) reaches the self-unbind branch, and any other member goes to
                // removal.
                if (member.getRole() == 1 && memberAdapter.getData().size() > 1) {
                    new DialogBuilder(activity)
                            .builder()
                            .setTitle("解绑失败")
                            .setMessage("您当前是管理员身份，请移交管理权限或移除其他绑定成员后解除绑定")
                            .setNegativeButton("取消").setPositiveButton("确定")
                            .show(true);
                } else if (Objects.equals(member.getUser_id(), SessionStore.getUser().getId())) {
                    new DialogBuilder(activity)
                            .builder()
                            .setTitle("解除绑定")
                            .setMessage("解除绑定后，本机内家长管控数据将被清除，且不可恢复。确认解除绑定吗？")
                            .setNegativeButton("取消")
                            .setPositiveButton("确定", v -> unbindMember(member, v))
                            .show(true);
                } else {
                    new DialogBuilder(activity)
                            .builder()
                            .setTitle("确定要移除“" + member.getUser_nick_name() + "”吗？")
                            .setMessage("移除后对方将解除与“" + member.getDevice_title() + "”绑定关系")
                            .setNegativeButton("取消")
                            .setPositiveButton("确定", v -> removeMember(member, v))
                            .show(true);
                }
            }

            // Unbind and remove send the same delete request by member id. Only the code differs:
            // 3 leaves the screen and 4 reloads the list.
            private void unbindMember(DeviceMemberInfo member, View view) {
                presenter.deleteDeviceMember(3, member.getId());
            }

            private void removeMember(DeviceMemberInfo member, View view) {
                presenter.deleteDeviceMember(4, member.getId());
            }

            // Code 2 sends the reply to onEvent case 2, which handles both failure and success by
            // reloading.
            private void transferAdmin(DeviceMemberInfo member, View v) {
                presenter.changeMainAccount(2, member.getDevice_id(), member.getId());
            }

        });
        // Tells the dialog whether the viewer is admin and whether the tapped row is the viewer,
        // using the same id comparison as the admin check.
        dialog.setOptions(isAdmin, member.getUser_id().equals(SessionStore.getUser().getId()));
    }

    @Override
    public void onClick(View v) {
    }
}
