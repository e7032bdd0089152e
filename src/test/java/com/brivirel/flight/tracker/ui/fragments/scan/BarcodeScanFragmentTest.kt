package com.brivirel.flight.tracker.ui.fragments.scan

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.data.model.FlightDate
import com.brivirel.flight.tracker.dialog.MessageDialogFragment
import com.brivirel.flight.tracker.databinding.FragmentBarcodeScanBinding
import com.brivirel.flight.tracker.databinding.FragmentFlightBoardingPassBinding
import com.brivirel.flight.tracker.databinding.FragmentScanResultsBinding
import com.brivirel.flight.tracker.databinding.FragmentSearchFlightBinding
import com.brivirel.flight.tracker.server.FlightServerRule
import com.brivirel.flight.tracker.ui.fragments.ScreenHost
import com.brivirel.flight.tracker.ui.fragments.ScreenHostActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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
 * The search screen's scanner entry opens the barcode scanner; a boarding pass read there lists its
 * flight from the flight server, and one read for a given flight opens that flight's boarding pass.
 */
@RunWith(RobolectricTestRunner::class)
class BarcodeScanFragmentTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = FlightServerRule()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    private fun pass(flight: String, seat: String) =
        "M1DESMARAIS/LUC       EABC123 LHRCDG%-3s%04d %03dC%s0025 10A>518000000"
            .format(flight.take(2), flight.drop(2).toInt(), LocalDate.now().dayOfYear, seat)

    /** The app's main graph, entered at [start] (menu_search: the bottom navigation's search item). */
    private fun mainGraphAt(start: Int, camera: Boolean = true): ScreenHost<*> {
        if (camera) shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val activity = Robolectric.buildActivity(ScreenHostActivity::class.java).setup().get()
        val navHost = NavHostFragment()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, navHost).setPrimaryNavigationFragment(navHost).commitNow()
        val controller = navHost.navController
        controller.graph = controller.navInflater.inflate(R.xml.main_graph).apply { startDestination = start }
        return ScreenHost<BarcodeScanFragment>(activity, navHost).also { it.idle() }
    }

    /** Hands [text] to the scanner screen the way its camera decoder does. */
    private fun ScreenHost<*>.scan(text: String) {
        val field = BarcodeScanFragment::class.java.getDeclaredField("scanCallback").apply { isAccessible = true }
        (field.get(fragment) as BarcodeCallback).barcodeResult(BarcodeResult(Result(text, null, null, BarcodeFormat.PDF_417), null))
        idle()
    }

    @Test
    fun scannedPassFromTheSearchScreenListsItsFlight() {
        val host = mainGraphAt(R.id.menu_search)
        FragmentSearchFlightBinding.bind(host.fragment.requireView()).emptyIcon.performClick()
        host.idle()
        assertEquals(R.id.barcodeScanFragment, host.controller.currentDestination!!.id)

        host.scan(pass("BA304", "012C"))

        assertEquals(R.id.scanResultsFragment, host.controller.currentDestination!!.id)
        val results = FragmentScanResultsBinding.bind(host.fragment.requireView())
        host.idleUntil(10_000) { (results.resultsList.adapter?.itemCount ?: 0) > 0 }
        host.idleUntil { results.resultsList.findViewHolderForAdapterPosition(0) != null }
        val row = results.resultsList.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("BA304", row.findViewById<TextView>(R.id.flightCode)!!.text.toString())
    }

    @Test
    fun passOfTheGivenFlightOpensItsBoardingPassAndAnotherShowsTheError() {
        val flight = runBlocking {
            GlobalContext.get().get<FlightRepository>().fetchFlightsAsync(FlightDate("BA304", LocalDate.now())).await()
        }.flights.first().flight.flight
        val host = mainGraphAt(R.id.menu_search)
        host.controller.navigate(R.id.barcodeScanFragment, bundleOf("scanType" to FlightBarcode(flight)))
        host.idle()

        host.scan(pass("AF1234", "003A"))
        assertEquals(R.id.barcodeScanFragment, host.controller.currentDestination!!.id)
        assertEquals(View.VISIBLE, FragmentBarcodeScanBinding.bind(host.fragment.requireView()).errorText.visibility)

        host.scan(pass("BA304", "012C"))
        assertEquals(R.id.boardingPassFragment, host.controller.currentDestination!!.id)
        val boardingPass = FragmentFlightBoardingPassBinding.bind(host.fragment.requireView())
        host.idleUntil(10_000) { boardingPass.seatValue.text.isNotEmpty() }
        assertEquals("BA304", boardingPass.flightNumber.text.toString())
        assertEquals("012C", boardingPass.seatValue.text.toString())
    }

    @Test
    fun refusedCameraFirstLeavesThenOffersTheSettings() {
        val host = mainGraphAt(R.id.menu_search, camera = false)
        fun openAndRefuse() {
            host.controller.navigate(R.id.barcodeScanFragment)
            host.idle()
            val request = shadowOf(host.activity).lastRequestedPermission
            assertEquals(Manifest.permission.CAMERA, request.requestedPermissions.single())
            host.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
            host.idle()
        }

        openAndRefuse()
        assertEquals(R.id.menu_search, host.controller.currentDestination!!.id)

        openAndRefuse()
        assertEquals(R.id.barcodeScanFragment, host.controller.currentDestination!!.id)
        val dialog = host.fragment.childFragmentManager.findFragmentByTag("BarcodeScanFragment.PermissionsDialog") as MessageDialogFragment
        (dialog.requireDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        host.idle()
        assertEquals(R.id.menu_search, host.controller.currentDestination!!.id)
    }
}
