/*
 * Feeds scanned text straight into ScanViewModel, whose second argument comes from Koin, and reads
 * the first settled state of its results LiveData. Text whose day slot is today's must give
 * exactly one flight, BA304 from EGLL. A web link must give EmptyResultsState.
 */
package com.brivirel.flight.tracker.ui.fragments.search.scan.model

import com.brivirel.flight.tracker.server.FlightServerRule
import com.brivirel.flight.tracker.ui.fragments.idleMainUntil
import com.brivirel.flight.tracker.ui.fragments.search.scan.model.data.EmptyResultsState
import com.brivirel.flight.tracker.ui.fragments.search.scan.model.data.NoResultsState
import com.brivirel.flight.tracker.ui.fragments.search.scan.model.data.ResultsState
import com.brivirel.flight.tracker.ui.fragments.search.scan.model.data.ScanResultViewState
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.LocalDate

/**
 * The text a scanner reads off a boarding pass becomes the matching flights of the server; text
 * that is no boarding pass gives the empty state.
 */
@RunWith(RobolectricTestRunner::class)
class ScanViewModelTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = FlightServerRule()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    private fun resultsOf(text: String): ScanResultViewState {
        val viewModel = ScanViewModel(text, GlobalContext.get().get())
        var state: ScanResultViewState? = null
        viewModel.results.observeForever { state = it }
        // Both null and NoResultsState count as not yet settled here, so the loop keeps waiting
        // while the model reports either one.
        idleMainUntil(30_000) { state != null && state != NoResultsState }
        return state!!
    }

    @Test
    fun boardingPassTextGivesItsFlight() {
        val day = LocalDate.now().dayOfYear
        // The %03d slot takes today's day of the year, zero-padded to three digits, so day 7
        // becomes 007.
        val state = resultsOf("M1DESMARAIS/LUC       EABC123 LHRCDGBA 0304 %03dC012C0025 10A>518000000".format(day))

        val flights = (state as ResultsState).flights
        assertEquals(listOf("BA304"), flights.map { it.flight.flight.iata })
        assertEquals("EGLL", flights.single().flight.flight.origin)
    }

    @Test
    fun textThatIsNoBoardingPassGivesNoResults() {
        assertEquals(EmptyResultsState, resultsOf("https://example.org/not-a-pass"))
    }
}
