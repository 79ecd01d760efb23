/*
 * Requests Android runtime permissions through RxPermissions and reports the outcome to one
 * PermissionCallback. Each public method stores its callback first, then asks either for the
 * camera alone or for the two storage permissions together. Results arrive later in handleResult
 * or handleMultipleResult. Both map granted to onResult(true), a denial that still allows a
 * rationale to onResult(false), and any other denial to onDenied. Because the callback is a single
 * field, starting a second request before the first answers sends the first result to the newer
 * callback.
 */
package app.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.permissions.PermissionChecker;
import com.tbruyelle.rxpermissions3.Permission;
import com.tbruyelle.rxpermissions3.RxPermissions;

/**
 *Description 权限请求工具
 */
public class PermissionRequester {

    /**
     * Both are requested as one group, so the caller gets a single combined answer.
     */
    protected static final String[] storagePermissions  = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    private RxPermissions permissions;
    private PermissionCallback callback;
    private Context context;

    /**
     * The activity must be a FragmentActivity, or the cast throws ClassCastException.
     */
    public PermissionRequester(Activity activity) {
        permissions = new RxPermissions(((FragmentActivity) activity));
        this.context = activity;
    }

    /**
     * 请求单个权限
     *
     * @param permission 待请求的权限
     */
    @SuppressLint("CheckResult")
    private void requestPermission(String permission) {
        // requestEach emits one Permission per name. The returned subscription is not kept, which
        // is why the CheckResult lint warning is suppressed.
        permissions.requestEach(permission)
                .subscribe(result -> handleResult(result));
    }

    /**
     * 请求多个权限，已全部授予时直接回调true
     *
     * @param permissions 待请求的权限
     */
    @SuppressLint("CheckResult")
    private void requestPermissions(String[] permissions) {
        if (PermissionChecker.checkSelfPermission(context, permissions)) {
            if (callback != null) callback.onResult(true);
            return;
        }
        // requestEachCombined folds the group into one Permission, so handleMultipleResult runs
        // once for the whole group.
        this.permissions.requestEachCombined(permissions)
                .subscribe(result -> handleMultipleResult(result));
    }

    /**
     * 处理单个权限请求结果
     *
     * @param permission 权限结果描述
     */
    private void handleResult(Permission permission) {
        if (permission.granted) {
            if (callback != null) callback.onResult(true);
        } else if (permission.shouldShowRequestPermissionRationale) {
            if (callback != null) callback.onResult(false);
        } else {
            // Denied with no rationale to show, so the caller is told through onDenied instead of
            // onResult(false).
            if (callback != null) callback.onDenied();
        }
    }

    /**
     * 处理多权限请求结果
     *
     * @param permission 权限结果描述
     */
    private void handleMultipleResult(Permission permission) {
        // Same mapping as handleResult, applied to the combined result of the group.
        if (permission.granted) {
            if (callback != null) callback.onResult(true);
        } else if (permission.shouldShowRequestPermissionRationale) {
            if (callback != null) callback.onResult(false);
        } else {
            if (callback != null) callback.onDenied();
        }
    }

    /**
     * 请求相机权限
     *
     * @param callback 请求结果回调
     */
    public void requestCameraPermission(PermissionCallback callback) {
        // Stored before the request starts because the result is delivered asynchronously through
        // this field.
        this.callback = callback;
        requestPermission(Manifest.permission.CAMERA);
    }


    /**
     * 请求存储权限
     *
     * @param callback 请求结果回调
     */
    public void requestStoragePermission(PermissionCallback callback) {
        this.callback = callback;
        requestPermissions(storagePermissions);
    }

    public interface PermissionCallback {
        void onResult(boolean result);
        void onDenied();
    }
}
