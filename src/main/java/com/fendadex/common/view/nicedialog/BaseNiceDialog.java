/*
 * Runs a dialog fragment whose content comes from a subclass. onCreateView inflates the layout id
 * the subclass gives and passes the view to convertView. onStart then sizes the dialog window from
 * the dp values set through the chained setters. These fields are read in onStart, so values set
 * after the dialog has started apply from its next start.
 */
package com.fendadex.common.view.nicedialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * DialogFragment that shows one layout. Width and height are in dp; 0 leaves the window's
 * own size and -1 fills the screen. The margin (dp) is kept free on the left and right.
 */
public abstract class BaseNiceDialog extends DialogFragment {
    private int width;
    private int height;
    private int margin;
    private boolean outCancel = true;

    protected abstract int intLayoutId();

    protected abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(intLayoutId(), container, false);
        convertView(new ViewHolder(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // The window background is made transparent, so only the inflated layout's own background
        // shows.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        float density = getResources().getDisplayMetrics().density;
        WindowManager.LayoutParams params = window.getAttributes();
        // A filled width is the screen width less the margin on both sides: at density 2, a 1080
        // px screen with margin 15 gives 1080 - 60 = 1020 px.
        params.width = size(width, density, getResources().getDisplayMetrics().widthPixels - 2 * (int) (margin * density));
        params.height = size(height, density, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setAttributes(params);
        // Set on every start, so the outCancel value in force at that moment decides
        // cancelability.
        setCancelable(outCancel);
    }

    /**
     * Turns a dp size into window pixels: positive values scale by density, 0 becomes
     * WRAP_CONTENT, and any negative value becomes the given fill.
     */
    private static int size(int dp, float density, int fill) {
        if (dp > 0) {
            return (int) (dp * density);
        }
        return dp == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : fill;
    }

    public BaseNiceDialog setWidth(int width) {
        this.width = width;
        return this;
    }

    public BaseNiceDialog setHeight(int height) {
        this.height = height;
        return this;
    }

    public BaseNiceDialog setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    /**
     * False keeps the dialog up on back and outside touches.
     */
    public BaseNiceDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    public BaseNiceDialog show(FragmentManager manager) {
        // Uses the current time as the fragment tag instead of a fixed one.
        super.show(manager, String.valueOf(System.currentTimeMillis()));
        return this;
    }
}
