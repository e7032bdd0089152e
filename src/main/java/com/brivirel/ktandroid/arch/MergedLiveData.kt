package com.brivirel.ktandroid.arch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/**
 * [MediatorLiveData] that combines values of [LiveData] of same type :T to single value by
 * specified rule [merge]
 *
 * If only one of [liveData1] and [liveData2] has a value, that value is used as is.
 */
private class MergedLiveData<T>(
    private val liveData1: LiveData<T>,
    private val liveData2: LiveData<T>,
    private val merge: (T, T) -> T
) : MediatorLiveData<T>() {

    /**
     * Both sources trigger a full recompute from the current values of both, not just the one that
     * changed.
     */
    init {
        addSource(liveData1) {
            mergeData()
        }

        addSource(liveData2) {
            mergeData()
        }
    }

    private fun mergeData() {
        val v1 = liveData1.value
        val v2 = liveData2.value

        // Example with a summing merge: 2 and 3 give 5, 2 and null give 2; both null sets null.
        value = when {
            v1 != null && v2 != null -> merge(v1, v2)
            v1 == null && v2 != null -> v2
            else -> v1
        }
    }

}

/**
 * Merges two [LiveData] to single one.
 * On every update of one of source [LiveData], merges new values to maintain up to date [LiveData]
 * state.
 */
fun <T> merge(
    liveData1: LiveData<T>,
    liveData2: LiveData<T>,
    merge: (T, T) -> T
): LiveData<T> = MergedLiveData(liveData1, liveData2, merge)
