/*
 * Keeps the calendar data of a date dialog in LiveData and grows it as the user pages through
 * months. onMonthUpdated fetches dates only once the shown month reaches the stored nextMonth,
 * merges them into the existing set and takes nextMonth from the response. Errors are logged and
 * leave the data unchanged.
 */
package com.brivirel.flight.tracker.ui.fragments.search.dialog.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.brivirel.flight.tracker.data.DataManagerAbs
import com.brivirel.flight.tracker.data.model.updateMonth
import com.brivirel.flight.tracker.ui.fragments.search.dialog.data.CalendarDateData
import com.brivirel.flight.tracker.ui.fragments.search.dialog.data.SearchCalendarViewData
import com.brivirel.flight.tracker.util.arch.ScopedViewModel

import kotlinx.coroutines.launch

import org.threeten.bp.LocalDate

import timber.log.Timber

class SearchDateViewModel(
    private val dataManager: DataManagerAbs,
    private val searchCalendarViewData: SearchCalendarViewData
) :
    ScopedViewModel() {

    private companion object {
        @Deprecated("TODO: Remove Kinable.log")
        const val TAG = "SearchDateViewModel"
    }

    /**
     * Seeded with the constructor data, so calendarViewData has a value before any fetch.
     */
    private val _calendarDataLiveData = MutableLiveData(searchCalendarViewData)

    val calendarViewData: LiveData<SearchCalendarViewData>
        get() = _calendarDataLiveData

    fun onMonthUpdated(currentMonth: LocalDate) {
        launch {
            // A null value or a null nextMonth ends the call, so no further month is loaded.
            val nextMonth = _calendarDataLiveData.value?.nextMonth ?: return@launch
            // Year and month are compared, so paging fetches once the shown month has reached
            // the month still to be loaded.
            if (currentMonth.year * 12 + currentMonth.monthValue < nextMonth.year * 12 + nextMonth.monthValue) return@launch

            // For month 3 shown and nextMonth 4 of the same year, y*12+3 < y*12+4 and the call
            // returned above; month 4 or later gets here.
            try {
                val previousData = _calendarDataLiveData.value
                // The request is built from the constructor's search data with only the month
                // replaced, not from the current LiveData value.
                val searchDates = dataManager.searchDatesAsync(
                    searchCalendarViewData.searchData.updateMonth(currentMonth)
                ).await()

                _calendarDataLiveData.postValue(
                    _calendarDataLiveData.value?.run {
                        // Dates from the snapshot taken before the await are copied into a new set
                        // and the fetched ones are added, so equal entries are not duplicated.
                        copy(
                            dates = (previousData?.dates?.toMutableSet() ?: mutableSetOf<CalendarDateData>()).apply {
                                addAll(searchDates.dates.map { CalendarDateData(it.date, it.count) })
                            },
                            nextMonth = searchDates.nextMonth
                        )
                    }
                )
            } catch (e: Exception) {
                // nextMonth stays as it was, so a later call for the same month tries the fetch
                // again.
                Timber.tag(TAG).e(e)
            }
        }
    }
}
