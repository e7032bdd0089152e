/*
 * Searches the server for today's BA304 and builds boarding pass barcode text for it.
 * FlightBoardingPassFragment is opened alone in a one-destination navigation graph, with that
 * flight and text as arguments. Once the screen binds, the test checks the flight number, both
 * airport codes, the seat, the class label and a drawn barcode. The repository must then hold the
 * same barcode text for the flight, and a click on the delete button must remove it, polled
 * through fetchBoardingPassAsync.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.boardingpass

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import androidx.navigation.NavController
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import com.brivirel.consent.PlainThemeActivity
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.data.model.FlightDate
import com.brivirel.flight.tracker.databinding.FragmentFlightBoardingPassBinding
import com.brivirel.flight.tracker.server.FlightServerRule
import com.brivirel.flight.tracker.ui.fragments.flight.boardingpass.model.FlightBoardingPassData
import com.brivirel.flight.tracker.ui.fragments.idleMainUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate

/**
 * A boarding pass's barcode text for a flight the server knows shows as that flight's boarding
 * pass: number, route, seat and class from the barcode, and the barcode drawn; the screen keeps the pass, and its
 * delete button removes it.
 */
@RunWith(RobolectricTestRunner::class)
class FlightBoardingPassFragmentTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = FlightServerRule()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun barcodeOfAServerFlightShowsItsBoardingPass() {
        // Today's date both selects the server flight and fills the barcode's date slot, so the
        // two agree.
        val date = LocalDate.now()
        val repository = GlobalContext.get().get<FlightRepository>()
        val flight = runBlocking {
            repository.searchAsync(FlightDate("BA304", date)).await()
        }.flights.first().flight.flight
        val bcbp = "M1DESMARAIS/LUC       EABC123 LHRCDGBA 0304 %03dC012C0025 10A>518000000"
            .format(date.dayOfYear)

        val activity = Robolectric.buildActivity(PlainThemeActivity::class.java).setup().get()
        val host = NavHostFragment()
        // commitNow attaches the host at once, so its navController can be used on the next lines.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val navController: NavController = host.navController
        // The Kotlin DSL graph holds only the boarding pass screen and starts there.
        val graph = navController.createGraph(R.id.main_graph, R.id.boardingPassFragment) {
            fragment<FlightBoardingPassFragment>(R.id.boardingPassFragment)
        }
        navController.setGraph(graph, FlightBoardingPassArgs(FlightBoardingPassData(flight, bcbp)).toBundle())
        // Idling the main looper lets the navigation transaction run, so the screen fragment
        // exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // The shown screen is the nav host's primary navigation fragment.
        val screen = host.childFragmentManager.primaryNavigationFragment!!
        val binding = FragmentFlightBoardingPassBinding.bind(screen.requireView())
        // The seat text is filled asynchronously and serves as the sign that the pass data is
        // bound.
        idleMainUntil(30_000) { binding.seatValue.text.isNotEmpty() }

        assertEquals("BA304", binding.flightNumber.text.toString())
        assertEquals("LHR", binding.airportDepartureCode.text.toString())
        assertEquals("CDG", binding.airportArrivalCode.text.toString())
        assertEquals("012C", binding.seatValue.text.toString())
        assertEquals(app.getString(R.string.fbp_seat_class_business), binding.clazzValue.text.toString())
        // The barcode's bars are drawn in the image.
        idleMainUntil(30_000) { binding.codeImage.drawable != null }
        val barcode = (binding.codeImage.drawable as BitmapDrawable).bitmap
        // At least one pixel of the bitmap's middle row must be black.
        assertTrue((0 until barcode.width).any { barcode.getPixel(it, barcode.height / 2) == Color.BLACK })

        // After the screen opens, the repository must hold the same barcode text for the flight.
        assertEquals(bcbp, runBlocking { repository.fetchBoardingPassAsync(flight.id).await() }?.boardingPass)
        binding.deleteButton.performClick()
        // Deletion is asynchronous, so the check polls until the repository returns null for the
        // flight.
        idleMainUntil(30_000) { runBlocking { repository.fetchBoardingPassAsync(flight.id).await() } == null }
    }
}
