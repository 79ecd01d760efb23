/*
 * Verification-code entry: a single EditText with invisible text is laid over a row of codeLength
 * cells, and it receives all typing. A TextWatcher copies each typed character into its cell,
 * switches the backgrounds of filled cells, and moves a blinking cursor image to the first empty
 * cell. After each change the listener gets onComplete when the length reaches codeLength and
 * onInputChanged otherwise. The constructor reads sizes, colors and the input type before
 * initViews builds the children from them. requestInputFocus focuses the hidden field and shows
 * the keyboard after a delay.
 */
package com.dalritra.ultramobileclient.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fendadex.common.utils.DisplayUtils;
import com.fendadex.common.utils.LogUtils;
import com.dalritra.ultramobileclient.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 验证码输入框
 */
public class VerCodeView extends FrameLayout {
    private final Context context;
    /**
     * Number of cells; it is also the maximum length of editText.
     */
    private int codeLength;
    private int itemWidth;
    /**
     * Equal to itemWidth, so each cell is square.
     */
    private int itemHeight;
    private int itemSpacing;
    private int textSize;
    private int textColor;
    /**
     * Drawable resource ids: itemBackground is used for empty cells and activeBackground for cells
     * that hold a character.
     */
    private int itemBackground;
    private int activeBackground;
    /**
     * Applied to every cell and to editText; it defaults to a numeric keyboard.
     */
    private int inputType;

    private boolean needsLayout = false;

    /**
     * Parallel lists: index i in both lists is the same cell, and initViews fills them in cell
     * order.
     */
    private List<TextView> digitViews;
    private List<ImageView> cursorViews;
    private EditText editText;

    /**
     * Can also be set through setOnCompleteListener; every callback checks it for null first.
     */
    public InputListener listener;

    /**
     * Each text change produces exactly one call: onComplete when the length is at least
     * codeLength, otherwise onInputChanged.
     */
    public interface InputListener {
        void onInputChanged(String str);

        void onComplete(String code);
    }

