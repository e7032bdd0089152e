/*
 * Checks the app's navigation graphs with a real NavController under Robolectric, without creating
 * any fragment. Each test first registers EnteringNavigator under the "fragment" name, because the
 * controller needs a navigator for every destination type the graph XML uses before it can set or
 * inflate a graph. Two tests navigate, by a global action or a deep link, and read the resulting
 * back stack entry or current destination. The other three only inflate a graph and look actions
 * up by the ids the generated Directions classes carry, comparing their destination ids and pop-up
 * targets.
 */
package com.brivirel.flight.tracker

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import com.brivirel.flight.tracker.ui.fragments.flight.full.FlightDetailsFragmentDirections
import com.brivirel.flight.tracker.ui.fragments.settings.SettingsNavDirections
import com.brivirel.flight.tracker.ui.fragments.user.login.LoginDirections
import com.brivirel.flight.tracker.ui.fragments.user.signup.SignUpFragmentDirections
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NavigationGraphTest {

    // Stands for the fragment navigator: the graphs' fragment destinations are only entered here.
    @Navigator.Name("fragment")
    private class EnteringNavigator : Navigator<NavDestination>() {
        /**
         * A plain NavDestination bound to this navigator lets inflated fragment nodes keep their
         * ids, arguments and actions without needing a class to instantiate.
         */
        override fun createDestination() = NavDestination(this)
        /**
         * Returning the destination, rather than null, tells the controller the navigation took
         * place, so it pushes a back stack entry carrying the merged arguments that the first test
         * reads.
         */
        override fun navigate(destination: NavDestination, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Extras?) = destination
        /**
         * Reporting every pop as done lets popUpTo options run without a fragment manager behind
         * them.
         */
        override fun popBackStack() = true
    }

    @Test
    fun graphWideActionReachesTheMapWithItsArguments() {
        // The Robolectric application context is enough for the controller to read the graph XML
        // from resources.
        val controller = NavController(RuntimeEnvironment.getApplication())
        controller.navigatorProvider.addNavigator("fragment", EnteringNavigator())
        // setGraph enters the graph's start destination through EnteringNavigator, so a back stack
        // exists before the action runs.
        controller.setGraph(R.xml.flights_map_graph)

        // The controller looks the action up on the current destination and then on its parent
        // graphs, so a global action resolves whichever destination is current.
        controller.navigate(NavGraphDirections.actionFlightsMap(exclusiveFlightId = "KL1", tryToShowAllRoute = true))

        // Non-null because the navigate call above pushed an entry.
        val entry = controller.currentBackStackEntry!!
        assertEquals(R.id.flightsMapFragment, entry.destination.id)
        assertEquals("KL1", entry.arguments!!.getString("exclusiveFlightId"))
        assertEquals(true, entry.arguments!!.getBoolean("tryToShowAllRoute"))
        // Not given, so the graph's default applies.
        assertEquals(true, entry.arguments!!.getBoolean("isMarkerInteractionEnabled"))
    }

    @Test
    fun mainGraphStartsAtGetStarted() {
        val controller = NavController(RuntimeEnvironment.getApplication())
        controller.navigatorProvider.addNavigator("fragment", EnteringNavigator())
        // Inflating without setGraph returns the NavGraph object, whose start id and actions can
        // be read without entering it.
        val graph = controller.navInflater.inflate(NavigationIds.mainGraph)
        assertEquals(R.id.getStartedFragment, graph.startDestination)
        // Leaving onboarding for the map drops the Get started router from the back stack.
        assertEquals(R.id.getStartedFragment, graph.getAction(R.id.actionToExplore)!!.navOptions!!.popUpTo)
        // getAction on a root graph searches only the graph's own actions, since the graph has no
        // parent, so each of these lookups also shows that the action is declared on the graph
        // itself.
        assertEquals(R.id.flightDetailsFragment, graph.getAction(ActivityGraphDirections.goToMyFlightDetails().actionId)!!.destinationId)
    }

    @Test
    fun settingsHelpAndAccountActionsLeadToTheirScreens() {
        val controller = NavController(RuntimeEnvironment.getApplication())
        controller.navigatorProvider.addNavigator("fragment", EnteringNavigator())
        val graph = controller.navInflater.inflate(NavigationIds.mainGraph)
        assertEquals(R.id.helpFragment, graph.getAction(SettingsNavDirections.toAboutApp().actionId)!!.destinationId)
        assertEquals(R.id.userProfileFragment, graph.getAction(SignUpFragmentDirections.toSignUpDone().actionId)!!.destinationId)
        assertEquals(R.id.userLoginFragment, graph.getAction(SignUpFragmentDirections.toSignUpStep().actionId)!!.destinationId)
        assertEquals(R.id.helpFragment, graph.getAction(LoginDirections.toSupport().actionId)!!.destinationId)
    }

    @Test
    fun flightDetailsInTheMapSheetReachesChecklistScanAndIndoorMap() {
        val controller = NavController(RuntimeEnvironment.getApplication())
        controller.navigatorProvider.addNavigator("fragment", EnteringNavigator())
        val graph = controller.navInflater.inflate(R.xml.full_details_graph)
        // The arguments passed ("F1", null) only satisfy the generated factories; only the action
        // id is compared.
        assertEquals(R.id.travellerChecklistFragment, graph.getAction(FlightDetailsFragmentDirections.toTravellerChecklist("F1").actionId)!!.destinationId)
        assertEquals(R.id.barcodeScanFragment, graph.getAction(FlightDetailsFragmentDirections.toBarcodeScan(null).actionId)!!.destinationId)
        // This action id is taken straight from R rather than from a Directions factory.
        assertEquals(R.id.boardingPassFragment, graph.getAction(R.id.navigateBarcodeScanToBoardingPass)!!.destinationId)
    }

    @Test
    fun theAppsNearbyLinkOpensTheNearbyScreen() {
        val controller = NavController(RuntimeEnvironment.getApplication())
        controller.navigatorProvider.addNavigator("fragment", EnteringNavigator())
        controller.setGraph(R.xml.main_graph)

        // handleDeepLink matches the intent's URI against the deep links declared in the graph and
        // then navigates to the destination that matches.
        controller.handleDeepLink(Intent(Intent.ACTION_VIEW, Uri.parse("planeslive-app://com.brivirel.flight.tracker/nearby")))

        assertEquals(R.id.nearbyFlightsFragment, controller.currentDestination!!.id)
    }
}
