/*
 * Holds a FlightRepository for the search dialog and exposes a mutable LiveData of untyped results
 * for observers to read.
 */
package com.brivirel.flight.tracker.ui.fragments.search.dialog.model

import androidx.lifecycle.MutableLiveData
import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.util.arch.ScopedViewModel

class SearchDialogViewModel(
    private val dataManager: FlightRepository
) : ScopedViewModel() {
    private companion object

    val results = MutableLiveData<Any>()
}
