/*
 * Launches ScanResultsFragment through ScreenHost with the scanned text under the argument key
 * bcbpScanResult and binds its layout, against a FlightServerRule server shared by the class. One
 * test waits for the list to fill, checks the first row's flight code and clicks it, then expects
 * the screen to be left with a non-empty flightId argument. The other test expects the no-result
 * view and a hidden list.
 */
package com.brivirel.flight.tracker.ui.fragments.search.scan

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.databinding.FragmentScanResultsBinding
import com.brivirel.flight.tracker.server.FlightServerRule
import com.brivirel.flight.tracker.ui.fragments.ScreenHost
import com.brivirel.flight.tracker.ui.fragments.ScreenHost.Companion.leftTheScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate

/**
 * The scan results screen lists the flight of a scanned boarding pass from the flight server and
 * opens it; text that is no boarding pass shows the no-result view.
 */
@RunWith(RobolectricTestRunner::class)
class ScanResultsFragmentTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = FlightServerRule()
    }

    private fun launch(scanned: String) = ScanResultsFragment::class.java.let {
        val host = ScreenHost.launch(it, bundleOf("bcbpScanResult" to scanned), listOf(R.id.navigateScanResultsToFlightDetails))
        host to FragmentScanResultsBinding.bind(host.fragment.requireView())
    }

    @Test
    fun showsTheScannedFlightAndOpensIt() {
        val day = LocalDate.now().dayOfYear
        // %03d takes today's day of the year, zero-padded to three digits, so day 45 gives 045.
        val (host, binding) = launch("M1DESMARAIS/LUC       EABC123 LHRCDGBA 0304 %03dC012C0025 10A>518000000".format(day))
        host.idleUntil { (binding.resultsList.adapter?.itemCount ?: 0) > 0 }
        // Once the adapter has items, the shimmer must already be gone.
        assertEquals(View.GONE, binding.shimmer.visibility)

        val list = binding.resultsList
        // An adapter with items does not mean row 0 is laid out yet, so the test waits for its
        // view holder before clicking it.
        host.idleUntil { list.findViewHolderForAdapterPosition(0) != null }
        val item = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("BA304", item.findViewById<TextView>(R.id.flightCode)!!.text.toString())
        item.performClick()
        host.idle()

        assertTrue(host.leftTheScreen())
        assertTrue(host.controller.currentBackStackEntry!!.arguments!!.getString("flightId")!!.isNotEmpty())
    }

    @Test
    fun textThatIsNoBoardingPassShowsNoResult() {
        val (host, binding) = launch("https://example.org/not-a-pass")
        host.idleUntil { binding.noResultView.visibility == View.VISIBLE }
        assertEquals(View.GONE, binding.resultsList.visibility)
    }
}
