// Stand-in for the IATA boarding-pass parser library (not served by any registry): reads the
// mandatory items of an IATA bar-coded boarding pass (BCBP, format code 'M') and every leg.
package com.ncredinburgh.iata;

import com.ncredinburgh.iata.model.BoardingPass;
import com.ncredinburgh.iata.model.FlightSegment;
import com.ncredinburgh.iata.specs.CompartmentCode;

import java.util.ArrayList;
import java.util.List;

public class Parser {

    private static final int HEADER_LENGTH = 23;
    private static final int LEG_LENGTH = 35;

    private String text;
    private int position;

    /** Parses a BCBP text; a text not in the format throws IllegalArgumentException. */
    public BoardingPass parseCatching(String bcbp) {
        try {
            return parse(bcbp);
        } catch (IndexOutOfBoundsException | NumberFormatException e) {
            throw new IllegalArgumentException("Not a bar-coded boarding pass: " + e.getMessage(), e);
        }
    }

    private BoardingPass parse(String bcbp) {
        text = bcbp;
        position = 0;
        if (text.length() < HEADER_LENGTH + LEG_LENGTH + 2 || text.charAt(0) != 'M') {
            throw new IllegalArgumentException("Not a bar-coded boarding pass in format M");
        }
        position = 1;
        int legs = Integer.parseInt(take(1));
        if (legs < 1) {
            throw new IllegalArgumentException("No flight legs encoded");
        }
        String passengerName = take(20).trim();
        take(1); // electronic ticket indicator
        List<FlightSegment> segments = new ArrayList<>(legs);
        for (int i = 0; i < legs; i++) {
            String pnr = take(7).trim();
            String from = take(3).trim();
            String to = take(3).trim();
            String carrier = take(3).trim();
            String flightNumber = take(5).trim();
            int julianDate = Integer.parseInt(take(3).trim());
            String compartment = take(1);
            String seat = take(4).trim();
            take(5); // check-in sequence number
            take(1); // passenger status
            int conditionalSize = Integer.parseInt(take(2), 16);
            take(conditionalSize); // conditional and airline items
            segments.add(new FlightSegment(pnr, from, to, carrier, flightNumber, julianDate,
                    CompartmentCode.fromCode(compartment.charAt(0)), seat));
        }
        return new BoardingPass(passengerName, segments);
    }

    private String take(int length) {
        String part = text.substring(position, position + length);
        position += length;
        return part;
    }
}
