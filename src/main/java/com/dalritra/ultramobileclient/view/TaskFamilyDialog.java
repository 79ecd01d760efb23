/*
 * Shows the device's family members in a five-column grid padded to ten slots, where a slot can be
 * deleted or filled through a TaskFamilyAddDialog. setFamilies loads the data and also builds and
 * shows the dialog, so it is the call that opens it. Delete and add go through
 * DeviceTaskPresenter; onEvent applies the answer to the slot held in selectedPosition, with what
 * 1 for a delete and 2 for the reload after an add. Either bottom button hands every non-EMPTY
 * slot to the OnFamilySelectionListener and closes.
 */
package com.dalritra.ultramobileclient.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import app.presenter.DeviceTaskPresenter;
import app.session.SessionStore;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendadex.common.base.BaseVBDialog;
import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.adapter.TaskFamilyAdapter;
import com.dalritra.ultramobileclient.bean.FamilyIconInfo;
import com.dalritra.ultramobileclient.bean.FamilyInfo;
import com.dalritra.ultramobileclient.bean.FamilyType;
import com.dalritra.ultramobileclient.databinding.TaskDialogFamilyBinding;

import java.util.ArrayList;
import java.util.List;

public class TaskFamilyDialog extends BaseVBDialog<TaskDialogFamilyBinding> {

    /**
     * The adapter is built on this same list, so changes here show once the adapter is notified.
     */
    private List<FamilyInfo> families = new ArrayList<>();

    private TaskFamilyAdapter familyAdapter;

    private DeviceTaskPresenter presenter = new DeviceTaskPresenter(this);

    public TaskFamilyDialog(Activity activity) {
        super(activity);
    }

    private OnFamilySelectionListener selectionListener;

    public interface OnFamilySelectionListener {
        void onSelected(List<FamilyInfo> selected);
    }

    public void setOnSelectionListener(OnFamilySelectionListener listener) {
        this.selectionListener = listener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setFamilies(List<FamilyInfo> infos) {
        families.clear();
        families.addAll(infos);
        // Example: 3 members give 7 padding entries and a ten-slot grid of two rows; 12 members
        // give no padding and 12 slots. Each real member starts as DEL.
        int defSize = families.size();
        for (FamilyInfo f : families) {
            f.setFamilyType(FamilyType.DEL);
        }
        // pad the grid with empty slots up to 10 entries
        if (defSize < 10) {
            for (int i = 0; i < (10 - defSize); i++) {
                families.add(new FamilyInfo());
            }
        }

        familyAdapter = new TaskFamilyAdapter(families);
        binding.rlvFamily.setLayoutManager(new GridLayoutManager(activity, 5));
        binding.rlvFamily.setAdapter(familyAdapter);

        // Only these two child views report clicks: iv_option sends a delete, iv_people_cover
        // opens the add dialog.
        familyAdapter.addChildClickViewIds(R.id.iv_option, R.id.iv_people_cover);

        familyAdapter.setOnItemChildClickListener((adapter, v, pos) -> onFamilyItemClick(adapter, v, pos));

        binding.tvCancel.setOnClickListener(v -> onConfirmClick(v));
        binding.tvConfirm.setOnClickListener(v -> onSubmitClick(v));

        showDialog(HeightMode.WRAP);
    }

    private FamilyInfo selectedFamily;

    private int selectedPosition;

    private void onFamilyItemClick(BaseQuickAdapter adapter, View v, int pos) {
        selectedFamily = familyAdapter.getItem(pos);
        // Kept so onEvent can reset this same slot once the delete result arrives (or give the
        // slot that fillEmptySlot fills its id once the reload arrives).
        selectedPosition = pos;
        if (v.getId() == R.id.iv_option) {
            // The leading 1 matches the what 1 branch of onEvent, which clears the slot at
            // selectedPosition.
            presenter.deleteFamilyMember(1, SessionStore.getNowDeviceId(), selectedFamily.getId());
        } else if (v.getId() == R.id.iv_people_cover) {
            TaskFamilyAddDialog dialog = new TaskFamilyAddDialog(activity);
            // setupViews already shows the add dialog; attaching the listener afterwards still
            // works because it is called only once the add request succeeds.
            dialog.setupViews();
            dialog.setOnFamilyAddListener((info, name) -> fillEmptySlot(info, name));
        }
    }

    private void fillEmptySlot(FamilyIconInfo f, String s) {
        // Fills the first EMPTY slot and points selectedPosition at it. If none is EMPTY nothing
        // is filled, and selectedPosition keeps the tapped index, which then receives the reloaded
        // id.
        for (int i = 0; i < families.size(); i++) {
            FamilyInfo f2 = families.get(i);
            if (f2.getFamilyType() == FamilyType.EMPTY) {
                f2.setName_tag(s);
                f2.setIcon(f.getName());
                f2.setFamilyType(FamilyType.DEL);
                selectedPosition = i;
                break;
            }
        }
        familyAdapter.notifyDataSetChanged();
        // Code 2 matches onEvent's reload branch, which gives the filled slot the id of the newest
        // member.
        presenter.loadFamilies(2, SessionStore.getNowDeviceId());
    }

    /**
     * Bound to the cancel button, so cancelling reports the same list as confirming. Entries are
     * switched to ADD and enabled in place: the listener gets the grid's own objects, not copies.
     */
    private void onConfirmClick(View v) {
        List<FamilyInfo> selected = new ArrayList<>();
        for (int i = 0; i < families.size(); i++) {
            FamilyInfo f = families.get(i);
            if (f.getFamilyType() != FamilyType.EMPTY) {
                f.setFamilyType(FamilyType.ADD);
                f.setEnable(true);
                selected.add(f);
            }
        }
        if (selectionListener != null) {
            selectionListener.onSelected(selected);
        }

        dismiss();
    }

    /**
     * Does the same work as onConfirmClick, for the confirm button.
     */
    private void onSubmitClick(View v) {
        List<FamilyInfo> selected = new ArrayList<>();
        for (int i = 0; i < families.size(); i++) {
            FamilyInfo f = families.get(i);
            if (f.getFamilyType() != FamilyType.EMPTY) {
                f.setFamilyType(FamilyType.ADD);
                f.setEnable(true);
                selected.add(f);
            }
        }
        if (selectionListener != null) {
            selectionListener.onSelected(selected);
        }

        dismiss();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onEvent(int what, Object object) {
        super.onEvent(what, object);
        if (what == 1) {
            // The slot is reset in place to EMPTY with id -1 and no icon; its name tag is left as
            // it was.
            selectedFamily.setFamilyType(FamilyType.EMPTY);
            selectedFamily.setIcon(null);
            selectedFamily.setId(-1);
            familyAdapter.setData(selectedPosition, selectedFamily);
            familyAdapter.notifyDataSetChanged();
        } else if (what == 2) {
            List<FamilyInfo> infos = (List<FamilyInfo>) object;
            // The newest member is the last entry; its id goes to the slot fillEmptySlot filled.
            // The list must not be empty.
            FamilyInfo infoResult = infos.get(infos.size() - 1);
            families.get(selectedPosition).setId(infoResult.getId());
            // The adapter holds families itself: setList(null) would empty it.
            familyAdapter.setList(families);
        }
    }

    @Override
    protected TaskDialogFamilyBinding inflateBinding() {
        return TaskDialogFamilyBinding.inflate(getLayoutInflater());
    }
}
