/*
 * Lets a signed-in user view and edit their account: avatar, nickname, bound phone, logout and
 * account deletion. Presenters are called with a request code and report back through onEvent
 * under the same number: 1 for the loaded profile, 4 for a nickname update, 10 for deletion and 11
 * for logout. An avatar change runs as a chain: a permission hint and storage request, then the
 * picture selector, then a multipart upload on OkHttp. The upload callback posts to uploadHandler,
 * so the toast and profile reload run on the UI thread. pendingNickName holds the typed name until
 * the server confirms it.
 */
package com.dalritra.ultramobileclient.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import app.presenter.AccountPresenter;
import app.presenter.AccountPresenter2;
import app.presenter.ProfilePresenter;
import app.session.SessionStore;
import app.session.UrlConstants;
import app.util.PermissionRequester;

import com.fendadex.common.base.AppManager;
import com.fendadex.common.base.BaseBean;
import com.fendadex.common.utils.DateUtils;
import com.fendadex.common.utils.DisplayUtils;
import com.fendadex.common.utils.GlideImageLoader;
import com.fendadex.common.utils.JsonUtils;
import com.fendadex.common.utils.LocalMediaUtils;
import com.fendadex.common.utils.LogUtils;
import com.fendadex.common.view.DialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.base.BaseActivity;
import com.dalritra.ultramobileclient.bean.LogoutInfo;
import com.dalritra.ultramobileclient.bean.RenameType;
import com.dalritra.ultramobileclient.bean.SmsType;
import com.dalritra.ultramobileclient.bean.UserInfo;
import com.dalritra.ultramobileclient.databinding.AccountActivityManageBinding;
import com.dalritra.ultramobileclient.ui.LoginNewActivity;
import com.dalritra.ultramobileclient.utils.picture.PictureConfigProvider;
import com.dalritra.ultramobileclient.view.CaptchaDialog;
import com.dalritra.ultramobileclient.view.PermissionHintDialog;
import com.dalritra.ultramobileclient.view.RenameDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class AccountManageActivity extends BaseActivity<AccountActivityManageBinding> {

    /**
     * Built in onLoadFinish. pickPhoto reads its style and engines, so the picker must not open
     * before onLoadFinish has run.
     */
    private PictureConfigProvider pictureHelper;

    private RenameDialog renameDialog;

    private ProfilePresenter userInfoUpdater;

    private AccountPresenter2 logoutHelper;

    /**
     * Holds the nickname last typed in the rename dialog between the request and its result event.
     * On success it is written to the label and to the stored user.
     */
    private String pendingNickName;

    public static void start(Context context) {
        Intent starter = new Intent(context, AccountManageActivity.class);
        context.startActivity(starter);
    }

    /**
     * Launched through an ActivityResultLauncher so the caller can receive the RESULT_CANCELED
     * that is set when the photo picker is cancelled.
     */
    public static void startForResult(Context context,ActivityResultLauncher<Intent> launcher) {
        Intent starter = new Intent(context, AccountManageActivity.class);
        launcher.launch(starter);
    }

    /**
     * Reuses the presenter created in onLoadStart when there is one. The result arrives as onEvent
     * type 1, which saves and redraws the user.
     */
    private void loadUserInfo() {
        if (userInfoUpdater == null) {
            userInfoUpdater = new ProfilePresenter(this);
        }
        userInfoUpdater.loadUserInfo(1);
    }

    /**
     * Releases the ImmersionBar styling attached to the hint dialog in showAvatarPicker once that
     * dialog is dismissed.
     */
    private void onHintDismiss(PermissionHintDialog dialog,DialogInterface dialogInterface) {
        ImmersionBar.destroy(activity, dialog);
    }

    private void updateNickName(String nickName) {
        pendingNickName = nickName;
        // Sends request code 4. Only a true result in onEvent applies pendingNickName locally.
        new ProfilePresenter(this).updateProfile(4, null, pendingNickName, null);
    }

    private void writeOffAccount(View view) {
        // Sends request code 10. onEvent treats a BaseBean result as a refusal and a Boolean
        // result as a completed deletion.
        new AccountPresenter(this).cancelAccount(10);
    }

    private void logoutAccount(View view) {
        logoutHelper = new AccountPresenter2(this);
        // Sends request code 11. onEvent then clears the session and returns to login.
        logoutHelper.logout(11);
    }

    private void openMemberManage(View view) {
        MemberManageActivity.start(activity);
    }

    // what：0 上传失败（obj 为错误信息），1 上传成功
    private Handler uploadHandler = new Handler(new Handler.Callback() {
        @Override
        public synchronized boolean handleMessage(Message msg) {
            // The Handler is built in a field initializer, so it binds to the looper of the thread
            // that creates the activity, which is the UI thread. The OkHttp callbacks post here
            // from a background thread. The loading indicator is hidden for both outcomes.
            hideLoading();
            switch (msg.what) {
                case 0:
                    String message = (String) msg.obj;
                    // A missing or empty server message falls back to a generic failure toast.
                    // Network failures and non-2xx responses always land here, because they set no
                    // obj.
                    if (!TextUtils.isEmpty(message)) {
                        showToast(message);
                    } else {
                        showToast("上传失败");
                    }
                    break;
                case 1:
                    showToast("上传成功");
                    loadUserInfo();// 刷新存储中的用户信息
                    break;
            }
            return true;
        }
    });

    private void uploadAvatar(String path) {
        showLoading();
        // The current seconds count is put in front of the local file name. For example, a path
        // ending in a.jpg uploads as the seconds value, an underscore, then a.jpg, so uploads made
        // in different seconds get different names.
        String fileName = DateUtils.currentSeconds() + "_" + DisplayUtils.getFileName(path);
        OkHttpClient client = new OkHttpClient().newBuilder().build();
        // Builds a multipart form with a source field set to app and the raw file bytes under pic.
        // It is posted with the session's Authorization header.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("source", "app")
                .addFormDataPart("pic",fileName, RequestBody.create(MediaType.parse("application/octet-stream"),
                        new File(path)))
                .build();
        Request request = new Request.Builder()
                .url(UrlConstants.getBaseUrl() + "api/user/upload_avatar")
                .method("POST", requestBody)
                .addHeader("Authorization", SessionStore.getAuthorization())
                .build();

        // enqueue runs the request asynchronously and its callbacks run off the UI thread. That is
        // why results go through uploadHandler instead of touching views directly.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.logErrorLong("上传失败", e.toString());
                Message msg = new Message();
                msg.what = 0;
                uploadHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only 2xx responses are parsed. Success also needs the body's code to equal 1;
                // any other code sends the server msg along in obj for the toast.
                if (response.isSuccessful() ) {
                    String resp = response.body().string();
                    LogUtils.logInfoLong("上传返回", resp);
                    BaseBean respond = JsonUtils.fromJson(resp,BaseBean.class);
                    Message msg = new Message();
                    if (respond.getCode() == 1) {
                        msg.what = 1;
                    } else {
                        msg.what = 0;
                        msg.obj = respond.getMsg();
                    }
                    uploadHandler.sendMessage(msg);
                } else {
                    // The failed response is closed without reading its body, which releases its
                    // connection.
                    response.close();
                    Message msg = new Message();
                    msg.what = 0;
                    uploadHandler.sendMessage(msg);
                }
            }
        });
    }

    @Override
    protected AccountActivityManageBinding createBinding() {
        return AccountActivityManageBinding.inflate(getLayoutInflater());
    }

    /**
     * 点击头像按钮时调用
     */
    public void showAvatarPicker() {
        // 先弹出权限说明弹窗，再申请权限，授权后打开图片选择
        PermissionHintDialog dialog = new PermissionHintDialog(this);
        // The status bar styling is tied to this dialog and released in onHintDismiss. Hint type 3
        // selects what the dialog explains.
        ImmersionBar.with(this, dialog)
                .statusBarColor("#80000000")
                .init();
        dialog.setOnDismissListener(dialogInterface -> onHintDismiss(dialog,dialogInterface));
        dialog.setHintType(3);
        // 请求权限
        PermissionRequester requester = new PermissionRequester(this);
        // The hint dialog is dismissed whatever the outcome. pickPhoto runs only when allGranted
        // is true, so a partial grant closes the hint without opening the picker.
        requester.requestStoragePermission(new PermissionRequester.PermissionCallback() {
            @Override
            public void onResult(boolean allGranted) {
                if (allGranted) {
                    pickPhoto();
                }
                dialog.dismiss();
            }
            @Override
            public void onDenied() {
                dialog.dismiss();
            }
        });
    }


    @Override
    public void onEvent(int type, Object obj) {
        super.onEvent(type, obj);
        if (type == 1) {
            // Type 1 carries the fresh profile. It replaces the stored user and reloads the avatar
            // without the image cache, so a new upload shows. The label falls back to a prompt
            // when the nickname is empty, and the phone number is shown masked.
            UserInfo user = (UserInfo) obj;
            SessionStore.saveUser(user);
            LocalMediaUtils.loadRemoteImageNoCache(activity, binding.avatar, user.getAvatar());
            binding.accountName.setText(TextUtils.isEmpty(user.getNick_name()) ? "点击设置" : user.getNick_name());
            binding.bindingMobile.setText(DisplayUtils.maskPhone(user.getPhone()));
        } else if (type == 4) {
            Boolean result = (Boolean) obj;
            // A null or false result leaves the dialog open and the label unchanged. On true, the
            // stored user is updated in place with pendingNickName instead of reloading the
            // profile.
            if (result != null && result) {
                if (renameDialog != null && renameDialog.isShowing()) {
                    renameDialog.dismiss();
                }
                binding.accountName.setText(pendingNickName);
                UserInfo user = SessionStore.getUser();
                user.setNick_name(pendingNickName);
                SessionStore.saveUser(user);
            }
        } else if (type == 3) {
            // Type 3 reloads the profile and shows pendingNickName at once. It reads
            // userInfoUpdater, which onLoadStart sets.
            userInfoUpdater.loadUserInfo(1);
            binding.accountName.setText(pendingNickName);
        } else if (type == 10) {
            if (obj instanceof BaseBean) {
                BaseBean info = (BaseBean) obj;
                // Code 10068 gets the device-administrator dialog. Its data is cast to a list of
                // LogoutInfo whose titles are listed, and the positive button opens member
                // management.
                if (info.getCode() == 10068) {
                    List<LogoutInfo> datas = (List<LogoutInfo>) info.getData();
                    StringBuilder tips = new StringBuilder();
                    for (int i = 0;i < datas.size();i++) {
                        // insert(0, ...) adds each title at the front, so the order is reversed.
                        // For example, titles A then B build "B,A,", and the trailing comma is
                        // then removed to give "B,A". An empty list leaves an empty string.
                        tips.insert(0,datas.get(i).getTitle() + ",");
                    }
                    if (tips.toString().endsWith(",")) {
                        tips.delete(tips.length() - 1,tips.length());
                    }
                    new DialogBuilder(activity)
                            .builder()
                            .setTitle("注销失败")
                            .setMessage("检测到您是以下设备的管理员，请先移交管理员权限或清空设备绑定账号后再进行注销。\n" + tips)
                            .setNegativeButton("取消")
                            .setPositiveButton("去设置", this::openMemberManage)
                            .show(true);
                } else {
                    new DialogBuilder(activity)
                            .builder()
                            .setTitle("注销失败")
                            .setMessage(info.getMsg())
                            .setNegativeButton("取消")
                            .setPositiveButton("确定")
                            .show(true);
                }
            } else if (obj instanceof Boolean) {
                // A Boolean result means the deletion went through. Session data is wiped, the
                // activities tracked by AppManager are finished and the login screen is opened. A
                // payload of any other type does nothing.
                SessionStore.clearSession();// 清空数据
                AppManager.getInstance().finishAllActivities();
                LoginNewActivity.start(activity);
                finish();
            }
        } else if (type == 11) {
            // Logout ends the same way as a completed deletion, whatever the payload is.
            SessionStore.clearSession();
            AppManager.getInstance().finishAllActivities();
            LoginNewActivity.start(activity);
            finish();
        }
    }

    /**
     * Opens a single-image gallery with a camera entry and a square crop. GIF and WEBP files skip
     * cropping and are left out of the listing. The picker returns as soon as the one image is
     * chosen.
     */
    public void pickPhoto() {//头像选择
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(pictureHelper.buildStyle())
                .setLanguage(-1)
                .setImageEngine(GlideImageLoader.getInstance())
                .setCompressEngine(pictureHelper.getCompressEngine()) // 压缩引擎
                .setCropEngine(pictureHelper.getCropEngine(1, 1))//裁剪引擎
                .setSandboxFileEngine(pictureHelper.getImageEngine())
                .setImageSpanCount(4)
                .isGif(false)
                .isPreviewImage(true)
                .setSelectionMode(1)
                .isDisplayCamera(true)
                .setMaxSelectNum(1)
                .setMinSelectNum(1)
                .isSelectZoomAnim(true)
                .isPreviewZoomEffect(true)
                .isWebp(false)
                .isDirectReturnSingle(true)
                .setSkipCropMimeType(PictureMimeType.ofGIF(), PictureMimeType.ofWEBP())
                // 结果回调
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Selection is limited to exactly one, so the first item is the chosen
                        // image. Its local path is uploaded straight away.
                        String uploadPath = LocalMediaUtils.getMediaPath(result.get(0));
                        uploadAvatar(uploadPath);
                    }
                    @Override
                    public void onCancel() {
                        hideLoading();
                        // Reports the cancellation to a caller that used startForResult. The
                        // activity stays open.
                        setResult(Activity.RESULT_CANCELED);
                    }
                });
    }

    @Override
    public void onLoadStart() {
        userInfoUpdater = new ProfilePresenter(this);
        userInfoUpdater.loadUserInfo(1);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.civ_mine_portrait) {// 设置头像
            showAvatarPicker();
        } else if (v.getId() == R.id.tv_account_name) {// 账户昵称
            renameDialog = new RenameDialog(this,RenameType.NICKNAME);
            // The dialog's hint shows the current stored nickname, and a submit goes to
            // updateNickName.
            renameDialog.setHint(SessionStore.getUser().getNick_name());
            renameDialog.setListener(this::updateNickName);
            renameDialog.setupView();
        } else if (v.getId() == R.id.tv_binding_mobile) {// 绑定手机
            CaptchaDialog captcha = new CaptchaDialog(activity);
            captcha.setListener(new CaptchaDialog.CaptchaListener() {
                @Override
                public void onVerified(String captchaId, String captchaCode) {
                    // A change of bound phone must first pass a captcha. It then opens the SMS
                    // step for the phone currently stored, using BINDING_CHANGE.
                    AccountSmsActivity.start(activity, SessionStore.getUser().getPhone(),SmsType.BINDING_CHANGE);
                }
                @Override
                public void onCancel() {
                    // 取消验证
                }
            });
            captcha.setupView();
        } else if (v.getId() == R.id.tv_logout_account) {// 退出登录
            // Both logout and deletion ask for confirmation, and only the positive button sends
            // the request.
            new DialogBuilder(activity)
                    .builder()
                    .setTitle("退出登录")
                    .setMessage("确认要退出登录吗？")
                    .setCancelable(true)
                    .setPositiveButton("确定",this::logoutAccount)
                    .show(true);
        } else if (v.getId() == R.id.tv_write_off_account) {// 注销账号
            new DialogBuilder(activity)
                    .builder()
                    .setTitle("确定注销账号吗？")
                    .setMessage("注销后您的所有数据将被清空，确认要注销吗？")
                    .setCancelable(true).setCanceledOnTouchOutside(true)
                    .setCanceledOnTouchOutside(true)
                    .setPositiveButton("确定", this::writeOffAccount)
                    .show(true);
        }
    }

    @Override
    public void onLoadFinish() {
        binding.avatar.setOnClickListener(this);
        binding.accountName.setOnClickListener(this);
        binding.bindingMobile.setOnClickListener(this);
        binding.logoutAccount.setOnClickListener(this);
        binding.writeOffAccount.setOnClickListener(this);
        pictureHelper = new PictureConfigProvider(activity);
    }
}
