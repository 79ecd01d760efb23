/*
 * Shows a full-height invite poster with the masked remembered phone and a QR image, and lets the
 * user save the poster or share it. Saving and the Douyin shares follow one chain: a button sets
 * shareMode, requestPermissionAndSave shows a hint and asks for storage permission, and on grant
 * the poster layout becomes a bitmap that saveBitmapToGallery writes out. After writing,
 * saveBitmapToGallery reads shareMode to either toast and close or pass a content URI to the
 * Douyin open SDK. The WeChat buttons skip permission and saving and send the bitmap directly.
 * shareMode is the only state carried from the click to the save callback.
 */
package com.dalritra.ultramobileclient.view;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import app.session.SessionStore;
import app.util.PermissionRequester;

import com.bytedance.sdk.open.aweme.base.ImageObject;
import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.ShareToContact;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.fendadex.common.base.BaseVBDialog;
import com.fendadex.common.utils.DeviceUtils;
import com.fendadex.common.utils.DisplayUtils;
import com.fendadex.common.utils.LocalMediaUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dalritra.ultramobileclient.databinding.MemberDialogInviteBinding;
import com.dalritra.ultramobileclient.view.qrcode.utils.ViewBitmapUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class InviteDeviceDialog extends BaseVBDialog<MemberDialogInviteBinding> {
    private int shareMode = 0;// 0:默认，保存到相册，1、2:分享到抖音
    /**
     * Used both as the display name of the saved image and as the file name inside the pictures
     * directory whose content URI is shared, so every save reuses one name.
     */
    String imageFileName = "inviteBindingDevice.png";

    public InviteDeviceDialog(@NonNull Activity activity) {
        super(activity);
    }

    /**
     * The dialog only appears through this method: it attaches every button, fills in the masked
     * phone, loads the QR image without caching, and calls showDialog last.
     */
    public void initViews() {
        binding.ivDialogClose.setOnClickListener(this::onCloseClick);
        binding.tvInviteMobile.setText(DisplayUtils.maskPhone(SessionStore.getRememberMobile()));
        LocalMediaUtils.loadRemoteImageNoCache(activity,binding.ivInviteQr, "https://cdn.example/app_version/app_download.png");
        binding.tvShareWx.setOnClickListener(this::onWeChatSessionClick);
        binding.tvShareWxq.setOnClickListener(this::onWeChatTimelineClick);
        binding.tvSaveLocal.setOnClickListener(this::onDefaultModeClick);
        // The Douyin buttons only set shareMode before asking for permission. saveBitmapToGallery
        // reads it after the image is written, so changing it while the request is pending changes
        // the follow-up.
        binding.tvShareFdy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareMode = 1;
                requestPermissionAndSave();

            }
        });
        binding.tvShareDyhy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareMode = 2;
                requestPermissionAndSave();

            }
        });
        showDialog(HeightMode.MATCH);
    }
    /**
     * Builds the FileProvider content URI of the poster file and returns it as a string, which is
     * the form the Douyin requests put into mImagePaths. Each call grants read access again to the
     * listed packages.
     */
    public String getShareImageUri() {
        File imageFile = new File(DeviceUtils.getSdCardPicturePath(activity), imageFileName);
        Uri imageUri = FileProvider.getUriForFile(activity, "com.dalritra.ultramobileclient.fileProvider", imageFile);

        // Grant read URI permission to the Douyin apps
        activity.grantUriPermission("com.ss.android.ugc.aweme", imageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.grantUriPermission("com.ss.android.ugc.aweme.lite", imageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.grantUriPermission("com.ss.android.ugc.live", imageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);

        String linkImageUrl = imageUri.toString();
        return linkImageUrl;
    }

    /**
     * Releases the ImmersionBar state that requestPermissionAndSave set up for the hint dialog.
     */
    private void onPermissionDialogDismiss(PermissionHintDialog permissionDialog, DialogInterface dialogInterface) {
        ImmersionBar.destroy(activity, permissionDialog);
    }

    public void requestPermissionAndSave() {
        PermissionHintDialog permissionDialog = new PermissionHintDialog(activity);
        permissionDialog.setNoDim(true);
        // Type 3 matches no case in PermissionHintDialog.setHintType, so the storage text is used.
        // That call also shows the hint and makes it non-cancelable, so only the dismiss calls
        // below close it.
        permissionDialog.setHintType(3);
        ImmersionBar.with(activity, permissionDialog).statusBarColor("#80000000").init();
        permissionDialog.setOnDismissListener(dialogInterface -> onPermissionDialogDismiss(permissionDialog,dialogInterface));

        PermissionRequester permissionRequester = new PermissionRequester(activity);
        // Both callbacks dismiss the hint first, which also fires the dismiss listener above. Only
        // a granted result goes on to save.
        permissionRequester.requestStoragePermission(new PermissionRequester.PermissionCallback() {
            @Override
            public void onResult(boolean granted) {
                permissionDialog.dismiss();
                if (granted) {
                    // The poster is rendered when permission is granted, not when the dialog
                    // opened.
                    saveBitmapToGallery(ViewBitmapUtils.fromView(binding.clInvitePoster));
                } else {
                    showToast("授权失败");
                }
            }

            @Override
            public void onDenied() {
                permissionDialog.dismiss();
                showToast("授权失败");
            }
        });
    }
    // 保存图片到相册
    public void saveBitmapToGallery(Bitmap bitmap) {
        // Declared outside the try so finally can close whichever stream was opened. It stays null
        // if an exception comes before either open.
        OutputStream outputStream = null;

        try {
            // 创建文件路径
            File file = new File(DeviceUtils.getSdCardPicturePath(activity), imageFileName);
            String filePath = file.getPath();

            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, imageFileName);
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            // RELATIVE_PATH exists only from API 29, where the bytes go through the MediaStore
            // entry into Pictures. Older versions write straight to the file path instead.
            if (Build.VERSION.SDK_INT >= 29) {
                contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator);
            }
            // The MediaStore row is inserted on every API level, but its URI is only opened for
            // writing from API 29 on.
            Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            if (Build.VERSION.SDK_INT >= 29) {
                outputStream = activity.getContentResolver().openOutputStream(uri);
            } else {
                outputStream = new FileOutputStream(filePath);
            }

            // 将图片写入文件
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            // 通知系统有新图片添加
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
            activity.sendBroadcast(intent);
            // Runs only after the bytes are written and flushed. Modes 1 and 2 hand off to
            // shareViaDouyin and leave this dialog open. Mode 0 toasts, broadcasts and closes. Any
            // other value does nothing more.
            switch (shareMode) {
                case 1:
                    shareViaDouyin(true);
                    break;
                case 2:
                    shareViaDouyin(false);
                    break;
                case 0:
                    showToast("已保存至 所有（全部）照片");
                    Intent intent_ = new Intent();
                    intent_.setAction("BD_SHARE_RESULT");
                    // Setting the package limits the BD_SHARE_RESULT broadcast to receivers inside
                    // this app.
                    intent_.setPackage("com.dalritra.ultramobileclient");
                    activity.sendBroadcast(intent_);
                    dismiss();
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
            // 失败
            showToast("保存失败");
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    // 失败
                    showToast("保存失败");
                }
            }
        }
    }

