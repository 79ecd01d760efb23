package com.qiniu.qplayer2ext.common.collection

object Collections {
    fun interface IteratorAction<T> {
        fun invoke(t: T)
    }

    /**
     * forEach walks a copy, so an action may add or remove elements (a listener removing itself
     * while being told) without breaking the walk; the change shows from the next walk on.
     */
    class SafeIteratorList<T>(private val mList: MutableList<T>) {
        fun add(t: T) = mList.add(t)

        fun remove(t: T) = mList.remove(t)

        fun forEach(action: IteratorAction<T>) {
            ArrayList(mList).forEach { action.invoke(it) }
        }
    }

    fun <T> safeIteratorList(list: MutableList<T>) = SafeIteratorList(list)
}
