package com.fendadex.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;

import common.resources.images.Placeholders;

public class LocalMediaUtils {

    /**
     * 根据媒体状态取最终的本地路径, 并打印文件大小
     */
    public static String getMediaPath(LocalMedia media){
        String path;
        // If A() is true, e() is used whatever B() says. Otherwise B() chooses between i() and
        // s().
        if (media.B() && !media.A()) {
            path = media.i();
        } else if (!media.B() && !media.A()) {
            path = media.s();
        } else {
            path = media.e();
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
            com.bumptech.glide.request.f options = new com.bumptech.glide.request.f()
                    .j(Placeholders.remoteImageDefault)
                    .h()
                    .T(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .g(com.bumptech.glide.load.engine.j.a);
            com.bumptech.glide.b_2.t(context).p(url).a(options).u0(imageView);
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
        com.bumptech.glide.request.f options = new com.bumptech.glide.request.f()
                .j(placeholder)
                .h()
                .c()
                .g(com.bumptech.glide.load.engine.j.d);
        com.bumptech.glide.b_2.t(context).o(objUrl).a(options).u0(imageView);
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
        // Same "http" filter as loadRemoteImage. The options differ: no placeholder, and j.d
        // instead of j.a.
        if (url!=null && url.startsWith("http")) {
            com.bumptech.glide.request.f options = new com.bumptech.glide.request.f()
                    .h()
                    .c()
                    .g(com.bumptech.glide.load.engine.j.d);
            com.bumptech.glide.b_2.t(context).p(url).a(options).u0(imageView);
        }
    }
}
