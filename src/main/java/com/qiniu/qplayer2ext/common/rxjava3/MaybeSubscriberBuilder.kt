package com.qiniu.qplayer2ext.common.rxjava3

import io.reactivex.v.d.a
import io.reactivex.v.e.a.a as Functions

class MaybeSubscriberBuilder<T : Any> : SingleSubscriberBuilder<T>() {

    /**
     * Adds a completion callback to the success and error ones; the last setter call wins.
     */
    var onComplete: a = Functions.c

    fun completeAction(onComplete: a) {
        this.onComplete = onComplete
    }

    fun onComplete(onComplete: () -> Unit) {
        this.onComplete = FunctionAction(onComplete)
    }
}
