package com.dalritra.ultramobileclient.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.view.View;

import com.dalritra.ultramobileclient.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomViewsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void puzzlePassesOnlyWhereThePieceCoversTheGap() {
        PuzzleView view = new PuzzleView(context, null);
        view.setImageResource(R.mipmap.sms_ic_code_0);
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(160, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 160);
        StringBuilder results = new StringBuilder();
        view.setPuzzleListener(new PuzzleView.PuzzleListener() {
            @Override
            public void onSuccess() {
                results.append('+');
            }

            @Override
            public void onFailed() {
                results.append('-');
            }
        });
        // Slides the piece along the whole track as CaptchaDialog's seek bar does, step by step.
        float unit = view.getUnitMoveDistance(100);
        for (int progress = 0; progress <= 100; progress++) {
            view.setUnitMoveDistance(progress * unit);
            view.verifyPosition();
        }
        String track = results.toString();
        assertEquals('-', track.charAt(0));
        assertTrue(track, track.matches("-+\\++-*") && track.indexOf('+') > 0
                && track.lastIndexOf('+') - track.indexOf('+') < 5);
    }

    @Test
    public void semicircleSweepsHalfACircleAtFullProgress() throws Exception {
        SemicircleView view = new SemicircleView(context, null);
        view.layout(0, 0, 200, 100);
        assertEquals(45f, settledSweep(view, 25), 0.01f);
        assertEquals(180f, settledSweep(view, 100), 0.01f);
        assertEquals(0f, settledSweep(view, 0), 0.01f);
    }

    /** Sets the progress, lets the animation run out and returns the progress arc's sweep. */
    private static float settledSweep(SemicircleView view, float progress) throws Exception {
        view.setProgress(progress);
        List<Float> sweeps = new ArrayList<>();
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawArc(RectF oval, float start, float sweep, boolean center, Paint paint) {
                sweeps.add(sweep);
            }
        };
        // The animation steps every 30 ms; a second is more than it needs to reach any target.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        view.draw(canvas);
        return sweeps.get(sweeps.size() - 1);
    }
}
