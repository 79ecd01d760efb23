/*
 * Shows a five-column grid of task cover icons and returns the chosen one through IconListener
 * when confirm is tapped; cancel dismisses without calling back. setupView builds the icon list
 * and adapter, so it must run before the dialog can be used. Tapping an icon only records it and
 * moves the highlight, and the listener sees it only on confirm.
 */
package com.dalritra.ultramobileclient.view;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendadex.common.base.BaseVBDialog;
import com.dalritra.ultramobileclient.adapter.TaskIconAdapter;
import com.dalritra.ultramobileclient.bean.FamilyIconInfo;
import com.dalritra.ultramobileclient.databinding.TaskDialogCoverBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务封面图标选择弹窗
 */
public class CoverDialog extends BaseVBDialog<TaskDialogCoverBinding> {

    private TaskIconAdapter iconAdapter;
    private IconListener listener;
    /**
     * Starts as the first icon, so confirming without tapping anything returns icon 0 instead of
     * null.
     */
    private FamilyIconInfo selectedIcon;

    public CoverDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected TaskDialogCoverBinding inflateBinding() {
        return TaskDialogCoverBinding.inflate(getLayoutInflater());
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    private void onIconClicked(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        selectedIcon = iconAdapter.getItem(position);
        iconAdapter.selectItem(position);
    }

    private void onConfirmClicked(View view) {
        if (listener != null) {
            listener.onIconSelected(selectedIcon);
        }
        dismiss();
    }

    public void setListener(IconListener listener) {
        this.listener = listener;
    }

    public void setupView() {
        binding.tvCancel.setOnClickListener(this::onCloseClicked);
        binding.tvConfirm.setOnClickListener(this::onConfirmClicked);
        List<FamilyIconInfo> icons = new ArrayList<>();
        // Builds 38 entries named task_ic_cover_0 to task_ic_cover_37, and only the first is
        // marked as chosen. At five per row this fills seven full rows plus three icons in an
        // eighth.
        for (int i = 0; i < 38; i++) {
            FamilyIconInfo iconInfo = new FamilyIconInfo();
            iconInfo.setName("task_ic_cover_" + i);
            iconInfo.setChoice(i == 0);
            icons.add(iconInfo);
        }
        selectedIcon = icons.get(0);
        iconAdapter = new TaskIconAdapter(true, icons);
        binding.rlvIcon.setLayoutManager(new GridLayoutManager(activity, 5));
        binding.rlvIcon.setAdapter(iconAdapter);
        iconAdapter.setOnItemClickListener(this::onIconClicked);
        showDialog(HeightMode.WRAP);
    }

    public interface IconListener {
        void onIconSelected(FamilyIconInfo icon);
    }
}
