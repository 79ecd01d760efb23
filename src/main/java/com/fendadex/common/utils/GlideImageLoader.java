/*
 * Image engine for the picture-selector library that routes each of its load calls to Glide. One
 * instance is shared through getInstance. Every load method first asks
 * ActivityCompatHelper.assertValidRequest whether the context may still start a request and does
 * nothing when it may not; pause and resume skip that check. Loads differ in size, crop and
 * placeholder options, and loadImageBitmap hands the decoded bitmap to a callback instead of a
 * view.
 */
package com.fendadex.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dalritra.ultramobileclient.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.interfaces.OnCallbackListener;
import com.luck.picture.lib.utils.ActivityCompatHelper;

public class GlideImageLoader implements ImageEngine {

    private static GlideImageLoader instance;

    private GlideImageLoader() {

    }

    /**
     * Lazily creates the single instance; the second null check inside the lock stops two threads
     * that both passed the first check from each building one.
     */
    public static GlideImageLoader getInstance() {
        if (instance == null) {
            synchronized (GlideImageLoader.class) {
                if (instance == null) {
                    instance = new GlideImageLoader();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // When ActivityCompatHelper.assertValidRequest(context) is false, no request starts and the view
        // keeps its current image.
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    @Override
    public void loadAlbumCover(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // loadAlbumCover hard-codes 180 by 180 and loadGridImage 200 by 200, while loadImage and
        // loadImageBitmap take their size from maxWidth and maxHeight.
        RequestBuilder<Bitmap> options = Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .sizeMultiplier(0.5f)
                .transform(new CenterCrop(), new RoundedCorners(8)).placeholder(R.drawable.common_picker_placeholder);
        // sizeMultiplier(0.5f) scales the 180 by 180 override, so the bitmap is decoded near 90 by
        // 90; CenterCrop runs before RoundedCorners, so the 8 px corners are cut on the cropped
        // square.
        options.into(imageView);
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        RequestBuilder<Drawable> options =
                Glide.with(context)
                        .load(url)
                        .override(200, 200)
                        .centerCrop()
                .placeholder(R.drawable.common_picker_placeholder);
        // Centre-cropped to 200 by 200, with the picker placeholder shown while the load runs.
        options.into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        // Pauses Glide requests tied to this context until resumeRequests is called; unlike the
        // loaders, no validity check runs first.
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }


    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // maxWidth and maxHeight become the decode size given to Glide.
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
    }

    /**
     * Loads a bitmap for use outside a view; call receives the bitmap on success or null on
     * failure, and is never invoked when the context check fails.
     */
    public void loadImageBitmap(@NonNull Context context, @NonNull String url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide
                .with(context)
                .asBitmap()
                .override(maxWidth, maxHeight)
                .load(url)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable placeholder) {
                        if (call != null) {
                            call.onCall(null);
                        }
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (call != null) {
                            call.onCall(resource);
                        }
                    }

                    // Left empty: this target keeps no reference to the bitmap after handing it to
                    // call.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }
}
