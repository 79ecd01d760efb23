package com.qiniu.qplayer2ext.common.rxjava3

import io.reactivex.v.d.a
import io.reactivex.v.e.a.a as Functions

open class CompletableSubscriberBuilder : ErrorSubscriberBuilder() {

    /**
     * Keeps its default until completeAction or onComplete replaces it; the last call wins.
     */
    var onComplete: a = Functions.c

    fun completeAction(onComplete: a) {
        this.onComplete = onComplete
    }

    fun onComplete(onComplete: () -> Unit) {
        this.onComplete = FunctionAction(onComplete)
    }
}
