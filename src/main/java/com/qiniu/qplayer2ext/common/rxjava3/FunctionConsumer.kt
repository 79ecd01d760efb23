package com.qiniu.qplayer2ext.common.rxjava3

import io.reactivex.v.d.g

/**
 * Each accept passes the value to the wrapped lambda, and its exceptions reach the caller.
 */
class FunctionConsumer<T> constructor(val function: (T) -> Unit) : g<T> {
    override fun accept(o: T) {
        function(o)
    }
}
