package com.qiniu.qplayer2ext.common.rxjava3

import androidx.annotation.CheckResult

import c.a.c_2

import io.reactivex.rxjava3.core.e
import io.reactivex.rxjava3.core.g
import io.reactivex.rxjava3.core.j
import io.reactivex.rxjava3.core.o
import io.reactivex.rxjava3.core.a as Completable
import io.reactivex.v.a.b.b_2 as AndroidSchedulers
import io.reactivex.v.b.a
import io.reactivex.v.b.b_2
import io.reactivex.v.i.a as Schedulers

@CheckResult
fun <T : Any?> j<T>.ioSubscribeUiObserve(): j<T> {
    return this.B(Schedulers.b()).w(AndroidSchedulers.b())
}

/**
 * CheckResult makes lint flag callers that drop the returned handle, which is what cancels the
 * block.
 */
@CheckResult
fun runOnComputationScheduler(
    block: () -> Unit
): b_2 {
    return Completable.b(FunctionAction(block)).g(Schedulers.a())
        .d()

}

@CheckResult
fun runOnIoScheduler(
    block: () -> Unit
): b_2 {
    return Completable.b(FunctionAction(block)).g(Schedulers.b())
        .d()

}

@CheckResult
fun <T : Any> o<T>.subscribeBy(
    initializer: SingleSubscriberBuilder<T>.() -> Unit
): b_2 {
    // The initializer runs fully before subscribing, so any callback it leaves unset keeps the
    // builder's default.
    return SingleSubscriberBuilder<T>()
        .also(initializer)
        .let {
            this.d(
                it.onSuccess,
                it.onError
            )
        }
}

// Always fails with a NullPointerException.
@CheckResult
fun <T : Any> g<T>.ioSubscribeUiObserve(): g<T> {
    Schedulers.b()
    throw NullPointerException()
}

@CheckResult
fun <T : Any> o<T>.ioSubscribeUiObserve(): o<T> {
    return this.f(Schedulers.b()).c(AndroidSchedulers.b())
}

// Always fails with a NullPointerException.
@CheckResult
fun <T : Any> g<T>.subscribeBy(
    initializer: MaybeSubscriberBuilder<T>.() -> Unit
): b_2 {
    return MaybeSubscriberBuilder<T>()
        .also(initializer)
        .let {
            it.onSuccess
            it.onError
            it.onComplete
            throw NullPointerException()
        }
}

@CheckResult
fun <T : Any> e<T>.ioSubscribeUiObserve(): e<T> {
    return this.h(Schedulers.b()).c(AndroidSchedulers.b())
}

@CheckResult
fun <T : Any> e<T>.subscribeBy(
    initializer: ObservableFlowableSubscriberBuilder<T, c_2>.() -> Unit
): b_2 {
    // The callbacks are read once at subscribe time, so later changes to the builder are not seen.
    return ObservableFlowableSubscriberBuilder<T, c_2>()
        .also(initializer)
        .let {
            this.e(
                it.onNext,
                it.onError,
                it.onComplete
            )
        }
}


@CheckResult
fun Completable.ioSubscribeUiObserve(): Completable {
    return this.g(Schedulers.b()).c(AndroidSchedulers.b())
}

@CheckResult
fun <T : Any> j<T>.subscribeBy(
    initializer: ObservableFlowableSubscriberBuilder<T, b_2>.() -> Unit
): b_2 {
    return ObservableFlowableSubscriberBuilder<T, b_2>()
        .also(initializer)
        .let {
            this.z(
                it.onNext,
                it.onError,
                it.onComplete
            )
        }
}

@CheckResult
fun Completable.subscribeBy(
    initializer: CompletableSubscriberBuilder.() -> Unit
): b_2 {
    return CompletableSubscriberBuilder()
        .also(initializer)
        .let {
            this.e(
                it.onComplete,
                it.onError
            )
        }
}

/**
 * A null receiver is ignored, so optional handles can be chained without checks.
 */
infix fun b_2?.into(cs: a) {
    if (null != this) {
        cs.d(this)
    }
}

/**
 * If the helper is inactive, the handle is disposed immediately rather than stored.
 */
infix fun b_2?.into(disposableHelper: DisposableHelper) {
    if (null != this) {
        disposableHelper.add(this)
    }
}
