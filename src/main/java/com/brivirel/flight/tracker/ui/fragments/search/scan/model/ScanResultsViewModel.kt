/*
 * Turns a scanned boarding-pass barcode string into a list of matching flights and exposes the
 * outcome as view state through LiveData. Construction starts the work: the string is parsed, each
 * flight segment becomes a dated flight search against the data manager, and each found flight is
 * enriched with airport and airline lookups. The state moves from NoResultsState to either
 * ResultsState or EmptyResultsState, and each outcome is reported to the event logger as a flight
 * count or "error".
 */
package com.brivirel.flight.tracker.ui.fragments.search.scan.model

import androidx.lifecycle.LiveData
import com.brivirel.flight.tracker.analytics.AppEventLogger
import com.brivirel.flight.tracker.bcbp.parser.BcbpParser
import com.brivirel.flight.tracker.data.DataManagerAbs
import com.brivirel.flight.tracker.data.model.FlightDate
import com.brivirel.flight.tracker.ui.fragments.search.data.SearchFlightViewData
import com.brivirel.flight.tracker.ui.fragments.search.scan.model.data.ResultsState
import com.brivirel.flight.tracker.ui.fragments.search.scan.model.data.EmptyResultsState
import com.brivirel.flight.tracker.ui.fragments.search.scan.model.data.NoResultsState
import com.brivirel.flight.tracker.ui.fragments.search.scan.model.data.ScanResultViewState
import com.brivirel.flight.tracker.util.arch.ScopedViewModel
import com.brivirel.flight.tracker.util.bcbp.fullFlightNumber
import com.brivirel.ktandroid.arch.mutableLiveData
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate
import timber.log.Timber

class ScanResultsViewModel(
    bcbpScanResult: String?,
    private val dataManager: DataManagerAbs,
    private val appEventLogger: AppEventLogger
) : ScopedViewModel() {

    private val _scanResultLiveData = mutableLiveData<ScanResultViewState>()
    val scanResultLiveData: LiveData<ScanResultViewState>
        get() = _scanResultLiveData

    /**
     * NoResultsState is set first so observers have a state before the coroutine finishes; a null
     * scan skips fetching and goes straight to EmptyResultsState with an "error" event.
     */
    init {
        _scanResultLiveData.value = NoResultsState
        if (bcbpScanResult != null) {
            fetchResults(bcbpScanResult)
        }
        if (bcbpScanResult == null) {
            appEventLogger.logQrCodeScanResults("error")
            _scanResultLiveData.value = EmptyResultsState
        }
    }

    private fun fetchResults(bcbpScanResult: String) {
        launch {
            try {
                val bcbp = BcbpParser().parse(bcbpScanResult)

                val resultFlights = ArrayList<SearchFlightViewData>()
                with(StringBuilder()) {
                    // Builds one debug line per segment only for logging, computing the date the
                    // same way as the search below.
                    bcbp.flightSegments.forEachIndexed { index, flightSegment ->
                        append(" Flight leg ${index + 1}: " +
                                "operatingCarrierDesignator = ${flightSegment.operatingCarrierDesignator} " +
                                "flightNumber = ${flightSegment.flightNumber} " +
                                "date = ${LocalDate.ofYearDay(LocalDate.now().year, flightSegment.julianDateOfFlight)} \n")
                    }
                    Timber.tag(TAG).d(toString())
                }

                bcbp.flightSegments.forEach { flightSegment ->
                    val fullFlightNumber = flightSegment.fullFlightNumber()
                    // The barcode gives only a day of the year, so the current year is assumed:
                    // day 45 becomes 14 February of this year. A day outside the year's range,
                    // such as 366 in a non-leap year, throws and ends in EmptyResultsState.
                    val flightDate = FlightDate(
                        fullFlightNumber,
                        LocalDate.ofYearDay(LocalDate.now().year, flightSegment.julianDateOfFlight)
                    )
                    // Segments and their lookups are awaited one after another; a missing origin,
                    // destination or airline code leaves that field null without calling the data
                    // manager.
                    dataManager.searchAsync(flightDate).await().flights.forEach {
                        resultFlights.add(
                            SearchFlightViewData(
                                flight = it,
                                origin = it.flight.origin?.let { dataManager.airportAsync(it) }?.await(),
                                destination = it.flight.destination?.let { dataManager.airportAsync(it) }?.await(),
                                airline = it.flight.airlineIcao?.let { dataManager.airlineAsync(it) }?.await()
                            )
                        )
                    }
                }

                appEventLogger.logQrCodeScanResults(resultFlights.size.toString())

                if (resultFlights.isNotEmpty()) {
                    _scanResultLiveData.value = ResultsState(resultFlights)
                } else {
                    _scanResultLiveData.value = EmptyResultsState
                }

            } catch (e: Exception) {
                // Any failure in parsing, date building or a lookup discards the flights gathered
                // so far and shows the empty state.
                appEventLogger.logQrCodeScanResults("error")
                _scanResultLiveData.value = EmptyResultsState
            }
        }
    }

    private companion object {
        /**
         * Tag for the per-segment debug log.
         */
        const val TAG = "ScanResult"
    }
}
