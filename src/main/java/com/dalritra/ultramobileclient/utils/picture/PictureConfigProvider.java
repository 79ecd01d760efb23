package com.dalritra.ultramobileclient.utils.picture;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.h;
import com.fendadex.common.utils.ActivityUtils;
import com.luck.picture.lib.k.i;
import com.luck.picture.lib.s.f;
import com.luck.picture.lib.s.g;
import com.luck.picture.lib.s.m;
import com.luck.picture.lib.s.q;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.luck.picture.lib.style.a;
import com.dalritra.ultramobileclient.R;
import com.yalantis.ucrop.k;
import com.yalantis.ucrop.n;

import java.io.File;
import java.util.ArrayList;

/**
 * Builds the selector style, plus the crop, compress and image engines, for one Context. The style
 * is built once in the constructor.
 */
public class PictureConfigProvider {

    private Context context;

    /**
     * This initializer runs before the constructor body; buildStyle fills and returns this same
     * instance, so the assignment in the constructor keeps it.
     */
    a selectorStyle = new a();

    public PictureConfigProvider(Context context) {
        this.context = context;
        this.selectorStyle = buildStyle();
    }

    /**
     * w and h form the crop aspect ratio, e.g. 1 and 1 for a square. Bar colours come from the
     * main style when it has a non-zero P() that q.c accepts. Otherwise they fall back to grey,
     * with a white title bar.
     */
    private k.a buildUCropOptions(int w, int h) {
        k.a options = new k.a();
        options.i(true);
        options.h(false);
        options.k(true);
        options.l(false);
        options.f(false);
        //裁剪宽高比
        options.q(w, h);
        //裁剪文件存放到沙盒目录
        options.g(getSandboxPath());
        options.b(false);
        options.m(com.luck.picture.lib.config.d.r(), com.luck.picture.lib.config.d.t());
        options.d(false);
        options.e(false);
        options.j(100);
        if (selectorStyle != null && selectorStyle.c().P() != 0) {
            SelectMainStyle selectMainStyle = selectorStyle.c();
            boolean isCompleteReplaceNum = selectMainStyle.S();
            int statusBarColor = selectMainStyle.P();
            options.c(isCompleteReplaceNum);
            if (q.c(statusBarColor)) {
                //状态栏和导航栏
                options.n(statusBarColor);
                options.o(statusBarColor);
            } else {
                options.n(ContextCompat.getColor(context, R.color.ps_color_grey));
                options.o(ContextCompat.getColor(context, R.color.ps_color_grey));
            }
            TitleBarStyle titleBarStyle = selectorStyle.d();
            if (q.c(titleBarStyle.o())) {
                options.p(titleBarStyle.o());
            } else {
                options.p(ContextCompat.getColor(context, R.color.ps_color_white));
            }
        } else {
            options.n(ContextCompat.getColor(context, R.color.ps_color_grey));
            options.o(ContextCompat.getColor(context, R.color.ps_color_grey));
            options.p(ContextCompat.getColor(context, R.color.ps_color_white));
        }
        return options;
    }

    /**
     * 自定义沙盒文件夹
     */
    private String getSandboxPath() {
        // Created on first use and reused afterwards. The trailing separator lets callers append a
        // file name directly.
        File externalFilesDir = context.getExternalFilesDir("");
        File customFile = new File(externalFilesDir.getAbsolutePath(), "ncSandbox");
        if (!customFile.exists()) {
            customFile.mkdirs();
        }
        return customFile.getAbsolutePath() + File.separator;
    }

    /**
     * Success passes back the compressed file's absolute path. Failure passes null, so the caller
     * still gets exactly one reply per source.
     */
    public class CompressFileEngine implements com.luck.picture.lib.k.b_2 {
        private CompressFileEngine() {
        }

        @Override
        public void a(Context context, ArrayList<Uri> source, final com.luck.picture.lib.m.i callback) {
            top.zibin.luban.e.k(context).q(source).l(100).s(path -> {
                // The source extension is kept, e.g. "a.png" becomes f.c("CMP_") + ".png"; a path
                // with no dot gets ".jpg".
                int indexOf = path.lastIndexOf(".");
                String result = indexOf != -1 ? path.substring(indexOf) : ".jpg";
                return f.c("CMP_") + result;
            }).r(new top.zibin.luban.h() {
                @Override
                public void onStart() {

                }

                @Override
                public void a(String srcPath, File outFile) {
                    if (null != callback) {
                        callback.a(srcPath, outFile.getAbsolutePath());
                    }
                }

                @Override
                public void b(String srcPath, Throwable e) {
                    if (null != callback) {
                        callback.a(srcPath, null);
                    }
                }
            }).m();
        }
    }

    /**
     * width and height are passed to buildUCropOptions as the aspect ratio; the options are
     * rebuilt on every crop call.
     */
    public class CropFileEngine implements com.luck.picture.lib.k.d {
        private int width;
        private int height;

