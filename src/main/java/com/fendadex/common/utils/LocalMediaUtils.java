package com.fendadex.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalritra.ultramobileclient.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;

public class LocalMediaUtils {

    /**
     * 根据媒体状态取最终的本地路径, 并打印文件大小
     */
    public static String getMediaPath(LocalMedia media){
        String path;
        // If isCompressed() is true, the compress path is used whatever isCut() says. Otherwise
        // isCut() chooses between the cut path and the real path.
        if (media.isCut() && !media.isCompressed()) {
            path = media.getCutPath();
        } else if (!media.isCut() && !media.isCompressed()) {
            path = media.getRealPath();
        } else {
            path = media.getCompressPath();
        }
        if (!TextUtils.isEmpty(path)) {
            // File.length() is 0 for a missing file, so the log shows 0KB. Sizes truncate, e.g.
            // 1500 bytes shows 1KB.
            LogUtils.logInfoLong("本地图片", path + " 压缩至==>" + new File(path).length() / 1024 + "KB");
        }
        return path;
    }


    /**
     * 加载远程图片[注意:!!!这个方法只会加载网络图片]
     *
     * @param context   上下文
     * @param imageView ImageView
     * @param url       远程图片
     */
    public static void loadRemoteImage(Context context, ImageView imageView, String url) {
        if (context == null) {
            return;
        }
        if (imageView == null) {
            return;
        }
        // Only strings starting with "http" (https included) load. Null or any other scheme
        // returns silently, leaving the view unchanged.
        if (url!=null && url.startsWith("http")) {
            RequestOptions options = new RequestOptions()
                    .error(R.drawable.common_remote_placeholder)
                    .dontAnimate()
                    .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context).load(url).apply(options).into(imageView);
        }
    }


    /**
     * Unlike the two URL loaders, objUrl is not scheme-checked. Any model type is passed through.
     */
    public static void loadImageWithPlaceholder(Context context, ImageView imageView, Object objUrl, int placeholder) {
        if (context == null) {
            return;
        }
        if (imageView == null) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .error(placeholder)
                .dontAnimate()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).load(objUrl).apply(options).into(imageView);
    }

    /**
     * 加载远程图片[只加载以http开头的地址]
     *
     * @param context   上下文
     * @param imageView ImageView
     * @param url       远程图片
     */
    public static void loadRemoteImageNoCache(Context context, ImageView imageView, String url) {
        if (context == null) {
            return;
        }
        if (imageView == null) {
            return;
        }
        // Same "http" filter as loadRemoteImage. The options differ: no placeholder, and RESOURCE
        // instead of ALL.
        if (url!=null && url.startsWith("http")) {
            RequestOptions options = new RequestOptions()
                    .dontAnimate()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(context).load(url).apply(options).into(imageView);
        }
    }
}
