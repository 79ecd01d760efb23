/*
 * Holds disposables only between activate and deactivate. While inactive, any added disposable is
 * disposed at once. Deactivate disposes everything collected and drops the container, so the next
 * activation starts with a new one.
 */
package com.qiniu.qplayer2ext.common.rxjava3

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class DisposableHelper() {

    private var compositeDisposable: CompositeDisposable? = null

    private var active: Boolean = false


    fun activate() {
        active = true
    }

    fun add(d: Disposable) {
        if (active) {
            (compositeDisposable ?: CompositeDisposable().also { compositeDisposable = it })
                .add(d)
        } else {
            d.dispose()
        }
    }

    fun deactivate() {
        active = false
        compositeDisposable?.dispose()
        compositeDisposable = null
    }
}
