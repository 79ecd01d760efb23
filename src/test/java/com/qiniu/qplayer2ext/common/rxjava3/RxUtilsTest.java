/*
 * Checks that ioSubscribeUiObserve delivers a Maybe's result on the main thread to the callbacks
 * set through subscribeBy, for both a value and an empty Maybe.
 */
package com.qiniu.qplayer2ext.common.rxjava3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.reactivex.rxjava3.core.Maybe;
import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RxUtilsTest {
    @Test
    public void maybeResultComesOnTheMainThreadToItsCallback() throws Exception {
        List<String> got = new ArrayList<>();
        // A Maybe ends with either success or completion, never both, so the two Maybes give
        // exactly two entries.
        for (Maybe<String> maybe : List.of(Maybe.just("value"), Maybe.<String>empty())) {
            RxUtilsKt.subscribeBy(RxUtilsKt.ioSubscribeUiObserve(maybe), builder -> {
                // Kotlin function types called from Java need Unit returned explicitly.
                builder.onSuccess(value -> { got.add(value + " on " + Thread.currentThread().getName()); return Unit.INSTANCE; });
                builder.onComplete(() -> { got.add("complete"); return Unit.INSTANCE; });
                return Unit.INSTANCE;
            });
        }
        // Polls up to 500 rounds of 10 ms, about five seconds, running the main looper each round
        // so results handed over from io threads get delivered.
        for (int wait = 0; wait < 500 && got.size() < 2; wait++) { // io threads hand over to the main looper
            TimeUnit.MILLISECONDS.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Compared as a set because the two Maybes may finish in either order; the test thread is
        // Robolectric's main thread, so its name is the expected one.
        assertEquals(Set.of("value on " + Thread.currentThread().getName(), "complete"), new HashSet<>(got));
    }
}
