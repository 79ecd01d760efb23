package com.qiniu.qplayer2ext.commonplayer.layer.gesture

/**
 * Hands a gesture to its callbacks from the highest priority down (in the order added within a
 * priority) until one consumes it.
 */
internal class PriorityGestureProcessor<T> {
    private val mCallbacks = ArrayList<Pair<T, Int>>()

    fun addProcessCallback(callback: T, priority: Int) {
        removeProcessCallback(callback)
        val index = mCallbacks.indexOfFirst { it.second < priority }
        mCallbacks.add(if (index < 0) mCallbacks.size else index, Pair(callback, priority))
    }

    fun removeProcessCallback(callback: T) {
        mCallbacks.removeAll { it.first == callback }
    }

    /** Returns whether a callback consumed the gesture. */
    fun process(action: (T) -> Boolean): Boolean {
        return ArrayList(mCallbacks).any { action(it.first) }
    }
}
