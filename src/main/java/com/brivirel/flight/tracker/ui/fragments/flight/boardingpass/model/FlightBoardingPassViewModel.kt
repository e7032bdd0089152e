/*
 * Backs the boarding pass screen. Creating it stores the pass for its flight and then builds one
 * view object from the parsed barcode, the stored flight, its airline and both airports, published
 * through liveData. Both steps start from init in that order, but each runs in its own launch, so
 * the save need not finish before loading begins. Barcode data and flight data fill each other's
 * gaps field by field. deleteFlight removes the pass using the same key the save used.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.boardingpass.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.brivirel.flight.tracker.airports.AirportRepository
import com.brivirel.flight.tracker.bcbp.parser.BcbpParser
import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.data.model.FlightBoardingPass
import com.brivirel.flight.tracker.util.arch.ScopedViewModel
import com.brivirel.flight.tracker.util.bcbp.formatFlightNumber

import com.ncredinburgh.iata.specs.CompartmentCode

import kotlinx.coroutines.launch

import org.threeten.bp.LocalDate

class FlightBoardingPassViewModel(
    private val airportsManager: AirportRepository,
    private val dataManagerAbs: FlightRepository,
    private val data: FlightBoardingPassData,
) : ScopedViewModel() {

    /**
     * Written only by loadFlightDetails; liveData exposes it read-only to observers.
     */
    private val mutableData = MutableLiveData<FlightBoardingPassViewData>()

    val liveData: LiveData<FlightBoardingPassViewData> = mutableData

    init {
        saveFlight()
        loadFlightDetails()
    }

    /**
     * Stores the pass as a FlightBoardingPass of flight id and barcode text; deleteFlight rebuilds
     * this same pair.
     */
    private fun saveFlight() {
        launch {
            dataManagerAbs.saveBoardingPass(
                FlightBoardingPass(
                    data.flight.id,
                    data.bcbpText,
                ),
            )
        }
    }

    /**
     * Discounted and premium variants fold into their base class, except ECONOMY_PREMIUM, which
     * becomes EconomyPlus. SUPERSONIC counts as First, and any other code or null gives null.
     */
    private fun mapSeatClass(bcbpClass: CompartmentCode?): PassengerClass? =
        when (bcbpClass) {
            CompartmentCode.BUSINESS_CLASS, CompartmentCode.BUSINESS_CLASS_DISCOUNTED, CompartmentCode.BUSINESS_CLASS_PREMIUM -> {
                PassengerClass.Business
            }

            CompartmentCode.ECONOMY, CompartmentCode.ECONOMY_DISCOUNTED -> {
                PassengerClass.Economy
            }

            CompartmentCode.ECONOMY_PREMIUM -> {
                PassengerClass.EconomyPlus
            }

            CompartmentCode.FIRST_CLASS, CompartmentCode.FIRST_CLASS_DISCOUNTED, CompartmentCode.FIRST_CLASS_PREMIUM, CompartmentCode.SUPERSONIC -> {
                PassengerClass.First
            }

            else -> {
                null
            }
        }

    private fun loadFlightDetails() {
        launch {
            val flight = data.flight

            val airlineIcao = flight.airlineIcao
            // The airline, and so the logo, is loaded only when the flight has an ICAO code.
            val airline = airlineIcao?.let { dataManagerAbs.loadAirlineAsync(it).await() }

            val bcbpSegmentInfo = try {
                // Keeps the first segment whose formatted number equals the flight's IATA number,
                // or its ICAO number when IATA is null. A pass for another flight yields no
                // segment.
                val flightSegments = BcbpParser().parse(data.bcbpText).flightSegments
                val flightNumber = flight.iata ?: flight.icao
                flightSegments.firstOrNull { it.formatFlightNumber() == flightNumber }
            } catch (_: Exception) {
                // An unreadable pass leaves the segment unknown
                null
            }

            // The pass only carries the day of the year; the current year is assumed
            val flightDate = bcbpSegmentInfo?.julianDateOfFlight?.let {
                // For example, a day value of 45 gives 14 February of the current year; day 366
                // fits only a leap year.
                LocalDate.ofYearDay(LocalDate.now().year, it.toInt())
            } ?: flight.run { departureActual ?: departure }?.let {
                // With no segment date, the actual departure, else the scheduled one, gives the
                // date in that time's own zone.
                LocalDate.from(it)
            }

            // Airports are looked up one after another and only for codes that are present. They
            // serve as fallbacks when the segment has no airport code.
            val departureAirport = flight.origin?.let { code ->
                airportsManager.getAirportDetails(code).await()
            }
            val arrivalAirport = flight.destination?.let { code ->
                airportsManager.getAirportDetails(code).await()
            }

            // Flight number prefers the stored IATA code, then the segment, then ICAO. Airport
            // codes prefer the segment. Seat and class come only from the segment; times and gate
            // come only from the flight.
            mutableData.value = FlightBoardingPassViewData(
                bcbpText = data.bcbpText,
                airlineLogoUrl = airline?.logoUrlSmall,
                flightNumber = flight.iata ?: bcbpSegmentInfo?.formatFlightNumber() ?: flight.icao,
                flightDate = flightDate,
                departureAirportCode = bcbpSegmentInfo?.fromCityAirportCode ?: departureAirport?.airportCode,
                arrivalAirportCode = bcbpSegmentInfo?.toCityAirportCode ?: arrivalAirport?.airportCode,
                departureDate = flight.run { departureActual ?: departure },
                arrivalDate = flight.run { arrivalActual ?: arrival },
                gate = flight.departureGate,
                seat = bcbpSegmentInfo?.seatNumber,
                passengerClass = bcbpSegmentInfo?.compartmentCode?.let { mapSeatClass(it) },
            )
        }
    }

    /**
     * Deletes by the same flight id and barcode text pair that saveFlight stored.
     */
    fun deleteFlight() {
        launch {
            dataManagerAbs.deleteBoardingPass(FlightBoardingPass(data.flight.id, data.bcbpText))
        }
    }

}
