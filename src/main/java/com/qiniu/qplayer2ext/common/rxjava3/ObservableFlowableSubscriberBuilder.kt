package com.qiniu.qplayer2ext.common.rxjava3

import io.reactivex.v.d.g
import io.reactivex.v.e.a.a as Functions

class ObservableFlowableSubscriberBuilder<T : Any, S> : CompletableSubscriberBuilder() {
    /**
     * Adds the per-item callback to the inherited ones; the last setter call wins.
     */
    var onNext: g<T> = Functions.a()

    fun nextConsumer(onNext: g<T>) {
        this.onNext = onNext
    }

    fun onNext(onNext: (T) -> Unit) {
        this.onNext = FunctionConsumer(onNext)
    }

}
