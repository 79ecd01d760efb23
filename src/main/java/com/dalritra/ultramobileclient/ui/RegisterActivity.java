/*
 * Registration screen that collects a phone number and an agreement tick before asking for a
 * verification code. The text watcher stores the typed number and enables the next button only for
 * 11 characters that pass the mobile check. Tapping next requires the tick and then calls the
 * presenter. The presenter's result arrives in onEvent: a number already in use gets a toast, and
 * otherwise a captcha dialog is shown, and passing it opens the SMS step with the stored phone.
 * The agreement text also gets three clickable spans that each open a web page.
 */
package com.dalritra.ultramobileclient.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import app.presenter.AccountPresenter2;
import app.session.UrlConstants;

import com.fendadex.common.utils.DisplayUtils;
import com.fendadex.common.utils.InputWatcher;
import com.gyf.immersionbar.ImmersionBar;
import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.base.BaseActivity;
import com.dalritra.ultramobileclient.bean.CommInfo;
import com.dalritra.ultramobileclient.databinding.RegisterActivityBinding;
import com.dalritra.ultramobileclient.ui.mine.RegisterSmsActivity;
import com.dalritra.ultramobileclient.view.CaptchaDialog;

public class RegisterActivity extends BaseActivity<RegisterActivityBinding> {

    /**
     * Starts empty and is replaced by any watcher input except a rejected 11-character number, so
     * it can hold a shorter string while the button is disabled.
     */
    private String phone = "";
    private AccountPresenter2 presenter;
    /**
     * False until the user taps the tick icon or the agreement text; each tap flips it.
     */
    private boolean agreed;

    public static void start(Context context){
        context.startActivity(new Intent(context, RegisterActivity.class));
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .reset()
                .statusBarView(binding.tvTitleBar.getBarStatus())
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * 协议超链接处理
     */
    public void linkAgreementText(TextView textView) {
        // The spans are applied to a plain-string copy of the text, so any earlier styling on the
        // view is dropped when the builder is set back.
        SpannableStringBuilder builder = new SpannableStringBuilder(textView.getText().toString());

        //设置部分文字点击事件
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebActivity.start(activity,getString(R.string.txt_sys_customer), UrlConstants.userAgreementUrl);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#305AD7"));
            }
        };
        ClickableSpan clickableSpan3 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebActivity.start(activity,getString(R.string.txt_sys_privacy), UrlConstants.privacyPolicyUrl);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#305AD7"));
            }
        };
        ClickableSpan clickableSpan4 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebActivity.start(activity,getString(R.string.txt_sys_children), UrlConstants.childrenPrivacyUrl);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#305AD7"));
            }
        };
        // The fixed ranges 7–21, 21–30 and 30–48 must lie within the text, because a shorter
        // string makes setSpan throw IndexOutOfBoundsException. The ranges are adjacent, so the
        // three links touch with no gap between them.
        builder.setSpan(clickableSpan2, 7, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(clickableSpan3, 21, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(clickableSpan4, 30, 48, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the spans still draw their colour, but taps never reach their
        // onClick.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.parseColor("#00000000"));
        textView.setText(builder);
    }

    @Override
    protected RegisterActivityBinding createBinding() {
        return RegisterActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onEvent(int eventTag, Object tag) {
        super.onEvent(eventTag, tag);
        // The tag is cast to CommInfo whatever eventTag is, so any other payload type here throws
        // ClassCastException.
        CommInfo result = (CommInfo) tag;
        if(result.getIs_exist()){
            showToast("该手机号不可用，请确认");
        }else{
            CaptchaDialog dialog = new CaptchaDialog(activity);
            dialog.setListener(new CaptchaDialog.CaptchaListener() {
                @Override
                public void onVerified(String ticket, String randstr) {
                    // The ticket and randstr from the captcha are not passed on; only the stored
                    // phone number goes to the SMS screen.
                    RegisterSmsActivity.start(activity, phone);
                }

                @Override
                public void onCancel() {

                }
            });
            dialog.setupView();
        }
    }

    @Override
    public void onLoadStart() {
        presenter = new AccountPresenter2(this);
    }

    @Override
    public void onClick(View v) {
        hideSoftKeyboard();
        switch (v.getId()) {
            case R.id.tv_register_next://下一步
                // Checked before sending, so no code is requested until the agreement is ticked;
                // the early return skips the break.
                if (!agreed) {
                    showToast2(getString(R.string.txt_login_agree_agreement));
                    return;
                } else {
                    // Uses the phone value last stored by the input watcher.
                    presenter.sendPhoneCode(1, phone);
                }
                break;
            case R.id.iv_agreement:
            case R.id.tv_agreement:
                agreed = !agreed;
                binding.ivAgreement.setSelected(agreed);
                break;
        }
    }

    @Override
    public void onLoadFinish() {
        binding.tvAgreement.setOnClickListener(this);
        binding.ivAgreement.setOnClickListener(this);
        linkAgreementText(binding.tvAgreement);
        binding.tvRegisterNext.setOnClickListener(this);

        // Each change first clears the field's background. For example, 10 characters are stored
        // and disable the button, 11 that pass isValidPhone are stored and enable it, and 12 are
        // stored and disable it.
        binding.etRegisterMobile.addTextChangedListener(new InputWatcher().watch(new InputWatcher.TextListener() {
            @Override
            public void onTextChanged(String afterChange) {
                binding.etRegisterMobile.setBackgroundResource(R.color.transparent);
                // An 11-digit number that fails the mobile check returns early. The stored phone
                // then keeps its previous value and the button is disabled.
                if (afterChange.length() == 11 && !DisplayUtils.isValidPhone(afterChange)) {
                    showToast2(getString(R.string.txt_login_mobile_err));
                    binding.tvRegisterNext.setEnabled(false);
                    return;
                }
                phone = afterChange;
                if (afterChange.length() == 11){
                    binding.tvRegisterNext.setEnabled(true);
                }else{
                    binding.tvRegisterNext.setEnabled(false);
                }
            }
        }));
    }
}
