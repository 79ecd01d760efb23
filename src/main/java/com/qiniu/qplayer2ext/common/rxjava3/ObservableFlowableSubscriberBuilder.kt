/*
 * Adds a per-item callback to the completion and error builder; it ignores items unless set.
 * RxUtils passes Subscription for Flowable and Disposable for Observable as S.
 */
package com.qiniu.qplayer2ext.common.rxjava3

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.functions.Functions

class ObservableFlowableSubscriberBuilder<T : Any, S> : CompletableSubscriberBuilder() {
    var onNext: Consumer<T> = Functions.emptyConsumer()

    fun nextConsumer(onNext: Consumer<T>) {
        this.onNext = onNext
    }

    fun onNext(onNext: (T) -> Unit) {
        this.onNext = FunctionConsumer(onNext)
    }

}
