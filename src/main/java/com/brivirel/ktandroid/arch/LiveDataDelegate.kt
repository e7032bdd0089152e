/*
 * Backs a delegated property with a MutableLiveData. Reading the property returns the current
 * value, and assigning to it sets the value and notifies observers added through observe. The init
 * block writes initialState, so a liveData passed in is overwritten when this is built.
 */
package com.brivirel.ktandroid.arch

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class LiveDataDelegate<T : Any>(
    initialState: T,
    private val liveData: MutableLiveData<T> = mutableLiveData(initialState)
) : ReadWriteProperty<Any, T> {
    init {
        liveData.value = initialState
    }

    fun observe(owner: LifecycleOwner, observer: (T) -> Unit) {
        liveData.observe(owner, androidx.lifecycle.Observer<T> { observer(it!!) })
    }

    fun observe(owner: LifecycleOwner, observer: Observer<T>) {
        liveData.observe(owner, observer)
    }

    fun removeObserver(observer: Observer<T>) {
        liveData.removeObserver(observer)
    }

    /**
     * Assigning the property calls LiveData.setValue, which must run on the main thread.
     */
    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        liveData.value = value
    }

    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        return liveData.value!!
    }
}
