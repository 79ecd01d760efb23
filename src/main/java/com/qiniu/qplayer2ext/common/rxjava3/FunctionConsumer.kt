/*
 * Adapts a one-argument Kotlin lambda to RxJava's Consumer, passing each value straight through.
 */
package com.qiniu.qplayer2ext.common.rxjava3

import io.reactivex.rxjava3.functions.Consumer

class FunctionConsumer<T : Any> constructor(val function: (T) -> Unit) : Consumer<T> {
    override fun accept(o: T) {
        function(o)
    }
}
