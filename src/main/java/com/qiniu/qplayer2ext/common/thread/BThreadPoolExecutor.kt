/*
 * Gives each caller its own ExecutorService while the work runs on the shared pools. Each instance
 * takes a unique poolId from a global counter. execute wraps every command in a BThreadTask
 * carrying that id, the executor name and a running task number. The task goes to the risk pool if
 * the name is exactly listed in riskThreadName at construction, otherwise to the core pool.
 * shutdown and shutdownNow use the id to pull only this executor's tasks out of those pools.
 */
package com.qiniu.qplayer2ext.common.thread

import android.util.Log
import java.util.concurrent.AbstractExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class BThreadPoolExecutor(private val name: String) : AbstractExecutorService() {

    companion object {
        private const val TAG = "BThreadPoolExecutor"
        private const val STATE_NORMAL = 0
        private const val STATE_SHUTDOWN = 1
        private const val STATE_TERMINATED = 2
        private val poolNum = AtomicInteger(0)
    }

    /**
     * Moves one way from NORMAL to SHUTDOWN to TERMINATED. TERMINATED is set as soon as removal
     * returns, even if tasks are still running.
     */
    private var state = STATE_NORMAL
    private val poolId = BThreadPoolExecutor.poolNum.incrementAndGet()
    private val taskNum = AtomicInteger(0)
    private var isHighPriority: Boolean = false
    private var isRisky: Boolean = false

    init {
        if(BThreadPool.riskThreadName != null && BThreadPool.riskThreadName!!.contains(name)){
            Log.w(TAG,"BThreadPoolExecutor:$name is risky!!!")
            isRisky = true
        }
    }

    override fun execute(command: Runnable) {
        // After shutdown, commands are dropped with a log rather than rejected with an exception.
        if (state != STATE_NORMAL){
            Log.w(TAG,"execute skipped, state=$state")
            return
        }

        val task = BThreadTask(poolId,name,taskNum.incrementAndGet(),command,isHighPriority)
        if (isRisky){
            BThreadPool.getRiskThreadPool().execute(task)
        }else{
            BThreadPool.getCoreThreadPool().execute(task)
        }
    }

    /**
     * Applies only to tasks executed afterwards; it returns this so calls can be chained.
     */
    fun highPriority(isHighPriority: Boolean): BThreadPoolExecutor{
        this.isHighPriority = isHighPriority
        return this
    }

    override fun isShutdown(): Boolean {
        return state >= STATE_SHUTDOWN
    }

    /**
     * Only queued tasks are removed from the live core pool, but on the discard pool this
     * executor's running tasks are interrupted as well.
     */
    override fun shutdown() {
        Log.i(TAG,"$name-$poolId shutdown")
        state = STATE_SHUTDOWN
        if (isRisky){
            BThreadPool.getRiskThreadPool().stopExecutor(poolId)
        }else{
            BThreadPool.getCoreThreadPool().stopExecutor(poolId)
            BThreadPool.mDiscardThreadPool?.stopExecutorNow(poolId)
        }
        state = STATE_TERMINATED
    }

    override fun shutdownNow(): MutableList<Runnable> {
        Log.i(TAG,"$name-$poolId shutdownNow")
        state = STATE_SHUTDOWN
        var l: MutableList<Runnable>
        if (isRisky){
            l = BThreadPool.getRiskThreadPool().stopExecutorNow(poolId)
        }else {
            // The result joins the core pool's unstarted runnables with the discard pool's, if a
            // discard pool exists.
            l = BThreadPool.getCoreThreadPool().stopExecutorNow(poolId)
            BThreadPool.mDiscardThreadPool?.apply {
                val l1 = this.stopExecutorNow(poolId)
                l.addAll(l1)
            }
        }
        state = STATE_TERMINATED
        return l
    }

    override fun isTerminated(): Boolean {
        return state >= STATE_TERMINATED
    }

    override fun awaitTermination(timeout: Long, unit: TimeUnit): Boolean {
        throw UnsupportedOperationException("BThreadPoolExecutor not support awaitTermination")
    }


}
