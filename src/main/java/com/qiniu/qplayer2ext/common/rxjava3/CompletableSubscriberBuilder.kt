/*
 * Adds a completion callback to the error builder; it does nothing unless set, and whichever
 * setter runs last decides the callback.
 */
package com.qiniu.qplayer2ext.common.rxjava3

import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.internal.functions.Functions

open class CompletableSubscriberBuilder : ErrorSubscriberBuilder() {

    var onComplete: Action = Functions.EMPTY_ACTION

    fun completeAction(onComplete: Action) {
        this.onComplete = onComplete
    }

    fun onComplete(onComplete: () -> Unit) {
        this.onComplete = FunctionAction(onComplete)
    }
}
