package com.brivirel.ktandroid.arch

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Creates [MutableLiveData]
 */
fun <T> mutableLiveData() = MutableLiveData<T>()

/**
 * Casts [MutableLiveData] to [LiveData]
 */
fun <T> MutableLiveData<T>.asLiveData(): LiveData<T> = this

/**
 * Removes [observer] from current [LiveData] and observes it again with the given [owner]
 */
inline fun <T> LiveData<T>.reObserve(owner: LifecycleOwner, observer: Observer<T>) {
    // Removing first lets the observer move to a new owner; observing it again with a different
    // owner while still registered would make LiveData throw.
    removeObserver(observer)
    observe(owner, observer)
}

/**
 * Creates [MutableLiveData] with [value]. The value is set directly on the main thread,
 * otherwise it is posted to the main thread.
 */
fun <T> mutableLiveData(value: T): MutableLiveData<T> {
    // Off the main thread postValue is asynchronous, so the returned instance reads null until the
    // main looper runs the posted task.
    return MutableLiveData<T>().apply {
        (if (Looper.getMainLooper() == Looper.myLooper()) ::setValue else ::postValue)(value)
    }
}

/**
 * Creates [MediatorLiveData] with added [source] and associated [observer]
 */
fun <T> mediatorLiveData(source: LiveData<T>, observer: Observer<T>): MediatorLiveData<T> {
    return MediatorLiveData<T>().apply { addSource(source, observer) }
}

/**
 * Creates [MediatorLiveData] with added sources
 */
fun <T> mediatorLiveData(sources: Map<LiveData<T>, Observer<T>>): MediatorLiveData<T> {
    return MediatorLiveData<T>().apply {
        sources.forEach { addSource(it.key, it.value) }
    }
}

/**
 * Creates [MediatorLiveData] with added sources
 */
fun <T> mediatorLiveData(vararg sources: Pair<LiveData<T>, Observer<T>>): MediatorLiveData<T> {
    return MediatorLiveData<T>().apply {
        sources.forEach {
            // Listing the same source twice with different observers makes addSource throw; the
            // same source with the same observer is ignored.
            addSource(it.first, it.second)
        }
    }
}

/**
 * Creates [MediatorLiveData], adds the [source] with associated [Observer]
 * [observerFactory] is called with newly created [MediatorLiveData] as argument and returns
 * [Observer] that will be added as observer to the provided [source]
 */
fun <T> mediatorLiveData(
    source: LiveData<T>,
    observerFactory: (MediatorLiveData<T>) -> Observer<T>
): MediatorLiveData<T> {
    return MediatorLiveData<T>().apply {
        addSource(source, observerFactory.invoke(this))
    }
}
