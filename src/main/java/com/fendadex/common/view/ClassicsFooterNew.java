package com.fendadex.common.view;

import android.content.Context;

import com.scwang.smart.refresh.footer.ClassicsFooter;

/**
 * The app's default SmartRefreshLayout footer: the library's classic footer.
 */
public class ClassicsFooterNew extends ClassicsFooter {
    public ClassicsFooterNew(Context context) {
        super(context);
    }
}
