package com.dalritra.ultramobileclient.view.qrcode.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * The QR scanner's camera: opens the back camera onto the preview surface, hands single preview
 * frames to the decoder, switches the torch and releases the camera.
 */
public final class CameraManager {
    private static CameraManager cameraManager;
    private final Context context;
    private Camera camera;

    private CameraManager(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context);
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    /**
     * Opens the camera once and starts its preview on holder; throws when no camera can be opened.
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
        }
        camera.setPreviewDisplay(holder);
        // The sensor is landscape: turn the preview upright on a portrait screen.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            camera.setDisplayOrientation(90);
        }
        camera.startPreview();
    }

    public void closeDriver() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Switches the torch; false when the camera is closed or has no torch.
     */
    public boolean setFlashlight(boolean on) {
        if (camera == null) {
            return false;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        if (modes == null || !modes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
            return false;
        }
        parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
        return true;
    }

    /**
     * Sends the next preview frame to handler as message what: arg1 width, arg2 height, obj the
     * NV21 bytes.
     */
    public void requestPreviewFrame(Handler handler, int what) {
        if (camera != null) {
            Camera.Size size = camera.getParameters().getPreviewSize();
            camera.setOneShotPreviewCallback((data, cam) ->
                    handler.obtainMessage(what, size.width, size.height, data).sendToTarget());
        }
    }
}
