package com.qiniu.qplayer2ext.common.rxjava3

import io.reactivex.v.b.a
import io.reactivex.v.b.b_2

class DisposableHelper() {

    private var compositeDisposable: a? = null

    private var active: Boolean = false


    fun activate() {
        active = true
    }

    /**
     * While inactive, the disposable is disposed at once instead of being kept.
     */
    fun add(d: b_2) {
        if (active) {
            (compositeDisposable ?: a().also { compositeDisposable = it })
                .d(d)
        } else {
            d.dispose()
        }
    }

    fun deactivate() {
        active = false
        // Dropped so that a later activate builds a new container.
        compositeDisposable?.dispose()
        compositeDisposable = null
    }
}
