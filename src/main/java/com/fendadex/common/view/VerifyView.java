/*
 * Six-box entry field for a numeric code. A zero-size EditText receives the typing, and its text
 * watcher calls setInputText, which copies one character into each box and updates masking, icon
 * and background state. Attributes choose whether the keyboard opens on attach and after what
 * delay, and whether each digit is briefly shown before masking or replaced by an icon.
 */
package com.fendadex.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalritra.ultramobileclient.R;
import com.fendadex.common.utils.InputWatcher;

import java.util.ArrayList;
import java.util.List;

public class VerifyView extends LinearLayout {
    /**
     * Milliseconds to wait after attach before opening the keyboard.
     */
    private int focusDelay;
    private boolean autoFocus;
    /**
     * Milliseconds a digit stays readable before it is masked. With briefReveal set, a value of 0
     * or less shows the icon instead of the digit.
     */
    private int transformDelay;
    private boolean briefReveal;
    private Drawable boxDrawable;
    private Drawable iconBackground;
    private Drawable iconDrawable;
    private EditText editText;
    private List<TextView> digitViews;
    private List<ImageView> digitIcons;
    private Context context;

    /**
     * @param textView     待刷新的文本框
     * @param boxBg        盒子的背景
     * @param iconView     图标视图
     * @param iconResource 图标资源
     * @param high         为 true 时显示图标并隐藏文本框
     */
    private void setBoxState(TextView textView, Drawable boxBg,
                             ImageView iconView, Drawable iconResource, boolean high) {
        // INVISIBLE rather than GONE keeps the text view's space, so the box does not collapse.
        iconView.setVisibility(high ? VISIBLE : GONE);
        textView.setVisibility(high ? INVISIBLE : VISIBLE);
        if (boxBg != null) {
            textView.setBackground(boxBg);
        }
        // iconBackground is applied only together with an icon.
        if (iconResource != null) {
            iconView.setImageDrawable(iconResource);
            iconView.setBackground(iconBackground);
        }
    }

    /**
     * The EditText must hold focus for the keyboard to send input to it.
     */
    private void showKeyboard() {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * @return 获取当前文本框的内容
     */
    public String getContent() {
        // Never null; an empty field gives an empty string.
        return TextUtils.isEmpty(editText.getText()) ? "" : editText.getText().toString();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posted on the EditText so the focus request runs after attaching completes, delayed by
        // focusDelay.
        if (autoFocus) {
            editText.postDelayed(this::showKeyboard, focusDelay);
        }
    }

    private boolean softKeySys = false;

    /**
     * 根据输入文本刷新相关文本框/图标
     */
    public void setInputText(String text) {
        softKeySys = false;
        // When called from the watcher, the text already matches, so setText is skipped. Setting
        // it would notify the watcher and call this method again.
        if (!text.equals(getContent())) {
            editText.setText(text);
        }
        editText.requestFocus();
        char[] chars = text.toCharArray();
        // Characters beyond the number of boxes are not shown, and boxes past the text length are
        // cleared.
        int len = Math.min(chars.length, digitViews.size());
        for (int i = 0; i < len; i++) {
            String character = String.valueOf(chars[i]);
            TextView tv = digitViews.get(i);
            ImageView iv = digitIcons.get(i);
            tv.setText(character);
            // Every filled box is revealed again on each call, so typing the third digit briefly
            // shows the first two again as well.
            if (briefReveal && transformDelay > 0) {
                tv.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                tv.postDelayed(() -> tv.setTransformationMethod(PasswordTransformationMethod.getInstance()),
                        transformDelay);
            }
            // Icon mode: briefReveal with no positive delay hides each digit behind the icon.
            setBoxState(tv, boxDrawable, iv, iconDrawable, briefReveal && transformDelay <= 0);
        }
        // Example: after deleting down to "12", boxes 3 to 6 are emptied and show their text view
        // again.
        for (int i = len; i < digitViews.size(); i++) {
            digitViews.get(i).setText("");
            setBoxState(digitViews.get(i), boxDrawable, digitIcons.get(i), iconDrawable, false);
        }
    }

    public void setSoftKeySys(boolean softKeySys) {
        this.softKeySys = softKeySys;
    }

    /**
     * Six equal boxes in a row; the EditText that takes the input has no size of its own. The
     * layout's vv* attributes set focus, reveal and drawables; each defaults to off, 0 or none.
     */
    public VerifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VerifyView);
        autoFocus = a.getBoolean(R.styleable.VerifyView_vvAutoFocus, false);
        focusDelay = a.getInt(R.styleable.VerifyView_vvFocusDelay, 0);
        briefReveal = a.getBoolean(R.styleable.VerifyView_vvBriefReveal, false);
        transformDelay = a.getInt(R.styleable.VerifyView_vvTransformDelay, 0);
        boxDrawable = a.getDrawable(R.styleable.VerifyView_vvBoxBackground);
        iconBackground = a.getDrawable(R.styleable.VerifyView_vvIconBackground);
        iconDrawable = a.getDrawable(R.styleable.VerifyView_vvIcon);
        a.recycle();
        editText = new EditText(context);
        // Number input makes the soft keyboard offer digits.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.addTextChangedListener(new InputWatcher().watch(this::setInputText));
        addView(editText, new LayoutParams(0, 0));
        digitViews = new ArrayList<>();
        digitIcons = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            FrameLayout box = new FrameLayout(context);
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            ImageView iconView = new ImageView(context);
            iconView.setVisibility(GONE);
            box.addView(textView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            box.addView(iconView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // Weight 1 with zero width splits the row into equal boxes.
            addView(box, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            digitViews.add(textView);
            digitIcons.add(iconView);
        }
    }

}
