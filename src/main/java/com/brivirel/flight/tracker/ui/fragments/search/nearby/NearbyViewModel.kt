/*
 * Merges two integer LiveData sources into a private MediatorLiveData of pairs, which is refreshed
 * whenever either source changes once both have a value.
 */
package com.brivirel.flight.tracker.ui.fragments.search.nearby

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class NearbyViewModel : ViewModel() {

    val firstValue = MutableLiveData<Int>()
    val secondValue = MutableLiveData<Int>()

    private val combinedValues = MediatorLiveData<Pair<Int, Int>>().apply {
        addSource(firstValue) { updatedValue -> obtainUpdatedValue(updatedValue) }
        addSource(secondValue) { updatedValue -> obtainUpdatedValue(updatedValue) }
    }

    // Publishes the pair only once both sources hold a value.
    fun obtainUpdatedValue(updatedValue: Int) {
        // The pushed value is ignored, and both sources are read fresh. For example, if first is
        // set to 3 while second is unset, nothing is emitted; setting second to 5 then emits (3,
        // 5).
        val first = firstValue.value ?: return
        val second = secondValue.value ?: return
        combinedValues.value = first to second
    }
}
