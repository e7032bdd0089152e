/*
 * Tests the barcode scanner inside the app's main navigation graph, showing it pictures through a
 * file named in the CameraStandIn.PICTURE system property. showTheCamera renders either a PDF417
 * barcode of a string built by pass or a picture with no barcode, and the @After method clears the
 * property. The first test walks from the launch intent through the search tab into the scanner
 * and on to the scan results. The second opens the scanner for a given flight and checks the error
 * for another flight's pass and the boarding pass for a matching one. The third refuses the camera
 * twice.
 */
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
import com.brivirel.flight.tracker.storage.pref.AppPreferences
import com.brivirel.flight.tracker.ui.activities.main.MainActivity
import com.brivirel.flight.tracker.ui.fragments.ScreenHost
import com.brivirel.flight.tracker.ui.fragments.ScreenHostActivity
import com.brivirel.flight.tracker.ui.fragments.idleMainUntil
import com.brivirel.stubs.camera.CameraStandIn
import com.google.zxing.BarcodeFormat
import com.google.zxing.pdf417.PDF417Writer
import kotlinx.coroutines.runBlocking
import org.junit.After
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
import java.awt.image.BufferedImage
import java.io.File
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import javax.imageio.ImageIO

/**
 * The search screen's scanner entry opens the barcode scanner; a boarding pass shown to the camera (the camera
 * stand-in, stubs/camera) there lists its flight from the flight server, and one read for a given flight opens that
 * flight's boarding pass.
 */
