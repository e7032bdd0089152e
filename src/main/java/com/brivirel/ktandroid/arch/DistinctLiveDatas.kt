/*
 * Distinct operators return a MediatorLiveData that re-emits source values through a
 * DistinctObserver, which drops a value equal to the one before it. The result is separate from
 * the source.
 */
package com.brivirel.ktandroid.arch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

fun <T> LiveData<T>.distinct(): LiveData<T> {
    val mediatorLiveData = MediatorLiveData<T>()
    mediatorLiveData.addSource(this, DistinctObserver(mediatorLiveData))
    return mediatorLiveData
}

fun <T> MutableLiveData<T>.distinct(): MutableLiveData<T> {
    val mediatorLiveData = MediatorLiveData<T>()
    mediatorLiveData.addSource(this, DistinctObserver(mediatorLiveData))
    return mediatorLiveData
}
