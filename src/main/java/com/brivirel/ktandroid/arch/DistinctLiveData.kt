/*
 * A MutableLiveData that ignores a setValue equal, by equals, to the current value. The first
 * setValue always goes through, even when it equals the null default.
 */
package com.brivirel.ktandroid.arch

import androidx.lifecycle.MutableLiveData

@Deprecated("Use distinct() operator instead")
class DistinctLiveData<T> : MutableLiveData<T> {

    private var isInitialized = false

    constructor() : super()

    constructor(value: T) : super() {
        super.setValue(value)
        isInitialized = true
    }

    override fun setValue(value: T) {
        if (isInitialized) {
            if (value != this.value) {
                super.setValue(value)
            }
        } else {
            isInitialized = true
            super.setValue(value)
        }
    }
}
