/*
 * Collects a six-digit parent passcode twice and submits it as either a change or a reset. The
 * SmsType carried in the launching intent chooses which. handleIntent stores the type and
 * verification code, onLoadStart picks the title and hints from that type, and onLoadFinish wires
 * the two text watchers and the click listeners. Every keystroke updates firstPwd or secondPwd and
 * re-runs refreshConfirmState, which gates the confirm button. Confirm compares the entries
 * locally and only a match reaches the presenter; its Boolean reply arrives in onEvent, which
 * either leaves for the personal center or re-enables the form.
 */
package com.dalritra.ultramobileclient.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.View;

import app.presenter.AccountPresenter3;

import com.fendadex.common.base.AppManager;
import com.fendadex.common.utils.InputWatcher;
import com.gyf.immersionbar.ImmersionBar;
import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.base.BaseActivity;
import com.dalritra.ultramobileclient.bean.SmsType;
import com.dalritra.ultramobileclient.databinding.ParentsActivityPwdBinding;
import com.dalritra.ultramobileclient.ui.MainActivity;

/**
 * 家长口令密码设置
 */
public class ParentsPwdActivity extends BaseActivity<ParentsActivityPwdBinding> {
    /**
     * Read from the intent; CHANGE_PWD_PARENTS selects the change branch, SET_PWD_PARENTS a reset
     * with type 5, and any other value a reset with type 6.
     */
    private SmsType smsType;

    /**
     * Kept in step with the two inputs by the watchers; both start empty so the length and equals
     * checks work before any typing.
     */
    private String firstPwd = "";
    private String secondPwd = "";
    private String verifyCode = "";
    /**
     * Filled only for CHANGE_PWD_PARENTS, where it equals verifyCode; in other flows it stays
     * empty.
     */
    private String originalCode = "";
    private AccountPresenter3 presenter;
    private boolean isFirstPwdVisible;
    private boolean isSecondPwdVisible;

    /**
     * Passes the code and type as extras and finishes the caller, so Back from this page does not
     * return to it.
     */
    public static void start(final Activity activity, final String codeStr, final SmsType smsType) {
        final Intent intent = new Intent(activity, ParentsPwdActivity.class);
        intent.putExtra("smsType", smsType);
        intent.putExtra("codeStr", codeStr);
        activity.startActivity(intent);
        activity.finish();
    }

    private void setFirstPwd(final String firstPwd) {
        this.firstPwd = firstPwd;
        refreshConfirmState();
    }

