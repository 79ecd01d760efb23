package com.qiniu.qplayer2ext.common.rxjava3

import io.reactivex.v.d.g
import io.reactivex.v.e.a.a as Functions

open class SingleSubscriberBuilder<T : Any> : ErrorSubscriberBuilder() {

    /**
     * Keeps its default until onSuccess or successConsumer replaces it; the last call wins.
     */
    var onSuccess: g<T> = Functions.a()

    fun onSuccess(onSuccess: (T) -> Unit) {
        this.onSuccess = FunctionConsumer(onSuccess)
    }

    fun successConsumer(onSuccess: g<T>) {
        this.onSuccess = onSuccess
    }

}
