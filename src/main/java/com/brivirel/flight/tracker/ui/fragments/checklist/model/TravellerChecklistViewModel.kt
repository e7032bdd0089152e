/*
 * Exposes one flight's traveller checklist as LiveData built from the data manager's flow, and
 * turns UI actions (delete, toggle, add) into data-manager writes, each launched as a coroutine in
 * the ViewModel's scope. The ViewModel keeps no local copy of the list, so any refresh after a
 * write has to come through that flow. Toggling reads the current LiveData value to compute the
 * progress numbers it logs before writing.
 */
package com.brivirel.flight.tracker.ui.fragments.checklist.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData

import com.brivirel.flight.tracker.analytics.AppEventLogger
import com.brivirel.flight.tracker.data.DataManagerAbs
import com.brivirel.flight.tracker.data.model.TravellerChecklistInfoData
import com.brivirel.flight.tracker.data.model.TravellerChecklistItem
import com.brivirel.flight.tracker.util.arch.ScopedViewModel

import kotlinx.coroutines.launch

import org.threeten.bp.ZonedDateTime

class TravellerChecklistViewModel(
    private val dataManagerAbs: DataManagerAbs,
    private val logger: AppEventLogger,
    private val flightId: String
) : ScopedViewModel() {

    /**
     * asLiveData collects the flow only while observed, so value stays null until the first
     * emission reaches an active observer.
     */
    val travellersChecklistLiveData: LiveData<List<TravellerChecklistInfoData>> =
        dataManagerAbs.findTravellerChecklistInfo(flightId).asLiveData()

    fun deleteItem(data: TravellerChecklistInfoData){
        launch { dataManagerAbs.deleteTravellerCheckListInfo(data) }
    }

    fun onClick(data: TravellerChecklistInfoData) {
        launch {
            // A null value (nothing observed or emitted yet) yields 0 for both counts. These
            // counts come from the current value, before the write below is applied.
            val totalCompleted = travellersChecklistLiveData.value?.count {it.checkedDate != null } ?: 0
            val totalItems = travellersChecklistLiveData.value?.size ?: 0
            // A null checkedDate means unchecked. For example, with 3 of 5 checked, clicking an
            // unchecked item logs done=4 and total=5, then stamps it with the current time.
            if (data.checkedDate == null) {
                logger.logCheckListPointDone(
                    done = totalCompleted + 1,
                    total = totalItems,
                    pointText = data.item.description
                )
                dataManagerAbs.updateTravellerChecklistInfo(
                    data.copy(checkedDate = ZonedDateTime.now())
                )
            } else {
                // Unchecking reverses this: with 3 of 5 checked, the log shows done=2 and total=5,
                // and checkedDate is cleared.
                logger.logCheckListPointDone(
                    done = totalCompleted - 1,
                    total = totalItems,
                    pointText = data.item.description
                )
                dataManagerAbs.updateTravellerChecklistInfo(
                    data.copy(checkedDate = null)
                )
            }
        }
    }

    fun addItem(text: String) {
        launch {
            // The new entry sets only flightId and the description; every other field uses the
            // constructor defaults.
            dataManagerAbs.addTravellerChecklistInfo(TravellerChecklistInfoData(
                flightId = flightId,
                item = TravellerChecklistItem(description = text)
            ))
        }
    }
}
