package com.qiniu.qplayer2ext.common.rxjava3

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.functions.Functions

open class SingleSubscriberBuilder<T : Any> : ErrorSubscriberBuilder() {

    /**
     * Keeps its default until onSuccess or successConsumer replaces it; the last call wins.
     */
    var onSuccess: Consumer<T> = Functions.emptyConsumer()

    fun onSuccess(onSuccess: (T) -> Unit) {
        this.onSuccess = FunctionConsumer(onSuccess)
    }

    fun successConsumer(onSuccess: Consumer<T>) {
        this.onSuccess = onSuccess
    }

}
