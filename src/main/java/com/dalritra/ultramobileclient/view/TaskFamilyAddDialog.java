/*
 * Lets the user pick one of 15 built-in family icons and type a name, then asks
 * DeviceTaskPresenter to add that member to the current device. setupViews must be called to wire
 * and show the dialog. Confirm checks both inputs, disables itself and sends the request; the
 * presenter's answer arrives in onEvent, which on success passes the icon and name to the
 * OnFamilyAddListener and closes.
 */
package com.dalritra.ultramobileclient.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import app.presenter.DeviceTaskPresenter;
import app.session.SessionStore;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendadex.common.base.BaseVBDialog;
import com.fendadex.common.utils.InputWatcher;
import com.dalritra.ultramobileclient.adapter.TaskIconAdapter;
import com.dalritra.ultramobileclient.bean.FamilyIconInfo;
import com.dalritra.ultramobileclient.databinding.TaskDialogFamilyAddBinding;

import java.util.ArrayList;
import java.util.List;

public class TaskFamilyAddDialog extends BaseVBDialog<TaskDialogFamilyAddBinding> {

    private DeviceTaskPresenter presenter = new DeviceTaskPresenter(this);

    private OnFamilyAddListener addListener;

    public interface OnFamilyAddListener {
        void onFamilyAdded(FamilyIconInfo icon, String name);
    }

    public void setOnFamilyAddListener(OnFamilyAddListener listener) {
        this.addListener = listener;
    }

    public TaskFamilyAddDialog(Activity activity) {
        super(activity);
    }

    /**
     * Both stay null until the user taps an icon or types; confirm refuses to send while either is
     * missing.
     */
    FamilyIconInfo selectedIcon;

    String familyName;

    private TaskIconAdapter iconAdapter;

    public void setupViews() {
        binding.ivDialogClose.setOnClickListener(v -> onCloseClick(v));
        binding.tvCancel.setOnClickListener(v -> onCancelClick(v));

        List<FamilyIconInfo> icons = new ArrayList<>();
        // Icons get ids 0 to 14 and names task_ic_family_0 to task_ic_family_14; the name is what
        // confirm passes to the presenter. Five columns give three rows.
        for (int i = 0; i < 15; i++) {
            FamilyIconInfo icon = new FamilyIconInfo();
            icon.setId(i);
            icon.setName("task_ic_family_" + i);
            icons.add(icon);
        }

        iconAdapter = new TaskIconAdapter(false, icons);
        binding.rlvIcon.setLayoutManager(new GridLayoutManager(activity, 5));
        binding.rlvIcon.setAdapter(iconAdapter);
        iconAdapter.setOnItemClickListener((adapter, v, pos) -> onIconItemClick(adapter, v, pos));

        binding.etName.addTextChangedListener(new InputWatcher().watch(s -> onNameChanged(s)));

        binding.tvConfirm.setOnClickListener(v -> onConfirmClick(v));

        showDialog(HeightMode.WRAP);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void onIconItemClick(BaseQuickAdapter adapter, View v, int pos) {
        selectedIcon = iconAdapter.getItem(pos);
        iconAdapter.selectItem(pos);
    }

    private void onNameChanged(String s) {
        familyName = s;
    }

    private void onConfirmClick(View v) {
        if (selectedIcon == null) {
            showToast("请选择图标");
            return;
        }
        // TextUtils.isEmpty catches both a name never typed (null) and one erased back to "".
        if (TextUtils.isEmpty(familyName)) {
            showToast("请输入名称");
            return;
        }
        // Stays disabled until onEvent, so repeated taps cannot send a second add request while
        // one is pending.
        binding.tvConfirm.setEnabled(false);
        presenter.addFamilyMember(1, SessionStore.getNowDeviceId(), familyName, selectedIcon.getName());
    }


    @Override
    public void onEvent(int what, Object object) {
        super.onEvent(what, object);
        // Re-enabled on any event, whatever the value of what; the object is read as a Boolean
        // success flag. On false the dialog stays open with its inputs kept for another try.
        binding.tvConfirm.setEnabled(true);
        Boolean b = (Boolean) object;
        if (b) {
            if (addListener != null) {
                addListener.onFamilyAdded(selectedIcon, familyName);
            }
            dismiss();
        }
    }

    @Override
    protected TaskDialogFamilyAddBinding inflateBinding() {
        return TaskDialogFamilyAddBinding.inflate(getLayoutInflater());
    }
}
