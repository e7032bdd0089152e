// Stand-in for the IATA boarding-pass parser library (not served by any registry): one leg of a pass.
package com.ncredinburgh.iata.model;

import com.ncredinburgh.iata.specs.CompartmentCode;

public class FlightSegment {

    private final String operatingCarrierPnrCode;
    private final String fromCityAirportCode;
    private final String toCityAirportCode;
    private final String operatingCarrierDesignator;
    private final String flightNumber;
    private final int julianDateOfFlight;
    private final CompartmentCode compartmentCode;
    private final String seatNumber;

    public FlightSegment(String operatingCarrierPnrCode, String fromCityAirportCode, String toCityAirportCode,
                         String operatingCarrierDesignator, String flightNumber, int julianDateOfFlight,
                         CompartmentCode compartmentCode, String seatNumber) {
        this.operatingCarrierPnrCode = operatingCarrierPnrCode;
        this.fromCityAirportCode = fromCityAirportCode;
        this.toCityAirportCode = toCityAirportCode;
        this.operatingCarrierDesignator = operatingCarrierDesignator;
        this.flightNumber = flightNumber;
        this.julianDateOfFlight = julianDateOfFlight;
        this.compartmentCode = compartmentCode;
        this.seatNumber = seatNumber;
    }

    public String getOperatingCarrierPnrCode() {
        return operatingCarrierPnrCode;
    }

    public String getFromCityAirportCode() {
        return fromCityAirportCode;
    }

    public String getToCityAirportCode() {
        return toCityAirportCode;
    }

    public String getOperatingCarrierDesignator() {
        return operatingCarrierDesignator;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public int getJulianDateOfFlight() {
        return julianDateOfFlight;
    }

    /** Null when the pass carries a code outside the IATA compartment codes. */
    public CompartmentCode getCompartmentCode() {
        return compartmentCode;
    }

    public String getSeatNumber() {
        return seatNumber;
    }
}
