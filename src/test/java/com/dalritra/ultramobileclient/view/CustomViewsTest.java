/*
 * Robolectric tests for three custom views, each driven as the app drives it: the code-entry view
 * gets text through its overlaid EditText and its listener events and box labels are read back;
 * the puzzle view is slid step by step along its track, and each check's outcome is recorded as
 * one character; the semicircle view is drawn onto a recording canvas once its animation has
 * settled.
 */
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
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalritra.ultramobileclient.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomViewsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void verCodeCompletesAtTheLengthItsAttributeSets() {
        // The length comes only from this attribute, so the box count and the point of completion
        // below both follow from the value 4.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.vcvCodeLength, "4").build();
        VerCodeView view = new VerCodeView(context, attrs);
        List<String> events = new ArrayList<>();
        view.setOnCompleteListener(new VerCodeView.InputListener() {
            @Override
            public void onInputChanged(String str) {
                events.add("input " + str);
            }

            @Override
            public void onComplete(String code) {
                events.add("done " + code);
            }
        });
        // Typing goes into the transparent EditText laid over the row of boxes.
        EditText input = (EditText) view.getChildAt(1);
        // Three characters stay below the length of 4, so only onInputChanged fires; the fourth
        // character reaches it and fires onComplete, with no input event of its own, as the
        // expected list shows.
        input.setText("123");
        input.setText("1234");
        assertEquals(Arrays.asList("input 123", "done 1234"), events);
        // Child 0 holds the boxes; each box is a group whose first child is the TextView showing
        // one digit, so box 3 shows the fourth typed digit.
        ViewGroup boxes = (ViewGroup) view.getChildAt(0);
        assertEquals(4, boxes.getChildCount());
        TextView lastBox = (TextView) ((ViewGroup) boxes.getChildAt(3)).getChildAt(0);
        assertEquals("4", lastBox.getText().toString());
    }

    @Test
    public void puzzlePassesOnlyWhereThePieceCoversTheGap() {
        PuzzleView view = new PuzzleView(context, null);
        // The view gets an image and an exact 400 by 160 layout before any check, so verification
        // runs on a sized view rather than a zero-size one.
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
        // The track must open with a failure and hold a single unbroken run of passes spanning at
        // most five steps, such as forty minus signs, three plus signs, then minus signs; a second
        // separate run of passes fails the match.
        assertEquals('-', track.charAt(0));
        assertTrue(track, track.matches("-+\\++-*") && track.indexOf('+') > 0
                && track.lastIndexOf('+') - track.indexOf('+') < 5);
    }

    @Test
    public void semicircleSweepsHalfACircleAtFullProgress() throws Exception {
        // No measure pass here: layout alone fixes the 200 by 100 bounds the arcs are drawn in.
        SemicircleView view = new SemicircleView(context, null);
        view.layout(0, 0, 200, 100);
        // The sweep is progress scaled to 180 degrees, so 25 gives 25 * 180 / 100 = 45; the last
        // call, with 0, checks that the arc also animates back down.
        assertEquals(45f, settledSweep(view, 25), 0.01f);
        assertEquals(180f, settledSweep(view, 100), 0.01f);
        assertEquals(0f, settledSweep(view, 0), 0.01f);
    }

    /** Sets the progress, lets the animation run out and returns the progress arc's sweep. */
    private static float settledSweep(SemicircleView view, float progress) throws Exception {
        view.setProgress(progress);
        List<Float> sweeps = new ArrayList<>();
        // Overriding drawArc records each sweep in place of drawing; the bitmap matches the
        // laid-out size.
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawArc(RectF oval, float start, float sweep, boolean center, Paint paint) {
                sweeps.add(sweep);
            }
        };
        // The animation steps every 30 ms; a second is more than it needs to reach any target.
        Thread.sleep(1000);
        // Runs the messages waiting on the main looper so the view's progress is settled before it
        // is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        view.draw(canvas);
        // Takes the last arc drawn, which relies on the progress arc being drawn after any
        // background arc.
        return sweeps.get(sweeps.size() - 1);
    }
}
