package com.fendadex.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.dalritra.ultramobileclient.R;
import com.fendadex.common.databinding.DialogLoadingBinding;

/**
 * Modal spinner with an optional line of text (dialog_loading).
 */
public class LoadingDialog extends Dialog {
    private final Activity activity;
    private final DialogLoadingBinding binding;

    public LoadingDialog(Activity activity) {
        super(activity, R.style.CommonDialog);
        this.activity = activity;
        binding = DialogLoadingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(false);
    }

    /**
     * Builds a loading dialog and shows it at once, unless the activity is finishing. The first
     * non-empty text replaces the default "loading" text.
     */
    public static LoadingDialog showDialog(Activity activity, CharSequence... text) {
        LoadingDialog dialog = new LoadingDialog(activity);
        if (text != null && text.length > 0 && !TextUtils.isEmpty(text[0])) {
            dialog.binding.tvLoading.setText(text[0]);
        }
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * A hidden loading dialog is not shown again, so hiding it dismisses it.
     */
    @Override
    public void hide() {
        dismiss();
    }
}
