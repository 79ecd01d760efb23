package com.fendadex.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.w;

import common.resources.images.Placeholders;

/**
 * One shared instance serves every picker call. None of its methods keep state.
 */
public class GlideImageLoader implements com.luck.picture.lib.k.f {

    private static GlideImageLoader instance;

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private GlideImageLoader() {

    }

    public static GlideImageLoader getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating one.
            synchronized (GlideImageLoader.class) {
                if (instance == null) {
                    instance = new GlideImageLoader();
                }
            }
        }
        return instance;
    }

    @Override
    public void a(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // When com.luck.picture.lib.s.c_2.a(context) is false, no request starts and the view
        // keeps its current image.
        if (!com.luck.picture.lib.s.c_2.a(context)) {
            return;
        }
        com.bumptech.glide.b_2.t(context)
                .p(url)
                .u0(imageView);
    }

    @Override
    public void e(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (!com.luck.picture.lib.s.c_2.a(context)) {
            return;
        }
        // e hard-codes 180 by 180 and f hard-codes 200 by 200, while d takes its size from
        // maxWidth and maxHeight.
        com.bumptech.glide.h<Bitmap> options = com.bumptech.glide.b_2.t(context)
                .i()
                .x0(url)
                .T(180, 180)
                .b0(0.5f)
                .h0(new com.bumptech.glide.load.resource.bitmap.i(), new w(8)).U(Placeholders.pickerImageDefault);
        options.u0(imageView);
    }

    @Override
    public void f(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (!com.luck.picture.lib.s.c_2.a(context)) {
            return;
        }
        com.bumptech.glide.h<Drawable> options =
                com.bumptech.glide.b_2.t(context)
                        .p(url)
                        .T(200, 200)
                        .c()
                .U(Placeholders.pickerImageDefault);
        options.u0(imageView);
    }

    @Override
    public void b(Context context) {
        com.bumptech.glide.b_2.t(context).s();
    }

    @Override
    public void c(Context context) {
        com.bumptech.glide.b_2.t(context).t();
    }


    @Override
    public void d(@NonNull Context context, @NonNull String url, int maxWidth, int maxHeight, com.luck.picture.lib.m.d<Bitmap> call) {
        if (!com.luck.picture.lib.s.c_2.a(context)) {
            return;
        }
        com.bumptech.glide.b_2
                .t(context)
                .i()
                .T(maxWidth, maxHeight)
                .x0(url)
                .r0(new com.bumptech.glide.request.j.c_2<Bitmap>() {
                    @Override
                    public void d(@Nullable Drawable placeholder) {
                        // This path reports null, so the callback must accept a null Bitmap.
                        if (call != null) {
                            call.a(null);
                        }
                    }

                    @Override
                    public void b(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.k.b_2<? super Bitmap> transition) {
                        if (call != null) {
                            // call is checked on each path, so passing a null callback is allowed
                            // and the result is dropped.
                            call.a(resource);
                        }
                    }

                    @Override
                    public void f(@Nullable Drawable placeholder) {

                    }
                });
    }
}
