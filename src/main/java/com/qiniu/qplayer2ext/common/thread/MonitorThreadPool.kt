/*
 * Runs tasks on a ThreadPoolExecutor and watches how long each one runs. execute wraps plain
 * Runnables in MonitorThreadTask. beforeExecute and afterExecute add each task to runningTasks and
 * remove it again, with its start time and thread. One shared Timer visits every pool in poolSet
 * every 20 s and calls checkThread. That logs tasks running longer than BThreadPool.warnTreadTime
 * seconds and reports each one once with its stack trace. Every third check passes the counts to
 * the handleTimeOutThread hook.
 */
package com.qiniu.qplayer2ext.common.thread

import android.annotation.SuppressLint
import android.os.SystemClock
import android.util.Log
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedList
import java.util.Timer
import java.util.concurrent.BlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.timerTask

@Suppress("CanBePrimaryConstructorProperty")
open class MonitorThreadPool(name: String, corePoolSize: Int, maximumPoolSize: Int, keepAliveTime: Long, unit: TimeUnit?, workQueue: BlockingQueue<Runnable>?) : ThreadPoolExecutor(
        corePoolSize,
        maximumPoolSize,
        keepAliveTime,
        unit,
        workQueue,
        BThreadFactory(
                name
        )
) {
    companion object {
        const val TAG = "MonitorThreadPool"
        /**
         * 20,000 ms, used both as the first delay and as the period.
         */
        private const val CHECK_PERIOD_TIME = (1000 * 20).toLong()
        // Periodically checks every registered pool for long-running tasks
        internal val mTimer by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            Timer().apply {
                schedule(timerTask {
                    // The set is walked under its own lock, and entries whose pool has been
                    // collected are pruned on the way.
                    synchronized(poolSet) {
                        val iterator = poolSet.iterator()
                        while (iterator.hasNext()) {
                            val wf = iterator.next()
                            if (wf.get() == null) {
                                iterator.remove()
                                continue
                            }
                            // get() is read again and may be null by now, which the safe call
                            // covers.
                            wf.get()?.checkThread()
                        }
                    }
                }, CHECK_PERIOD_TIME, CHECK_PERIOD_TIME)
            }
        }
        /**
         * Weak references keep a pool in this set from staying reachable only through it.
         */
        val poolSet = HashSet<WeakReference<MonitorThreadPool>>()
    }

    /**
     * Counts checks since the hook last ran; it resets to 0 on the third.
     */
    var handleTimeOutCycle = 0

    /**
     * Written by worker threads and read by the timer thread, so every access locks on the list.
     */
    protected val runningTasks: MutableList<MonitorThreadTask> = LinkedList()
    var name = name

    override fun afterExecute(r: Runnable?, t: Throwable?) {
        super.afterExecute(r, t)
        if (r is MonitorThreadTask) {
            // Cleared so a later check cannot show a thread that has moved on to other work.
            r.currentThread = null
            synchronized(runningTasks) {
                runningTasks.remove(r)
            }
        } else {
            throw IllegalArgumentException("Runnable must is BThreadTask")
        }
    }

    override fun beforeExecute(t: Thread?, r: Runnable?) {
        super.beforeExecute(t, r)
        if (r is MonitorThreadTask) {
            // uptimeMillis does not jump with wall-clock changes, so elapsed times stay
            // consistent.
            r.startTime = SystemClock.uptimeMillis()
            r.currentThread = t
            synchronized(runningTasks) {
                runningTasks.add(r)
            }
        } else {
            throw IllegalArgumentException("Runnable must is BThreadTask")
        }
    }

    /**
     * Only threads created afterwards get the new name, and only tasks wrapped afterwards carry it
     * as poolName.
     */
    fun changeName(newName: String) {
        name = newName
        (threadFactory as BThreadFactory).name = newName
    }

    protected open fun checkThread() {
        handleTimeOutCycle++
        val timeoutTaskMap = HashMap<String, Int>()
        var timeoutCount = 0
        var normalCount = 0
        synchronized(runningTasks) {

            for (task in runningTasks) {
                // Elapsed ms. With warnTreadTime 10 the threshold is 10,000 ms, so a task started
                // 25,000 ms ago counts as timed out.
                val currentTime = SystemClock.uptimeMillis() - task.startTime
                if (currentTime > BThreadPool.warnTreadTime * 1000) {

                    Log.w(TAG, "${task.currentThread?.name} is running too long! cost $currentTime ms,thread state:${task.currentThread?.state}")
                    timeoutCount++
                    if (handleTimeOutCycle >= 3) {
                        timeoutTaskMap[task.poolName]?.also { count ->
                            timeoutTaskMap[task.poolName] = count + 1
                        } ?: kotlin.run {
                            timeoutTaskMap[task.poolName] = 1
                        }
                    }
                    // The log line repeats on every check, but the report is sent once per task.
                    if (!task.hasReported) {
                        val props = hashMapOf("pool_name" to task.poolName)
                        task.currentThread?.name?.also {
                            props["thread_name"] = it
                        }
                        Log.w(TAG, "reportThreadTimeOut:$props")
                        task.hasReported = true
                        task.currentThread?.also {
                            val sb = StringBuilder()
                            it.stackTrace.forEach {
                                sb.append(it.toString())
                                sb.append("\n")
                            }
                            Log.w(TAG, "=================stackTrace===================\n$sb")
                            props["stack"] = sb.toString()
                        }
                        BThreadPool.mPoolReporter?.reportThreadTimeOut(props)
                    }
                } else {
                    normalCount++
                }
            }
        }
        // Checks 1 and 2 only log. Check 3 hands over the counts and resets, so the hook runs
        // about every 60 s.
        if (handleTimeOutCycle >= 3) {
            handleTimeOutCycle = 0
            handleTimeOutThread(timeoutCount, normalCount, timeoutTaskMap)
        }
    }

    override fun execute(command: Runnable) {
        if (command !is MonitorThreadTask) {
            // Wrapping keeps beforeExecute from rejecting plain Runnables and tags them with the
            // current pool name.
            super.execute(MonitorThreadTask(command, name))
        } else {
            super.execute(command)
        }
    }

    /**
     * Empty hook for subclasses; timeoutTaskMap holds counts from the third check only.
     */
    protected open fun handleTimeOutThread(timeoutCount: Int, normalCount: Int, timeoutTaskMap: HashMap<String, Int>) {

    }

    @SuppressLint("NewThread")
    class BThreadFactory(
            var name: String
    ) : ThreadFactory {
        private val group: ThreadGroup
        private val threadNumber = AtomicInteger(1)
        override fun newThread(r: Runnable): Thread {
            // Stack size 0 means the default. Names run "name-1", "name-2", and so on for each
            // factory.
            val t = Thread(group, r,
                    "$name-${threadNumber.getAndIncrement()}",
                    0)
            // Resets daemon status and priority that the new thread would otherwise inherit from
            // its creator.
            if (t.isDaemon) t.isDaemon = false
            if (t.priority != Thread.NORM_PRIORITY) t.priority = Thread.NORM_PRIORITY
            return t
        }

        init {
            val s = System.getSecurityManager()
            group = if (s != null) s.threadGroup else Thread.currentThread().threadGroup
        }
    }

    init {
        // Reading the lazy property starts the shared timer when the first pool is built.
        mTimer
    }
}
