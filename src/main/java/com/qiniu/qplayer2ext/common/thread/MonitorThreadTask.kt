/*
 * Wraps a Runnable with its pool name and the per-run state that MonitorThreadPool reads.
 */
package com.qiniu.qplayer2ext.common.thread

open class MonitorThreadTask(val runnable: Runnable, val poolName: String) : Runnable {
    var startTime = 0L
    var currentThread: Thread? = null
    var hasReported = false
    override fun run() {
        runnable.run()
    }
}
