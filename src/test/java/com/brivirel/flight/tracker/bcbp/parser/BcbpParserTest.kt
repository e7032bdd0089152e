/*
 * Runs BcbpParser on boarding pass text and checks the fields of each flight leg, including the
 * formatted flight numbers. It also checks that malformed input makes the parser throw
 * IllegalArgumentException.
 */
package com.brivirel.flight.tracker.bcbp.parser

import com.brivirel.flight.tracker.util.bcbp.formatFlightNumber
import com.brivirel.flight.tracker.util.bcbp.fullFlightNumber
import com.ncredinburgh.iata.specs.CompartmentCode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BcbpParserTest {

    /**
     * The pass holds two legs, and the second leg follows the first directly in the same string.
     */
    private val twoLegs =
        "M2DESMARAIS/LUC       EABC123 YULFRAAC 0834 326J001A0025 100" +
            "DEF456 FRAGVALH 3664 327C012C0002 100"

    @Test
    fun parsesEveryLegOfABoardingPass() {
        val segments = BcbpParser().parse(twoLegs).flightSegments

        assertEquals(2, segments.size)
        with(segments[0]) {
            assertEquals("YUL", fromCityAirportCode)
            assertEquals("FRA", toCityAirportCode)
            // The carrier code and flight number are joined with leading zeros dropped, so 0834
            // gives AC834.
            assertEquals("AC834", formatFlightNumber())
            assertEquals(326, julianDateOfFlight)
            assertEquals(CompartmentCode.BUSINESS_CLASS_PREMIUM, compartmentCode)
            assertEquals("001A", seatNumber)
        }
        assertEquals("LH3664", segments[1].fullFlightNumber())
        assertEquals(CompartmentCode.BUSINESS_CLASS, segments[1].compartmentCode)
    }

    @Test
    fun skipsTheConditionalItemsOfALeg() {
        val withConditional =
            "M1DESMARAIS/LUC       EABC123 YULFRAAC 0834 326Y001A0025 10A>518000000"

        // single() fails if the conditional block after the leg is read as another leg.
        val segment = BcbpParser().parse(withConditional).flightSegments.single()

        assertEquals(CompartmentCode.ECONOMY, segment.compartmentCode)
    }

    @Test(expected = IllegalArgumentException::class)
    fun rejectsTextThatIsNotABoardingPass() {
        BcbpParser().parse("https://example.org/not-a-pass")
    }

    @Test(expected = IllegalArgumentException::class)
    fun rejectsAPassCutShortInALeg() {
        // Removing the last ten characters ends the text inside the second leg's seat field.
        BcbpParser().parse(twoLegs.dropLast(10))
    }
}
