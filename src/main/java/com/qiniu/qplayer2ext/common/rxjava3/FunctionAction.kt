package com.qiniu.qplayer2ext.common.rxjava3

import io.reactivex.v.d.a

class FunctionAction
 /**
  * Each run calls the wrapped lambda, and its exceptions reach the caller.
  */
 constructor(val function: () -> Unit) : a {
    override fun run() {
        function()
    }
}