@RunWith(RobolectricTestRunner::class)
class BarcodeScanFragmentTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = FlightServerRule()
    }

    /**
     * A getter, so each access reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Format fields: the first two flight characters left-justified to three, the number
     * zero-padded to four, today's day of year to three digits, then the seat. BA304 gives "BA "
     * and 0304, and AF1234 gives "AF " and 1234. The number part must be digits, or toInt throws.
     */
    private fun pass(flight: String, seat: String) =
        "M1DESMARAIS/LUC       EABC123 LHRCDG%-3s%04d %03dC%s0025 10A>518000000"
            .format(flight.take(2), flight.drop(2).toInt(), LocalDate.now().dayOfYear, seat)

    /** The app's main graph, entered at [start] (menu_flight: the bottom navigation's search item). */
    private fun mainGraphAt(start: Int, camera: Boolean = true): ScreenHost<*> {
        // The permission is granted before the activity is built, so the scanner finds it held;
        // passing false makes the scanner ask for it.
        if (camera) shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // A plain host activity with a NavHostFragment added by hand. Making it the primary
        // navigation fragment lets it handle system back, and commitNow makes its navController
        // usable at once.
        val activity = Robolectric.buildActivity(ScreenHostActivity::class.java).setup().get()
        val navHost = NavHostFragment()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, navHost).setPrimaryNavigationFragment(navHost).commitNow()
        val controller = navHost.navController
        // Setting startDestination before assigning the graph makes the graph open at start, so
        // back from deeper screens returns there.
        controller.graph = controller.navInflater.inflate(R.xml.main_graph).apply { startDestination = start }
        // idle lets the start destination be created before the caller navigates.
        return ScreenHost<BarcodeScanFragment>(activity, navHost).also { it.idle() }
    }

    @After
    fun putTheCameraDown() {
        // System properties last for the whole JVM, so clearing this one keeps the picture from
        // carrying into the next test.
        System.clearProperty(CameraStandIn.PICTURE)
    }

    /**
     * Shows the camera a picture of [text]'s PDF417 barcode, made with zxing's encoder, or with no [text] one with no
     * barcode. The pass's picture is kept in target/boarding-pass.png, for runs (README). It is written beside that file
     * and then moved over it, so the camera, which reads the file for each frame, never reads it half written.
     */
    private fun showTheCamera(text: String?) {
        // A picture with no barcode goes to a temporary file deleted on exit; a pass always
        // overwrites the fixed target path.
        val file = if (text != null) File("target/boarding-pass.png") else File.createTempFile("no-barcode", ".png").apply { deleteOnExit() }
        val picture = if (text != null) {
            // The image below is sized from the returned matrix, not from these requested
            // dimensions.
            val matrix = PDF417Writer().encode(text, BarcodeFormat.PDF_417, 240, 80)
            BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_BYTE_GRAY).apply {
                // Set bits become black (0) and clear ones white (0xffffff); setRGB turns each
                // into a gray level in this image type.
                for (x in 0 until width) for (y in 0 until height) setRGB(x, y, if (matrix[x, y]) 0 else 0xffffff)
            }
        } else {
            // A white oval on black gives the reader content with nothing to decode.
            BufferedImage(240, 120, BufferedImage.TYPE_BYTE_GRAY).apply {
                createGraphics().run { color = java.awt.Color.WHITE; fillOval(20, 10, 200, 100) }
            }
        }
        // The temp file is created in the target's own directory so the move stays on one file
        // system, which ATOMIC_MOVE requires.
        val written = File.createTempFile("picture", ".png", file.absoluteFile.parentFile)
        ImageIO.write(picture, "png", written)
        Files.move(written.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE)
        // The property is set only after the file is in place, so the camera is never pointed at a
        // missing file.
        System.setProperty(CameraStandIn.PICTURE, file.absolutePath)
    }

    /**
     * The fragment now shown by MainActivity's nav host, taken as its child manager's primary
     * navigation fragment.
     */
    private val MainActivity.shown
        get() = supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.primaryNavigationFragment!!

    /**
     * Matching the destination alone can succeed before its fragment is ready, so the wait also
     * requires the fragment to be resumed.
     */
    private fun MainActivity.waitFor(destination: Int) =
        idleMainUntil(30_000) { navController.currentDestination?.id == destination && shown.isResumed }

    @Test
    fun aPassShownToTheCameraFromTheSearchTabListsItsFlightAndAPictureWithNoBarcodeNothing() {
        // Marking onboarding and the notification prompt as done lets the launch land on the
        // explore tab, which the first wait expects.
        GlobalContext.get().get<AppPreferences>().apply {
            isOnboardingShowed = true
            isNotificationPermissionShown = true
        }
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        showTheCamera(null)
        // The launcher intent starts MainActivity the way the home screen would.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().visible().get()
        activity.waitFor(R.id.exploreFragment)
        activity.findViewById<View>(R.id.menu_flight)!!.performClick()
        activity.waitFor(R.id.searchFlightFragment)
        // The scanner icon's touch area covers the icon.
        val scannerEntry = FragmentSearchFlightBinding.bind(activity.shown.requireView()).emptyIcon
        // performClick works on any view, so a positive width is what shows the icon was really
        // laid out.
        assertTrue(scannerEntry.isShown && scannerEntry.width > 0)
        scannerEntry.performClick()
        activity.waitFor(R.id.barcodeScanFragment)

        // The camera runs and sees a picture with no barcode: the scanner stays.
        val screen = FragmentBarcodeScanBinding.bind(activity.shown.requireView())
        val scanner = screen.scannerView.barcodeView
        // Frames are read only once the preview is active, so the checks below wait for it.
        idleMainUntil(30_000) { scanner.isPreviewActive }
        // The tip lies above the barcode view's own status line.
        val (tip, status) = listOf(screen.tipText, screen.scannerView.statusView).map { v -> IntArray(2).also { v.getLocationOnScreen(it) }[1] }
        // getLocationOnScreen puts y in the second element; the bottom of the tip must not pass
        // the top of the status line.
        assertTrue(tip + screen.tipText.height <= status)
        // runCatching absorbs the wait's failure when the destination never changes, which is the
        // outcome wanted; two seconds of frames must leave the scanner in place.
        runCatching { idleMainUntil(2_000) { activity.navController.currentDestination?.id != R.id.barcodeScanFragment } }
        assertEquals(R.id.barcodeScanFragment, activity.navController.currentDestination!!.id)

        // Replacing the file while the preview runs makes a later frame read the pass.
        showTheCamera(pass("BA304", "012C"))
        activity.waitFor(R.id.scanResultsFragment)
        val results = FragmentScanResultsBinding.bind(activity.shown.requireView())
        // The results fill asynchronously, and a row's view exists only after layout, hence the
        // two waits.
        idleMainUntil(30_000) { (results.resultsList.adapter?.itemCount ?: 0) > 0 }
        idleMainUntil { results.resultsList.findViewHolderForAdapterPosition(0) != null }
        val row = results.resultsList.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("BA304", row.findViewById<TextView>(R.id.flightCode)!!.text.toString())

        // Back leaves the results for the search tab the scanner was opened from (with its bar), not for the
        // scanner, which would read the pass again.
        activity.onBackPressedDispatcher.onBackPressed()
        activity.waitFor(R.id.searchFlightFragment)
        // The bottom bar must be visible again once the search tab is back.
        idleMainUntil { activity.binding.bottomNavigationView.isShown }
    }

    @Test
    fun aPassOfAnotherFlightShowsTheErrorOneOfTheGivenFlightOpensItsBoardingPassAndBackLeavesTheScanner() {
        // Today's BA304 is fetched from the server so the scanner can be opened for that exact
        // flight.
        val flight = runBlocking {
            GlobalContext.get().get<FlightRepository>().searchAsync(FlightDate("BA304", LocalDate.now())).await()
        }.flights.first().flight.flight
        val host = mainGraphAt(R.id.menu_flight)
        // Opening the scanner from the start destination means back should return there, which the
        // last assertion checks as searchFlightFragment.
        host.controller.navigate(R.id.barcodeScanFragment, bundleOf("scanType" to FlightBarcode(flight)))
        host.idle()

        // A pass for another flight must keep the scanner open and show its error text.
        showTheCamera(pass("AF1234", "003A"))
        val error = FragmentBarcodeScanBinding.bind(host.fragment.requireView()).errorText
        host.idleUntil(30_000) { error.visibility == View.VISIBLE }
        assertEquals(R.id.barcodeScanFragment, host.controller.currentDestination!!.id)

        showTheCamera(pass("BA304", "012C"))
        // A matching pass replaces the picture, and the scanner moves on to the boarding pass.
        host.idleUntil(30_000) { host.controller.currentDestination!!.id == R.id.boardingPassFragment }
        val boardingPass = FragmentFlightBoardingPassBinding.bind(host.fragment.requireView())
        // The seat appears after the screen opens, so the wait is on its text.
        host.idleUntil(30_000) { boardingPass.seatValue.text.isNotEmpty() }
        assertEquals("BA304", boardingPass.flightNumber.text.toString())
        assertEquals("012C", boardingPass.seatValue.text.toString())

        // Back leaves the pass for the screen the scanner was opened from, not for the scanner, which would read it again.
        host.activity.onBackPressedDispatcher.onBackPressed()
        host.idle()
        assertEquals(R.id.searchFlightFragment, host.controller.currentDestination!!.id)
    }

    @Test
    fun refusedCameraFirstLeavesThenOffersTheSettings() {
        val host = mainGraphAt(R.id.menu_flight, camera = false)
        // Opens the scanner and answers its single camera request with a denial, as the system
        // dialog would.
        fun openAndRefuse() {
            host.controller.navigate(R.id.barcodeScanFragment)
            host.idle()
            val request = shadowOf(host.activity).lastRequestedPermission
            assertEquals(Manifest.permission.CAMERA, request.requestedPermissions.single())
            host.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
            host.idle()
        }

        openAndRefuse()
        // After the first refusal, the scanner leaves on its own.
        assertEquals(R.id.searchFlightFragment, host.controller.currentDestination!!.id)

        openAndRefuse()
        // After the second refusal, the scanner stays and shows the permissions dialog found by
        // its tag; that dialog's negative button is what leaves.
        assertEquals(R.id.barcodeScanFragment, host.controller.currentDestination!!.id)
        val dialog = host.fragment.childFragmentManager.findFragmentByTag("BarcodeScanFragment.PermissionsDialog") as MessageDialogFragment
        (dialog.requireDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        host.idle()
        assertEquals(R.id.searchFlightFragment, host.controller.currentDestination!!.id)
    }
}
