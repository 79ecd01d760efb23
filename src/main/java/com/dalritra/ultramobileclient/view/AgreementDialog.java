/*
 * Shows a consent dialog whose text holds three tappable links to in-app web pages, plus accept
 * and reject buttons. setupViews must be called after construction: it wires the buttons, turns
 * the text into links and shows the dialog non-cancelable. Accepting stores a true agreement
 * status in SessionStore and hands control to the OnAgreeListener; rejecting stores false, sends
 * the user to the home screen and ends the process.
 */
package com.dalritra.ultramobileclient.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.session.SessionStore;
import app.session.UrlConstants;

import com.fendadex.common.base.BaseVBDialog;
import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.databinding.LoginDialogAgreementBinding;
import com.dalritra.ultramobileclient.ui.WebActivity;

public class AgreementDialog extends BaseVBDialog<LoginDialogAgreementBinding> {

    private OnAgreeListener listener;

    public interface OnAgreeListener {
        void onAgree();
    }

    public void setOnAgreeListener(OnAgreeListener listener) {
        this.listener = listener;
    }

    public AgreementDialog(@NonNull Activity activity) {
        super(activity);
    }

    public void setupViews() {
        binding.tvAgreementReject.setOnClickListener(v -> onExitClick(v));

        binding.tvAgreementAccept.setOnClickListener(v -> onAgreeClick(v));

        applyClickableLinks(binding.tvAgreementColor);
        showDialog(HeightMode.MATCH);

        // Back press and outside taps are disabled, so the dialog closes only through one of the
        // two buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void onExitClick(View v) {
        SessionStore.setAgreementStatus(false);
        dismiss();
        // The status is written and the dialog dismissed before the launcher is started, because
        // the process is killed right after.
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_HOME);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(i);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    private void onAgreeClick(View v) {
        // With no listener the tap is ignored: no status is stored and the dialog stays open. The
        // listener runs after dismiss, with the dialog already closed.
        if (listener != null) {
            SessionStore.setAgreementStatus(true);
            dismiss();
            listener.onAgree();
        }
    }

    @Override
    public void onEvent(int what, Object object) {
        super.onEvent(what, object);
    }

    public void applyClickableLinks(TextView textView) {
        // Rebuilds the text from plain characters, so any styling it already had is dropped before
        // the spans are added.
        SpannableStringBuilder builder = new SpannableStringBuilder(textView.getText().toString());
        ClickableSpan userAgreementSpan = new ClickableSpan() {
            public void onClick(View view) {
                WebActivity.start(activity,
                        getContext().getResources().getString(R.string.txt_sys_customer), UrlConstants.userAgreementUrl);
            }

            // Overriding without calling super skips ClickableSpan's default styling, so the link
            // gets this fixed color and no underline.
            public void updateDrawState(TextPaint textPaint) {
                textPaint.setColor(Color.parseColor("#305AD7"));
            }
        };
        ClickableSpan privacySpan = new ClickableSpan() {
            public void onClick(View view) {
                WebActivity.start(activity,
                        getContext().getResources().getString(R.string.txt_sys_privacy), UrlConstants.privacyPolicyUrl);
            }

            public void updateDrawState(TextPaint textPaint) {
                textPaint.setColor(Color.parseColor("#305AD7"));
            }
        };
        ClickableSpan childrenSpan = new ClickableSpan() {
            public void onClick(View view) {
                WebActivity.start(activity,
                        getContext().getResources().getString(R.string.txt_sys_children), UrlConstants.childrenPrivacyUrl);
            }

            public void updateDrawState(TextPaint textPaint) {
                textPaint.setColor(Color.parseColor("#305AD7"));
            }
        };
        // fixed character ranges of the three links inside the agreement text
        builder.setSpan(userAgreementSpan, 8, 21, 33);
        // The ranges meet end to end, so each character from 8 to 49 belongs to exactly one link;
        // setSpan throws if the text is shorter than 50 characters. Flag 33 is
        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
        builder.setSpan(privacySpan, 21, 30, 33);
        builder.setSpan(childrenSpan, 30, 50, 33);
        // LinkMovementMethod routes taps on the text to the spans' onClick; the fully transparent
        // highlight hides the tap highlight.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.parseColor("#00000000"));
        textView.setText(builder);
    }

    @Override
    protected LoginDialogAgreementBinding inflateBinding() {
        return LoginDialogAgreementBinding.inflate(getLayoutInflater());
    }
}
