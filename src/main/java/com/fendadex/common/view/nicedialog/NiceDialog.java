/*
 * Lets a caller build a dialog without subclassing. init creates the dialog, setLayoutId gives the
 * layout the base class inflates, and an optional convert listener fills the views. With no
 * listener, the layout shows as inflated.
 */
package com.fendadex.common.view.nicedialog;

/**
 * A BaseNiceDialog whose layout and view setup are handed in by the caller.
 */
public class NiceDialog extends BaseNiceDialog {
    private int layoutId;
    private ViewConvertListener convertListener;

    public static NiceDialog init() {
        return new NiceDialog();
    }

    public NiceDialog setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public NiceDialog setConvertListener(ViewConvertListener convertListener) {
        this.convertListener = convertListener;
        return this;
    }

    @Override
    protected int intLayoutId() {
        return layoutId;
    }

    @Override
    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        if (convertListener != null) {
            convertListener.convertView(holder, dialog);
        }
    }
}
