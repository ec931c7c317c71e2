package com.elvivan.module.common.utils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

/** Subscribes to the request and hands its result, or its error, to the main thread. */
fun <T : Any> Observable<T>.observeOnMain(success: (T) -> Unit, failure: (Throwable) -> Unit): Disposable =
    observeOn(AndroidSchedulers.mainThread()).subscribe({ success(it) }, { failure(it) })

/** As observeOnMain; an error goes to failure, which by default drops it. */
fun <T : Any> Observable<T>.observeOnMainSafe(success: (T) -> Unit, failure: (Throwable) -> Unit = {}): Disposable =
    observeOnMain(success, failure)
