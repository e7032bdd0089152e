/*
 * Drives the flight search screen as a state machine over SearchState values held in one
 * MediatorLiveData. Each user action first calls cancelChildren, then reads the current state and
 * moves to the next step: query, airline or airport choice, date choice, then flight details. Date
 * lists and flight details load in launched coroutines, and their results are applied only if the
 * state is still the matching loading or final type, so a result that arrives after the user has
 * moved on is dropped. Search history comes from the history repository's flow and refreshes the
 * screen only while it shows the start state. The ViewModel also keeps the flight the user picked
 * and adds favourites.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asLiveData

import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.data.model.Airline
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.data.model.SearchDates
import com.brivirel.flight.tracker.data.model.SearchDatesByAirports
import com.brivirel.flight.tracker.data.model.SearchDatesByFlightNumber
import com.brivirel.flight.tracker.data.model.SearchResult
import com.brivirel.flight.tracker.data.model.SearchParam
import com.brivirel.flight.tracker.data.model.AirportOriginDestinationDate
import com.brivirel.flight.tracker.data.model.FlightDate
import com.brivirel.flight.tracker.data.model.AirportQuery
import com.brivirel.flight.tracker.data.model.QueryAirportOrigin
import com.brivirel.flight.tracker.history.search.FlightHistory
import com.brivirel.flight.tracker.history.search.HistoryRepository
import com.brivirel.flight.tracker.history.search.SearchFlightBetweenAirportsHistoryData
import com.brivirel.flight.tracker.history.search.SearchHistoryItem
import com.brivirel.flight.tracker.history.search.AirportHistoryItem
import com.brivirel.flight.tracker.flights.FlightsManager
import com.brivirel.flight.tracker.platforms.AppConfiguration
import com.brivirel.flight.tracker.ui.fragments.search.data.SearchFlightViewData
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.SearchAirportDestinationDateFinalState
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.SearchAirportDestinationDateLoadingState
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.SearchAirportDestinationDateState
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.SearchAirportDestinationState
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.SearchByQueryState
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.SearchResultState
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.SearchFlightNumberDateFinalState
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.SearchFlightNumberDateLoadingState
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.SearchFlightNumberDateState
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.SearchFlightNumberState
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.FlightSearchFields
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.SearchFlightNumberViewDataLive
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.SearchFlightNumberViewDataRegular
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.SearchState
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.AirlineResultState
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.StartState
import com.brivirel.flight.tracker.util.arch.ScopedViewModel

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate
import timber.log.Timber

/**
 * Uses dataManager for searches, date lists and airport lookups, searchHistoryManager for reading
 * and writing history, and flightsManager only for favourites.
 */
