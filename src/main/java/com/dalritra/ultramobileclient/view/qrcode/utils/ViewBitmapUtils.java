package com.dalritra.ultramobileclient.view.qrcode.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Draws a laid-out view (a QR poster) into a bitmap of its size.
 */
public final class ViewBitmapUtils {
    private ViewBitmapUtils() {
    }

    public static Bitmap fromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
