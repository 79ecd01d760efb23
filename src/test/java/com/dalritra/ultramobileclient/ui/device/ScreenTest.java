package com.dalritra.ultramobileclient.ui.device;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.view.CaptchaDialog;
import com.dalritra.ultramobileclient.view.PuzzleView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import app.presenter.BackendTest;

/** Opens screens through their start methods, with the stand-in backend behind them. */
public abstract class ScreenTest extends BackendTest {
    /** Runs the main looper until done holds, for 10 s at most. */
    protected static void until(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) fail("the screen did not get there");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The latest dialog of this type still showing, or null. */
    protected static <D extends Dialog> D shown(Class<D> type) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            if (type.isInstance(dialog) && dialog.isShowing() && dialog.findViewById(R.id.tv_loading) == null) {
                return type.cast(dialog);
            }
        }
        return null;
    }

    /** Looks at the captcha's picture for the gap, slides the piece onto it and lets go. */
    protected static void passCaptcha() {
        until(() -> shown(CaptchaDialog.class) != null);
        Dialog captcha = shown(CaptchaDialog.class);
        PuzzleView puzzle = captcha.findViewById(R.id.dy_v);
        // Laid out here at the screen's width, which the dialog fills.
        int width = puzzle.getResources().getDisplayMetrics().widthPixels, height = puzzle.getLayoutParams().height;
        puzzle.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        puzzle.layout(0, 0, width, height);
        SeekBar bar = captcha.findViewById(R.id.sb_dy);
        float[] gap = {-1};
        puzzle.draw(new Canvas(Bitmap.createBitmap(puzzle.getWidth(), puzzle.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRect(float left, float top, float right, float bottom, Paint paint) {
                if (paint.getColor() == 0x99000000) gap[0] = left;
            }
        });
        bar.setProgress(Math.round(gap[0] / puzzle.getUnitMoveDistance(bar.getMax())));
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    /** Lets start open its screen from a host screen, and shows the screen it started. */
    protected static <T extends Activity> T open(Class<T> screen, Consumer<Activity> start) {
        return next(Robolectric.setupActivity(Activity.class), screen, start);
    }

    /** Lets start act on from, and shows the screen that from started. */
    protected static <T extends Activity, F extends Activity> T next(F from, Class<T> screen, Consumer<F> start) {
        start.accept(from);
        return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The rows a list holds (an empty view is no row). */
    protected static int rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** The text that row shows in its view id. */
    protected static String rowText(RecyclerView list, int row, int id) {
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }
}
