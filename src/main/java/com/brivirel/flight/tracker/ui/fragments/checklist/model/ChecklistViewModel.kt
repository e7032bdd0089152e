/*
 * Exposes the checklist entries for one flight and turns the user's actions into repository
 * writes. items adapts the repository's observed checklist stream to LiveData. Adding, deleting
 * and toggling each launch a coroutine in the ScopedViewModel scope and call the repository
 * without touching items directly.
 */
package com.brivirel.flight.tracker.ui.fragments.checklist.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.data.model.TravellerChecklistInfo
import com.brivirel.flight.tracker.data.model.TravellerChecklistItem
import com.brivirel.flight.tracker.util.arch.ScopedViewModel
import kotlinx.coroutines.launch
import org.threeten.bp.ZonedDateTime

class ChecklistViewModel(
    private val dataManagerAbs: FlightRepository,
    private val flightId: String
) : ScopedViewModel() {

    val items: LiveData<List<TravellerChecklistInfo>> = dataManagerAbs
        .observeChecklist(flightId)
        .asLiveData()

    fun addTraveller(text: String) {
        launch {
            // Builds a new entry for this flight from the submitted text, leaving its other fields
            // at their defaults, and invokes the resulting object to perform the insert.
            dataManagerAbs.InsertChecklistItem(
                TravellerChecklistInfo(
                    flightId = flightId,
                    item = TravellerChecklistItem(
                        description = text
                    )
                )
            )()
        }
    }

    fun deleteItem(data: TravellerChecklistInfo) {
        launch {
            dataManagerAbs.deleteChecklistItem(data)
        }
    }

    /**
     * Checking stores the current time as checkedDate and unchecking stores null. copy keeps every
     * other field of the entry unchanged.
     */
    fun toggleChecked(data: TravellerChecklistInfo) {
        launch {
            // The checked count and the total size are evaluated but not used.
            items.value?.count { it.checkedDate != null }
            items.value?.size
            if (data.checkedDate == null) {
                dataManagerAbs.saveTravellerChecklist(
                    data = data.copy(
                        checkedDate = ZonedDateTime.now()
                    )
                )
            } else {
                dataManagerAbs.saveTravellerChecklist(
                    data = data.copy(
                        checkedDate = null
                    )
                )
            }
        }
    }
}
