/*
 * Shows a customer-service QR code fetched through AccountPresenter and lets the user either open
 * WeChat or save the QR image to the photo library. setupView wires the click handlers and
 * requests the data. The dialog itself appears only when onEvent receives the result and loads the
 * image. Tapping the code launches WeChat when it is detected; otherwise the tap, like a long
 * press, goes through a storage-permission prompt. After a grant, the prompt captures the top
 * layout as a bitmap and writes it as a PNG, through MediaStore on Android 10 and later or a
 * direct file before that.
 */
package com.dalritra.ultramobileclient.view;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.NonNull;

import app.presenter.AccountPresenter;
import app.util.PermissionRequester;

import com.fendadex.common.base.BaseVBDialog;
import com.fendadex.common.utils.DateUtils;
import com.fendadex.common.utils.DeviceUtils;
import com.fendadex.common.utils.LocalMediaUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dalritra.ultramobileclient.bean.CommInfo;
import com.dalritra.ultramobileclient.databinding.ButlerDialogBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

public class WechatQrDialog extends BaseVBDialog<ButlerDialogBinding> {
    /**
     * Created in setupView, so setupView must be called before anything that uses it.
     */
    AccountPresenter presenter;

    /**
     * Holds the File built for the latest save, and its path is what the media scan broadcast
     * receives.
     */
    File savedFile;

    public WechatQrDialog(@NonNull Activity context) {
        super(context);
    }


    @Override protected ButlerDialogBinding inflateBinding() {
        return ButlerDialogBinding.inflate(getLayoutInflater());
    }

    public void setupView() {
        presenter = new AccountPresenter(this);

        binding.ivButlerQr.setOnClickListener(this::openWeChat);
        //二维码长按
        binding.ivButlerQr.setOnLongClickListener(this::onQrLongClick);
        binding.ivDialogClose.setOnClickListener(this::onCloseClick);
        // Asks for the data that onEvent turns into the QR image. The dialog is shown from there,
        // not here.
        presenter.loadCustomerService(1);
    }

    @Override public void onEvent(int i, Object o) {
        super.onEvent(i, o);
        // Every event is treated as the customer-service result whatever i is, and the cast throws
        // ClassCastException if o is not a CommInfo.
        CommInfo model = (CommInfo) o;

        LocalMediaUtils.loadRemoteImageNoCache(getContext(), binding.ivButlerQr, model.getService_link());
        showDialog(BaseVBDialog.HeightMode.MATCH);
    }

    /**
     * Detection first asks the WeChat SDK, then falls back to scanning installed packages for the
     * WeChat package name, compared case-insensitively.
     */
    private static boolean isWeChatInstalled(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        if (api.isWXAppInstalled()) {
            return true;
        } else {
            // 如果没有WXAPI，还可以通过PackageManager检测
            List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
            // On Android 11 and later, getInstalledPackages lists only the packages this app can
            // see under the package-visibility rules.
            for (int i = 0; i < packageInfos.size(); i++){
                String pn = packageInfos.get(i).packageName;
                if (pn.equalsIgnoreCase("com.tencent.mm")){
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Used as the hint dialog's dismiss listener. It releases the ImmersionBar state set up for
     * the activity and this hint dialog in showAuthorizeDialog.
     */
    private void setImmerseBarVisibility(PermissionHintDialog dialog, DialogInterface dif){
        ImmersionBar.destroy(
                activity, dialog
        );
    }

    //打开微信
    private void openWeChat(View v) {
        if (isWeChatInstalled(activity)) {
            // 微信已安装，执行相关操作
            Intent intent = new Intent();
            // Targets WeChat's launcher activity directly. NEW_TASK lets it start from this
            // context, and CLEAR_TOP clears anything above an existing instance.
            ComponentName componentName = new ComponentName("com.tencent.mm",
                    "com.tencent.mm.ui.LauncherUI");
            intent.setComponent(componentName);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);

            // Dismissed only after launching, while the else branch leaves this dialog open behind
            // the permission prompt.
            dismiss();
        } else {
            // 微信未安装，保存二维码图片
            this.showAuthorizeDialog();
        }
    }

    /**
     * Returning false leaves the long press unconsumed, so the view may still report a click when
     * the finger lifts.
     */
    private boolean onQrLongClick(View view) {
        this.showAuthorizeDialog();
        return false;
    }


    private void onCloseClick(View view) {
        dismiss();
    }

    //申请存储权限，授权后保存二维码图片
    public void showAuthorizeDialog() {

        PermissionHintDialog hintDialog = new PermissionHintDialog(activity);
        hintDialog.setNoDim(true);
        hintDialog.setHintType(3);
        // This status bar styling applies while the hint is up, and the dismiss listener below
        // releases it.
        ImmersionBar.with(activity, hintDialog)
                .statusBarColor(
                        "#80000000"
                )
                .init();
        // When the hint is dismissed, ImmersionBar.destroy gets the activity and the hint dialog.
        hintDialog.setOnDismissListener(dif -> setImmerseBarVisibility(hintDialog, dif));

        PermissionRequester permissionRequester = new PermissionRequester(activity);
        // Both a denied result and onDenied close the hint and show the same failure toast. Only a
        // grant continues to saving.
        permissionRequester.requestStoragePermission(
                new PermissionRequester.PermissionCallback() {
                    @Override public void onResult(boolean granted) {
                        hintDialog.dismiss();
                        if (granted) {
                            // The saved picture is a capture of the clTop view as currently laid
                            // out.
                            Bitmap groupBitmap = com.dalritra.ultramobileclient.view.qrcode.utils.ViewBitmapUtils
                                    .fromView(binding.clTop);
                            saveQrBitmap(groupBitmap);
                        } else {
                            showToast("授权失败");
                        }
                    }

                    @Override public void onDenied() {
                        hintDialog.dismiss();
                        showToast("授权失败");
                    }
                });
    }

    public void saveQrBitmap(Bitmap bitmap) {

        // The name changes once per second, so two saves within the same second get the same name.
        String fileName = "分享" + DateUtils.formatNow("yyyyMMddHHmmss") + ".png";
        String path = null;
        Uri uri = null;
        OutputStream os = null;
        try {
            File localFile = new File(DeviceUtils.getSdCardPicturePath(activity), fileName);
            savedFile = localFile;
            path = localFile.getPath();

            // Android 10 and later write through MediaStore into the shared Pictures folder, which
            // needs no direct file path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator);
                // insert returns the new row's Uri, which openOutputStream then opens for writing.
                uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                os = activity.getContentResolver().openOutputStream(uri);

            } else {
                // Before Android 10 the path is joined by plain string concatenation, so the
                // returned directory must end with a separator for the file to land inside it.
                path = DeviceUtils.getSdCardPicturePath(activity) + fileName;

                File localFile1 = new File(path);
                if (!localFile1.getParentFile().exists()) {
                    localFile1.getParentFile().mkdirs();
                }
                // An existing file is deleted. Either way, FileOutputStream below creates the file
                // if needed and starts it empty.
                if (!localFile1.exists()) {
                    localFile1.createNewFile();
                } else {
                    localFile1.delete();
                }
                os = new FileOutputStream(path);
            }

            // PNG is lossless, so the quality argument 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            os.flush();
            // The scan broadcast uses savedFile, built from the picture directory and the file
            // name with the File constructor.
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(savedFile)));

            showToast("已保存至 所有（全部）照片");

        } catch (IOException e) {
            e.printStackTrace();
            showToast("保存失败");
        } finally {
            // Closing runs after both success and failure, and a failed close also shows the
            // failure toast.
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    showToast("保存失败");
                }
            }
        }
    }
}
