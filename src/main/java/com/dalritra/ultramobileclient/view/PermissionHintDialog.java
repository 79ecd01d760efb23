/*
 * A full-height permission explanation that cannot be cancelled by back or an outside tap.
 * setHintType picks the text and shows it.
 */
package com.dalritra.ultramobileclient.view;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.fendadex.common.base.BaseVBDialog;
import com.dalritra.ultramobileclient.databinding.PermissionDialogHintBinding;

public class PermissionHintDialog extends BaseVBDialog<PermissionDialogHintBinding> {
    public PermissionHintDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    protected PermissionDialogHintBinding inflateBinding() {
        return PermissionDialogHintBinding.inflate(getLayoutInflater());
    }

    /**
     * Type 1 and type 2 give the two camera texts. Any other value, such as 3, gives the storage
     * text. The caller must dismiss the dialog itself, because it is not cancelable.
     */
    public void setHintType(int type) {
        String hintString = "";
        switch (type) {
            case 1:
                hintString = "使用此功能需要使用相机权限，用于扫描二维码绑定望远鲸设备";
                break;
            case 2:
                hintString = "使用此功能需要使用相机权限，用于拍照作为您的头像";
                break;
            default:
                hintString = "使用此功能需要使用文件存储权限，用于选取头像、应用升级、保存专属管家二维码等场景中，读取或写入相册和文件内容";
                break;
        }
        binding.tvHintContent.setText(hintString);
        showDialog(HeightMode.MATCH);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
