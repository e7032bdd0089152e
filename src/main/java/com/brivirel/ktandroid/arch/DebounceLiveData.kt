/*
 * Debounce operators return a MediatorLiveData fed by a DebounceObserver. A source value reaches
 * the result only after the timeout passes with no newer value; 2 SECONDS becomes 2000 ms.
 */
package com.brivirel.ktandroid.arch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.TimeUnit

fun <T> LiveData<T>.debounce(timeout: Long, unit: TimeUnit = TimeUnit.MILLISECONDS): LiveData<T> {
    val mediatorLiveData = MediatorLiveData<T>()
    mediatorLiveData.addSource(this, DebounceObserver(mediatorLiveData, unit.toMillis(timeout)))
    return mediatorLiveData
}

/**
 * The result is a separate MediatorLiveData, so writing to it does not change the source.
 */
fun <T> MutableLiveData<T>.debounce(timeout: Long, unit: TimeUnit = TimeUnit.MILLISECONDS): MutableLiveData<T> {
    val mediatorLiveData = MediatorLiveData<T>()
    mediatorLiveData.addSource(this, DebounceObserver(mediatorLiveData, unit.toMillis(timeout)))
    return mediatorLiveData
}