/**
 * isVideo true needs openApi.isShareSupportFileProvider() and API 24 (N) or later, otherwise "版本不符合" is shown. The false
 * path builds its request first and sends it only when openApi.isAppSupportShareToContacts() holds. Both paths send one
 * image whose path is the granted content URI string.
 */
private void shareViaDouyin(boolean isVideo) {
    final DouYinOpenApi openApi = DouYinOpenApiFactory.create(activity);
    if (isVideo) {
        if (openApi.isShareSupportFileProvider() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                ArrayList<String> localImages = new ArrayList<>();

                localImages.add(getShareImageUri());
                ImageObject imageObject = new ImageObject();
                imageObject.mImagePaths = localImages;
                MediaContent mediaContent = new MediaContent();
                mediaContent.mMediaObject = imageObject;
                Share.Request request = new Share.Request();
                request.mMediaContent = mediaContent;

                openApi.share(request);
        } else {
            showToast("版本不符合");
        }

    } else {
                // Because the request is built before the support check, getShareImageUri grants
                // its URI permissions even when the share is then refused.
                ShareToContact.Request request = new ShareToContact.Request();

                final ArrayList<String> localImages = new ArrayList<>();

                localImages.add(getShareImageUri());
                ImageObject imageObject = new ImageObject();
                imageObject.mImagePaths = localImages;
                MediaContent mediaContent = new MediaContent();
                mediaContent.mMediaObject = imageObject;
                request.mMediaContent = mediaContent;

        if (openApi.isAppSupportShareToContacts()) {
                openApi.shareToContacts(request);
        } else {
           showToast("分享失败");
        }

        }
}
    /**
     * Needs no storage permission and writes no file: the poster bitmap goes into the message
     * directly. The API is created and registered on every call. scene is copied unchanged into
     * the request, and the two buttons pass 0 and 1.
     */
    private void shareToWeChat(int scene) {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        // 将二维码视图转换为 Bitmap
        Bitmap bitmap = ViewBitmapUtils.fromView(binding.clInvitePoster);
        WXImageObject imgObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.scene = scene;
        iwxapi.sendReq(req);
    }

    @Override
    protected MemberDialogInviteBinding inflateBinding() {
        return MemberDialogInviteBinding.inflate(getLayoutInflater());
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void onWeChatSessionClick(View v) {
        shareToWeChat(0);
    }

    private void onWeChatTimelineClick(View v) {
        shareToWeChat(1);
    }
    /**
     * With mode 0 the save ends with a toast, a broadcast and the dialog closing, instead of a
     * share.
     */
    private void onDefaultModeClick(View v) {
        shareMode = 0;
        requestPermissionAndSave();
    }
}
