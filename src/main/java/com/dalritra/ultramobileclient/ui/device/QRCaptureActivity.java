/*
 * Scans a QR code with the camera and turns the decoded text into a device-admin lookup.
 * onLoadStart sets up the camera manager, requester and views. onResume opens the camera right
 * away if the surface already exists, or otherwise waits for surfaceCreated, and it also decides
 * whether to beep and vibrate. The CaptureHandler built in initCamera delivers results to
 * handleDecode, which beeps, vibrates and sends the text to loadDeviceAdmin. Its reply reaches
 * onEvent, which opens QRResultActivity with the admin info and the scanned text. onPause stops
 * the handler and closes the camera, so every resume reopens both.
 */
package com.dalritra.ultramobileclient.ui.device;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;

import app.presenter.DataRequester;

import com.google.zxing.BarcodeFormat;
import com.fendadex.common.utils.LogUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.base.BaseActivity;
import com.dalritra.ultramobileclient.bean.DeviceAdminInfo;
import com.dalritra.ultramobileclient.databinding.QrActivityCaptureBinding;
import com.dalritra.ultramobileclient.view.qrcode.ViewfinderView;
import com.dalritra.ultramobileclient.view.qrcode.camera.CameraManager;
import com.dalritra.ultramobileclient.view.qrcode.decoding.CaptureHandler;
import com.dalritra.ultramobileclient.view.qrcode.decoding.InactivityTimer;

import java.io.IOException;
import java.util.Vector;

/**
 * 二维码捕捉活动
 */
public class QRCaptureActivity extends BaseActivity<QrActivityCaptureBinding> implements SurfaceHolder.Callback {
    /**
     * Built in initCamera only when null and cleared in onPause, so each pause and resume cycle
     * gets a new handler; getHandler returns null while the camera is closed.
     */
    private CaptureHandler handler;    //拍照控制对象
    /**
     * onResume reads this to choose between opening the camera at once and waiting for the
     * surfaceCreated callback.
     */
    private boolean hasSurface;            //是否有了 SurfaceHolder,查看Surface是否被创建。
    /**
     * This field and characterSet are only ever assigned null here, so CaptureHandler is always
     * built with null formats and a null character set.
     */
    private Vector<BarcodeFormat> decodeFormats;        //解码格式
    private String characterSet;        //解码类型
    private InactivityTimer inactivityTimer;
    /**
     * Recomputed on every resume, and true only while the ringer mode is normal.
     */
    private boolean playBeep;            //响铃标识
    private static final float BEEP_VOLUME = 0.10f;        //播放音量
    private boolean vibrate;            //震动器标识
    private ViewfinderView viewfinderView;        //二维码扫描控制视图
    private DataRequester presenter;

    /**
     * Rewinding lets the same prepared player be started again on the next decode without
     * preparing it again.
     */
    private final MediaPlayer.OnCompletionListener beepListener = mediaPlayer -> {
        // When the beep has finished playing, rewind to queue up another one.
        mediaPlayer.seekTo(0);
    };
    private MediaPlayer beepPlayer;
    private ImageButton flashButton;
    private boolean torchOn = false;
    /**
     * Kept in a field because the lookup reply comes back later in onEvent, which needs the
     * scanned text to pass on.
     */
    private String result;

    /**
     * The requestCode is handed to startActivityForResult, so the caller can tell which launch
     * this was.
     */
    public static void start(Activity activity, int requestCode){
        activity.startActivityForResult(new Intent(activity,QRCaptureActivity.class),requestCode);
    }

    /**
     * Builds the beep player at most once per activity, since it is skipped when beeps are off or
     * a player already exists. On IOException the player is dropped, and playBeepAndVibrate then
     * plays no sound.
     */
    private void initBeepSound() {
        if (playBeep && beepPlayer == null) {
            // Makes the hardware volume keys control the music stream, which is the stream the
            // beep plays on.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            beepPlayer = new MediaPlayer();
            beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            beepPlayer.setOnCompletionListener(beepListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                beepPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                // MediaPlayer allows the descriptor to be closed once setDataSource has returned.
                file.close();
                beepPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                beepPlayer.prepare();
            } catch (IOException e) {
                beepPlayer = null;
            }
        }
    }

