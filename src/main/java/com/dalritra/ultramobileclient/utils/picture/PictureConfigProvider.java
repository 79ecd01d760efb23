/*
 * Supplies the look and the engines for the PictureSelector picker. The constructor builds the
 * style once; the engines are a Luban compressor, a UCrop cropper and a copier built on
 * SandboxTransformUtils. The engines are inner classes handed out by the get methods, and
 * CropFileEngine reaches the outer context and selectorStyle through buildUCropOptions. Crop
 * output goes to the folder from getSandboxPath. Each engine reports through the picker's callback
 * with the source key and a new path, or with null when compression fails.
 */
package com.dalritra.ultramobileclient.utils.picture;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.fendadex.common.utils.ActivityUtils;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.DateUtils;
import com.luck.picture.lib.utils.DensityUtil;
import com.luck.picture.lib.utils.SandboxTransformUtils;
import com.luck.picture.lib.utils.StyleUtils;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.dalritra.ultramobileclient.R;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

import java.io.File;
import java.util.ArrayList;

public class PictureConfigProvider {

    /**
     * Used for colours, strings and file directories for the provider's whole lifetime.
     */
    private Context context;

    /**
     * The initializer must run before the constructor body, because buildStyle fills in this same
     * instance and returns it.
     */
    PictureSelectorStyle selectorStyle = new PictureSelectorStyle();

    public PictureConfigProvider(Context context) {
        this.context = context;
        // Assigns back the object that buildStyle has already changed, so the field keeps pointing
        // at one style instance.
        this.selectorStyle = buildStyle();
    }

    /**
     * w and h form the crop aspect ratio, e.g. 1 and 1 for a square. Bar colours come from the
     * main style when it has a non-zero getStatusBarColor() that StyleUtils.checkStyleValidity accepts. Otherwise they fall back to grey,
     * with a white title bar.
     */
    private UCrop.Options buildUCropOptions(int w, int h) {
        UCrop.Options options = new UCrop.Options();
        // Bottom controls are hidden and free-style crop is off, so the user only moves and zooms
        // the image inside a fixed-ratio frame.
        options.setHideBottomControls(true);
        options.setFreeStyleCropEnabled(false);
        options.setShowCropFrame(true);
        options.setShowCropGrid(false);
        options.setCircleDimmedLayer(false);
        //裁剪宽高比
        options.withAspectRatio(w, h);
        //裁剪文件存放到沙盒目录
        options.setCropOutputPathDir(getSandboxPath());
        options.isCropDragSmoothToCenter(false);
        options.setSkipCropMimeType(PictureMimeType.ofGIF(), PictureMimeType.ofWEBP());
        options.isForbidCropGifWebp(false);
        options.isForbidSkipMultipleCrop(false);
        options.setMaxScaleMultiplier(100);
        // getSelectMainStyle() is called without a null check, so the style must carry a main
        // style; buildStyle sets one.
        if (selectorStyle != null && selectorStyle.getSelectMainStyle().getStatusBarColor() != 0) {
            SelectMainStyle selectMainStyle = selectorStyle.getSelectMainStyle();
            boolean isCompleteReplaceNum = selectMainStyle.isDarkStatusBarBlack();
            int statusBarColor = selectMainStyle.getStatusBarColor();
            options.isDarkStatusBarBlack(isCompleteReplaceNum);
            if (StyleUtils.checkStyleValidity(statusBarColor)) {
                //状态栏和导航栏
                options.setStatusBarColor(statusBarColor);
                options.setToolbarColor(statusBarColor);
            } else {
                options.setStatusBarColor(ContextCompat.getColor(context, R.color.ps_color_grey));
                options.setToolbarColor(ContextCompat.getColor(context, R.color.ps_color_grey));
            }
            TitleBarStyle titleBarStyle = selectorStyle.getTitleBarStyle();
            if (StyleUtils.checkStyleValidity(titleBarStyle.getTitleTextColor())) {
                options.setToolbarWidgetColor(titleBarStyle.getTitleTextColor());
            } else {
                options.setToolbarWidgetColor(ContextCompat.getColor(context, R.color.ps_color_white));
            }
        } else {
            options.setStatusBarColor(ContextCompat.getColor(context, R.color.ps_color_grey));
            options.setToolbarColor(ContextCompat.getColor(context, R.color.ps_color_grey));
            options.setToolbarWidgetColor(ContextCompat.getColor(context, R.color.ps_color_white));
        }
        return options;
    }

