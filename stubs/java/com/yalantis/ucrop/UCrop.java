// Stand-in for PictureSelector's uCrop fork (no registry serves it): crops the picked image to the options' aspect ratio, with no crop screen, and hands the file back as the fork's result.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class UCrop {
    public static final int RESULT_ERROR = 96;
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_OUTPUT_CROP_ASPECT_RATIO = "com.yalantis.ucrop.CropAspectRatio";
    public static final String EXTRA_OUTPUT_IMAGE_WIDTH = "com.yalantis.ucrop.ImageWidth";
    public static final String EXTRA_OUTPUT_IMAGE_HEIGHT = "com.yalantis.ucrop.ImageHeight";
    public static final String EXTRA_OUTPUT_OFFSET_X = "com.yalantis.ucrop.OffsetX";
    public static final String EXTRA_OUTPUT_OFFSET_Y = "com.yalantis.ucrop.OffsetY";
    public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";

    private final Uri source;
    private final Uri destination;
    private Options options = new Options();

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    /** The list names every picked image; this stand-in crops the one source. */
    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        this.options = options;
        return this;
    }

    /** There is no crop screen to show the image on. */
    public void setImageEngine(UCropImageEngine engine) {
    }

    /** Crops on the main thread's next turn and hands the result to fragment.onActivityResult. */
    public void start(Context context, Fragment fragment, int requestCode) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Intent result = new Intent();
            int resultCode = Activity.RESULT_OK;
            try {
                crop(context, result);
            } catch (IOException e) {
                resultCode = RESULT_ERROR;
                result.putExtra(EXTRA_ERROR, e);
            }
            fragment.onActivityResult(requestCode, resultCode, result);
        });
    }

    /** The largest centred part of the image with the options' aspect ratio (all of it without one), as JPEG. */
    private void crop(Context context, Intent result) throws IOException {
        Bitmap image;
        try (InputStream in = "file".equals(source.getScheme()) ? new FileInputStream(source.getPath())
                : context.getContentResolver().openInputStream(source)) {
            image = BitmapFactory.decodeStream(in);
        }
        if (image == null) throw new IOException("cannot decode " + source);
        int width = image.getWidth();
        int height = image.getHeight();
        if (options.aspectRatioX > 0 && options.aspectRatioY > 0) {
            float ratio = options.aspectRatioX / options.aspectRatioY;
            width = Math.min(width, Math.round(height * ratio));
            height = Math.min(height, Math.round(width / ratio));
        }
        int offsetX = (image.getWidth() - width) / 2;
        int offsetY = (image.getHeight() - height) / 2;
        Bitmap cropped = Bitmap.createBitmap(image, offsetX, offsetY, width, height);
        File out = options.outputDir != null ? new File(options.outputDir, destination.getLastPathSegment())
                : new File(destination.getPath());
        try (OutputStream os = new FileOutputStream(out)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        result.putExtra(EXTRA_OUTPUT_URI, Uri.fromFile(out))
                .putExtra(EXTRA_OUTPUT_CROP_ASPECT_RATIO, (float) width / height)
                .putExtra(EXTRA_OUTPUT_IMAGE_WIDTH, width)
                .putExtra(EXTRA_OUTPUT_IMAGE_HEIGHT, height)
                .putExtra(EXTRA_OUTPUT_OFFSET_X, offsetX)
                .putExtra(EXTRA_OUTPUT_OFFSET_Y, offsetY);
    }

    /**
     * The aspect ratio and the output folder shape the crop. The rest set up the crop screen,
     * which this stand-in does not have, or pick which of several images to crop, which the
     * picker itself does before it starts a crop; so they have no effect here.
     */
    public static class Options {
        private float aspectRatioX;
        private float aspectRatioY;
        private String outputDir;

        public void withAspectRatio(float x, float y) {
            aspectRatioX = x;
            aspectRatioY = y;
        }

        public void setCropOutputPathDir(String dir) {
            outputDir = dir;
        }

        public void setHideBottomControls(boolean hide) {
        }

        public void setFreeStyleCropEnabled(boolean enabled) {
        }

        public void setShowCropFrame(boolean show) {
        }

        public void setShowCropGrid(boolean show) {
        }

        public void setCircleDimmedLayer(boolean isCircle) {
        }

        public void isCropDragSmoothToCenter(boolean smooth) {
        }

        public void setSkipCropMimeType(String... mimeTypes) {
        }

        public void isForbidCropGifWebp(boolean forbid) {
        }

        public void isForbidSkipMultipleCrop(boolean forbid) {
        }

        public void setMaxScaleMultiplier(float multiplier) {
        }

        public void isDarkStatusBarBlack(boolean dark) {
        }

        public void setStatusBarColor(int color) {
        }

        public void setToolbarColor(int color) {
        }

        public void setToolbarWidgetColor(int color) {
        }
    }
}