    /**
     * Opens the camera driver on the given surface. An IOException or RuntimeException returns
     * quietly without a handler, so no decoding starts for this resume.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException | RuntimeException ioe) {
            return;
        }
        if (handler == null)
            handler = new CaptureHandler(this, decodeFormats, characterSet);
    }

    /**
     * 震动与声音
     */
    private void playBeepAndVibrate() {
        // beepPlayer is null when the ringer is not in normal mode or when preparing the sound
        // failed.
        if (playBeep && beepPlayer != null) {
            beepPlayer.start();
        }
        if (vibrate) {//让手机震动
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            // Vibrates for 200 ms.
            vibrator.vibrate(200L);
        }
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .reset()
                .statusBarView(binding.tvTitleBar.getBarStatus())
                .autoDarkModeEnable(true)
                .init();
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    /**
     * 获取拍照控制对象
     *
     * @return Handler
     */
    public Handler getHandler() {
        return handler;
    }

    @Override
    protected QrActivityCaptureBinding createBinding() {
        return QrActivityCaptureBinding.inflate(getLayoutInflater());
    }

    /**
     * 获得具体显示对象
     *
     * @return ViewfinderView
     */
    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * 处理扫描结果
     *
     * @param result 扫描结果信息
     * @param bundle 扫描图像
     */
    public void handleDecode(com.google.zxing.Result result, Bitmap bundle) {
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        this.result = result.getText();
        LogUtils.logErrorLong("识别结果",this.result);
        // Empty text only shows a toast and keeps scanning. Non-empty text is sent to
        // loadDeviceAdmin with event id 1.
        if (TextUtils.isEmpty(this.result)) {
            showToast2("识别失败");
        } else {
            presenter.loadDeviceAdmin(1,this.result);
        }
    }

    /**
     * Every event is cast to DeviceAdminInfo. The only request made here is loadDeviceAdmin, so
     * its reply must be that type.
     */
    @Override
    public void onEvent(int event, Object data) {
        super.onEvent(event, data);
        QRResultActivity.start(this, ((DeviceAdminInfo) data),this.result);
        finish();
    }

    @Override
    public void onLoadStart() {
        // Must come before the CameraManager.get() calls made later in initCamera, onClick and
        // onPause.
        CameraManager.init(getApplication());    //相机配置
        presenter = new DataRequester(this);
        viewfinderView = findViewById(R.id.viewfinder_content);
        flashButton = findViewById(R.id.btn_flash);
        flashButton.setOnClickListener(this);
        // Starts false, so the first onResume registers the surface callback instead of opening
        // the camera.
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
    }

    @Override
    public void onClick(View v) {
        try {
            // Asks for the opposite torch state. If CameraManager reports failure or throws, the
            // icon and torchOn stay as they were.
            if (!CameraManager.get().setFlashlight(!torchOn)) {
                showToast2("暂时无法开启闪光灯");
                return;
            }
            // The icon and flag change only after the switch succeeds, so they follow the torch.
            if (torchOn) {
                flashButton.setImageResource(R.mipmap.flash_off);
                torchOn = false;
            } else {
                flashButton.setImageResource(R.mipmap.flash_on);
                torchOn = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadFinish() {

    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        if (beepPlayer != null) {
            beepPlayer.release();
            beepPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The handler is quit and cleared before the driver closes, and initCamera builds a new
        // one on the next resume.
        super.onPause();
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();    //相机配置关闭
        // Resets the flag and icon so that the next tap asks for the torch to turn on.
        torchOn = false;
        flashButton.setImageResource(R.mipmap.flash_off);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceView surfaceview = findViewById(R.id.scanner_view);
        SurfaceHolder surfaceHolder = surfaceview.getHolder();
        // If the surface survived the pause it already exists, so the camera opens now. Otherwise
        // this activity registers as the callback and surfaceCreated opens the camera.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;

        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Silent and vibrate ringer modes both turn the beep off.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        // Has to run after playBeep is set, because initBeepSound checks it.
        initBeepSound();
        vibrate = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Guards against opening the camera a second time if the callback fires again while the
        // flag is still set.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(surfaceHolder);
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Makes the next onResume wait for surfaceCreated before opening the camera.
        hasSurface = false;
    }
}
