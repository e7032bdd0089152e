package com.brivirel.flight.tracker.ui.fragments.search.airport.model

import androidx.lifecycle.LiveData
import com.brivirel.flight.tracker.data.DataManagerAbs
import com.brivirel.flight.tracker.data.model.Query
import com.brivirel.flight.tracker.ui.fragments.search.airport.model.data.IdleState
import com.brivirel.flight.tracker.ui.fragments.search.airport.model.data.SuccessState
import com.brivirel.flight.tracker.ui.fragments.search.airport.model.data.SearchAirportsViewEvent
import com.brivirel.flight.tracker.ui.fragments.search.airport.model.data.ErrorState
import com.brivirel.flight.tracker.util.arch.ScopedViewModel
import com.brivirel.ktandroid.arch.mutableLiveData
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.concurrent.CancellationException

class SearchAirportViewModel(
        private val dataManager: DataManagerAbs
) : ScopedViewModel() {

    private val _searchAirportViewLiveData =
            mutableLiveData<SearchAirportsViewEvent>()

    init {
        _searchAirportViewLiveData.value = IdleState()
    }

    val searchAirportsViewEventLiveData: LiveData<SearchAirportsViewEvent> =
            _searchAirportViewLiveData

    //region Search airports

    fun search(query: String) {
        // Runs before each launch so a search for an earlier query cannot publish its result over
        // this one.
        cancelChildren()

        launch {
            // Empty or one-character queries reset to IdleState without calling the data manager.
            if (query.length < 2) {
                _searchAirportViewLiveData.value = IdleState()
                return@launch
            }

            // Cancellation is caught before Exception so a superseded search leaves the state
            // untouched instead of showing an ErrorState.
            try {
                _searchAirportViewLiveData.value = SuccessState(
                        dataManager.searchAsync(Query(query)).await()
                )
            } catch (e: CancellationException) {
                // a cancelled search is ignored
            } catch (e: Exception) {
                Timber.e(e)
                _searchAirportViewLiveData.value = ErrorState(e)
            }
        }
    }

    //endregion
}
