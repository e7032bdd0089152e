/*
 * Wraps lifecycle map and switchMap so they take crossinline lambdas and keep a MutableLiveData
 * type for mutable sources. Also adds a lambda form of observe and combineLatest, which merges two
 * LiveData into one.
 */
package com.brivirel.ktandroid.arch

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map as lifecycleMap
import androidx.lifecycle.switchMap as lifecycleSwitchMap

inline fun <T, R> LiveData<T>.map(crossinline transform: (T) -> R): LiveData<R> {
    return this.lifecycleMap { transform(it) }
}

inline fun <T, R> MutableLiveData<T>.map(crossinline transform: (T) -> R): MutableLiveData<R> {
    // map returns a MediatorLiveData, so the cast holds. Writing to it does not
    // change the source.
    return this.lifecycleMap { transform(it) } as MutableLiveData<R>
}

inline fun <T, R> LiveData<T>.switchMap(crossinline transform: (T) -> LiveData<R>): LiveData<R> {
    return this.lifecycleSwitchMap { transform(it) }
}

inline fun <T, R> MutableLiveData<T>.switchMap(crossinline transform: (T) -> LiveData<R>): MutableLiveData<R> {
    // As with map, the cast holds because switchMap returns a MediatorLiveData; writing to the
    // result leaves the source alone.
    return this.lifecycleSwitchMap { transform(it) } as MutableLiveData<R>
}

inline fun <T> LiveData<T>.observe(owner: LifecycleOwner, crossinline observer: (T) -> Unit) {
    observe(owner, androidx.lifecycle.Observer<T> { observer(it) })
}

fun <T, R> LiveData<T>.combineLatest(liveData: LiveData<R>): LiveData<Pair<T, R>> {
    return combineLatest(liveData) { a, b -> a to b }
}

/**
 * Emits only after both sources have emitted at least once; the flags are locals shared by both
 * source lambdas. For example, if the first emits 1, nothing is sent; if the second then emits
 * "a", combine(1, "a") is sent; if the first then emits 2, combine(2, "a") is sent.
 */
fun <T, R, V> LiveData<T>.combineLatest(liveData: LiveData<R>, combine: (a: T, b: R) -> V): LiveData<V> {
    var hasFirstResult = false
    var hasSecondResult = false
    return MediatorLiveData<V>().apply {
        addSource(this@combineLatest) {
            hasFirstResult = true
            if (hasSecondResult) {
                value = combine(it, liveData.value as R)
            }
        }
        addSource(liveData) {
            hasSecondResult = true
            if (hasFirstResult) {
                value = combine(this@combineLatest.value as T, it)
            }
        }
    }
}
