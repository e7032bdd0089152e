/*
 * Keeps a short search history as one JSON string in a named binary preferences store, and
 * publishes it as display items. addToHistory and clearHistory rewrite the stored list and then
 * call notifyHistoryChanged. That method reloads the list on a background coroutine, looks up each
 * entry's airline or airports through the flight repository, and emits the result on a replaying
 * shared flow. Stored entries hold only codes and a flight number, while the emitted items carry
 * the looked-up objects.
 */
package com.brivirel.flight.tracker.history.search

import android.content.Context
import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.gson.typeadapters.RuntimeTypeAdapterFactory
import com.brivirel.flight.tracker.storage.pref.asDataStore
import com.brivirel.flight.tracker.util.list.moveItem
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.ironz.binaryprefs.BinaryPreferencesBuilder
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class HistoryRepository(private val context: Context, private val dataManager: FlightRepository) : CoroutineScope {

    companion object {

        private fun createGson(): Gson {
            // Gson picks the subclass to build from each entry's "type" field, so every stored
            // entry must carry one of these three labels; the constructors in addToHistory pass
            // the same strings.
            val factory = RuntimeTypeAdapterFactory.of(SearchStability::class.java, "type", true)
                .registerSubtype(SearchFlight::class.java, "flight")
                .registerSubtype(SearchAirports::class.java, "airports")
                .registerSubtype(SearchSingleAirport::class.java, "single_airport")

            return GsonBuilder()
                .registerTypeAdapterFactory(factory)
                .create()
        }

        private const val SEARCH_HISTORY_KEY = "history"
    }

    /**
     * With a SupervisorJob, a failed refresh coroutine does not cancel the scope, so later
     * notifyHistoryChanged calls can still launch.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Default + SupervisorJob()

    /**
     * replay = 1 hands the latest list to collectors that subscribe later; nothing is replayed
     * until the first refresh has emitted.
     */
    private val mutableHistoryFlow = MutableSharedFlow<List<SearchHistoryItem>>(replay = 1)
    val historyFlow: SharedFlow<List<SearchHistoryItem>> = mutableHistoryFlow

    private val prefs = BinaryPreferencesBuilder(context).name("SearchHistory").build()
    private val preferenceStore = prefs.asDataStore()

    private val gsonLazy = lazy { createGson() }
    private val gson by gsonLazy

    private fun loadHistory(): List<SearchStability> {
        // When nothing is stored yet, the default is the JSON of an empty list, so this parses to
        // an empty list.
        return gson.fromJson(
            preferenceStore.getString(SEARCH_HISTORY_KEY, gson.toJson(emptyList<SearchStability>())),
            HistoryListType().type
        )
    }

    private fun saveHistory(list: List<SearchStability>) =
        preferenceStore.putString(SEARCH_HISTORY_KEY, gson.toJson(list))

    /**
     * The two airports are looked up one after the other; if either code is unknown, the whole
     * entry becomes null instead of a half-filled item.
     */
    private suspend fun resolveAirports(airports: SearchAirports): SearchFlightBetweenAirportsHistoryData? {
        val departure = dataManager.loadAirportByIcao(airports.searchData.departureAirportIcao).await()
        val arrival = dataManager.loadAirportByIcao(airports.searchData.arrivalAirportIcao).await()
        if (departure != null && arrival != null) {
            return SearchFlightBetweenAirportsHistoryData(departure, arrival)
        }
        return null
    }

    /**
     * Returns null when the airline code no longer resolves, and notifyHistoryChanged then leaves
     * the entry out.
     */
    private suspend fun resolveFlight(flight: SearchFlight): FlightHistory? {
        val airline = dataManager.loadAirlineAsync(flight.searchData.airlineIcao).await()
        if (airline != null) {
            return FlightHistory(flight.searchData.flightNumber, airline)
        }
        return null
    }

    private suspend fun resolveSingleAirport(airport: SearchSingleAirport): AirportHistoryItem? {
        val foundAirport: Airport? = dataManager.loadAirportByIcao(airport.searchData.airportIcao).await()
        return if (foundAirport != null) {
            AirportHistoryItem(foundAirport)
        } else {
            null
        }
    }

    /**
     * Existing entries are matched by codes: a flight by number plus airline code, a route by
     * departure and arrival codes in that order, an airport by its code. For example, searching
     * route A→B again moves the stored A→B entry to index 0, while B→A is treated as a new entry.
     */
    fun addToHistory(historyData: SearchHistoryItem) {
        val historyList = loadHistory().toMutableList()

        val item: SearchStability? = when (historyData) {
            is FlightHistory -> historyList.firstOrNull {
                it is SearchFlight
                        && it.searchData.flightNumber == historyData.flightNumber
                        && it.searchData.airlineIcao == historyData.airline.icao
            }

            is SearchFlightBetweenAirportsHistoryData -> historyList.firstOrNull {
                it is SearchAirports
                        && it.searchData.departureAirportIcao == historyData.departureAirport.icao
                        && it.searchData.arrivalAirportIcao == historyData.arrivalAirport.icao
            }

            is AirportHistoryItem -> historyList.firstOrNull {
                it is SearchSingleAirport && it.searchData.airportIcao == historyData.airport.icao
            }
        }

        // An already stored search is moved to the front; only the five most recent are kept
        if (item != null) {
            historyList.moveItem(item, 0)
            // subList(0, 5) keeps indices 0 to 4, so any entries beyond the fifth are dropped; a
            // list of five or fewer is saved whole.
            saveHistory(if (historyList.count() >= 5) historyList.subList(0, 5) else historyList)
            notifyHistoryChanged()
            return
        }

        historyList.add(0, when (historyData) {
            is FlightHistory -> SearchFlight(
                "flight",
                SearchFlightData(
                    historyData.flightNumber,
                    historyData.airline.icao
                )
            )
            is SearchFlightBetweenAirportsHistoryData -> SearchAirports(
                "airports",
                SearchAirportsData(
                    historyData.departureAirport.icao,
                    historyData.arrivalAirport.icao
                )
            )
            is AirportHistoryItem -> SearchSingleAirport(
                "single_airport",
                SearchSingleAirportData(historyData.airport.icao)
            )
        })

        // The new entry was inserted at index 0, so if five were already stored there are now six,
        // and the cut drops the oldest one at the end.
        saveHistory(if (historyList.count() >= 5) historyList.subList(0, 5) else historyList)
        notifyHistoryChanged()
    }

    fun clearHistory() {
        saveHistory(emptyList())
        notifyHistoryChanged()
    }

    fun notifyHistoryChanged() {
        // Each call launches its own coroutine on the default dispatcher, so several refreshes can
        // run at the same time.
        launch {
            val history = ArrayList<SearchHistoryItem>()
            for (item in loadHistory()) {
                val historyItem = when (item) {
                    is SearchFlight -> resolveFlight(item)
                    is SearchAirports -> resolveAirports(item)
                    is SearchSingleAirport -> resolveSingleAirport(item)
                    else -> null
                }
                // Entries whose lookup returned null are skipped, so the emitted list can be
                // shorter than the stored one.
                if (historyItem != null && isActive) {
                    history.add(historyItem)
                }
            }
            mutableHistoryFlow.emit(history)
        }
    }


    /**
     * Subclassing TypeToken captures the generic List<SearchStability> type, which lets Gson know
     * the element type when loadHistory parses the list.
     */
    class HistoryListType : TypeToken<List<SearchStability>>()
}
