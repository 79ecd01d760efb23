/*
 * A wrap-height option sheet for a device member. setOptions chooses which actions are visible and
 * their labels, attaches the clicks and shows the sheet, so nothing appears until it is called.
 * The transfer option reports onCancel and the delete option reports onConfirm to the optional
 * listener, and either one closes the sheet.
 */
package com.dalritra.ultramobileclient.view;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.fendadex.common.base.BaseVBDialog;
import com.dalritra.ultramobileclient.databinding.MemberDialogOptionBinding;

public class MemberOptionDialog extends BaseVBDialog<MemberDialogOptionBinding> {
    private OptionListener listener;

    public MemberOptionDialog(@NonNull Activity activity) {
        super(activity);
    }

    private void onCancelClick(View v) {
        if (listener != null) listener.onCancel();
        dismiss();
    }

    private void onConfirmClick(View v) {
        if (listener != null) listener.onConfirm();
        dismiss();
    }

    public void setListener(OptionListener listener) {
        this.listener = listener;
    }

    /**
     * Only a member who is not bound gets the transfer option, with the "移除成员" label. A bound
     * member and any non-member both have transfer hidden and get the "解除绑定" label.
     */
    public void setOptions(boolean isMember, boolean isBinding) {
        if (isMember) {
            if (isBinding) {
                binding.tvOptionTransfer.setVisibility(View.GONE);
                binding.tvOptionDel.setText("解除绑定");
            } else {
                binding.tvOptionTransfer.setVisibility(View.VISIBLE);
                binding.tvOptionDel.setText("移除成员");
            }
        } else {
            binding.tvOptionTransfer.setVisibility(View.GONE);
            binding.tvOptionDel.setText("解除绑定");
        }
        binding.tvOptionTransfer.setOnClickListener(this::onCancelClick);
        binding.tvOptionDel.setOnClickListener(this::onConfirmClick);
        showDialog(HeightMode.WRAP);
    }

    @Override
    protected MemberDialogOptionBinding inflateBinding() {
        return MemberDialogOptionBinding.inflate(getLayoutInflater());
    }

    public interface OptionListener {
        void onCancel();

        void onConfirm();
    }
}