    private void setSecondPwd(final String secondPwd) {
        this.secondPwd = secondPwd;
        refreshConfirmState();
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).reset().statusBarView(binding.tvTitleBar.getBarStatus()).statusBarDarkFont(true).init();
    }

    /**
     * Enables confirm only when both entries have exactly six characters, e.g. lengths 6 and 5
     * keep it off. Every edit also resets both frames to the gray background, clearing the red
     * mismatch border, while the error text is hidden only while either entry is short of six.
     */
    public void refreshConfirmState() {
        if(firstPwd.length() == 6 && secondPwd.length() == 6) {
            binding.tvPwdConfirm.setEnabled(true);
        } else {
            binding.tvPwdConfirm.setEnabled(false);
            binding.tvPwdError.setVisibility(View.INVISIBLE);
        }
        binding.llPwdFirst.setBackgroundResource(R.drawable.round_gray_f8_10);
        binding.llPwdSecond.setBackgroundResource(R.drawable.round_gray_f8_10);
    }

    @Override
    protected ParentsActivityPwdBinding createBinding() {
        return ParentsActivityPwdBinding.inflate(getLayoutInflater());
    }

    /**
     * 密码输入监听
     */
    public void bindTextWatchers() {
        binding.etPwdFirst.addTextChangedListener(new InputWatcher().watch(this::setFirstPwd));
        binding.etPwdSecond.addTextChangedListener(new InputWatcher().watch(this::setSecondPwd));
    }

    @Override
    public void onEvent(final int eventCode, final Object eventData) {
        // eventCode is not checked, so every event is read as a Boolean result; eventData must be
        // a Boolean or null, and null counts as failure.
        final Boolean isSuccess = (Boolean) eventData;
        if(isSuccess != null && isSuccess) {
            // Closes every page except MainActivity before opening the personal center, so Back
            // from there lands on the main screen.
            AppManager.getInstance().finishAllExceptClass(MainActivity.class);
            // 口令设置成功
            MineCenterActivity.start(activity);
            finish();
        } else {
            // Confirm was disabled before the request; with both entries still six long this turns
            // it back on so the user can retry.
            refreshConfirmState();
        }
    }

    @Override
    public void onLoadStart() {
        presenter = new AccountPresenter3(this);
        if(smsType == SmsType.CHANGE_PWD_PARENTS) {
            binding.tvPwdTitle.setText("修改家长口令");
            binding.etPwdFirst.setHint("请输入新口令");
            binding.etPwdSecond.setHint("请再次输入新口令");
        } else {
            binding.tvPwdTitle.setText("设置家长口令");
            binding.etPwdFirst.setHint("请输入口令");
            binding.etPwdSecond.setHint("请重新输入");
        }
    }

    @Override
    public void onClick(final View v) {
        final int vId = v.getId();
        if(vId == R.id.iv_pwd_see) {
            isFirstPwdVisible = !isFirstPwdVisible;
            if(isFirstPwdVisible) {
                binding.etPwdFirst.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else {
                binding.etPwdFirst.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            }
            binding.ivPwdSee.setSelected(isFirstPwdVisible);
            // Moves the cursor back to the end of the text after the input type change.
            binding.etPwdFirst.setSelection(firstPwd.length());
        } else if(vId == R.id.iv_again_see) {
            isSecondPwdVisible = !isSecondPwdVisible;
            if(isSecondPwdVisible) {
                binding.etPwdSecond.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else {
                binding.etPwdSecond.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            }
            binding.ivAgainSee.setSelected(isSecondPwdVisible);
            binding.etPwdSecond.setSelection(secondPwd.length());
        } else if(vId == R.id.tv_pwd_confirm) {
            hideSoftKeyboard();
            // A mismatch stays local: nothing is sent, and the red borders last until the next
            // edit calls refreshConfirmState.
            if(!firstPwd.equals(secondPwd)) {
                binding.tvPwdError.setText("两次输入口令不一致");
                binding.tvPwdError.setVisibility(View.VISIBLE);
                binding.llPwdFirst.setBackgroundResource(R.drawable.round_gray_line_red_10);
                binding.llPwdSecond.setBackgroundResource(R.drawable.round_gray_line_red_10);
            } else {
                // Disabled so a second tap cannot send a duplicate request while one is pending.
                binding.tvPwdConfirm.setEnabled(false);
                if(smsType == SmsType.CHANGE_PWD_PARENTS) {
                    presenter.changePassword(1, sessionId, originalCode, secondPwd, verifyCode);
                } else {
                    int pwdType;
                    if(smsType == SmsType.SET_PWD_PARENTS) {
                        pwdType = 5;
                    } else {
                        pwdType = 6;
                    }
                    // firstPwd is sent here and secondPwd in the change branch; the two are equal
                    // at this point because of the check above.
                    presenter.resetPassword(1, sessionId, firstPwd, verifyCode, pwdType);
                }
            }
        }
    }

    @Override
    public void onLoadFinish() {
        bindTextWatchers();
        binding.tvPwdConfirm.setOnClickListener(this);
        binding.ivPwdSee.setOnClickListener(this);
        binding.ivAgainSee.setOnClickListener(this);
    }

    @Override
    public void handleIntent(final Intent intent) {
        super.handleIntent(intent);
        // Both values come only from the extras written by start; onLoadStart and onClick read
        // them.
        smsType = (SmsType) intent.getSerializableExtra("smsType");
        verifyCode = intent.getStringExtra("codeStr");
        if(smsType == SmsType.CHANGE_PWD_PARENTS) {
            originalCode = verifyCode;
        }
    }
}
