package com.brivirel.flight.tracker.util.arch

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber

/**
 * [MutableLiveData] that dispatches each newly set value to its observer only once.
 */
open class SingleEventLiveData<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    private fun notifyOnce(observer: Observer<in T>, t: T) {
        // compareAndSet clears the flag on first delivery, so a repeated delivery of the same
        // value, such as on re-subscription, is dropped.
        if (pending.compareAndSet(true, false)) {
            observer.onChanged(t)
        }
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Timber.w("Multiple observers registered but only one will be notified of changes.")
        }

        super.observe(owner, Observer { t ->
            notifyOnce(observer, t)
        })
    }

    override fun setValue(t: T?) {
        // The flag must be set before super.setValue(t) runs, or the observer would see it false and drop
        // the value.
        pending.set(true)
        super.setValue(t)
    }
}
