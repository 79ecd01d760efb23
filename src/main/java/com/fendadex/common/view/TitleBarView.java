/*
 * Title bar inflated from a layout, with a back icon and label, a centred title and an optional
 * right-hand action, all configured from XML attributes. The constructor reads every attribute in
 * readAttributes, which recycles the TypedArray and then calls initViews to inflate, style and
 * wire the child views, so all view fields are set by the time the constructor returns. Clicks go
 * to one bar-wide listener if it is set, otherwise to the specific back or more listener. A back
 * click with neither listener finishes the hosting Activity. Public setters change individual
 * views after construction.
 */
package com.fendadex.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dalritra.ultramobileclient.R;
import com.fendadex.common.utils.DisplayUtils;

public class TitleBarView extends LinearLayout {
    //标题栏背景色
    private int barBackgroundColor = Color.WHITE;
    /**
     * Held only between the constructor and readAttributes, which recycles it, so it must not be
     * read afterwards.
     */
    private TypedArray styledAttributes;
    private String titleValue;
    private int titleColor = Color.BLACK;
    private ImageView backButton;
    private TextView backText;
    private TextView titleText;
    private TextView moreText;
    /**
     * Construction context, used for inflation, drawables, sp conversion and getActivity.
     */
    private Context context;

    //状态栏背景
    public View statusBar;

    /**
     * Transparent by default; used for the status strip unless useBackgroundDrawable is set.
     */
    private int statusBarColor = Color.TRANSPARENT;
    //状态栏是否使用背景
    private boolean useBackgroundDrawable = false;
    //返回按钮是否可见
    private boolean backVisible = true;
    //返回按钮资源
    private int backSrc = R.drawable.common_back_dark;
    //返回的文案
    private String backLabel;
    //更多的文案
    private String moreLabel;
    //更多文案颜色
    private int moreColor = getResources().getColor(R.color.common_more_text);
    //更多文案大小
    private int moreTextSize;
    //更多文案左边的图片
    private int moreLeftSrcId = -1;
    //更多文案右边的图片
    private int moreRightSrcId = -1;
    //更多文案图片与文案的间距
    private int moreDrawablePadding = 0;

