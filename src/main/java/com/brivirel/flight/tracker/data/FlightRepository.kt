package com.brivirel.flight.tracker.data

import com.brivirel.flight.tracker.data.model.AirportFavorite
import com.brivirel.flight.tracker.data.model.FlightBoardingPass
import com.brivirel.flight.tracker.data.model.SearchParam
import com.brivirel.flight.tracker.data.model.SearchResult
import com.brivirel.flight.tracker.data.model.TravellerChecklistInfo
import com.brivirel.flight.tracker.storage.db.model.AirportWithFavoriteInfo
import com.brivirel.flight.tracker.storage.db.model.DbTravellerChecklistInfo
import com.brivirel.flight.tracker.storage.db.model.dbo.FlightBoardingPassDbo
import com.brivirel.flight.tracker.util.NetworkOperationException
import com.brivirel.flight.tracker.util.searchAirlinesAndFlights
import com.brivirel.flight.tracker.util.toAirportFromDb
import com.brivirel.flight.tracker.util.toAirportWithCount
import com.brivirel.flight.tracker.util.toFlightAlertEntityWithId
import com.brivirel.flight.tracker.util.toFlightAlertPair
import com.brivirel.flight.tracker.util.toFlightWithAlert
import com.brivirel.flight.tracker.util.toServerSearchRequest
import com.brivirel.flight.tracker.util.toTravellerChecklistItemDbo
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.util.Locale

class FlightRepository {

    inner class InsertTrackedFlight(private val item: TravellerChecklistInfo) {

        suspend operator fun invoke() {
            // The checklist item is saved first because its returned ids become the alert's
            // checklistItemId.
            val ids = database.configDao.update(item.item.toTravellerChecklistItemDbo())
            database.statusDao.upsert(item.toFlightAlertEntityWithId(checklistItemId = ids))
        }
    }

    /**
     * Searches airlines and flights on the server, making up to two attempts.
     * Sends [toServerSearchRequest] - search query.
     * Returns [SearchResult] - search results.
     * Throws [NetworkOperationException] with the last failure when every attempt fails.
     */
    inner class SearchWithRetry(val query: SearchParam) {

        /**
         * The return inside repeat exits invoke on the first success, because repeat is inline, so
         * no further attempt or delay runs after a success.
         */
        suspend operator fun invoke(): SearchResult {
            var lastResult: Result<SearchResult>? = null
            repeat(2) { attempt ->
                try {
                    // The server timestamp is fetched once and kept while set, so a retry reuses
                    // it instead of fetching it again.
                    if (timestamp == null) timestamp = fetchServerTimestamp().timestamp

                    val response = serverApi.searchFlights(
                        query.toServerSearchRequest(),
                        Locale.getDefault().toString()
                    )
                    return searchAirlinesAndFlights(
                        response.data,
                        database
                    ) { fetchAirline(it) }
                } catch (e: Throwable) {
                    // Only the latest failure is kept, so after two failures the second attempt's
                    // error is the cause thrown.
                    lastResult = Result.failure(e)
                }
                // Waits a little longer after each failed attempt
                delay((attempt + 1) * 200L)
            }

            // The exception is recorded to Crashlytics before it is thrown, so every exhausted
            // search is reported.
            throw NetworkOperationException(lastResult?.exceptionOrNull())
                .also { FirebaseCrashlytics.getInstance().recordException(it) }
        }
    }

    class ToDomainFlow(private val dboFlow: Flow<List<AirportWithFavoriteInfo>?>) :
        Flow<List<Any?>?> {
        override suspend fun collect(collector: FlowCollector<List<Any?>?>) {
            // Each collect starts a new collection of dboFlow, and a null list is passed on as
            // null, not as an empty list.
            dboFlow.collect(ToDomainCollector(collector))
        }

        private class ToDomainCollector(private val collector: FlowCollector<List<Any?>?>) :
            FlowCollector<List<AirportWithFavoriteInfo>?> {
            override suspend fun emit(it: List<AirportWithFavoriteInfo>?) =
                collector.emit(it?.map { it.toAirportFromDb() })
        }
    }

    private class SortedFlow(private val flow: Flow<List<AirportWithFavoriteInfo>>) :
        Flow<List<AirportFavorite>> {

        override suspend fun collect(collector: FlowCollector<List<AirportFavorite>>) {
            flow.collect(SortedCollector(collector))
        }

        private class SortedCollector(private val collector: FlowCollector<List<AirportFavorite>>) :
            FlowCollector<List<AirportWithFavoriteInfo>> {

            /**
             * Transforms the value before emitting it to the downstream flow.
             */
            override suspend fun emit(value: List<AirportWithFavoriteInfo>) =
                collector.emit(value.map { it.toAirportWithCount() }
                    .sortedWith(ByValueComparator()))
        }
    }

    class NullableMapFlow(private val flow: Flow<FlightBoardingPassDbo?>) :
        Flow<FlightBoardingPass?> {

        override suspend fun collect(collector: FlowCollector<FlightBoardingPass?>) =
            flow.collect(NullableMapCollector(collector))

        private class NullableMapCollector(private val collector: FlowCollector<FlightBoardingPass?>) :
            FlowCollector<FlightBoardingPassDbo?> {

            override suspend fun emit(value: FlightBoardingPassDbo?) =
                collector.emit(value?.toFlightAlertPair())

        }

    }

    class MapFlow(private val boardingPass: Flow<List<DbTravellerChecklistInfo>>) :
        Flow<List<Any?>> {
        override suspend fun collect(collector: FlowCollector<List<Any?>>) =
            boardingPass.collect(MapCollector(collector))

        private class MapCollector(private val collector: FlowCollector<List<Any?>>) :
            FlowCollector<List<DbTravellerChecklistInfo>> {

            override suspend fun emit(value: List<DbTravellerChecklistInfo>) =
                collector.emit(value.map { it.toFlightWithAlert() })
        }
    }

    private class ByValueComparator : Comparator<AirportFavorite> {
        override fun compare(first: AirportFavorite, second: AirportFavorite): Int {
            // Sorts ascending, so a lower order comes first.
            return compareValues(a = first.order, b = second.order)
        }
    }
}
