/*
 * Searches airports for the typed text and publishes each outcome through results, which starts as
 * IdleState. Every search call cancels earlier work, then launches a coroutine that posts idle,
 * success or error; a cancelled search posts nothing.
 */
package com.brivirel.flight.tracker.ui.fragments.search.airport.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.data.model.AirportQuery
import com.brivirel.flight.tracker.ui.fragments.search.airport.model.data.ErrorState
import com.brivirel.flight.tracker.ui.fragments.search.airport.model.data.IdleState
import com.brivirel.flight.tracker.ui.fragments.search.airport.model.data.SearchAirportsViewEvent
import com.brivirel.flight.tracker.ui.fragments.search.airport.model.data.SuccessState
import com.brivirel.flight.tracker.util.arch.ScopedViewModel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import timber.log.Timber

class AirportSearchViewModel(private val dataManager: FlightRepository) : ScopedViewModel() {

    val results: LiveData<SearchAirportsViewEvent> get() = _results
    private val _results = MutableLiveData<SearchAirportsViewEvent>()

    init{
        _results.value= IdleState()
    }

    fun search(query: String) {
        // Runs before launching, so an older, slower search cannot overwrite the newer one's
        // state.
        cancelChildren()
        launch {
            try {
                // This check runs after cancelling, so "a" drops any pending search and shows
                // IdleState, while "ab" is searched.
                if (query.length<2) {
                    _results.value=IdleState()
                    return@launch
                }
                val result = dataManager.searchAsync(AirportQuery(query)).await()
                _results.value=SuccessState(result)
            } catch (e: CancellationException) {
                // do nothing
            } catch (e: Exception) {
                Timber.e(e)
                _results.value=(ErrorState(e))
            }
        }
    }
}
