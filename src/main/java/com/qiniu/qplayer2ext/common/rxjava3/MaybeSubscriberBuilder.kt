/*
 * Extends the Single builder with a completion callback for a Maybe that ends without a value; it
 * does nothing unless set, and the last setter call wins.
 */
package com.qiniu.qplayer2ext.common.rxjava3

import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.internal.functions.Functions

class MaybeSubscriberBuilder<T : Any> : SingleSubscriberBuilder<T>() {

    var onComplete: Action = Functions.EMPTY_ACTION

    fun completeAction(onComplete: Action) {
        this.onComplete = onComplete
    }

    fun onComplete(onComplete: () -> Unit) {
        this.onComplete = FunctionAction(onComplete)
    }
}
