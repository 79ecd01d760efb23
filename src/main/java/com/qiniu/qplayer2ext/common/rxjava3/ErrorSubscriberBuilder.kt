package com.qiniu.qplayer2ext.common.rxjava3

import io.reactivex.v.d.g
import io.reactivex.v.e.a.a as Functions

open class ErrorSubscriberBuilder {
    /**
     * Replaced by errorConsumer or onError; whichever runs last wins.
     */
    var onError: g<Throwable> = Functions.f
    fun errorConsumer(onError: g<Throwable>) {
        this.onError = onError
    }

    fun onError(onError: (Throwable) -> Unit) {
        this.onError = FunctionConsumer(onError)
    }
}
