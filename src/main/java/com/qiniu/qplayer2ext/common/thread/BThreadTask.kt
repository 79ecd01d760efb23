/*
 * Wraps a runnable with its executor's id and name, its priority and a sequence number.
 */
package com.qiniu.qplayer2ext.common.thread

class BThreadTask(poolId: Int, poolName: String, private val taskNum: Int,runnable:Runnable,val isHighPriority: Boolean) : MonitorThreadTask(runnable,poolName) {

    val poolId: Int

    init {
        this.poolId = poolId
    }

    /**
     * For example, executor "player" with id 3 and task 12 gives player(3)-thread-12.
     */
    val threadName: String
    get() {
        return "$poolName($poolId)-thread-$taskNum"
    }
}
