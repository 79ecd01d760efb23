/*
 * Kotlin extensions that move RxJava work to the io pool and deliver results on the Android main
 * thread, run blocks on background pools, and subscribe through the builder classes. Each
 * subscribeBy creates a new builder, runs the caller's initializer on it, then hands its callbacks
 * to the matching subscribe overload, so any callback left unset keeps the builder's default. The
 * returned Disposable can be passed to into, which adds it to a CompositeDisposable or to a
 * DisposableHelper that disposes it at once when inactive.
 */
package com.qiniu.qplayer2ext.common.rxjava3

import androidx.annotation.CheckResult

import org.reactivestreams.Subscription

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Upstream work runs on the io pool and downstream signals switch to the main thread, so callbacks
 * can touch views; Maybe, Single, Flowable and Completable below use the same pair.
 */
@CheckResult
fun <T : Any> Observable<T>.ioSubscribeUiObserve(): Observable<T> {
    return this.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

/**
 * Runs block once on the computation pool with no callbacks; an exception from block has no error
 * handler here, so RxJava reports it through its global error hook.
 */
@CheckResult
fun runOnComputationScheduler(
    block: () -> Unit
): Disposable {
    return Completable.fromAction(FunctionAction(block)).subscribeOn(Schedulers.computation())
        .subscribe()

}

/**
 * Same as runOnComputationScheduler, but on the io pool for blocking work.
 */
@CheckResult
fun runOnIoScheduler(
    block: () -> Unit
): Disposable {
    return Completable.fromAction(FunctionAction(block)).subscribeOn(Schedulers.io())
        .subscribe()

}

@CheckResult
fun <T : Any> Single<T>.subscribeBy(
    initializer: SingleSubscriberBuilder<T>.() -> Unit
): Disposable {
    return SingleSubscriberBuilder<T>()
        .also(initializer)
        .let {
            this.subscribe(
                it.onSuccess,
                it.onError
            )
        }
}

@CheckResult
fun <T : Any> Maybe<T>.ioSubscribeUiObserve(): Maybe<T> {
    return this.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

@CheckResult
fun <T : Any> Single<T>.ioSubscribeUiObserve(): Single<T> {
    return this.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

@CheckResult
fun <T : Any> Maybe<T>.subscribeBy(
    initializer: MaybeSubscriberBuilder<T>.() -> Unit
): Disposable {
    return MaybeSubscriberBuilder<T>()
        .also(initializer)
        .let {
            this.subscribe(
                it.onSuccess,
                it.onError,
                it.onComplete
            )
        }
}

@CheckResult
fun <T : Any> Flowable<T>.ioSubscribeUiObserve(): Flowable<T> {
    return this.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

/**
 * This three-callback subscribe requests items without limit, so the subscriber applies no
 * backpressure of its own.
 */
@CheckResult
fun <T : Any> Flowable<T>.subscribeBy(
    initializer: ObservableFlowableSubscriberBuilder<T, Subscription>.() -> Unit
): Disposable {
    return ObservableFlowableSubscriberBuilder<T, Subscription>()
        .also(initializer)
        .let {
            this.subscribe(
                it.onNext,
                it.onError,
                it.onComplete
            )
        }
}


@CheckResult
fun Completable.ioSubscribeUiObserve(): Completable {
    return this.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

@CheckResult
fun <T : Any> Observable<T>.subscribeBy(
    initializer: ObservableFlowableSubscriberBuilder<T, Disposable>.() -> Unit
): Disposable {
    return ObservableFlowableSubscriberBuilder<T, Disposable>()
        .also(initializer)
        .let {
            this.subscribe(
                it.onNext,
                it.onError,
                it.onComplete
            )
        }
}

@CheckResult
fun Completable.subscribeBy(
    initializer: CompletableSubscriberBuilder.() -> Unit
): Disposable {
    return CompletableSubscriberBuilder()
        .also(initializer)
        .let {
            this.subscribe(
                it.onComplete,
                it.onError
            )
        }
}

/**
 * A null receiver is ignored, so a nullable disposable can be routed without a check first.
 */
infix fun Disposable?.into(cs: CompositeDisposable) {
    if (null != this) {
        cs.add(this)
    }
}

infix fun Disposable?.into(disposableHelper: DisposableHelper) {
    if (null != this) {
        disposableHelper.add(this)
    }
}