        public CropFileEngine(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public void a(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
            k.a options = buildUCropOptions(width, height);
            k uCrop = k.i(srcUri, destinationUri, dataSource);
            uCrop.l(options);
            uCrop.j(new n() {
                @Override
                public void a(Context context, String url, ImageView imageView) {
                    // Glide rejects loads for a destroyed activity, so this returns early.
                    if (!ActivityUtils.isContextAlive(context)) {
                        return;
                    }
                    h requestBuilder = com.bumptech.glide.b_2.t(context).p(url).T(512, 512);
                    requestBuilder.u0(imageView);
                }
            });
            uCrop.k(fragment.getActivity(), fragment, requestCode);
        }
    }

    /**
     * Each getter returns a new engine, and each one holds a reference to this provider and its
     * context.
     */
    public CompressFileEngine getCompressEngine() {
        return new CompressFileEngine();
    }

    public CropFileEngine getCropEngine(int w, int h) {
        return new CropFileEngine(w, h);
    }

    public ImageFileEngine getImageEngine() {
        return new ImageFileEngine();
    }

    public class ImageFileEngine implements i {
        private ImageFileEngine() {
        }

        @Override
        public void a(Context context, String result, String prefix, final com.luck.picture.lib.m.i call) {
            // With no callback, the call does nothing.
            if (call != null) {
                call.a(result, m.a(context,result,prefix));
            }
        }
    }


    /**
     * 设置主题
     */
    public a buildStyle() {
        //--基础配置
        SelectMainStyle selectMainStyle = new SelectMainStyle();
        // Configures and returns the selectorStyle field itself, so a second call reconfigures the
        // same instance instead of making a new one.
        boolean isDarkStatusBarBlack = true;
        selectMainStyle.p0(isDarkStatusBarBlack);
        boolean isSelectNumberStyle = false;
        selectMainStyle.f0(isSelectNumberStyle);
        boolean isShowNumber = true;
        selectMainStyle.c0(isShowNumber);
        selectMainStyle.k0(R.drawable.picture_selector_num);

        selectMainStyle.d0(R.drawable.sel_blue_public);

        selectMainStyle.m0(R.drawable.picture_select_complete_);
        selectMainStyle.o0(ContextCompat.getColor(context, R.color.ps_color_53575e));
        selectMainStyle.n0(context.getString(R.string.ps_send));
        selectMainStyle.Y(R.drawable.ps_preview_gallery_bg);
        selectMainStyle.Z(g.a(context, 52));
        selectMainStyle.h0(context.getString(R.string.ps_select));
        selectMainStyle.j0(14);
        selectMainStyle.i0(ContextCompat.getColor(context, R.color.ps_color_white));
        selectMainStyle.e0(g.a(context, 6));
        selectMainStyle.l0(R.drawable.picture_select_complete);
        selectMainStyle.q0(context.getString(R.string.ps_send_num));
        selectMainStyle.r0(ContextCompat.getColor(context, R.color.ps_color_white));
        selectMainStyle.b0(ContextCompat.getColor(context, R.color.ps_color_black));
        selectMainStyle.a0(true);
        selectMainStyle.g0(true);
        selectMainStyle.X(false);

        //--标题配置
        TitleBarStyle titleBarStyle = new TitleBarStyle();
        boolean isDarkStatusBarBlack1 = true;
        titleBarStyle.u(isDarkStatusBarBlack1);
        boolean isChangeStatusBarFontColor = true;
        titleBarStyle.t(isChangeStatusBarFontColor);
        titleBarStyle.x(R.drawable.ps_album_bg);
        titleBarStyle.y(R.drawable.ps_ic_grey_arrow);
        titleBarStyle.w(R.drawable.back_ic_white);
        titleBarStyle.z(R.drawable.back_ic_white);
        titleBarStyle.v(R.drawable.trans_bg);

        //--底部配置
        BottomNavBarStyle bottomNavBarStyle = new BottomNavBarStyle();
        bottomNavBarStyle.t(ContextCompat.getColor(context, R.color.ps_color_half_grey));
        bottomNavBarStyle.u(context.getString(R.string.ps_preview));
        bottomNavBarStyle.v(ContextCompat.getColor(context, R.color.ps_color_9b));
        bottomNavBarStyle.w(16);
        boolean isShowBottomNavBar = false;
        // The bottom navigation bar is hidden, so its text and colour settings apply only if this
        // flag is turned on.
        bottomNavBarStyle.z(isShowBottomNavBar);
        bottomNavBarStyle.x(context.getString(R.string.ps_preview_num));
        bottomNavBarStyle.y(ContextCompat.getColor(context, R.color.ps_color_white));

        PictureWindowAnimationStyle animationStyle = new PictureWindowAnimationStyle();
        animationStyle.b(R.anim.ps_anim_enter);
        animationStyle.c(R.anim.ps_anim_exit);
        // The sub-styles are attached only here, after all of them are configured.
        selectorStyle.h(titleBarStyle);
        selectorStyle.f(bottomNavBarStyle);
        selectorStyle.g(selectMainStyle);
        selectorStyle.i(animationStyle);
        return selectorStyle;
    }
}
