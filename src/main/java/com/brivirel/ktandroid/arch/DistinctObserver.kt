package com.brivirel.ktandroid.arch

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

internal class DistinctObserver<T>(private val liveData: MutableLiveData<T>) : Observer<T> {

    private var initialized = false
    private var lastObj: T? = null

    /**
     * The first value always passes, even null.
     */
    override fun onChanged(obj: T) {
        if (initialized) {
            if (obj != null || lastObj == null) {
                if (obj == lastObj) {
                    return
                }
            }
        } else {
            initialized = true
        }

        lastObj = obj
        // Values are set directly on the main thread, so each distinct value is delivered in
        // order.
        liveData.value = obj
    }
}