    /**
     * Takes precedence over backClickListener and moreClickListener when set.
     */
    private OnBarClickListener barClickListener;
    private OnBackClickListener backClickListener;
    private OnMoreClickListener moreClickListener;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.TitleBarView);
        this.readAttributes();
    }

    /**
     * 读取标签属性
     */
    private void readAttributes() {
        // Each read falls back to the field's current value or to a fixed default when the
        // attribute is absent; the string attributes read as null instead.
        barBackgroundColor = styledAttributes.getColor(R.styleable.TitleBarView_barBackgroundColor, barBackgroundColor);
        statusBarColor = styledAttributes.getColor(R.styleable.TitleBarView_statusBarColor, Color.TRANSPARENT);
        titleColor = styledAttributes.getColor(R.styleable.TitleBarView_titleColor, Color.BLACK);
        useBackgroundDrawable = styledAttributes.getBoolean(R.styleable.TitleBarView_useBackgroundDrawable, useBackgroundDrawable);

        backSrc = styledAttributes.getResourceId(R.styleable.TitleBarView_backSrc, backSrc);
        backVisible = styledAttributes.getBoolean(R.styleable.TitleBarView_backVisible, backVisible);
        backLabel = styledAttributes.getString(R.styleable.TitleBarView_backText);

        //中间的文字
        titleValue = styledAttributes.getString(R.styleable.TitleBarView_titleText);

        //更多按钮
        moreLabel = styledAttributes.getString(R.styleable.TitleBarView_moreText);
        moreColor = styledAttributes.getColor(R.styleable.TitleBarView_moreColor, moreColor);
        // Text size in pixels, defaulting to 14sp converted with spToPx.
        moreTextSize = styledAttributes.getDimensionPixelSize(R.styleable.TitleBarView_moreTextSize, spToPx(context, 14));
        moreLeftSrcId = styledAttributes.getResourceId(R.styleable.TitleBarView_moreLeftSrc, moreLeftSrcId);
        moreRightSrcId = styledAttributes.getResourceId(R.styleable.TitleBarView_moreRightSrc, moreRightSrcId);
        // Gap between the action icons and its text, 5dp by default.
        moreDrawablePadding = styledAttributes.getDimensionPixelSize(R.styleable.TitleBarView_moreDrawablePadding, DisplayUtils.dpToPx(context, 5));

        // Recycled here, before initViews runs, so every value needed later has to be copied into
        // fields above.
        styledAttributes.recycle();
        //初始化布局
        this.initViews();
    }


    /**
     * 单击事件绑定
     */
    private void bindClickListeners() {
        // The back icon and the back label share the same routing; see onBackClick.
        backButton.setOnClickListener(this::onBackClick);
        backText.setOnClickListener(this::onBackTextClick);
        moreText.setOnClickListener(this::onMoreClick);
    }

    private void initViews() {
        // Inflating with this view as the parent attaches the layout, so the returned root is this
        // LinearLayout itself.
        LinearLayout root = (LinearLayout) inflate(context, R.layout.layout_customer_title_bar, this);
        LinearLayout barLayout = root.findViewById(R.id.title_bar_layout);
        statusBar = root.findViewById(R.id.title_bar_status);
        ConstraintLayout barRoot = root.findViewById(R.id.title_bar_root);
        backButton = root.findViewById(R.id.iv_title_back);
        backText = root.findViewById(R.id.tv_title_back);
        titleText = root.findViewById(R.id.tv_title_text);
        moreText = root.findViewById(R.id.tv_title_more);

        // Each branch of the status-bar step below sets this back to false, so it ends false.
        barLayout.setFitsSystemWindows(true);

        //设置返回按钮的图片资源
        backButton.setVisibility(this.backVisible ? View.VISIBLE : View.GONE);
        // The colour checks below can replace this icon with the light variant, overriding a
        // backSrc attribute.
        backButton.setImageResource(backSrc);
        //字体颜色
        if (this.titleColor != Color.BLACK) {
            barLayout.setFitsSystemWindows(false);
            backButton.setImageResource(R.drawable.common_back_light);
            titleText.setTextColor(titleColor);
        }
        //标题栏背景色
        if (this.barBackgroundColor != Color.WHITE) {
            barRoot.setBackgroundColor(barBackgroundColor);
            titleText.setTextColor(Color.parseColor("#FFFFFF"));
            backButton.setImageResource(R.drawable.common_back_light);
        }
        //状态栏背景
        if (useBackgroundDrawable) {
            barLayout.setFitsSystemWindows(false);
            statusBar.setBackground(barRoot.getBackground());
        } else {
            barLayout.setFitsSystemWindows(false);
            statusBar.setBackgroundColor(statusBarColor);
        }
        //更新返回文案
        if (!TextUtils.isEmpty(backLabel)) {
            backText.setText(backLabel);
        }
        //更新标题
        if (!TextUtils.isEmpty(titleValue)) {
            titleText.setText(titleValue);
        }
        //设置右边按钮
        if (!TextUtils.isEmpty(moreLabel)) {
            moreText.setText(moreLabel);
            moreText.setTextColor(moreColor);
            moreText.setTextSize(TypedValue.COMPLEX_UNIT_PX, moreTextSize);
            moreText.setVisibility(View.VISIBLE);
        }
        //设置右边的ico
        if (moreLeftSrcId != -1 || moreRightSrcId != -1) {
            Drawable drawableLeft = null;
            if (moreLeftSrcId != -1) {
                drawableLeft = ContextCompat.getDrawable(context, moreLeftSrcId);
                // setCompoundDrawables uses the bounds the drawable already has, so bounds are set
                // here from its minimum size.
                drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(),
                        drawableLeft.getMinimumHeight());
            }
            Drawable drawableRight = null;
            if (moreRightSrcId != -1) {
                drawableRight = ContextCompat.getDrawable(context, moreRightSrcId);
                drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(),
                        drawableRight.getMinimumHeight());
            }
            moreText.setCompoundDrawables(drawableLeft, null, drawableRight, null);
            moreText.setCompoundDrawablePadding(moreDrawablePadding);
            moreText.setTextSize(TypedValue.COMPLEX_UNIT_PX, moreTextSize);
            moreText.setVisibility(View.VISIBLE);
        }

        //设置点击事件
        bindClickListeners();
    }


    //点击事件处理，优先级barClickListener--》backClickListener--》系统返回
    private void onBackClick(View v) {
        if (barClickListener != null) {
            barClickListener.onBackClick(v);
        } else if (backClickListener != null) {
            backClickListener.onBackClick(v);
        } else {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    /**
     * Same routing as the back icon, so the label acts as a second back target.
     */
    private void onBackTextClick(View v) {
        if (barClickListener != null) {
            barClickListener.onBackClick(v);
        } else if (backClickListener != null) {
            backClickListener.onBackClick(v);
        } else {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    /**
     * With neither listener set, a tap on the action does nothing.
     */
    private void onMoreClick(View v) {
        if (barClickListener != null) {
            barClickListener.onMoreClick(v);
        } else if (moreClickListener != null) {
            moreClickListener.onMoreClick(v);
        }
    }

    /**
     * Rounds to the nearest pixel: with scaledDensity 2.75, 14sp gives 38.5 + 0.5 = 39 px.
     */
    private int spToPx(Context context, float spValues) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValues * scale + 0.5f);
    }

    /**
     * 获取系统栏（状态栏）控件
     */
    public View getBarStatus() {
        return statusBar;
    }

    /**
     * 得到当前的Context的Activity
     *
     * @return Activity
     */
    public Activity getActivity() {
        // Returns null when the construction context is not itself an Activity, for example a
        // wrapping context. The back fallback then does nothing.
        Context context = this.context;
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return null;
    }

    /**
     * 设置返回的按钮颜色
     */
    public void setBackColor(int color) {
        // Colours only the back label; the back icon is unchanged.
        if (backText != null)
            backText.setTextColor(color);
    }

    /**
     * 设置返回按钮的图
     */
    public void setBackSrc(int src) {
        // Stores the id and, once the views exist, changes the icon immediately.
        this.backSrc = src;
        if (backButton != null)
            backButton.setImageResource(src);
    }

    /**
     * 设置返回按钮的提示文案
     */
    public void setBackText(String text) {
        // An empty text is stored but not shown, so the label cannot be cleared this way.
        this.backLabel = text;
        if (backText != null && !TextUtils.isEmpty(text))
            backText.setText(text);
    }

    /**
     * 设置返回按钮的显示隐藏
     */
    public void setBackVisibility(boolean visibility) {
        // Affects only the icon; the back label keeps its visibility.
        if (backButton != null)
            backButton.setVisibility(visibility ? VISIBLE : GONE);
    }

    /**
     * 设置更多按钮的颜色
     */
    public void setMoreColor(int color) {
        this.moreColor = color;
        if (moreText != null)
            moreText.setTextColor(color);
    }

    /**
     * 设置更多按钮的图
     */
    public void setMoreLeftSrc(int src) {
        // Sets only the left icon and clears any right icon. Passing -1 removes the left icon but
        // still makes the action visible.
        this.moreLeftSrcId = src;
        if (moreText != null) {
            Drawable drawableLeft = null;
            if (moreLeftSrcId != -1) {
                drawableLeft = ContextCompat.getDrawable(context, moreLeftSrcId);
                drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(),
                        drawableLeft.getMinimumHeight());
            }
            moreText.setCompoundDrawables(drawableLeft, null, null, null);
            moreText.setCompoundDrawablePadding(moreDrawablePadding);
            moreText.setTextSize(TypedValue.COMPLEX_UNIT_PX, moreTextSize);
            moreText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置更多按钮的文案
     */
    public void setMoreText(String text) {
        // Empty text is ignored and does not hide the action; setMoreVisibility does that.
        if (moreText != null && !TextUtils.isEmpty(text)) {
            moreText.setText(text);
            moreText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置更多按钮显示或隐藏
     */
    public void setMoreVisibility(boolean visible) {
        if (moreText != null) {
            moreText.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置返回文案点击事件
     */
    public void setOnBackClickListener(OnBackClickListener backClickListener) {
        this.backClickListener = backClickListener;
    }

    /**
     * 设置全局点击事件
     */
    public void setOnBarClickListener(OnBarClickListener barClickListener) {
        // While this is set, the back and more listeners are not called.
        this.barClickListener = barClickListener;
    }

    /**
     * 设置更多按钮点击事件
     */
    public void setOnMoreClickListener(OnMoreClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
    }

    /**
     * 设置中间的文字
     */
    public void setText(String text) {
        // Empty text is ignored, which leaves the previous title.
        if (titleText != null && !TextUtils.isEmpty(text)) {
            titleText.setText(text);
        }
    }

    /**
     * 设置返回按钮文字颜色
     */
    public void setBackColor(String textColor) {
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException for an unknown string.
        if (backText != null)
            backText.setTextColor(Color.parseColor(textColor));
    }

    /**
     * 设置更多按钮颜色
     */
    public void setMoreColor(String textColor) {
        if (moreText != null)
            moreText.setTextColor(Color.parseColor(textColor));
    }


    public interface OnBackClickListener {
        /**
         * 标题栏返回点击监听
         */
        void onBackClick(View view);
    }

    public interface OnMoreClickListener {
        /**
         * 标题栏更多按钮的点击事件回调
         * 激活：点击更多按钮
         */
        void onMoreClick(View view);
    }

    /**
     * One listener for both actions. When set, it replaces both separate listeners and the default
     * finish.
     */
    public interface OnBarClickListener {
        /**
         * 标题栏返回点击事件
         */
        void onBackClick(View view);

        /**
         * 标题栏更多按钮的点击事件回调
         * 激活：点击更多按钮
         */
        void onMoreClick(View view);

    }
}
