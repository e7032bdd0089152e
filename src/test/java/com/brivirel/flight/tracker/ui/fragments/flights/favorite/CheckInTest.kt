package com.brivirel.flight.tracker.ui.fragments.flights.favorite

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.airports.AirportRepository
import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.databinding.ActionButtonItemBinding
import com.brivirel.flight.tracker.databinding.AirportCardSwipeBinding
import com.brivirel.flight.tracker.databinding.ButtonTextsBinding
import com.brivirel.flight.tracker.flights.FlightsManager
import com.brivirel.flight.tracker.server.FlightServerRule
import com.brivirel.flight.tracker.storage.pref.AppPreferences
import com.brivirel.flight.tracker.ui.activities.main.MainActivity
import com.brivirel.flight.tracker.ui.fragments.allViews
import com.brivirel.flight.tracker.ui.fragments.flight.full.londonParisFlight
import com.brivirel.flight.tracker.ui.fragments.idleMainUntil
import com.brivirel.flight.tracker.ui.view.checkin.FlightCheckInView
import kotlinx.coroutines.cancel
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
import java.time.Duration

/**
 * From the launcher, a followed flight that leaves in three hours offers its airline's check-in, with the time left until
 * it closes an hour before departure, on its My flights card and its details; one that leaves within the hour offers none.
 */
@RunWith(RobolectricTestRunner::class)
class CheckInTest {

    companion object {
        // BA304 leaves Heathrow at 06:10, in three hours; KL1001 leaves Amsterdam at 03:50, in 40 minutes.
        @get:ClassRule
        @JvmStatic
        val server = FlightServerRule("03:10")
    }

    private val app = RuntimeEnvironment.getApplication()

    /** Check-in closes an hour before departure: two hours from the server's start, less the minute or so since. */
    private val closesInTwoHours = Regex("Check-in closes in 1h 5\\dmin")

    private val MainActivity.shown
        get() = supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.primaryNavigationFragment!!

    private fun RecyclerView.card(iata: String): AirportCardSwipeBinding? =
        (0 until childCount).map { getChildAt(it) }.filter { it.findViewById<View>(R.id.flightCard) != null }
            .map { AirportCardSwipeBinding.bind(it) }.firstOrNull { it.includedBinding.notesText.text.toString() == iata }

    /** The address the check-in tap opened, as the custom tab's view intent. */
    private fun MainActivity.openedPage(): String? =
        shadowOf(this).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }?.dataString

    @Test
    fun aFlightInThreeHoursShowsItsCheckInOnItsCardAndDetailsUntilItCloses() {
        GlobalContext.get().get<AppPreferences>().apply {
            isOnboardingShowed = true
            isNotificationPermissionShown = true
        }
        val manager = GlobalContext.get().get<FlightsManager>()
        val london = londonParisFlight()
        val amsterdam = runBlocking {
            AirportRepository(GlobalContext.get().get<FlightRepository>()).getAirportDepartures("EHAM").await().first { it.flight.destination == "EGLL" }
        }
        listOf(london, amsterdam).forEach { manager.forceAddToFavorites(it, it.flight.airlineIcao, "test") }

        val activity = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))
            .setup().visible().get()
        idleMainUntil(30_000) { activity.navController.currentDestination?.id == R.id.exploreFragment }
        activity.findViewById<View>(R.id.menu_favorites)!!.performClick()
        idleMainUntil(30_000) { activity.navController.currentDestination?.id == R.id.myFlightsFragment && activity.shown.isResumed }
        val list = { activity.shown.requireView().requireViewById<RecyclerView>(R.id.recyclerView) }
        idleMainUntil(30_000) { list().card("BA304") != null }

        // BA304's check-in closes in just under two hours; a tap opens the airline's check-in page.
        val card = list().card("BA304")!!.includedBinding
        assertTrue(card.checkInView.isShown && card.alertGroup.visibility != View.VISIBLE)
        assertTrue(closesInTwoHours.matches(ActionButtonItemBinding.bind(card.checkInView.getChildAt(0)).titleText.text))
        ActionButtonItemBinding.bind(card.checkInView.getChildAt(0)).actionButton.performClick()
        assertEquals("https://www.britishairways.com/checkin", activity.openedPage())
        // Further down, KL1001's card shows its latest update and no check-in.
        idleMainUntil(30_000) { list().scrollBy(0, list().height / 2); list().card("KL1001") != null }
        list().card("KL1001")!!.includedBinding.let { assertTrue(!it.checkInView.isShown && it.flightNumberText.isShown) }
        list().scrollBy(0, -100 * list().height)

        // The flight's details offer the same check-in.
        list().card("BA304")!!.cardView.performClick()
        idleMainUntil(30_000) { activity.navController.currentDestination?.id == R.id.flightDetailsFragment && activity.shown.isResumed }
        // It lies below the flight's card: the user scrolls to it.
        val details = { activity.shown.requireView().allViews().filterIsInstance<FlightCheckInView>().firstOrNull { it.isShown } }
        idleMainUntil(30_000) { details() ?: activity.shown.requireView().requireViewById<RecyclerView>(R.id.mainList).run { scrollBy(0, height / 2) }; details() != null }
        assertTrue(closesInTwoHours.matches(ButtonTextsBinding.bind(details()!!.getChildAt(0)).titleView.text))
        ButtonTextsBinding.bind(details()!!.getChildAt(0)).button.performClick()
        assertEquals("https://www.britishairways.com/checkin", activity.openedPage())

        // Two hours on, an hour before departure, check-in closes: the card drops it for the flight's updates.
        activity.onBackPressedDispatcher.onBackPressed()
        idleMainUntil(30_000) { activity.navController.currentDestination?.id == R.id.myFlightsFragment && list().card("BA304")?.includedBinding?.checkInView?.isShown == true }
        // The list's refresh after Back may land during those hours and start the countdown again from the wall clock,
        // which the looper's clock leaves behind: the next two hours end that one.
        idleMainUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(2))
            list().card("BA304")?.includedBinding?.checkInView?.isShown == false
        }
        manager.cancel()
    }
}
