/*
 * Runs BThreadTask work from many executors on one shared pool and lets each executor withdraw its
 * own tasks by pool id. execute, beforeExecute and the queue's offer all reject any other
 * Runnable, and beforeExecute renames the worker thread after the task. The queue refuses
 * high-priority tasks so they do not wait behind queued work, and the unbounded maximum size
 * leaves room for the extra threads. The checkThread and handleTimeOutThread overrides turn queue
 * build-up and timed-out threads into reports. They can also retire this pool as the discard pool,
 * which shuts itself down once it runs no normal tasks.
 */
package com.qiniu.qplayer2ext.common.thread

import android.util.Log
import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.TimeUnit

class BCoreThreadPool(name:String,corePoolSize:Int)
    : MonitorThreadPool(name, corePoolSize, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, BLinkedBlockingDeque()) {

    companion object{
        const val TAG = "BCoreThreadPool"
    }

    /**
     * Core threads also time out after the 60-second keep-alive, so an idle pool can shrink to
     * zero threads. The weak reference lets the pool be monitored without being kept alive by the
     * set.
     */
    init {
        allowCoreThreadTimeOut(true)
        // 访问一下监控定时器，确保其已初始化
        MonitorThreadPool.mTimer
        synchronized(MonitorThreadPool.poolSet) {
            MonitorThreadPool.poolSet.add(WeakReference<MonitorThreadPool>(this))
        }
    }

    /**
     * Synchronized on this pool. Unlinks every queued BThreadTask whose poolId matches and returns
     * each one's runnable rather than the wrapper, in queue order. Running tasks are not touched,
     * and an unknown id yields an empty list.
     */
    @Synchronized
    private fun removeTaskInQueue(poolId:Int):MutableList<Runnable>{
        val it = queue.iterator()
        val l = LinkedList<Runnable>()
        while (it.hasNext()){
            val r = it.next()
            if(r is BThreadTask && r.poolId == poolId){
                l.add(r.runnable)
                it.remove()
            }
        }
        return l
    }

    /**
     * Interrupts each running task of the given pool unless its thread is already interrupted. The
     * entry is dropped from runningTasks even when interrupting fails with SecurityException. An
     * interrupt only asks the task to stop, so code that ignores it keeps running.
     */
    private fun stopTaskRunning(poolId:Int){
        synchronized(runningTasks) {
            val it = runningTasks.iterator()
            while (it.hasNext()) {
                val t = it.next()
                if (t is BThreadTask && t.poolId == poolId) {
                    if (t.currentThread != null
                            && !t.currentThread!!.isInterrupted) {
                        try {
                            t.currentThread!!.interrupt()
                        } catch (e: SecurityException) {
                        }
                    }
                    it.remove()
                }
            }
        }
    }

    /**
     * Drops only queued tasks and discards the list; running tasks finish normally.
     */
    fun stopExecutor(poolId: Int){
        removeTaskInQueue(poolId)
    }

    /**
     * The returned runnables are the ones that never started; interrupted running tasks are not in
     * the list.
     */
    fun stopExecutorNow(poolId:Int):MutableList<Runnable>{
        val l = removeTaskInQueue(poolId)
        stopTaskRunning(poolId)
        return l
    }

    override fun beforeExecute(t: Thread?, r: Runnable?) {
        super.beforeExecute(t, r)
        if (r is BThreadTask) {
            // One worker thread serves tasks from many executors, so it is renamed for each task,
            // e.g. player(3)-thread-12.
            t?.name = r.threadName
        }else{
            throw IllegalArgumentException("Runnable must is BThreadTask")
        }
    }

    override fun checkThread() {
        super.checkThread()

        // Builds a report only while more than warnQueueCount tasks are waiting (8 unless init
        // changed it).
        if (queue.size > BThreadPool.warnQueueCount){
            val report = HashMap<String, String>()
            report.put("report_when","queue")
            report.put("pool_name",name)
            report.put("pool_size",poolSize.toString())
            report.put("active_count",activeCount.toString())
            report.put("queue_size",queue.size.toString())
            // Counts running tasks per executor name and reports the two largest. For example,
            // tasks from A, A and B give first A with 2 and second B with 1. A single name fills
            // only the first pair.
            val taskCount = HashMap<String, Int>()
            synchronized(runningTasks){
                for (taskInfo in runningTasks) {
                    val count = taskCount[taskInfo.poolName]
                    if(count == null){
                        taskCount[taskInfo.poolName] = 1
                    }else{
                        taskCount[taskInfo.poolName] = count + 1
                    }
                }
            }
            val taskCountList = ArrayList(taskCount.entries)
            if(taskCountList.size > 1){
                taskCountList.sortByDescending { it.value }
            }
            if(taskCountList.size > 0){
                report["first_pool_name"] = taskCountList[0].key
                report["first_pool_count"] = taskCountList[0].value.toString()
            }
            if(taskCountList.size > 1){
                report["second_pool_name"] = taskCountList[1].key
                report["second_pool_count"] = taskCountList[1].value.toString()
            }
            Log.w(TAG,"reportCoreThreadState:$report")
            BThreadPool.mPoolReporter?.reportCoreThreadState(report)
        }
    }

    override fun execute(command: Runnable) {
        if (command is BThreadTask) {
            super.execute(command)
        }else{
            throw IllegalArgumentException("Runnable must is BThreadTask")
        }
    }

    override fun handleTimeOutThread(timeOutThreadCount:Int,normalTaskCount:Int,timeoutTaskMap:HashMap<String,Int>) {
        // Only the live core pool and the discard pool react; any other name, such as BPool(risk),
        // does nothing.
        if (name == "BPool"){
            Log.v(TAG,"core pool handle timeOutThread:$timeOutThreadCount task timeout and corePoolSize is $corePoolSize")
            // With a corePoolSize of 8 the limit is 3.2, so four timed-out threads retire this
            // pool. tryDiscardCorePool renames it BPool(discard), and later executes get a fresh
            // core pool. The report still describes this pool and ranks executors by their counts
            // in timeoutTaskMap.
            if (timeOutThreadCount > corePoolSize * 0.4){
                BThreadPool.tryDiscardCorePool()
                val report = HashMap<String, String>()
                report.put("report_when","discard")
                report.put("pool_size",poolSize.toString())
                report.put("active_count",activeCount.toString())
                report.put("queue_size",queue.size.toString())

                val taskCountList = ArrayList(timeoutTaskMap.entries)
                if(taskCountList.size > 1){
                    taskCountList.sortByDescending { it.value }
                }
                if(taskCountList.size > 0){
                    report["first_pool_name"] = taskCountList[0].key
                    report["first_pool_count"] = taskCountList[0].value.toString()
                }
                if(taskCountList.size > 1){
                    report["second_pool_name"] = taskCountList[1].key
                    report["second_pool_count"] = taskCountList[1].value.toString()
                }

                Log.w(TAG,"report discard core pool:$report")
                BThreadPool.mPoolReporter?.reportCoreThreadState(report)
            }
        }else if (name == "BPool(discard)"){
            Log.v(TAG,"discard pool handle timeOutThread:$timeOutThreadCount task timeout and normalTaskCount is $normalTaskCount")
            // shutdownNow interrupts whatever is left on the discard pool. Clearing
            // mDiscardThreadPool lets tryDiscardCorePool retire the next stuck core pool.
            if (normalTaskCount == 0){
                Log.i(TAG,"shutdown discard pool")
                shutdownNow()
                BThreadPool.mDiscardThreadPool = null
            }
        }
    }

    private class BLinkedBlockingDeque(): LinkedBlockingDeque<Runnable>(){

        override val size: Int
            get() {
                return super.size
            }

        override fun remove(element: Runnable): Boolean {
            return super.remove(element)
        }

        override fun contains(element: Runnable): Boolean {
            return super.contains(element)
        }

        /**
         * To the caller, false looks like a full queue, so a high-priority task is never queued
         * here and has to go straight to a thread.
         */
        override fun offer(r: Runnable): Boolean {
            if(r !is BThreadTask){
                throw IllegalArgumentException("Runnable must is BThreadTask")
            }
            return if (r.isHighPriority) {
                false
            } else {
                super.offer(r)
            }
        }

        override fun offer(r: Runnable, timeout: Long, unit: TimeUnit): Boolean {
            if(r !is BThreadTask){
                throw IllegalArgumentException("Runnable must is BThreadTask")
            }
            return if (r.isHighPriority) {
                false
            } else {
                super.offer(r, timeout, unit)
            }
        }

    }
}
