/*
 * Holds the values one boarding pass screen displays, with everything except the barcode text and
 * flight number allowed to be null. Equality, hashing and the text form each cover all eleven
 * properties. Two instances built from the same values therefore compare equal, which lets an
 * observer tell a real change from a repeat.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.boardingpass.model

import org.threeten.bp.LocalDate
import org.threeten.bp.ZonedDateTime

class FlightBoardingPassViewData(
    val bcbpText: String,
    val airlineLogoUrl: String?,
    val flightNumber: String,
    val flightDate: LocalDate?,
    val departureAirportCode: String?,
    val arrivalAirportCode: String?,
    val departureDate: ZonedDateTime?,
    val arrivalDate: ZonedDateTime?,
    val gate: String?,
    val seat: String?,
    val passengerClass: PassengerClass?
) {

    /**
     * Checks each property in declaration order and returns at the first mismatch. Dates use their
     * own equals, so two ZonedDateTime values for the same instant but different zones differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlightBoardingPassViewData) return false

        if (bcbpText != other.bcbpText) return false
        if (airlineLogoUrl != other.airlineLogoUrl) return false
        if (flightNumber != other.flightNumber) return false
        if (flightDate != other.flightDate) return false
        if (departureAirportCode != other.departureAirportCode) return false
        if (arrivalAirportCode != other.arrivalAirportCode) return false
        if (departureDate != other.departureDate) return false
        if (arrivalDate != other.arrivalDate) return false
        if (gate != other.gate) return false
        if (seat != other.seat) return false
        if (passengerClass != other.passengerClass) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds each property in with the usual multiply-by-31 step, a null counting as 0. It must
        // cover exactly the properties equals compares so that equal objects hash alike.
        var result = bcbpText.hashCode()
        result = 31 * result + (airlineLogoUrl?.hashCode() ?: 0)
        result = 31 * result + flightNumber.hashCode()
        result = 31 * result + (flightDate?.hashCode() ?: 0)
        result = 31 * result + (departureAirportCode?.hashCode() ?: 0)
        result = 31 * result + (arrivalAirportCode?.hashCode() ?: 0)
        result = 31 * result + (departureDate?.hashCode() ?: 0)
        result = 31 * result + (arrivalDate?.hashCode() ?: 0)
        result = 31 * result + (gate?.hashCode() ?: 0)
        result = 31 * result + (seat?.hashCode() ?: 0)
        result = 31 * result + (passengerClass?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Prints every property, including the full barcode text.
        return "FlightBoardingPassViewData(bcbpText=$bcbpText, airlineLogoUrl=$airlineLogoUrl, flightNumber=$flightNumber, flightDate=$flightDate, departureAirportCode=$departureAirportCode, arrivalAirportCode=$arrivalAirportCode, departureDate=$departureDate, arrivalDate=$arrivalDate, gate=$gate, seat=$seat, passengerClass=$passengerClass)"
    }
}
