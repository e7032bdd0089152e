// Stand-in for Fetch2's Rx wrapper (com.tonyodev.fetch2:fetch2rx), which the registry doesn't serve:
// a result the caller reads as a Flowable or an Observable.
package com.tonyodev.fetch2rx

import io.reactivex.Flowable
import io.reactivex.Observable

class Convertible<T>(private val source: Flowable<T>) {

    fun asFlowable(): Flowable<T> = source

    fun asObservable(): Observable<T> = source.toObservable()
}
