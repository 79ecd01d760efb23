/*
 * Holds the error callback used by every subscribe builder. Unless set, it is RxJava's
 * missing-handler consumer. The lambda setter wraps its lambda in FunctionConsumer.
 */
package com.qiniu.qplayer2ext.common.rxjava3

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.functions.Functions

open class ErrorSubscriberBuilder {
    var onError: Consumer<Throwable> = Functions.ON_ERROR_MISSING
    fun errorConsumer(onError: Consumer<Throwable>) {
        this.onError = onError
    }

    fun onError(onError: (Throwable) -> Unit) {
        this.onError = FunctionConsumer(onError)
    }
}
