/*
 * Turns a scanned boarding-pass barcode string into flight search results exposed as LiveData.
 * Construction sets an initial state and, given a barcode, launches a coroutine that parses it,
 * searches each flight leg by number and date, resolves origin and destination airports, and
 * publishes the collected results. A null barcode, no matches or any exception all end in
 * EmptyResultsState.
 */
package com.brivirel.flight.tracker.ui.fragments.search.scan.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brivirel.flight.tracker.bcbp.parser.BcbpParser
import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.data.model.FlightDate
import com.brivirel.flight.tracker.ui.fragments.search.data.SearchFlightViewData
import com.brivirel.flight.tracker.ui.fragments.search.scan.model.data.EmptyResultsState
import com.brivirel.flight.tracker.ui.fragments.search.scan.model.data.NoResultsState
import com.brivirel.flight.tracker.ui.fragments.search.scan.model.data.ResultsState
import com.brivirel.flight.tracker.ui.fragments.search.scan.model.data.ScanResultViewState
import com.brivirel.flight.tracker.util.arch.ScopedViewModel
import com.brivirel.flight.tracker.util.bcbp.formatFlightNumber
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate
import timber.log.Timber

class ScanViewModel(
    barcodeUrl: String?,
    private val dataManager: FlightRepository
) : ScopedViewModel() {

    /**
     * Only this class writes the state; observers get the read-only results view below.
     */
    private val mutableResults = MutableLiveData<ScanResultViewState>()

    val results: LiveData<ScanResultViewState>
        get() = mutableResults

    init {
        // NoResultsState is set first so observers see it while parsing runs; a null barcode
        // replaces it at once with EmptyResultsState.
        mutableResults.value = NoResultsState
        if (barcodeUrl != null) {
            parseBarcode(barcodeUrl)
        } else {
            mutableResults.value = EmptyResultsState
        }
    }

    private fun parseBarcode(barcodeUrl: String) {
        // Runs in the coroutine scope supplied by ScopedViewModel, so the awaits below suspend
        // instead of blocking.
        launch {
            try {
                val bcbpTicket = BcbpParser().parse(barcodeUrl)

                val flights = mutableListOf<SearchFlightViewData>()

                val logMessage = StringBuilder()
                bcbpTicket.flightSegments.forEachIndexed { index, flightLeg ->
                    logMessage.append(" Flight leg ${index + 1}: operatingCarrierDesignator = ${flightLeg.operatingCarrierDesignator} ")
                    logMessage.append("flightNumber = ${flightLeg.flightNumber} ")
                    logMessage.append("date = ${LocalDate.ofYearDay(LocalDate.now().year, flightLeg.julianDateOfFlight.toInt())} \n")
                }
                Timber.tag(TAG).d(logMessage.toString())

                bcbpTicket.flightSegments.forEach { flightLeg ->
                    val flightNumber = flightLeg.formatFlightNumber()
                    // The leg's day-of-year is placed in the current year, e.g. day 45 becomes 14
                    // February; a day past the year's length throws and lands in the catch.
                    val flightDate = LocalDate.ofYearDay(LocalDate.now().year, flightLeg.julianDateOfFlight.toInt())
                    // Legs are searched one after another, so results keep the order of the legs
                    // on the pass.
                    val foundFlights = dataManager.searchAsync(FlightDate(flightNumber, flightDate))
                            .await()
                    foundFlights.flights.forEach { fullFlightData ->
                        val origin = fullFlightData.flight.flight.origin?.let {
                            dataManager.loadAirportByIcao(it).await()
                        }
                        val destination = fullFlightData.flight.flight.destination?.let {
                            dataManager.loadAirportByIcao(it).await()
                        }
                        flights.add(SearchFlightViewData(fullFlightData.flight, origin, destination, fullFlightData.airline))
                    }
                }
                // A leg with no matches adds nothing; the empty state appears only when no leg
                // found any flight.
                if (flights.isEmpty()) {
                    mutableResults.value = EmptyResultsState
                } else {
                    mutableResults.value = ResultsState(flights)
                }
            } catch (e: Exception) {
                // Parse and lookup failures are logged and shown as an empty result instead of
                // propagating.
                Timber.tag(TAG).e(e, "Barcode scan error: ")
                mutableResults.value = EmptyResultsState
            }
        }
    }

    companion object {
        private const val TAG = "ScanResult"
    }
}
