/*
 * Base for dialogs whose content comes from a subclass-supplied view binding, with shared window
 * sizing, toasts and a loading indicator. The constructor runs initView, which inflates the
 * binding, keeps its root, creates a loading dialog and computes a fixed height. A subclass then
 * calls showDialog with a height mode, which sets the content, applies window attributes and shows
 * the dialog only while the activity is alive. showLoading and hideLoading drive the loading
 * dialog, and any onEvent call hides it after 300 ms.
 */
package com.fendadex.common.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalritra.ultramobileclient.R;
import com.fendadex.common.utils.DisplayUtils;
import com.fendadex.common.view.CustomToast;
import com.fendadex.common.view.LoadingDialog;

/**
 * 适配ViewBinding的Dialog
 */
public abstract class BaseVBDialog<T extends ViewBinding> extends Dialog implements DialogView {

    protected Activity activity;
    protected T binding;
    protected int fixedHeight;
    protected Window window;
    protected CustomToast toast;
    protected int defaultMode = 1;
    protected boolean noDim = false;
    protected View rootView;
    /**
     * Passed to each loading dialog that showLoading opens.
     */
    private boolean cancelable = true;
    protected LoadingDialog loadingDialog;
    private Integer centerGravity;

    public enum HeightMode {MATCH, WRAP, FIXED}

    protected BaseVBDialog(@NonNull Activity context) {
        super(context, R.style.CommonDialog);
        // initView runs inside the base constructor, so a subclass's inflateBinding executes
        // before that subclass's own field initializers and constructor body.
        initView(context);
    }

    private void dismissLoading() {
        loadingDialog.hide();
    }

    @Override
    public void onEvent(int code, Object value) {
        hideLoading(300);
    }

    /**
     * Called once from initView during construction; the result must be non-null because its root
     * is read right after.
     */
    protected abstract T inflateBinding();

    protected void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through this dialog window's token, and only when the input
        // method manager reports active input.
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    protected void initView(@NonNull Activity context) {
        window = getWindow();
        binding = inflateBinding();
        activity = context;
        rootView = binding.getRoot();

        // The loading dialog is tied to the same activity; the fixed height below divides before
        // multiplying, so a 2340 px screen gives 2340 / 100 = 23, then 23 × 83 = 1909 px.
        loadingDialog = new LoadingDialog(activity);

        // 固定高度为屏幕高度的83%
        fixedHeight = DisplayUtils.getScreenHeight(activity) / 100 * 83;
    }

    protected void showDialog(HeightMode mode) {
        setContentView(rootView);
        applyWindowParams(mode);
        // Content and window attributes are reapplied on every call, but show is skipped when the
        // activity is finishing or the dialog is already showing.
        if (activity != null && !activity.isFinishing() && !isShowing()) {
            show();
        }
    }

    public BaseVBDialog setNoDim(boolean noDim) {
        this.noDim = noDim;
        return this;
    }

    protected void applyWindowParams(HeightMode mode) {
        // MATCH uses one animation style; WRAP and FIXED share the other.
        if (mode == HeightMode.MATCH) {
            window.setWindowAnimations(R.style.CommonDialogAnimFade);
        } else {
            window.setWindowAnimations(R.style.CommonDialogAnimBottom);
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        if (centerGravity != null) {
            lp.gravity = Gravity.CENTER;
        } else {
            lp.x = 0;
            lp.y = activity.getWindowManager().getDefaultDisplay().getHeight();
        }
        // Width always fills the screen; only height changes with the mode, FIXED taking the
        // height computed in initView.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        switch (mode) {
            case MATCH:
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                break;
            case WRAP:
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                break;
            case FIXED:
                lp.height = fixedHeight;
                break;
        }
        // noDim must be set before showDialog, because it is read only while window attributes are
        // applied.
        if (noDim) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        onWindowAttributesChanged(lp);
        setCanceledOnTouchOutside(true);
    }

    protected void showToastNow(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            // The previous toast is dismissed first so quick calls replace rather than stack; a
            // null or empty message shows nothing.
            if (toast != null) {
                toast.dismiss();
            }
            toast = CustomToast.make(activity, msg, Toast.LENGTH_SHORT);
            toast.display();
        }
    }

    @Override
    public void showToast(String value) {
        showToastNow(value);
    }

    @Override
    public void showLoading(CharSequence... text) {
        // Only when a loading dialog already exists is it replaced by the one
        // LoadingDialog.showDialog returns, which then takes the cancelable setting.
        if (loadingDialog != null) {
            loadingDialog = LoadingDialog.showDialog(activity, text);
            loadingDialog.setCancelable(cancelable);
        }
    }

    @Override
    public void hideLoading(int... delayMillis) {
        if (loadingDialog != null) {
            // With a delay, dismissLoading is posted on a Handler for the calling thread's looper
            // and reads the field when it fires, so it hides whichever loading dialog is current
            // then; with no delay it hides at once.
            if (delayMillis != null && delayMillis.length > 0) {
                new Handler().postDelayed(this::dismissLoading, delayMillis[0]);
            } else {
                loadingDialog.hide();
            }
        }
    }

}
