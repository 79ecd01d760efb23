/*
 * Adapts a Kotlin lambda to RxJava's Action by calling it on each run.
 */
package com.qiniu.qplayer2ext.common.rxjava3

import io.reactivex.rxjava3.functions.Action

class FunctionAction
 constructor(val function: () -> Unit) : Action {
    override fun run() {
        function()
    }
}
