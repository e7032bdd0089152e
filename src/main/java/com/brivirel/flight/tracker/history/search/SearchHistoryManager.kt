/*
 * Keeps a short list of recent flight and route searches in a binary preferences store and
 * publishes it, turned into display data, to collectors. Entries are stored as one JSON list in
 * which each item is tagged by a "type" field. addSearchHistory reorders or extends the stored
 * list, trims it and then calls updateHistory. updateHistory looks up airlines and airports on a
 * background coroutine and sends the result through a broadcast channel. Entries whose lookups
 * fail are left out of what is published but stay stored.
 */
package com.brivirel.flight.tracker.history.search

import android.content.Context

import androidx.preference.PreferenceDataStore

import com.brivirel.flight.tracker.data.DataManagerAbs
import com.brivirel.flight.tracker.storage.pref.dataStore
import com.brivirel.flight.tracker.gson.typeadapters.RuntimeTypeAdapterFactory
import com.brivirel.flight.tracker.util.list.shift
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.ironz.binaryprefs.BinaryPreferencesBuilder
import com.ironz.binaryprefs.Preferences

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow

import kotlin.coroutines.CoroutineContext

class SearchHistoryManager(
    private val context: Context,
    private val dataManager: DataManagerAbs
) : CoroutineScope {

    /**
     * The SupervisorJob keeps one failed update coroutine from cancelling the scope, so later
     * calls to updateHistory can still launch.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Default + SupervisorJob()

    private val historyChannel: BroadcastChannel<List<SearchHistoryData>> =
        BroadcastChannel(1)

    /**
     * Each collector opens its own subscription and gets only lists sent after it subscribes, so
     * it should be collecting before updateHistory runs.
     */
    val historyFlow: Flow<List<SearchHistoryData>> =
        historyChannel.asFlow()

    private val pref: Preferences = BinaryPreferencesBuilder(context).name(PREFS_NAME).build()
    private val dataStore: PreferenceDataStore = pref.dataStore()

    /**
     * The third argument keeps the "type" field when parsing, so the type value each stored entry
     * carries survives a write and read round trip.
     */
    private val gson: Gson by lazy {
        GsonBuilder()
            .registerTypeAdapterFactory(
                RuntimeTypeAdapterFactory.of(
                    SearchHistory::class.java,
                    "type",
                    true
                )
                    .registerSubtype(SearchFlight::class.java, TYPE_FLIGHT)
                    .registerSubtype(SearchAirports::class.java, TYPE_AIRPORTS)
            )
            .create()
    }

    /**
     * There is no cache: every read parses the whole stored JSON again, and every write replaces
     * it.
     */
    private var history: List<SearchHistory>
        get() {
            // The default is a serialized empty list, so the first read parses to an empty list
            // rather than failing on a missing key.
            val prefData = dataStore.getString(KEY_HISTORY, gson.toJson(emptyList<SearchHistory>()))
            val searchHistoryType =
                object : TypeToken<List<SearchHistory>>() {}.type
            return gson.fromJson(prefData, searchHistoryType)
        }
        set(value) {
            val json = gson.toJson(value)
            dataStore.putString(KEY_HISTORY, json)
        }

    fun clearHistory() {
        history = emptyList()
        updateHistory()
    }

    /**
     * Entries are resolved one after another in stored order, so the published list keeps the
     * newest-first order.
     */
    fun updateHistory() {
        launch {
            val list = mutableListOf<SearchHistoryData>()
            history.forEach {
                val historyData: SearchHistoryData? = when (it) {
                    is SearchFlight -> toSearchFlightHistoryData(it)
                    is SearchAirports -> toSearchAirportHistoryData(it)
                    else -> null
                }
                // Once the coroutine is cancelled, further resolved entries are not added.
                if (historyData != null && isActive) {
                    list.add(historyData)
                }
            }
            // The list is sent even when empty, which is how clearHistory publishes a cleared
            // state.
            historyChannel.send(list)
        }
    }

    private suspend fun toSearchFlightHistoryData(flight: SearchFlight): SearchFlightHistoryData? {
        val airline = dataManager.airlineAsync(flight.searchData.airlineIcao).await()
        return if (airline != null)
            SearchFlightHistoryData(flight.searchData.flightNumber, airline)
        else
            null
    }

    /**
     * The two lookups are awaited one after the other; if either returns null, the whole entry is
     * dropped.
     */
    private suspend fun toSearchAirportHistoryData(airports: SearchAirports): SearchAirportsHistoryData? {
        val departure = dataManager.airportAsync(airports.searchData.departureAirportIcao).await()
        val arrival = dataManager.airportAsync(airports.searchData.arrivalAirportIcao).await()
        return if (departure != null && arrival != null)
            SearchAirportsHistoryData(departure, arrival)
        else
            null
    }

    /**
     * If the stored list already has five entries and a new one is inserted at the front, the list
     * grows to six and the oldest entry is cut off.
     */
    fun addSearchHistory(historyData: SearchHistoryData) {
        val searchHistory = history.toMutableList()
        when (historyData) {
            is SearchFlightHistoryData -> {
                // Equality is by flight number plus airline ICAO. When they match, the existing
                // entry is passed to shift with target index 0 instead of adding a duplicate.
                val item = searchHistory.find { it is SearchFlight &&
                                                    it.searchData.flightNumber == historyData.flightNumber &&
                                                    it.searchData.airlineIcao == historyData.airline.icao } as? SearchFlight
                if (item != null) {
                    searchHistory.shift(item, 0)
                } else {
                    searchHistory.add(0, SearchFlight(TYPE_FLIGHT, SearchFlightData(historyData.flightNumber, historyData.airline.icao)))
                }
            }
            is SearchAirportsHistoryData -> {
                val item = searchHistory.find { it is SearchAirports &&
                                                    it.searchData.departureAirportIcao == historyData.departureAirport.icao &&
                                                    it.searchData.arrivalAirportIcao == historyData.arrivalAirport.icao } as? SearchAirports
                if (item != null) {
                    searchHistory.shift(item, 0)
                } else {
                    searchHistory.add(0, SearchAirports(TYPE_AIRPORTS, SearchAirportsData(historyData.departureAirport.icao, historyData.arrivalAirport.icao)))
                }
            }
        }
        // keep only the five most recent entries
        history = if (searchHistory.size >= 5) searchHistory.subList(0, 5) else searchHistory
        updateHistory()
    }


    private companion object {
        const val PREFS_NAME = "SearchHistory"
        const val KEY_HISTORY = "history"

        /**
         * These labels are both the Gson subtype names and the values written into each entry.
         * Changing them leaves already stored entries without a matching registered subtype.
         */
        const val TYPE_FLIGHT = "flight"
        const val TYPE_AIRPORTS = "airports"
    }
}
