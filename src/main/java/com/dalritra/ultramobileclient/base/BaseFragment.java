/*
 * Base for fragments hosted by a BaseActivity, generic over the ViewBinding a subclass inflates.
 * The view lifecycle drives it: onCreateView creates the binding, and onViewCreated passes
 * arguments to handleArguments, creates the loading dialog and calls onLoadStart and then
 * onLoadFinish. onDestroyView dismisses that dialog. When useEventBus returns true, EventBus
 * registration follows the view: it is made in onCreate, repeated in onCreateView if missing, and
 * dropped in onDestroyView.
 */
package com.dalritra.ultramobileclient.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.fendadex.common.base.DialogView;
import com.fendadex.common.base.LoadCallback;
import com.fendadex.common.view.CustomToast;
import com.fendadex.common.view.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseFragment<T extends ViewBinding> extends Fragment implements LoadCallback<Bundle>,DialogView, View.OnClickListener {
    protected T binding;
    public int screenMode=1;
    public LoadingDialog loadingDialog;
    protected BaseActivity activity;
    private CustomToast toast;

    /**
     * Must not return null, because onCreateView calls getRoot on the result.
     */
    protected abstract T createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);
    public void handleArguments(Bundle arguments) {
    }
    protected boolean useEventBus() {
        return false;
    }
    private void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.hide();
        }
    }
    /**
     * Hides the loading dialog 300 ms after any load event.
     */
    @Override
    public void onEvent(int code, Object data) {
        hideLoading(300);
    }

    @Override
    public void showToast(String message) {
        hideLoading();
        showToast3(message);
    }

    /**
     * Does nothing before onViewCreated has created the dialog or while it is showing. The new
     * dialog is built on the host activity.
     */
    @Override
    public void showLoading(CharSequence... text) {
        if (loadingDialog == null || loadingDialog.isShowing()) {
            return;
        }
        loadingDialog = LoadingDialog.showDialog(activity, text);
    }

    @Override
    public void hideLoading(int... delayTime) {
        if (delayTime != null && delayTime.length > 0) {
            new Handler().postDelayed(this::hideLoadingDialog, delayTime[0]);
        } else {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.hide();
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity, or this cast throws ClassCastException.
        activity = (BaseActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (useEventBus())
            EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        // Re-registers when the view is rebuilt: a fragment returning from the back stack gets
        // onCreateView again but not onCreate, after onDestroyView has unregistered it.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null)
            handleArguments(arguments);
        // Created anew for each view, so showLoading does nothing until this line has run.
        loadingDialog = new LoadingDialog(activity);
        onLoadStart();
        onLoadFinish();
    }

    /**
     * Returns without showing anything for an empty message or before the fragment is attached.
     * Otherwise it dismisses the toast it holds and shows the new one.
     */
    public void showToast3(String message) {
        if (TextUtils.isEmpty(message) || activity == null) {
            return;
        }
        if (toast != null) {
            toast.dismiss();
        }
        toast = CustomToast.make(activity, message, 0);
        toast.display();
    }
}
