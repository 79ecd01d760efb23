/*
 * Shows a slider puzzle: dragging the seek bar moves the puzzle piece, and lifting the finger asks
 * PuzzleView to check the placement. When PuzzleView calls onSuccess, the last slider position is
 * sent to AccountPresenter.verifyCaptcha. The position string is kept in a field between the
 * seek-bar callback and the later steps. When onEvent gets code 1, it stores the position and a
 * re-encoded unique_id in SessionStore and hands both to the listener; code 2 cancels. setupView
 * must run after construction to wire the views and show the dialog.
 */
package com.dalritra.ultramobileclient.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import app.media.RsaCipher;
import app.presenter.AccountPresenter;
import app.session.SessionStore;

import com.fendadex.common.base.BaseVBDialog;
import com.fendadex.common.utils.DeviceUtils;
import com.fendadex.common.utils.LogUtils;
import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.bean.CommInfo;
import com.dalritra.ultramobileclient.databinding.SmsDialogCheckBinding;

import java.util.Random;

/**
 * 滑块验证码弹窗（带随机缺口图标）
 */
public class CaptchaDialog extends BaseVBDialog<SmsDialogCheckBinding> {

    /**
     * Slider position as text, rewritten on every progress change. For example, progress 10 gives
     * 10 * 3.75F = 37.5, stored as "37.5", and progress 0 gives "0.0". It stays null until the bar
     * first moves.
     */
    private String position;
    private CaptchaListener listener;
    private AccountPresenter presenter = new AccountPresenter(this);
    private int[] iconResIds = new int[]{
            R.mipmap.sms_ic_code_0,
            R.mipmap.sms_ic_code_1,
            R.mipmap.sms_ic_code_2,
            R.mipmap.sms_ic_code_3,
            R.mipmap.sms_ic_code_4
    };
    private Random random = new Random();

    public CaptchaDialog(Activity activity) {
        super(activity);
    }

    /**
     * 随机刷新验证码图片和缺口
     */
    private void refreshCaptcha() {
        // Picks one of the five icons at random, so the same icon can come back twice in a row;
        // the slider and the piece are then both reset to the start.
        binding.puzzleView.setImageResource(iconResIds[random.nextInt(iconResIds.length)]);
        binding.puzzleView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        binding.dySeekBar.setProgress(0);
        binding.puzzleView.resetPuzzle();
    }

    @Override
    protected SmsDialogCheckBinding inflateBinding() {
        return SmsDialogCheckBinding.inflate(getLayoutInflater());
    }

    private void onCloseClicked(View view) {
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    public void setListener(CaptchaListener listener) {
        this.listener = listener;
    }

    public void setupView() {
        binding.ivDialogClose.setOnClickListener(this::onCloseClicked);
        binding.puzzleView.setImageResource(iconResIds[random.nextInt(iconResIds.length)]);
        binding.dySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                position = progress * 3.75F + "";
                // The piece offset is progress times the per-step distance that PuzzleView derives
                // from the bar's maximum, so the offset grows linearly with progress.
                binding.puzzleView.setUnitMoveDistance(progress * binding.puzzleView.getUnitMoveDistance(seekBar.getMax()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Verification runs only when the finger is lifted, not on each progress step
                // while dragging.
                binding.puzzleView.verifyPosition();
            }
        });
        binding.puzzleView.setPuzzleListener(new PuzzleView.PuzzleListener() {
            @Override
            public void onSuccess() {
                LogUtils.logErrorLong("滑块验证", "位置" + position);
                if (DeviceUtils.isNetworkConnected(activity)) {
                    presenter.verifyCaptcha(1, position);
                } else {
                    showToast(activity.getString(R.string.txt_network_error));
                }
                // The dialog is dismissed whether the request was sent or only the offline toast
                // was shown.
                dismiss();
            }

            @Override
            public void onFailed() {
                showToast("验证失败");
                // A failed attempt loads a new random icon and resets the slider; without a
                // network the dialog also closes after the error toast.
                refreshCaptcha();
                if (!DeviceUtils.isNetworkConnected(activity)) {
                    showToast(activity.getString(R.string.txt_network_error));
                    dismiss();
                }
            }
        });
        binding.refreshText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshCaptcha();
            }
        });
        showDialog(HeightMode.MATCH);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onEvent(int what, Object obj) {
        super.onEvent(what, obj);
        // For code 1, unique_id is decrypted to bytes and re-encrypted as Base64, and that same
        // value goes both to SessionStore and to the listener together with position.
        if (what == 1) {
            CommInfo accuracyInfo = (CommInfo) obj;
            SessionStore.setImgCode(position);
            SessionStore.setImgPwd(RsaCipher.encryptBytesToBase64(RsaCipher.decryptToBytes(accuracyInfo.getUnique_id())));
            if (listener != null) {
                listener.onVerified(position, RsaCipher.encryptBytesToBase64(RsaCipher.decryptToBytes(accuracyInfo.getUnique_id())));
            }
        } else if (what == 2) {
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        }
    }

    public interface CaptchaListener {
        void onVerified(String position, String imgPwd);

        void onCancel();
    }
}
