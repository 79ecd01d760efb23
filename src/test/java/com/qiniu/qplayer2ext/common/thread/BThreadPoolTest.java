/*
 * Drives BThreadPool's monitoring by filling the two core threads with tasks that never end by
 * themselves, moving the Robolectric clock past the warning time and calling checkThread by hand.
 * The reporter handed to init collects timeout and state reports, which are then checked for
 * count, order and content. The pool is found through the shared set of weak references to pools.
 * Last, shutdownNow must hand back the queued tasks and interrupt the running ones.
 */
package com.qiniu.qplayer2ext.common.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BThreadPoolTest {
    @Test
    public void coreTasksAreMonitoredAndAStuckPoolIsRetired() throws Exception {
        // Synchronized lists because reports may arrive on pool or monitor threads, not only the
        // test thread.
        List<Map<String, String>> timeouts = Collections.synchronizedList(new ArrayList<>());
        List<Map<String, String>> states = Collections.synchronizedList(new ArrayList<>());
        BThreadPool.init(2, 1, 1, new BThreadPool.PoolReporter() {
            public void reportCoreThreadState(Map<String, String> report) { states.add(report); }
            public void reportThreadTimeOut(Map<String, String> report) { timeouts.add(report); }
        });
        BThreadPoolExecutor executor = new BThreadPoolExecutor("dec");
        CountDownLatch started = new CountDownLatch(2);
        CountDownLatch interrupted = new CountDownLatch(2);
        // Four tasks: two fill the core threads and two wait in the queue, so started reaches zero
        // from the running pair alone.
        for (int i = 0; i < 4; i++) {
            executor.execute(() -> {
                started.countDown();
                try {
                    // Awaiting a latch that nobody counts down blocks until the thread is
                    // interrupted.
                    new CountDownLatch(1).await();
                } catch (InterruptedException e) {
                    interrupted.countDown();
                }
            });
        }
        assertTrue(started.await(5, TimeUnit.SECONDS)); // two run on the two core threads, two wait
        MonitorThreadPool pool = null;
        // The pool set is shared, so it is locked while iterated; each weak reference is checked
        // for null in case its pool has been collected.
        synchronized (MonitorThreadPool.Companion.getPoolSet()) {
            for (WeakReference<MonitorThreadPool> ref : MonitorThreadPool.Companion.getPoolSet()) {
                if (ref.get() != null && "BPool".equals(ref.get().getName())) pool = ref.get();
            }
        }

        ShadowSystemClock.advanceBy(Duration.ofSeconds(2)); // past the 1 s warning time
        // Three checks after the clock jump; the timeout count below shows each stuck task is
        // reported once across all three.
        for (int check = 0; check < 3; check++) pool.checkThread();

        assertEquals(2, timeouts.size()); // each long task once, not on every check
        assertEquals("dec", timeouts.get(0).get("pool_name"));
        List<String> when = new ArrayList<>();
        for (Map<String, String> state : states) when.add(state.get("report_when"));
        assertEquals(List.of("queue", "queue", "discard", "queue"), when); // backlog on each check; the third check sums up
        // The two waiting tasks make up the queue size in the first backlog report.
        assertEquals("2", states.get(0).get("queue_size"));
        Map<String, String> discard = states.get(2); // 2 stuck threads > 40% of 2
        assertEquals("dec", discard.get("first_pool_name"));
        // The discard report names the executor and counts its two stuck tasks.
        assertEquals("2", discard.get("first_pool_count"));
        // The retired pool is renamed with a discard suffix.
        assertEquals("BPool(discard)", pool.getName());

        assertEquals(2, executor.shutdownNow().size()); // the waiting ones come back, the running ones are stopped
        assertTrue(interrupted.await(5, TimeUnit.SECONDS));
        // True only once both interrupted tasks have returned.
        assertTrue(executor.isTerminated());
    }
}
