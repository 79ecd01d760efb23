/*
 * Edits one line of text in a mode chosen at construction: BLESS, NICKNAME, or device name for any
 * other RenameType. setupView sets the title, hint and input filters for that mode, so setHint and
 * setListener must be called before it. Nickname and device modes check each edit with a weighted
 * length: CJK characters count two, and letters and digits count one. BLESS mode has no filter and
 * cuts the text at 20 characters instead. Confirm passes the current text to the listener and
 * hides the keyboard but leaves the dialog open.
 */
package com.dalritra.ultramobileclient.view;

import android.app.Activity;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;

import androidx.annotation.NonNull;

import com.fendadex.common.base.BaseVBDialog;
import com.fendadex.common.utils.DisplayUtils;
import com.fendadex.common.utils.InputWatcher;
import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.bean.RenameType;
import com.dalritra.ultramobileclient.databinding.AccountDialogRenameBinding;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 重命名弹窗（支持昵称/设备名/家庭寄语三种模式）
 */
public class RenameDialog extends BaseVBDialog<AccountDialogRenameBinding> {

    private RenameListener listener;
    private String hint;
    private RenameType renameType;
    private String inputText;

    public RenameDialog(@NonNull Activity activity, RenameType renameType) {
        super(activity);
        this.renameType = renameType;
    }

    @Override
    protected AccountDialogRenameBinding inflateBinding() {
        return AccountDialogRenameBinding.inflate(getLayoutInflater());
    }

    /**
     * 按中文2、英文数字1的权重计算字符串显示长度
     */
    private int getDisplayLength(String content) {
        // split("") yields one-character strings, so each char is classed on its own. Characters
        // in neither class, such as spaces or punctuation, add nothing. Example: "ab中" gives 1 + 1
        // + 2 = 4.
        String[] arr = content.split("");
        int num = 0;
        int enNum = 0;
        for (int i = 0; i < arr.length; i++) {
            if (arr[i].matches("^[\u4e00-\u9fa5]+$")) {
                num++;
            } else if (arr[i].matches("^[A-Za-z0-9]+$")) {
                enNum++;
            }
        }
        return num * 2 + enNum;
    }

    /**
     * 过滤昵称输入（仅允许中英文数字，最长20权重）
     */
    private CharSequence filterNickname(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Pattern p = Pattern.compile("[\u4e00-\u9fa5a-zA-Z0-9]+$");
        Matcher m = p.matcher(source.toString());
        // matches() needs the whole inserted text to fit the class, so one disallowed character
        // rejects the entire paste. A deletion has an empty source and also fails, but returning
        // "" still leaves the deletion in place.
        if (!m.matches()) {
            return "";
        }
        String destString = dest.toString();
        // Weighs the text as it would be after the edit: the kept prefix, then the inserted part,
        // then the kept suffix. Returning null accepts the edit unchanged, so a cap of 20 allows
        // ten CJK characters or twenty letters and digits.
        int dn = getDisplayLength(destString.substring(0, dstart) + source.subSequence(start, end) + destString.substring(dend));
        if (dn > 20) return "";
        return null;
    }

    /**
     * 过滤设备名称输入（仅允许中英文数字，最长14权重）
     */
    private CharSequence filterDeviceName(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Pattern p = Pattern.compile("[\u4e00-\u9fa5a-zA-Z0-9]+$");
        Matcher m = p.matcher(source.toString());
        if (!m.matches()) {
            return "";
        }
        String destString = dest.toString();
        // The cap of 14 allows seven CJK characters or fourteen letters and digits.
        int dn = getDisplayLength(destString.substring(0, dstart) + source.subSequence(start, end) + destString.substring(dend));
        if (dn > 14) return "";
        return null;
    }

    private void onDismissClicked(View view) {
        dismiss();
    }

    private void onTextChanged(String editable) {
        inputText = editable;
        int len = inputText.length();
        // In BLESS mode the limit counts chars, not weights. Example: pasting 25 characters keeps
        // the first 20, moves the cursor to the end and shows 20 in the counter.
        if (renameType == RenameType.BLESS) {
            if (len > 20) {
                String tmp = inputText.substring(0, 20);
                binding.nicknameRename.setText(tmp);
                binding.nicknameRename.setSelection(tmp.length());
                binding.nowCount.setText(tmp.length() + "");
                showToastNow("最多输入20个字");
            } else {
                binding.nowCount.setText(len + "");
            }
        }
        // BLESS mode allows confirming an empty message; the other modes need at least one
        // character before confirm is enabled.
        if (renameType == RenameType.BLESS) {
            binding.renameConfirm.setEnabled(true);
        } else if (len > 0) {
            binding.renameConfirm.setEnabled(true);
        } else {
            binding.renameConfirm.setEnabled(false);
        }
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    private void onConfirmClicked(View view) {
        if (listener != null) {
            // inputText is null if onTextChanged never ran, for example in BLESS mode with no hint
            // and no typing.
            listener.onRenamed(inputText);
        }
        hideKeyboard();
    }

    public void setListener(RenameListener listener) {
        this.listener = listener;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setupView() {
        if (renameType == RenameType.BLESS) {
            binding.dialogTitle.setText("家庭寄语");
            binding.renameHint.setVisibility(View.GONE);
            binding.renameHint.setVisibility(View.GONE);
            binding.countGroup.setVisibility(View.VISIBLE);
            binding.nicknameRename.setHeight(DisplayUtils.dpToPx(activity, 70));
            binding.renameConfirm.setEnabled(true);
        } else if (renameType == RenameType.NICKNAME) {
            binding.dialogTitle.setText("昵称修改");
            binding.renameHint.setText(activity.getResources().getString(R.string.txt_re_nickname_hint));
            binding.renameHint.setVisibility(View.VISIBLE);
            binding.countGroup.setVisibility(View.GONE);
            InputFilter inputFilter = (source, start, end, dest, dstart, dend) -> filterNickname(source, start, end, dest, dstart, dend);
            // setFilters replaces any filters already on the field rather than adding to them.
            binding.nicknameRename.setFilters(new InputFilter[]{inputFilter});
        } else {
            binding.dialogTitle.setText("设备名称修改");
            binding.renameHint.setText(activity.getResources().getString(R.string.txt_re_device_hint));
            binding.renameHint.setVisibility(View.VISIBLE);
            binding.countGroup.setVisibility(View.GONE);
            InputFilter inputFilter = (source, start, end, dest, dstart, dend) -> filterDeviceName(source, start, end, dest, dstart, dend);
            binding.nicknameRename.setFilters(new InputFilter[]{inputFilter});
        }
        if (hint != null) {
            binding.nicknameRename.setHint(hint);
        }
        binding.dialogClose.setOnClickListener(this::onDismissClicked);
        binding.nicknameRename.setFocusable(true);
        binding.nicknameRename.setFocusableInTouchMode(true);
        // The watcher is attached before the BLESS prefill below, so that setText(hint) fires it
        // and sets inputText and the counter.
        binding.nicknameRename.addTextChangedListener(new InputWatcher().watch(this::onTextChanged));
        if (renameType == RenameType.BLESS) {
            // In BLESS mode the hint becomes the starting text, and the placeholder is replaced
            // with a fixed prompt.
            if (hint != null) {
                binding.nicknameRename.setText(hint);
            }
            binding.nicknameRename.setHint("请输入...");
        }
        binding.renameCancel.setOnClickListener(this::onCancelClicked);
        binding.renameConfirm.setOnClickListener(this::onConfirmClicked);
        showDialog(HeightMode.WRAP);
    }

    public interface RenameListener {
        void onRenamed(String newHint);
    }
}
