/*
 * Runs the scanner's decode loop between the main thread and a dedicated decode thread. The
 * constructor sets the reader's hints, starts the thread and asks the camera for the first frame.
 * CameraManager delivers that frame to decodeHandler, decode reads it there and posts either a
 * success or a failure back to this handler. A failure asks for the next frame, and a success
 * stops the loop and hands the result to the activity. quitSynchronously ends the thread.
 */
package com.dalritra.ultramobileclient.view.qrcode.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import com.dalritra.ultramobileclient.ui.device.QRCaptureActivity;
import com.dalritra.ultramobileclient.view.qrcode.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

/**
 * The scanner's main-thread handler: a decode thread reads camera frames one by one until one
 * holds a code, which goes to the activity's handleDecode with a grey thumbnail of the frame.
 */
public final class CaptureHandler extends Handler {
    private static final int DECODE = 1;
    private static final int DECODE_SUCCEEDED = 2;
    private static final int DECODE_FAILED = 3;

    private final QRCaptureActivity activity;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final HandlerThread decodeThread = new HandlerThread("decode");
    private final Handler decodeHandler;
    /**
     * Once false, handleMessage drops every message, so no more frames are requested and
     * handleDecode is not called again.
     */
    private boolean running = true;

    /**
     * Null formats read every format zxing knows; a null character set lets zxing guess.
     */
    public CaptureHandler(QRCaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        // Bound to the main looper, so handleMessage, handleDecode and each new frame request run
        // on the UI thread, while decoding stays on decodeThread.
        super(Looper.getMainLooper());
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (decodeFormats != null) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
        decodeThread.start();
        // The thread is started first so that its looper exists. Messages to decodeHandler go to
        // decode, whose true result marks them handled.
        decodeHandler = new Handler(decodeThread.getLooper(), this::decode);
        // The camera must already be open: requestPreviewFrame does nothing when it is closed, and
        // then no frame ever arrives.
        requestFrame();
    }

    private void requestFrame() {
        CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
        activity.drawViewfinder();
    }

    /**
     * On the decode thread: reads one NV21 frame (obj, arg1 x arg2) and reports to the main thread.
     */
    private boolean decode(Message message) {
        // The crop covers the whole frame, from 0,0 to arg1 x arg2. For a 1280 x 720 frame only
        // the first 1280*720 bytes, the NV21 luminance plane, are read, and nothing is mirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource((byte[]) message.obj,
                message.arg1, message.arg2, 0, 0, message.arg1, message.arg2, false);
        try {
            // Throws a ReaderException when the frame holds no readable code, which the catch
            // turns into a failure message.
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            Bitmap thumbnail = Bitmap.createBitmap(source.renderThumbnail(), source.getThumbnailWidth(),
                    source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
            // Sent through this handler, so the result and the thumbnail cross over to the main
            // thread.
            obtainMessage(DECODE_SUCCEEDED, Pair.create(result, thumbnail)).sendToTarget();
        } catch (ReaderException e) {
            sendEmptyMessage(DECODE_FAILED);
        } finally {
            // Runs after a hit and after a miss alike, so each frame starts with a fresh reader.
            reader.reset();
        }
        return true;
    }

    @Override
    public void handleMessage(Message message) {
        // Results that arrive after a success or after quitSynchronously are ignored.
        if (!running) {
            return;
        }
        if (message.what == DECODE_SUCCEEDED) {
            running = false;
            Pair<Result, Bitmap> decoded = (Pair<Result, Bitmap>) message.obj;
            activity.handleDecode(decoded.first, decoded.second);
        } else if (message.what == DECODE_FAILED) {
            // The camera callback is one-shot, so each miss has to ask for the next frame.
            requestFrame();
        }
    }

    /**
     * Stops decoding and waits for the decode thread to end.
     */
    public void quitSynchronously() {
        running = false;
        decodeThread.quit();
        try {
            // Waits at most 500 ms for the decode thread to end. An interrupt is set again on this
            // thread rather than swallowed.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Drops results already queued, so none are handled after the quit.
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }
}