    public VerCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initGesture() {
        new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                //  双击编辑框
                return true;
            }
        });
    }

    public VerCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Indices into R.styleable.VerCodeView: 1 length (default 6), 7 item width, 3
        // spacing, 4 text color, 5 text size, 0 and 2 backgrounds, 6 input type.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.VerCodeView, defStyleAttr, 0);

        codeLength = typedArray.getInteger(1, 6);
        itemWidth = typedArray.getDimensionPixelSize(7, DisplayUtils.dpToPx(context, 43));
        itemHeight = itemWidth;
        itemSpacing = typedArray.getDimensionPixelSize(3, DisplayUtils.dpToPx(context, 9.5f));
        textColor = typedArray.getColor(4, Color.parseColor("#333333"));
        // The 26 sp default is converted to pixels here and applied later with COMPLEX_UNIT_PX, so
        // it is not scaled a second time.
        textSize = typedArray.getDimensionPixelSize(5, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 26, context.getResources().getDisplayMetrics()));
        itemBackground = typedArray.getResourceId(0, R.drawable.register_bg_edit);
        activeBackground = typedArray.getResourceId(2, R.drawable.line_black_6);
        inputType = typedArray.getInt(6, InputType.TYPE_CLASS_NUMBER);
        typedArray.recycle();

        digitViews = new ArrayList<>(codeLength);
        cursorViews = new ArrayList<>(codeLength);

        initViews();
    }

    private void initViews() {
        // The lists are emptied so that indices stay aligned with the cells built below.
        digitViews.clear();
        cursorViews.clear();

        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(linearLayout);

        for (int i = 0; i < codeLength; i++) {
            RelativeLayout relativeLayout = new RelativeLayout(getContext());
            LinearLayout.LayoutParams rp = new LinearLayout.LayoutParams(itemWidth, itemHeight);
            // The last cell has no right margin. For the default 6 cells of 43 dp with 9.5 dp
            // gaps, the row is 258 + 5 * 9.5 = 305.5 dp wide.
            if (i != codeLength - 1) {
                rp.rightMargin = itemSpacing;
            }
            rp.gravity = Gravity.CENTER;
            relativeLayout.setLayoutParams(rp);

            TextView tv = new TextView(getContext());
            tv.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            tv.setTextColor(textColor);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tv.setGravity(Gravity.CENTER);
            tv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            tv.setInputType(inputType);
            tv.setBackgroundResource(itemBackground);
            // Both children of cell i get id i; the code reaches cells through the lists, not by
            // id.
            tv.setId(i);
            relativeLayout.addView(tv);
            digitViews.add(tv);

            ImageView iv = new ImageView(getContext());
            // The cursor is 2 dp wide and itemWidth minus 20 dp tall, so a 43 dp cell has a cursor
            // about 23 dp tall.
            RelativeLayout.LayoutParams ivRp = new RelativeLayout.LayoutParams(DisplayUtils.dpToPx(context,2), itemWidth - DisplayUtils.dpToPx(context,20));
            // -1 is RelativeLayout.TRUE, so the cursor is centered in its cell.
            ivRp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            iv.setLayoutParams(ivRp);
            // A selector drawable, so setSelected on the cursor changes how it looks.
            iv.setBackgroundResource(R.drawable.selector_bg_course);
            iv.setId(i);
            relativeLayout.addView(iv);
            cursorViews.add(iv);
            linearLayout.addView(relativeLayout);
        }

        editText = new EditText(getContext());
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus always selects cell 0 and blinks its cursor, whatever text is
                // present; the next text change moves the cursor to the right cell.
                if (hasFocus) {
                    digitViews.get(0).setSelected(true);
                    cursorViews.get(0).setSelected(true);
                    startBlink(cursorViews.get(0));
                }
            }
        });

        editText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return false;
            }
        });

        // editText spans the full width at cell height and is added after the row, so it sits over
        // the cells and receives the touches.
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
        editText.setLayoutParams(lp);

        // A tiny text size and a transparent text color keep the typed characters out of sight,
        // and the cells display them instead.
        editText.setTextSize(0.01f);
        editText.setCursorVisible(true);

        try {
            // Reflection sets TextView's private cursor drawable field. If the lookup or the set
            // throws, the exception is printed and the default cursor stays.
            Field cursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            cursorDrawableRes.setAccessible(true);
            cursorDrawableRes.set(editText, R.drawable.edit_cursor_bg_transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Longer input, such as a paste, is cut to codeLength characters, so the text never holds
        // more characters than there are cells.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(codeLength)});
        editText.setInputType(inputType);
        editText.setTextColor(ContextCompat.getColor(getContext(), R.color.transparent));
        editText.setBackground(null);
        editText.addTextChangedListener(textWatcher);
        addView(editText);
        initGesture();
    }

    private void delayedShowKeyboard() {
        showKeyboard();
    }

    private void adjustItemSpacing(int parentWidth) {
        if (parentWidth > 0) {
            int widthTotal = codeLength * itemWidth;
            int space = parentWidth - widthTotal;
            if (space > 0 && codeLength > 1) {
                itemSpacing = space / (codeLength - 1);

                for (int i = 0, cnt = digitViews.size(); i < cnt; i++) {
                    View v = digitViews.get(i);
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) v.getLayoutParams();

                    if (i != codeLength - 1) {
                        lp.rightMargin = itemSpacing;
                    }

                    lp.gravity = Gravity.CENTER;
                    v.setLayoutParams(lp);

                    v.getLayoutParams().height = itemHeight;
                    v.getLayoutParams().width = itemWidth;
                }

                editText.getLayoutParams().height = itemHeight;
            }
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // A null Editable is treated as empty text.
            String content = editText.getText() == null ? "" : editText.getText().toString();
            // While any text is present, the system cursor and long-press are turned off, which
            // blocks the paste menu; they come back when the field is empty.
            if(content.length() > 0){
                editText.setLongClickable(false);
                editText.setCursorVisible(false);
            }else {
                editText.setLongClickable(true);
                editText.setCursorVisible(true);
            }

            // With codeLength 6, entering the sixth character gives onComplete("123456") only, and
            // deleting back to five gives onInputChanged with five characters.
            if(listener != null && content.length() >= codeLength){
                listener.onComplete(content);
            }else if (listener != null) {
                listener.onInputChanged(content);
            }

            // Every cell is first reset to unselected with the empty background. Then filled cells
            // get their character and activeBackground, and the cell at index content.length() is
            // selected. For "12" with 6 cells, cells 0 and 1 show 1 and 2, and cell 2 is selected.
            for (int i = 0, cnt = digitViews.size(); i < cnt; i++) {
                TextView textView = digitViews.get(i);
                textView.setSelected(false);
                textView.setBackgroundResource(itemBackground);
                if (i < content.length()) {
                    textView.setText(String.valueOf(content.charAt(i)));
                    textView.setBackgroundResource(activeBackground);
                } else {
                    textView.setText("");
                    if (i == content.length()) {
                        textView.setSelected(true);
                    }
                }

                ImageView imageView = cursorViews.get(i);
                // All cursors are hidden and their animations stopped before the one at the next
                // empty cell is shown. When the text is full, no index equals its length, so no
                // cursor shows.
                imageView.setVisibility(INVISIBLE);
                stopBlink(imageView);

                if (i == content.length()) {
                    imageView.setVisibility(VISIBLE);
                    imageView.setSelected(true);
                    startBlink(imageView);
                }
            }
        }
    };

    private void startBlink(ImageView imageView) {
        // Alpha goes from 1 to 0 over 600 ms and then reverses, so one full blink takes 1.2 s and
        // repeats until clearAnimation.
        Animation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(600);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        imageView.startAnimation(animation);
    }

    private void stopBlink(ImageView imageView) {
        imageView.clearAnimation();
    }

    public void setOnCompleteListener(InputListener listener) {
        this.listener = listener;
    }

    public String getEditContent(){
        // Returns the raw field text, which is at most codeLength characters because of the length
        // filter.
        return editText.getText().toString();
    }

    public void clearContent(){
        // setText triggers the watcher, so all cells are emptied, the cursor moves back to cell 0,
        // and a set listener gets onInputChanged("").
        editText.setText("");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int maxWidth = getMeasuredWidth();
        if (needsLayout && maxWidth > 0) {
            needsLayout = false;
            adjustItemSpacing(maxWidth);
        }
    }

    /**
     * 请求輸入框獲取焦點
     */
    public void requestInputFocus() {
        // The field is made focusable before requestFocus, which fires the focus listener that
        // blinks cell 0.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();

        // A no-argument Handler binds to the calling thread's Looper, so this method must run on a
        // thread that has one, such as the main thread.
        Handler handler = new Handler();
        // The keyboard is shown 300 ms after focus is requested rather than in the same pass.
        handler.postDelayed(() -> {
            delayedShowKeyboard();
        }, 300);
    }

    /**
     * 调起键盘
     */
    public void showKeyboard() {
        try {
            // Any exception, including the one raised by a null manager, is caught, printed and
            // logged, so failing to show the keyboard never propagates to the caller.
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // showSoftInput only shows the keyboard for the input field; if it is already
            // showing it stays shown.
            inputMethodManager.showSoftInput(editText, 0);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logErrorLong("弹窗隐藏键盘报错",e.toString());
        }
    }
}