    /**
     * 自定义沙盒文件夹
     */
    private String getSandboxPath() {
        // getExternalFilesDir returns null when shared storage is unavailable; internal storage is
        // then used instead.
        File externalFilesDir = context.getExternalFilesDir("");
        if (externalFilesDir == null) {
            externalFilesDir = context.getFilesDir();
        }
        File customFile = new File(externalFilesDir.getAbsolutePath(), "ncSandbox");
        if (!customFile.exists()) {
            customFile.mkdirs();
        }
        // The trailing separator lets callers append a file name directly.
        return customFile.getAbsolutePath() + File.separator;
    }

    /**
     * Inner rather than static, with a private constructor, so instances come only from
     * getCompressEngine.
     */
    public class CompressFileEngine implements com.luck.picture.lib.engine.CompressFileEngine {
        private CompressFileEngine() {
        }

        @Override
        public void onStartCompress(Context context, ArrayList<Uri> source, final OnKeyValueResultCallbackListener callback) {
            // ignoreBy(100) leaves files under 100 KB uncompressed; Luban measures this threshold
            // in kilobytes.
            Luban.with(context).load(source).ignoreBy(100).setRenameListener(path -> {
                // The source extension is kept, e.g. "a.png" becomes DateUtils.getCreateFileName("CMP_") + ".png"; a path
                // whose last segment has no dot gets ".jpg".
                int indexOf = path.lastIndexOf(".");
                String result = indexOf > path.lastIndexOf("/") ? path.substring(indexOf) : ".jpg";
                return DateUtils.getCreateFileName("CMP_") + result;
            }).setCompressListener(new OnNewCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String srcPath, File outFile) {
                    // Pairs the source path with the absolute path of the compressed output.
                    if (null != callback) {
                        callback.onCallback(srcPath, outFile.getAbsolutePath());
                    }
                }

                @Override
                public void onError(String srcPath, Throwable e) {
                    // On failure null is passed as the result, so the picker gets no compressed
                    // path for that source.
                    if (null != callback) {
                        callback.onCallback(srcPath, null);
                    }
                }
            }).launch();
        }
    }

    /**
     * Holds the aspect ratio for crop sessions. buildUCropOptions runs on each onStartCrop, so
     * every crop reads the current style.
     */
    public class CropFileEngine implements com.luck.picture.lib.engine.CropFileEngine {
        private int width;
        private int height;

        public CropFileEngine(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
            UCrop.Options options = buildUCropOptions(width, height);
            UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
            uCrop.withOptions(options);
            uCrop.setImageEngine(new UCropImageEngine() {
                @Override
                public void loadImage(Context context, String url, ImageView imageView) {
                    // Glide refuses loads for a destroyed activity, so a context that is no longer
                    // alive is skipped.
                    if (!ActivityUtils.isContextAlive(context)) {
                        return;
                    }
                    // override(512, 512) limits the decoded size of the image shown on the crop
                    // screen.
                    RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(url).override(512, 512);
                    requestBuilder.into(imageView);
                }
            });
            // Passing the fragment delivers the crop result to that fragment under requestCode.
            uCrop.start(fragment.getActivity(), fragment, requestCode);
        }
    }

    /**
     * Each call returns a new engine; the engine has no fields of its own.
     */
    public CompressFileEngine getCompressEngine() {
        return new CompressFileEngine();
    }

    /**
     * Width and height are fixed when the engine is built, so each crop ratio needs its own
     * engine.
     */
    public CropFileEngine getCropEngine(int w, int h) {
        return new CropFileEngine(w, h);
    }

    public ImageFileEngine getImageEngine() {
        return new ImageFileEngine();
    }

    /**
     * For each source string, hands the picker the path that
     * SandboxTransformUtils.copyPathToSandbox returns for it.
     */
    public class ImageFileEngine implements UriToFileTransformEngine {
        private ImageFileEngine() {
        }

        @Override
        public void onUriToFileAsyncTransform(Context context, String result, String prefix, final OnKeyValueResultCallbackListener call) {
            // Without a callback nothing is copied, since nobody would receive the path.
            if (call != null) {
                call.onCallback(result, SandboxTransformUtils.copyPathToSandbox(context,result,prefix));
            }
        }
    }


    /**
     * 设置主题
     */
    public PictureSelectorStyle buildStyle() {
        //--基础配置
        SelectMainStyle selectMainStyle = new SelectMainStyle();
        boolean isDarkStatusBarBlack = true;
        selectMainStyle.setSelectNumberStyle(isDarkStatusBarBlack);
        boolean isSelectNumberStyle = false;
        selectMainStyle.setPreviewSelectNumberStyle(isSelectNumberStyle);
        boolean isShowNumber = true;
        selectMainStyle.setPreviewDisplaySelectGallery(isShowNumber);
        selectMainStyle.setSelectBackground(R.drawable.picture_selector_num);

        selectMainStyle.setPreviewSelectBackground(R.drawable.sel_blue_public);

        selectMainStyle.setSelectNormalBackgroundResources(R.drawable.picture_select_complete_);
        selectMainStyle.setSelectNormalTextColor(ContextCompat.getColor(context, R.color.ps_color_53575e));
        selectMainStyle.setSelectNormalText(context.getString(R.string.ps_send));
        selectMainStyle.setAdapterPreviewGalleryBackgroundResource(R.drawable.ps_preview_gallery_bg);
        // Preview gallery thumbnails are 52 dp, converted to pixels for this device's density.
        selectMainStyle.setAdapterPreviewGalleryItemSize(DensityUtil.dip2px(context, 52));
        selectMainStyle.setPreviewSelectText(context.getString(R.string.ps_select));
        selectMainStyle.setPreviewSelectTextSize(14);
        selectMainStyle.setPreviewSelectTextColor(ContextCompat.getColor(context, R.color.ps_color_white));
        selectMainStyle.setPreviewSelectMarginRight(DensityUtil.dip2px(context, 6));
        selectMainStyle.setSelectBackgroundResources(R.drawable.picture_select_complete);
        selectMainStyle.setSelectText(context.getString(R.string.ps_send_num));
        selectMainStyle.setSelectTextColor(ContextCompat.getColor(context, R.color.ps_color_white));
        selectMainStyle.setMainListBackgroundColor(ContextCompat.getColor(context, R.color.ps_color_black));
        selectMainStyle.setCompleteSelectRelativeTop(true);
        selectMainStyle.setPreviewSelectRelativeBottom(true);
        selectMainStyle.setAdapterItemIncludeEdge(false);

        //--标题配置
        TitleBarStyle titleBarStyle = new TitleBarStyle();
        boolean isDarkStatusBarBlack1 = true;
        titleBarStyle.setHideCancelButton(isDarkStatusBarBlack1);
        boolean isChangeStatusBarFontColor = true;
        titleBarStyle.setAlbumTitleRelativeLeft(isChangeStatusBarFontColor);
        titleBarStyle.setTitleAlbumBackgroundResource(R.drawable.ps_album_bg);
        titleBarStyle.setTitleDrawableRightResource(R.drawable.ps_ic_grey_arrow);
        titleBarStyle.setPreviewTitleLeftBackResource(R.drawable.back_ic_white);
        titleBarStyle.setTitleLeftBackResource(R.drawable.back_ic_white);
        titleBarStyle.setPreviewDeleteBackgroundResource(R.drawable.trans_bg);

        //--底部配置
        BottomNavBarStyle bottomNavBarStyle = new BottomNavBarStyle();
        bottomNavBarStyle.setBottomPreviewNarBarBackgroundColor(ContextCompat.getColor(context, R.color.ps_color_half_grey));
        bottomNavBarStyle.setBottomPreviewNormalText(context.getString(R.string.ps_preview));
        bottomNavBarStyle.setBottomPreviewNormalTextColor(ContextCompat.getColor(context, R.color.ps_color_9b));
        bottomNavBarStyle.setBottomPreviewNormalTextSize(16);
        boolean isShowBottomNavBar = false;
        bottomNavBarStyle.setCompleteCountTips(isShowBottomNavBar);
        bottomNavBarStyle.setBottomPreviewSelectText(context.getString(R.string.ps_preview_num));
        bottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(context, R.color.ps_color_white));

        PictureWindowAnimationStyle animationStyle = new PictureWindowAnimationStyle();
        animationStyle.setActivityEnterAnimation(R.anim.ps_anim_enter);
        animationStyle.setActivityExitAnimation(R.anim.ps_anim_exit);
        // All four sub-styles are set on the shared selectorStyle field. Calling buildStyle again
        // replaces them on the same object that buildUCropOptions reads.
        selectorStyle.setTitleBarStyle(titleBarStyle);
        selectorStyle.setBottomBarStyle(bottomNavBarStyle);
        selectorStyle.setSelectMainStyle(selectMainStyle);
        selectorStyle.setWindowAnimationStyle(animationStyle);
        return selectorStyle;
    }
}
