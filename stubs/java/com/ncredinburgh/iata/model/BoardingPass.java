// Stand-in for the IATA boarding-pass parser library (not served by any registry): a parsed pass.
package com.ncredinburgh.iata.model;

import java.util.List;

public class BoardingPass {

    private final String passengerName;
    private final List<FlightSegment> flightSegments;

    public BoardingPass(String passengerName, List<FlightSegment> flightSegments) {
        this.passengerName = passengerName;
        this.flightSegments = flightSegments;
    }

    public String getPassengerName() {
        return passengerName;
    }

    public List<FlightSegment> getFlightSegments() {
        return flightSegments;
    }
}
