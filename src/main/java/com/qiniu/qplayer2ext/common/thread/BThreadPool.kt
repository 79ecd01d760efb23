/*
 * Holds the global settings and the lazily built shared pools behind every BThreadPoolExecutor.
 * init sets the reporter and the thresholds that BCoreThreadPool reads when checking its queue and
 * its timed-out threads. When the core pool is judged stuck, tryDiscardCorePool moves it aside as
 * the discard pool, and the next getCoreThreadPool call builds a new one.
 */
package com.qiniu.qplayer2ext.common.thread

import android.text.TextUtils
import android.util.Log
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * 高频任务用公用的[BThreadPool]就够了(有排队积压监控，线程超时监控，等事件上报)，
 * 非高频的，或者特定的业务需要自己单独创建[ThreadPoolExecutor]且优化[ThreadPoolExecutor]的配置。
 * 获取公共线程池：[BThreadPool.getCoreThreadPool]
 * 创建普通的SingleThreadExecutor，避免内存泄漏，[BThreadPool.newSingleThreadExecutor]
 */

class BThreadPool {
    companion object {
        const val TAG = "BThreadPool"

        // 初始化的时候，可能需要配置corePool的大小
        internal var corePoolSize = 8

        // 跟线程超时有关，如果有任务执行超过一定的时间，上报事件
        internal var warnTreadTime = 60

        // 跟排队任务有关，如果有积压到一定数量，打印日志，上报事件
        internal var warnQueueCount = 8

        private var mCoreThreadPool: BCoreThreadPool? = null
        /**
         * Set only while a retired core pool is draining; BCoreThreadPool clears it when it shuts
         * that pool down.
         */
        internal var mDiscardThreadPool: BCoreThreadPool? = null

        // 由于coreThreadPool里面堵着一些长任务，
        // 为了更快速的运行一些任务，可以使用riskThreadPool
        // 但是由于它跟coreThreadPool用起来没什么两样，而且
        // 多了个线程池存在，所以我们设置名字来限制一下
        internal var riskThreadName : List<String>? = null

        private var mRiskThreadPool: BCoreThreadPool? = null

        internal var mPoolReporter: PoolReporter? = null

        /**
         * Also resizes a core pool that already exists. riskThreadName is left unchanged.
         */
        @JvmStatic
        fun init(coreSize: Int,warnTime: Int,queueLimit: Int,poolReporter: PoolReporter) {
            mPoolReporter = poolReporter
            corePoolSize = coreSize
            mCoreThreadPool?.corePoolSize = corePoolSize
            warnTreadTime = warnTime
            warnQueueCount = queueLimit
            Log.i(TAG,"init corePoolSize:$corePoolSize warnThreadTime:$warnTreadTime warnQueueCount:$warnQueueCount")

        }

        /**
         * Each non-empty text is parsed with toInt, which throws NumberFormatException on
         * non-numeric input, while empty or null text keeps the current value. riskNames is split
         * on commas without trimming, so "a, b" gives " b", and null clears the list.
         */
        @JvmStatic
        fun init(coreSizeText: String?,warnTimeText: String?,queueCountText: String?,riskNames: String?,poolReporter: PoolReporter) {
            mPoolReporter = poolReporter
            Log.i(TAG,"init corePoolSize:$coreSizeText warnThreadTime:$warnTimeText warnQueueCount:$queueCountText risky_thread_name:$riskNames")
            if(!TextUtils.isEmpty(coreSizeText)){
                corePoolSize = coreSizeText!!.toInt()
                mCoreThreadPool?.corePoolSize = coreSizeText.toInt()
            }
            if(!TextUtils.isEmpty(warnTimeText)){
                warnTreadTime = warnTimeText!!.toInt()
            }
            if(!TextUtils.isEmpty(queueCountText)){
                warnQueueCount = queueCountText!!.toInt()
            }
            riskThreadName =  riskNames?.split(",")

        }

        /**
         * Synchronized, so concurrent first calls build a single pool, sized from corePoolSize at
         * that moment.
         */
        @Synchronized
        internal fun getCoreThreadPool(): BCoreThreadPool {
            if (null == mCoreThreadPool) {
                mCoreThreadPool = BCoreThreadPool("BPool", corePoolSize)
            }
            return mCoreThreadPool!!
        }

        @Synchronized
        internal fun getRiskThreadPool(): BCoreThreadPool {
            if (null == mRiskThreadPool) {
                // The risk pool's core size is fixed at 4.
                mRiskThreadPool = BCoreThreadPool("BPool(risk)", 4)
            }
            return mRiskThreadPool!!
        }

        /**
         * Only one retired pool can exist; while it drains, a stuck core pool stays in place.
         */
        @Synchronized
        internal fun tryDiscardCorePool(){
            if(mDiscardThreadPool == null && mCoreThreadPool != null) {
                Log.w(TAG, "discard core pool!")
                mDiscardThreadPool = mCoreThreadPool
                mDiscardThreadPool!!.changeName("BPool(discard)")
                mCoreThreadPool = null
            }
        }

        internal fun reset() {
            getCoreThreadPool().shutdownNow()
            mCoreThreadPool = null
        }


        /**
         * Unlike the shared pools, this executor accepts any Runnable. With one thread and a core
         * timeout of 60 ms, the thread ends shortly after the unbounded queue empties.
         */
        @JvmStatic
        fun newSingleThreadExecutor(name:String): ExecutorService {
            val poolExecutor: MonitorThreadPool = MonitorThreadPool(
                name, 1, 1, 60L, TimeUnit.MILLISECONDS, LinkedBlockingQueue<Runnable>()
            )
            poolExecutor.allowCoreThreadTimeOut(true)
            synchronized(MonitorThreadPool.poolSet) {
                MonitorThreadPool.poolSet.add(WeakReference<MonitorThreadPool>(poolExecutor))
            }
            return poolExecutor
        }

    }


    /**
     * reportCoreThreadState receives BCoreThreadPool's queue and discard reports, which
     * report_when tells apart.
     */
    interface PoolReporter{
        fun reportCoreThreadState(report: Map<String, String>)
        fun reportThreadTimeOut(report: Map<String, String>)
    }


}