class SearchFlightViewModel(
    private val dataManager: FlightRepository,
    private val searchHistoryManager: HistoryRepository,
    private val flightsManager: FlightsManager
) : ScopedViewModel() {
    /**
     * Lazy, but init reads it at once, so it is always created during construction.
     */
    private val searchHistoryLiveData by lazy { createSearchHistoryLiveData() }
    /**
     * A MediatorLiveData is needed so the history LiveData can be attached as a source in init.
     */
    private val stateLiveData = MediatorLiveData<SearchState>()
    /**
     * Set by the UI; restoreHistory and onFlightNumberSubmitted reset it to null.
     */
    private var selectedSearch: SearchFlightViewData? = null

    val state: LiveData<SearchState>
        get() = stateLiveData

    init {
        Timber.tag("HISTORY_TEST").d("addSource ${searchHistoryLiveData.value}")
        // History updates reach onHistoryChanged, which replaces the state only while the start
        // screen is shown.
        stateLiveData.addSource(searchHistoryLiveData, ::onHistoryChanged)
        // The history LiveData from asLiveData usually has no value before anything observes it,
        // so the first start state often gets an empty list. This is the only place that passes
        // true; every other StartState is built with false.
        setState(StartState(true,
                searchHistoryLiveData.value ?: emptyList()
        ))
    }

    fun reset() {
        // Afterwards the screen shows a query state with no result.
        cancelChildren()
        setState(SearchByQueryState(null))
    }

    fun getSelectedSearch() = selectedSearch

    fun setSelectedSearch(selectedSearch: SearchFlightViewData?) {
        this.selectedSearch = selectedSearch
    }

    /**
     * Suspends on the airline lookup. If no airline matches, it returns false and sets no new
     * state. The flight code uses the matched airline's IATA code, so a match found through ICAO
     * still gives an IATA-based code, for example "AA" + "100" = "AA100". The loading state is set
     * right after loadSearchDates launches. The date result is applied only if the loading state
     * is present when it arrives.
     */
    suspend fun searchDefaultAirline(): Boolean {
        cancelChildren()
        val airline = findAirline("AA") ?: return false
        val flightNumber = "100"
        val flightCode = airline.iata + flightNumber
        val dates = SearchDatesByFlightNumber(flightCode, LocalDate.now())
        loadSearchDates(dates)
        setState(SearchFlightNumberDateLoadingState(airline, flightNumber))
        return true
    }

    /**
     * Returns the first airline whose IATA or ICAO code equals the argument, ignoring case, or
     * null. A failure from searchAsync is passed on to the caller.
     */
    private suspend fun findAirline(iata: String): Airline? {
        val searchParam = AirportQuery(iata)
        val result = dataManager.searchAsync(searchParam).await()
        return result.airlines.firstOrNull {
            iata.equals(it.iata, true) || iata.equals(it.icao, true)
        }
    }

    fun updateHistory() {
        searchHistoryManager.notifyHistoryChanged()
        Timber.tag("HISTORY_TEST").d("updateHistory")
    }

    fun saveHistory(historyItem: SearchHistoryItem) {
        searchHistoryManager.addToHistory(historyItem)
    }

    fun clearHistory() {
        searchHistoryManager.clearHistory()
    }

    /**
     * Replays a saved search. Flight entries and airport-pair entries go to a date-loading step
     * for today. An airport-only entry skips the date load and opens the destination choice with
     * that airport as origin.
     */
    fun onHistoryItemSelected(historyItem: SearchHistoryItem) {
        cancelChildren()
        when (historyItem) {
            is FlightHistory -> {
                // The code is built from airline.code, not the IATA field used in
                // searchDefaultAirline.
                val flightCode = historyItem.airline.code + historyItem.flightNumber
                val dates = SearchDatesByFlightNumber(
                        flightCode,
                        LocalDate.now()
                )
                loadSearchDates(dates)
                setState(SearchFlightNumberDateLoadingState(historyItem.airline, historyItem.flightNumber))
            }
            is SearchFlightBetweenAirportsHistoryData -> {
                // Airport-pair searches use ICAO codes and a month anchored on today.
                val dates = SearchDatesByAirports(
                        airportOrigin = historyItem.departureAirport.icao,
                        airportDestination = historyItem.arrivalAirport.icao,
                        month = LocalDate.now()
                )
                loadSearchDates(dates)
                setState(SearchAirportDestinationDateLoadingState(historyItem.departureAirport, historyItem.arrivalAirport))
            }
            is AirportHistoryItem -> {
                val airport = historyItem.airport
                setState(SearchAirportDestinationState(airport, null))
            }
        }
    }

    /**
     * Writes stateLiveData directly, so this change skips the log in setState. It also forgets the
     * selected flight.
     */
    fun restoreHistory() {
        val historyList = searchHistoryLiveData.value ?: emptyList()
        stateLiveData.value = StartState(false, historyList)
        selectedSearch = null
    }

    private fun createSearchHistoryLiveData(): LiveData<List<SearchHistoryItem>> {
        return searchHistoryManager.historyFlow.asLiveData()
    }

    /**
     * A null list is ignored. Outside the start state the new list is not shown until a later
     * StartState is built.
     */
    private fun onHistoryChanged(historyList: List<SearchHistoryItem>?) {
        if (historyList == null) return
        Timber.tag("HISTORY_TEST").d("searchHistoryLiveData ${state.value}")
        if (state.value is StartState) {
            stateLiveData.value = StartState(false, historyList)
        }
    }

    /**
     * Works only in the destination-choice state. A trimmed query shorter than 2 characters clears
     * the list, for example " a ". Longer queries search airports against the origin's ICAO code.
     * Any failure is swallowed and the state stays as it was.
     */
    fun searchAirports(query: String) {
        val normalized = query.trim()
        cancelChildren()
        launch {
            try {
                // The state is read inside the coroutine, so it is the state current when the
                // coroutine runs, and copy keeps its origin.
                when (val state = stateLiveData.value) {
                    is SearchAirportDestinationState -> {
                        if (normalized.length < 2) {
                            setState(state.copy(result = null))
                        } else {
                            val searchParam = QueryAirportOrigin(normalized, state.airportOrigin.icao)
                            val result = dataManager.searchAsync(searchParam).await()
                            setState(state.copy(result = result.airports))
                        }
                    }
                }
            } catch (ex: Exception) {
            }
        }
    }

    fun selectDestinationAirport(airport: Airport) {
        cancelChildren()
        setState(SearchAirportDestinationState(airport, null))
    }

    fun selectAirline(airline: Airline) {
        cancelChildren()
        setState(SearchFlightNumberState(airline, null))
    }

    /**
     * Only acts in the flight-number state, which is captured before launch. The query is prefixed
     * with the airline's iataCode after dashes and spaces are removed; with iataCode "XY" and
     * query "12-3 4", the search text is "XY1234". With isSearchByQuery set, the raw result
     * replaces the state; otherwise mapResults merges live and suggested flights.
     */
    fun searchFlights(query: String, isSearchByQuery: Boolean) {
        val normalized = normalizeQuery(query)
        cancelChildren()
        when (val state = stateLiveData.value) {
            is SearchFlightNumberState -> {
                // Emptiness is checked on the raw query, not the normalized one.
                if (query.isEmpty()) {
                    setState(state.copy(result = null))
                } else {
                    launch {
                        val searchParam = AirportQuery(state.airline.iataCode + normalizeQuery(normalized))
                        val result = dataManager.searchAsync(searchParam).await()
                        if (isSearchByQuery) {
                            setState(SearchByQueryState(result))
                        } else {
                            val flights = mapResults(result)
                            // The values come from a HashMap, so the list order is not defined.
                            setState(state.copy(result = flights.values.toList()))
                        }
                    }
                }
            }
        }
    }

    /**
     * The query is trimmed and checked for length. A query shorter than 2 characters shows the
     * history only when it is truly empty; "a" or "  " shows an empty query state instead. Longer
     * queries are normalized first, so "AB 12" is searched as "AB12". Failures are swallowed.
     */
    fun searchByQuery(query: String) {
        val normalized = query.trim()
        cancelChildren()
        launch {
            try {
                if (normalized.length < 2) {
                    // An empty query brings back the search history
                    if (query.isEmpty()) {
                        setState(StartState(false, searchHistoryLiveData.value ?: emptyList()))
                    } else {
                        setState(SearchByQueryState(null))
                    }
                } else {
                    val searchParam = AirportQuery(normalizeQuery(normalized))
                    val result = dataManager.searchAsync(searchParam).await()
                    setState(SearchByQueryState(result))
                }
            } catch (ex: Exception) {
            }
        }
    }

    /**
     * Typing on the history screen: an empty query keeps the full history, anything else starts a
     * search by query.
     */
    fun filterHistory(query: String) {
        // Gives the same state as searchByQuery's empty branch, but sets it at once without
        // launching.
        if (query.isEmpty()) {
            cancelChildren()
            setState(StartState(false, searchHistoryLiveData.value ?: emptyList()))
        } else {
            searchByQuery(query)
        }
    }

    /**
     * The airline comes from the state when an airline result is shown, and from the submitted
     * fields when a query result is shown. In any other state, only the selection is cleared and
     * cancelChildren runs.
     */
    fun onFlightNumberSubmitted(info: FlightSearchFields) {
        selectedSearch = null
        cancelChildren()
        when (val state = stateLiveData.value) {
            is AirlineResultState -> {
                val flightCode = state.airline.code + info.flightNumber
                val dates = SearchDatesByFlightNumber(flightCode, LocalDate.now())
                loadSearchDates(dates)
                setState(SearchFlightNumberDateLoadingState(state.airline, info.flightNumber))
            }
            is SearchByQueryState -> {
                val flightCode = info.airline.code + info.flightNumber
                val dates = SearchDatesByFlightNumber(flightCode, LocalDate.now())
                loadSearchDates(dates)
                setState(SearchFlightNumberDateLoadingState(info.airline, info.flightNumber))
            }
        }

    }

    /**
     * The airport argument becomes the destination, and the origin comes from the current
     * destination-choice state. In any other state nothing but cancelChildren happens.
     */
    fun selectOriginAirport(airport: Airport) {
        cancelChildren()
        when (val state = stateLiveData.value) {
            is SearchAirportDestinationState -> {
                val dates = SearchDatesByAirports(
                        airportOrigin = state.airportOrigin.icao,
                        airportDestination = airport.icao,
                        month = LocalDate.now()
                )
                loadSearchDates(dates)
                setState(SearchAirportDestinationDateLoadingState(state.airportOrigin, airport))
            }
        }
    }

    /**
     * History is saved before the final state is set. The final state starts with no result and no
     * error, and it keeps searchDatesResult so backToDateStep can return to the date list without
     * fetching again. The flight code joins airline.code and the number, for example "XY" + "123"
     * = "XY123".
     */
    fun selectDate(date: LocalDate) {
        cancelChildren()
        when (val state = stateLiveData.value) {
            is SearchFlightNumberDateState -> {
                saveHistory(FlightHistory(state.getFlightNumber(), state.getAirline()))

                setState(
                        SearchFlightNumberDateFinalState(
                                airline = state.getAirline(),
                                flightNumber = state.getFlightNumber(),
                                date = date,
                                result = null,
                                searchDatesResult = state.searchDatesResult,
                                error = null
                        )
                )
                loadFlightDetails(
                        FlightDate(
                                flight = state.getAirline().code + state.getFlightNumber(),
                                date = date
                        )
                )
            }
            is SearchAirportDestinationDateState -> {
                // The airport pair is saved, and details are then searched by the two ICAO codes.
                saveHistory(SearchFlightBetweenAirportsHistoryData(state.getOrigin(), state.getDestination()))

                setState(
                        SearchAirportDestinationDateFinalState(
                                airportOrigin = state.getOrigin(),
                                airportDestination = state.getDestination(),
                                date = date,
                                result = null,
                                searchDatesResult = state.searchDatesResult,
                                error = null
                        )
                )
                loadFlightDetails(
                        AirportOriginDestinationDate(
                                airportOrigin = state.getOrigin().icao,
                                airportDestination = state.getDestination().icao,
                                date = date
                        )
                )
            }
        }
    }

    /**
     * Date and final states go back to their input step with the result cleared. Any other state
     * stays the same.
     */
    fun goBack() {
        cancelChildren()
        when (val state = stateLiveData.value) {
            is SearchFlightNumberDateState ->
                setState(SearchFlightNumberState(state.getAirline(), null))
            is SearchAirportDestinationDateState ->
                setState(SearchAirportDestinationState(state.getOrigin(), null))
            is SearchAirportDestinationDateFinalState ->
                setState(SearchAirportDestinationState(state.airportOrigin, null))
            is SearchFlightNumberDateFinalState ->
                setState(SearchFlightNumberState(state.airline, null))
        }
    }

    /**
     * Rebuilds the date step from the stored date list, so no new fetch is made.
     */
    fun backToDateStep() {
        cancelChildren()
        when (val state = stateLiveData.value) {
            is SearchAirportDestinationDateFinalState ->
                setState(SearchAirportDestinationDateState(state.airportOrigin, state.airportDestination, state.searchDatesResult))
            is SearchFlightNumberDateFinalState ->
                setState(SearchFlightNumberDateState(state.airline, state.flightNumber, state.searchDatesResult))
        }
    }

    /**
     * Cancellation is rethrown so a cancelled load never writes a state. Any other failure is
     * logged and gives a null date list, so the date step still opens. The result is applied only
     * if a matching loading state is still current; otherwise it is dropped.
     */
    private fun loadSearchDates(param: SearchDates) {
        launch {
            val result = try {
                dataManager.fetchSearchDatesAsync(param).await()
            } catch (ex: CancellationException) {
                throw ex
            } catch (ex: Exception) {
                Timber.tag("SEARCH_DATES_TEST").d(ex.message)
                null
            }

            when (val state = stateLiveData.value) {
                is SearchAirportDestinationDateLoadingState -> setState(
                        SearchAirportDestinationDateState(state.airportOrigin, state.airportDestination, result))
                is SearchFlightNumberDateLoadingState -> setState(
                        SearchFlightNumberDateState(state.airline, state.flightNumber, result))
            }
        }
    }

    /**
     * Runs one search, then looks up the origin and destination airports of each flight by ICAO,
     * one after another. A missing code gives a null airport. Any failure, including a single
     * airport lookup, replaces the result with the error. Both outcomes are applied only in a
     * final state, so a result that arrives after goBack is dropped.
     */
    private fun loadFlightDetails(param: SearchParam) {
        launch {
            try {
                val searchResult = dataManager.searchAsync(param).await()
                val flights = ArrayList<SearchFlightViewData>()
                for (flightInfo in searchResult.flights) {
                    val airportOrigin = flightInfo.flight.flight.origin?.run {
                        dataManager.loadAirportByIcao(this).await()
                    }
                    val airportDestination = flightInfo.flight.flight.destination?.run {
                        dataManager.loadAirportByIcao(this).await()
                    }
                    flights += SearchFlightViewData(
                            flight = flightInfo.flight,
                            airportOrigin = airportOrigin,
                            airportDestination = airportDestination,
                            airline = flightInfo.airline
                    )
                }
                when (val state = stateLiveData.value) {
                    is SearchAirportDestinationDateFinalState -> {
                        logSearchEvent(state, "Destination", flights.size)
                        setState(state.copy(result = flights, error = null))
                    }
                    is SearchFlightNumberDateFinalState -> {
                        logSearchEvent(state, "Flight Number", flights.size)
                        setState(state.copy(result = flights, error = null))
                    }
                }
            } catch (ex: Exception) {
                when (val state = stateLiveData.value) {
                    is SearchAirportDestinationDateFinalState -> setState(state.copy(result = null, error = ex))
                    is SearchFlightNumberDateFinalState -> setState(state.copy(result = null, error = ex))
                }
            }
        }
    }

    /**
     * Keyed by full flight code. An autosuggest entry whose airline IATA plus number equals a
     * live flight's code replaces that live entry.
     */
    fun mapResults(result: SearchResult): Map<String, FlightSearchFields> {
        // Live entries get their number by removing the airline's iataCode prefix: "XY123" with
        // iataCode "XY" gives "123". If iataCode is empty or is not a prefix, the full code is
        // used. Live entries are keyed by flightCode, and suggestions by airline.iata plus number,
        // so a replacement needs those two to match.
        val items = HashMap<String, FlightSearchFields>()
        for (flightData in result.flights) {
            val flight = flightData.flight.flight
            val airline = flightData.airline
            val airlineNumberPart = flight.flightCode.takeIf {
                airline.iataCode.isNotEmpty() && it.startsWith(airline.iataCode)
            }?.replaceFirst(airline.iataCode, "")
            val flightNumber = airlineNumberPart ?: flight.flightCode
            val item = SearchFlightNumberViewDataLive(
                    flightNumber = flightNumber,
                    regNo = flight.aircraft?.regno,
                    airline = airline,
                    depAirport = flightData.airportOrigin,
                    arrivalAirport = flightData.airportDestination
            )
            items[flight.flightCode] = item
        }

        result.autosuggest?.forEach { flightNumber ->
            val pairKey = flightNumber.airline.iata + flightNumber.flightNumber
            val pairItem = SearchFlightNumberViewDataRegular(
                    flightNumber = flightNumber.flightNumber,
                    airline = flightNumber.airline
            )
            items[pairKey] = pairItem
        }

        return items
    }

    /**
     * Every transition except restoreHistory and onHistoryChanged goes through here and logs the
     * new state class.
     */
    private fun setState(state: SearchState) {
        stateLiveData.value = state
        Timber.tag("SearchFlightViewModel").d("SearchState changed to: ${state.javaClass}")
    }

    private fun normalizeQuery(query: String): String {
        // Removes spaces, hyphens, en dashes and em dashes, so "XY-12 3" becomes "XY123". Other
        // whitespace such as tabs is kept.
        return query.replace(" ", "").replace("-", "").replace("—", "").replace("–", "")
    }

    // Resolves the search codes of a finished search; the values are not used further
    private fun logSearchEvent(state: SearchResultState, search: String, resultSize: Int) {
        // A flight-number search gives the airline IATA and number, and an airport search gives
        // the two airport codes. Any other state returns early.
        val (flightCode, flightNumber) = when (state) {
            is SearchFlightNumberDateFinalState -> Pair(state.airline.iata, state.flightNumber)
            is SearchAirportDestinationDateFinalState -> Pair(state.airportOrigin.airportCode, state.airportDestination.airportCode)
            else -> return
        }
    }

    /**
     * Does nothing if the flight id is already a favourite. An app preference decides between
     * forceAddToFavorites and addFavorite. Both get the airline's IATA code and the "Search"
     * source label.
     */
    fun followFlight(flight: SearchFlightViewData) {
        val flightId = flight.flight.id
        if (flightsManager.isFavorite(flightId)) return

        val iata = flight.airline.iata

        if (AppConfiguration.getDefault().appPreferencesData.allowFollowForFree) {
            flightsManager.forceAddToFavorites(flight.flight, iata, "Search")
        } else {
            flightsManager.addFavorite(flight.flight, iata, "Search")
        }
    }

}
