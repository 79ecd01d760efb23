/*
 * Lets the user enter a new password twice after SMS verification and submits it through
 * PasswordPresenter. handleIntent reads the phone number, the SMS code and the isForget flag. Text
 * watchers bound in onLoadFinish send each field's text to checkFirstPassword or
 * checkSecondPassword, which style that field and refresh the confirm button through
 * updateSubmitState. Pressing confirm compares the two entries and calls resetPassword. onEvent
 * then receives a boolean outcome and either moves on or turns the button back on.
 */
package com.dalritra.ultramobileclient.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.View;

import app.presenter.PasswordPresenter;
import app.session.SessionStore;
import app.util.PasswordValidator;

import com.fendadex.common.base.AppManager;
import com.fendadex.common.utils.InputWatcher;
import com.gyf.immersionbar.ImmersionBar;
import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.base.BaseActivity;
import com.dalritra.ultramobileclient.databinding.AccountActivityPwdBinding;
import com.dalritra.ultramobileclient.ui.LoginNewActivity;
import com.dalritra.ultramobileclient.ui.MainActivity;

public class AccountPwdActivity extends BaseActivity<AccountActivityPwdBinding>{

    /**
     * These start as empty strings, so the length checks in updateSubmitState and the cursor
     * positioning in onClick work before either field has been typed into.
     */
    private String firstPassword = "", secondPassword = "", mobile = "", smsCode = "";
    private boolean pwdVisible1, pwdVisible2, isForget;

    private PasswordPresenter presenter;

    /**
     * The calling activity is finished after this one is launched, so Back from this screen does
     * not return to it. The extra keys must match the ones read in handleIntent.
     */
    public static void start(Activity context, String mobile, String code, boolean isForget) {
        Intent intent = new Intent(context, AccountPwdActivity.class);
        intent.putExtra("mobileStr", mobile);
        intent.putExtra("codeStr", code);
        intent.putExtra("isForget", isForget);
        context.startActivity(intent);
        context.finish();
    }

    /**
     * Each edit resets the border first. It turns red only for 8 or more characters that
     * PasswordValidator rejects, so shorter input is not flagged yet. For example, "abc" keeps the
     * hint hidden, while an 8-character value the validator rejects shows it. The single stateHint
     * is shared with the second field, so whichever field was edited last decides whether it
     * shows.
     */
    private void checkFirstPassword(String password) {
        firstPassword = password;
        binding.pwdFirst.setBackgroundResource(R.drawable.round_gray_f8_6);
        if (firstPassword.length() >= 8) {
            if (PasswordValidator.isValidPassword(firstPassword)) {
                binding.stateHint.setVisibility(View.INVISIBLE);
            } else {
                binding.pwdFirst.setBackgroundResource(R.drawable.round_gray_line_red_6);
                binding.stateHint.setVisibility(View.VISIBLE);
            }
        } else binding.stateHint.setVisibility(View.INVISIBLE);

        updateSubmitState();
    }

    private void checkSecondPassword(String password) {
        secondPassword = password;
        binding.pwdSecond.setBackgroundResource(R.drawable.round_gray_f8_6);
        if (secondPassword.length() >= 8) {
            if (PasswordValidator.isValidPassword(secondPassword)) {
                binding.stateHint.setVisibility(View.INVISIBLE);
            } else {
                binding.pwdSecond.setBackgroundResource(R.drawable.round_gray_line_red_6);
                binding.stateHint.setVisibility(View.VISIBLE);
            }
        } else binding.stateHint.setVisibility(View.INVISIBLE);

        updateSubmitState();
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).reset().statusBarView(binding.titleBar.getBarStatus()).statusBarDarkFont(true).init();
    }

    /**
     * The button is enabled only when both entries have at least 8 characters and both pass the
     * validator. Whether the two entries match is checked later, in onClick, not here.
     */
    public void updateSubmitState() {
        if (firstPassword.length() >= 8 && secondPassword.length() >= 8 &&
                PasswordValidator.isValidPassword(firstPassword) && PasswordValidator.isValidPassword(secondPassword))
            binding.pwdLoginConfirm.setEnabled(true);
        else binding.pwdLoginConfirm.setEnabled(false);
    }

    @Override
    protected AccountActivityPwdBinding createBinding() {
        return AccountActivityPwdBinding.inflate(getLayoutInflater());
    }

    public void bindInputWatchers() {
        binding.pwdFirst.addTextChangedListener(new InputWatcher().watch(text -> checkFirstPassword(text)));
        binding.pwdSecond.addTextChangedListener(new InputWatcher().watch(text -> checkSecondPassword(text)));
    }

    @Override
    public void onEvent(int status, Object object) {
        // The result is cast straight to boolean. True means the reset succeeded. False turns the
        // confirm button back on after onClick disabled it.
        if ((boolean) object){
            // The remember-password flag and mobile are kept as stored; only the saved password is
            // replaced with the new one.
            SessionStore.saveRememberedCredentials(SessionStore.isRememberPwd(), SessionStore.getRememberMobile(), secondPassword);
            if (isForget) LoginNewActivity.start(this);
            else {
                // Every activity except MainActivity is finished before account management opens,
                // so MainActivity is left beneath it.
                AppManager.getInstance().finishAllExceptClass(MainActivity.class);
                AccountManageActivity.start(activity);
                finish();
            }
        } else binding.pwdLoginConfirm.setEnabled(true);
    }

    @Override
    public void onLoadStart() {
        binding.titleBar.setText(isForget ? "" : "设置登录密码");
        presenter = new PasswordPresenter(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_pwd_see_1:
                pwdVisible1 = !pwdVisible1;
                if (pwdVisible1)
                    binding.pwdFirst.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                else binding.pwdFirst.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                // Changing the input type can move the cursor, so it is placed back at the end of
                // the current text.
                binding.pwdFirst.setSelection(firstPassword.length());
                binding.pwdSeeFirst.setSelected(pwdVisible1);
                break;

            case R.id.iv_pwd_see_2:
                pwdVisible2 = !pwdVisible2;
                if (pwdVisible2)
                    binding.pwdSecond.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                else binding.pwdSecond.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                binding.pwdSecond.setSelection(secondPassword.length());
                binding.pwdSeeSecond.setSelected(pwdVisible2);
                break;

            case R.id.tv_pwd_login_confirm:
                hideSoftKeyboard();
                if (firstPassword.equals(secondPassword)){
                    // The button stays disabled until onEvent reports a result, so repeated taps
                    // send a single request. The last argument is 2 for a forgotten password and 4
                    // otherwise, the same numbers AccountSmsActivity uses for FORGET_PWD and
                    // CHANGE_PWD.
                    binding.pwdLoginConfirm.setEnabled(false);
                    presenter.resetPassword(1, secondPassword, mobile, smsCode, isForget ? 2 : 4);
                } else showToast2("两次密码不一致，请重新输入");
                break;
        }
    }

    @Override
    public void onLoadFinish() {
        bindInputWatchers();
        binding.pwdSeeFirst.setOnClickListener(this);
        binding.pwdSeeSecond.setOnClickListener(this);
        binding.pwdLoginConfirm.setOnClickListener(this);
    }

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        isForget = intent.getBooleanExtra("isForget", false);
        mobile = intent.getStringExtra("mobileStr");
        smsCode = intent.getStringExtra("codeStr");
    }

}
