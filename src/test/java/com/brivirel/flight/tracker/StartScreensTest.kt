/*
 * Starts MainActivity from its launch intent under Robolectric and follows a user through the
 * screens it reaches. Every test opens with start() or laterStart() and then moves on by clicking
 * views or bound layouts. It waits with waitFor or idleMainUntil until the controller's
 * destination and the resumed fragment agree. State the app reads while starting is set before the
 * start: Koin preferences, the remote settings file under filesDir/oracle, session records,
 * permissions and the network's capabilities. A second start() within one test stands for a later
 * launch and keeps the same process, preferences and files.
 */
package com.brivirel.flight.tracker

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.android.sessiontracker.stats.SessionStatsTracker
import com.brivirel.flight.tracker.bsplibs.oracle.OracleDataSource
import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.data.model.Speed
import com.brivirel.flight.tracker.data.model.SpeedSettings
import com.brivirel.flight.tracker.databinding.FragmentLoginBinding
import com.brivirel.flight.tracker.databinding.FragmentNotificationPermissionRationaleBinding
import com.brivirel.flight.tracker.databinding.FragmentProfileBinding
import com.brivirel.flight.tracker.databinding.FragmentSearchFlightBinding
import com.brivirel.flight.tracker.databinding.FragmentSignUpBinding
import com.brivirel.flight.tracker.databinding.MotionHeaderBinding
import com.brivirel.flight.tracker.databinding.SearchFlightBinding
import com.brivirel.flight.tracker.legal.PrivacyBannerActivity
import com.brivirel.flight.tracker.legal.PrivacySettingsActivity
import com.brivirel.flight.tracker.push.NotificationType
import com.brivirel.flight.tracker.push.NotificationsManager
import com.brivirel.flight.tracker.server.FlightServerRule
import com.brivirel.flight.tracker.storage.pref.AppPreferences
import com.brivirel.flight.tracker.storage.pref.AppStatePreferences
import com.brivirel.flight.tracker.storage.pref.UserPreferences
import com.brivirel.flight.tracker.ui.activities.main.MainActivity
import com.brivirel.flight.tracker.ui.activities.subs.lto.LtoOfferActivity
import com.brivirel.flight.tracker.ui.fragments.allViews
import com.brivirel.flight.tracker.ui.fragments.flights.favorite.MyFlightsFragment
import com.brivirel.flight.tracker.ui.fragments.idleMainUntil
import com.brivirel.flight.tracker.ui.fragments.payForPremium
import com.brivirel.flight.tracker.util.ui.getUserSettingString
import com.dormevan.legal.LegalManager
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.switchmaterial.SwitchMaterial
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.time.Duration
import java.util.Date

/** Onboarding, what's new, the settings screens, help, nearby, the privacy banner and settings and the legal update as the launcher activity reaches them. */
@RunWith(RobolectricTestRunner::class)
class StartScreensTest {

    /**
     * As a class rule it wraps the whole class once rather than each test, so every start in every
     * test reaches the same server.
     */
    companion object {
        /** The flight server stand-in, named to the app before each test's start. */
        @get:ClassRule
        @JvmStatic
        val server = FlightServerRule()
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter rather than a stored value, so every use resolves AppPreferences from whatever Koin
     * context is current at that moment.
     */
    private val prefs get() = GlobalContext.get().get<AppPreferences>()

    private fun start(): MainActivity {
        // The launcher intent is passed on so that MainActivity sees the same action and
        // categories a launcher tap gives; the !! fails if the manifest names no launcher.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // setup runs the start-up lifecycle, and visible makes the window visible, so views get
        // laid out and can report isShown.
        return Robolectric.buildActivity(MainActivity::class.java, launch).setup().visible().get()
    }

    /** Idles, drawing the window as the system would so motion layouts play, until [destination] shows. */
    private fun MainActivity.waitFor(destination: Int) {
        // createBitmap needs a positive width and height, so this expects the decor view to have
        // been laid out by start's visible().
        val frame = Canvas(Bitmap.createBitmap(window.decorView.width, window.decorView.height, Bitmap.Config.ARGB_8888))
        // Both parts are needed because the destination id changes as soon as navigate runs, while
        // the fragment is ready only once resumed; each failed check draws one more frame.
        idleMainUntil(30_000) {
            (navController.currentDestination?.id == destination && shown?.isResumed == true).also { if (!it) window.decorView.draw(frame) }
        }
    }

    /**
     * Fails if the id is missing from the activity's views; performClick runs the click listener
     * at once, on this thread.
     */
    private fun MainActivity.click(id: Int) = findViewById<View>(id)!!.performClick()

    /**
     * The nav host's child fragment manager marks the current destination's fragment as primary;
     * it can be null, or still the old fragment, until the fragment transaction has run.
     */
    private val MainActivity.shown get() = supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.primaryNavigationFragment

    /**
     * Fails when no fragment is primary or its view has not been created yet.
     */
    private val MainActivity.screen: View get() = shown!!.requireView()

    /** A start after onboarding, at the map; with [settings], from the settings tab. */
    private fun laterStart(settings: Boolean = true): MainActivity {
        // With both flags set, the start skips onboarding and the notification permission screen.
        prefs.isOnboardingShowed = true
        prefs.isNotificationPermissionShown = true
        // The onboarding of an earlier start synced the static data (airports, airlines) from the flight server.
        runBlocking { GlobalContext.get().get<FlightRepository>().startSyncJob().join() }
        return start().apply {
            waitFor(R.id.exploreFragment)
            if (settings) {
                click(R.id.menu_settings)
                waitFor(R.id.settingsFragment)
            }
        }
    }

    @Test
    fun firstStartWalksThroughOnboardingToTheMap() {
        val activity = start()
        activity.waitFor(R.id.getStartedFragment)

        // On Get started this button leads to the notification permission rationale, which the
        // next wait expects.
        activity.click(R.id.button)
        activity.waitFor(R.id.notificationPermissionRationaleFragment)
        FragmentNotificationPermissionRationaleBinding.bind(activity.screen).primaryButton.performClick()
        activity.waitFor(R.id.welcomeFragment)
        val welcome = MotionHeaderBinding.bind(activity.screen)
        // The scene places the six pictures above the words, and Next and Skip at the screen's foot.
        welcome.apply {
            val images = listOf(firstImage, secondImage, thirdImage, fourthImage, fifthImage, sixthImage)
            // A non-null drawable and a positive width show each picture loaded and laid out, and
            // its bottom at or above the message's top places it above the words.
            assertTrue(images.all { it.drawable != null && it.width > 0 && it.bottom <= messageView.top })
            // With a root 2000 px tall, Skip's bottom must lie below 1500 px, the lowest quarter
            // of the screen.
            assertTrue(messageView.bottom <= primaryButton.top && secondaryButton.bottom > root.height * 3 / 4)
        }
        welcome.secondaryButton.performClick()
        activity.waitFor(R.id.exploreFragment)
    }

    @Test
    fun anUpdatedAppShowsWhatsNewOnceOnALaterStart() {
        prefs.isOnboardingShowed = true
        prefs.isNotificationPermissionShown = true
        // The stored last version and the package info's changed lastUpdateTime are the state in
        // which this test expects the update screen.
        prefs.lastUpdatedVersion = "1.44.3"
        GlobalContext.get().get<AppStatePreferences>().subsScreenClosedFirstStart = true
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).lastUpdateTime = 1_000

        // The first start shows what's new; the second runs in the same process with the same
        // preferences and goes straight to the map, which is the "once" in the test name.
        start().waitFor(R.id.whatsNewFragment)
        start().waitFor(R.id.exploreFragment)
    }

    private fun MainActivity.assertBottomBarShown() {
        // idleMainUntil fails when the condition never holds, so the wait itself is the check;
        // height > 0 rules out a bar that is marked shown but not yet laid out.
        idleMainUntil { binding.bottomNavigationView.isShown && binding.bottomNavigationView.height > 0 }
    }

    /** Each tab has its own icon; the map tab's own icon view, which MainActivity adds, lies on that tab's icon. */
    private fun MainActivity.assertBottomBarIcons() {
        // Child 0 of the bottom navigation view is its menu view; allViews walks all of its
        // descendants to collect the item views.
        val items = (binding.bottomNavigationView.getChildAt(0) as ViewGroup).allViews().filterIsInstance<BottomNavigationItemView>()
        val icons = items.map { it.findViewById<ImageView>(com.google.android.material.R.id.navigation_bar_item_icon_view)!! }
        // Drawables loaded from one resource share a constantState, so five distinct states mean
        // that each of the five tabs has its own icon.
        assertEquals(5, icons.map { it.drawable.constantState }.distinct().size)
        // items[2] is the third tab; single fails unless that item holds exactly one ImageView
        // besides the standard icon view.
        val mapIcon = items[2].allViews().filterIsInstance<ImageView>().single { it !== icons[2] }
        // Window coordinates are compared as lists so that assertEquals compares values, not
        // IntArray identity.
        val at = { view: View -> IntArray(2).also(view::getLocationInWindow).toList() }
        assertEquals(at(icons[2]), at(mapIcon))
    }

    private fun MainActivity.texts(): List<String> =
        screen.allViews().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, and the !!
     * then fails.
     */
    private fun RecyclerView.clickRow(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView.performClick()

    @Test
    fun aRouteSearchListsItsFlightsAndTheFollowedFlightAndTheRouteStayForANewStart() {
        val activity = laterStart(settings = false)
        activity.click(R.id.menu_flight)
        activity.waitFor(R.id.searchFlightFragment)
        val search = FragmentSearchFlightBinding.bind(activity.screen)
        // Passing false sets the text without submitting it, so the results come from the screen
        // reacting to the typed query.
        search.searchView.setQuery("Heathrow", false)
        // The airport code appears only once the search results have been loaded and bound.
        idleMainUntil(30_000) { "LHR" in activity.texts() }
        // Row 0 is the airports section's header.
        search.list.clickRow(1)
        search.searchView.setQuery("Paris", false)
        // The first keyword field showing LHR confirms the departure was kept while the arrival is
        // searched.
        idleMainUntil(30_000) { "CDG" in activity.texts() && search.firstKeyword.text == "LHR" }
        search.list.clickRow(0)
        idleMainUntil(30_000) { search.viewDatePicker.isShown }
        // The route flies daily: today's shortcut lists its flight.
        SearchFlightBinding.bind(search.viewDatePicker.getChildAt(0)).leftButton.performClick()
        idleMainUntil(30_000) { "BA304" in activity.texts() }

        // A tap on the coming flight follows it: the card flies off, then My flights shows it.
        search.list.clickRow(1)
        // Moving the looper clock on by two seconds lets the card's animation and the delayed move
        // to My flights run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        idleMainUntil(30_000) { activity.shown is MyFlightsFragment && "BA304" in activity.texts() }

        // A new activity in the same process stands for a relaunch; preferences and stored data
        // carry over.
        val next = start()
        next.waitFor(R.id.exploreFragment)
        next.click(R.id.menu_favorites)
        next.waitFor(R.id.myFlightsFragment)
        idleMainUntil(30_000) { "BA304" in next.texts() }
        next.click(R.id.menu_flight)
        next.waitFor(R.id.searchFlightFragment)
        // The search history keeps the route, by its cities.
        idleMainUntil(30_000) { next.texts().any { "London" in it && "Paris" in it } }
    }

    @Test
    fun theBottomBarShowsOnItsTabsAndSwitchesBetweenThem() {
        val activity = laterStart(settings = false)
        // After the splash the app's own theme holds no action bar above the screens' toolbars.
        assertNull(activity.supportActionBar)
        activity.assertBottomBarShown()
        activity.assertBottomBarIcons()

        // The search tab keeps the bar, and a tap on another tab leaves it.
        activity.click(R.id.menu_flight)
        activity.waitFor(R.id.searchFlightFragment)
        activity.assertBottomBarShown()

        activity.click(R.id.menu_favorites)
        activity.waitFor(R.id.myFlightsFragment)
        activity.assertBottomBarShown()

        activity.click(R.id.menu_explore)
        activity.waitFor(R.id.exploreFragment)
        activity.assertBottomBarShown()

        // My airports is the bar's last item.
        activity.click(R.id.menu_airport)
        activity.waitFor(R.id.myAirportsFragment)
    }

    /**
     * Reads isShown, which is true only when the switcher and every one of its ancestors are
     * visible.
     */
    private fun MainActivity.bannerShown(): Boolean {
        // The bar's listener sets the banner on the layout after a screen change, and posts it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return findViewById<View>(R.id.bannerSwitcher)!!.isShown
    }

    @Test
    fun theBannerStaysOffTheScreensTheAppListsAndShowsOnOthers() {
        // A user in the third session, from which the app shows its banner.
        runBlocking { repeat(3) { (SessionTracker.getInstance().sessionStats as SessionStatsTracker).recordSession(Date(), 101).join() } }
        val activity = laterStart()
        // Waiting for bannerEnabled first means a false from bannerShown below reflects the
        // screen, not a banner that is off altogether.
        idleMainUntil(30_000) { activity.viewModel.bannerEnabled().value == true }
        // On the settings screen the banner stays hidden, while the notification settings below
        // show it.
        assertFalse(activity.bannerShown())
        activity.click(R.id.notifications)
        activity.waitFor(R.id.settingsNotificationFragment)
        assertTrue(activity.bannerShown())
        // Going back to settings hides the banner again, so it follows each screen change.
        activity.onBackPressedDispatcher.onBackPressed()
        activity.waitFor(R.id.settingsFragment)
        assertFalse(activity.bannerShown())

        // The search tab (menu_flight) is not among the screens the app lists.
        activity.click(R.id.menu_flight)
        activity.waitFor(R.id.searchFlightFragment)
        assertTrue(activity.bannerShown())
        activity.click(R.id.menu_favorites)
        activity.waitFor(R.id.myFlightsFragment)
        assertFalse(activity.bannerShown())
        activity.click(R.id.menu_explore)
        activity.waitFor(R.id.exploreFragment)
        assertFalse(activity.bannerShown())
    }

    @Test
    fun theSettingsTabChangesTheSpeedUnitAndTheRowShowsIt() {
        // Starting from km/h means the single click below has to land on mph.
        prefs.speedUnit = Speed.KM_PER_HOUR
        val activity = laterStart()
        activity.click(R.id.units)
        activity.waitFor(R.id.settingsChangeFragment)
        // The content row appears only after the screen has loaded its options.
        idleMainUntil { activity.screen.allViews().any { it.id == R.id.content } }

        activity.screen.allViews().first { it.id == R.id.content }.performClick()

        assertEquals(Speed.MILES_PER_HOUR, prefs.speedUnit)
        // The expected label comes from the same helper the app uses, so the check does not depend
        // on a fixed text.
        val miles = app.getUserSettingString(SpeedSettings(Speed.MILES_PER_HOUR))
        idleMainUntil { (activity.screen.allViews().first { it.id == R.id.units } as TextView).text.toString() == miles }
    }

    @Test
    fun notificationSettingsWithoutThePermissionShowTheRationale() {
        val activity = laterStart()
        // Only the rationale flag is set and the permission is not granted, so the notification
        // settings screen moves on to the rationale.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true)
        activity.click(R.id.notifications)
        activity.waitFor(R.id.settingsNotificationFragment)

        // Lets work delayed by up to 600 ms of looper time run before waiting for the rationale.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

        activity.waitFor(R.id.notificationPermissionRationaleFragment)
    }

    @Test
    fun aNotificationSwitchChangesWhatTheAppSyncsAndShows() {
        // Granting the permission keeps the notification settings screen open instead of moving on
        // to the rationale, as it does in the test above.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        payForPremium()
        val notifications = GlobalContext.get().get<NotificationsManager>()
        val activity = laterStart()
        activity.click(R.id.notifications)
        activity.waitFor(R.id.settingsNotificationFragment)
        val switches = { activity.screen.allViews().filterIsInstance<SwitchMaterial>() }
        // The switches appear after the settings load, and the first starts checked, so one click
        // must turn it off.
        idleMainUntil { switches().firstOrNull()?.isChecked == true }

        // The first switch is the departures' flight changes.
        (switches().first().parent as View).performClick()

        // Checks both the stored notification setting and the switch on screen.
        assertFalse(notifications.isNotificationTypeEnabled(NotificationType.DepartureUpdate))
        assertFalse(switches().first().isChecked)
    }

    @Test
    fun signUpFromTheSettingsShowsTheProfileAndLogOutClearsTheSession() {
        // Robolectric's network has no internet capability unless given one.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        // The capabilities are set on the current active network, which is the one the app checks.
        shadowOf(connectivity).setNetworkCapabilities(
            connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        )
        val activity = laterStart()
        activity.click(R.id.profile)
        activity.waitFor(R.id.userLoginFragment)
        // On the log-in screen this label leads to sign-up.
        FragmentLoginBinding.bind(activity.screen).firstLabel.performClick()
        activity.waitFor(R.id.userSignUpFragment)
        FragmentSignUpBinding.bind(activity.screen).apply {
            emailEdit.setText("pilot@example.com")
            passwordEdit.setText("Secret123")
            confirmPasswordEdit.setText("Secret123")
            signUpAccept.performClick()
        }
        activity.waitFor(R.id.userProfileFragment)
        val profile = FragmentProfileBinding.bind(activity.screen)
        // The profile header shows the email the account was created with.
        assertEquals("pilot@example.com", profile.titleText.text.toString())
        // A sent password reset says so.
        profile.footerLayout.performClick()
        val sent = app.getString(R.string.usrs_reset_password_error)
        // The whole window is searched, not only the fragment's view, so a message shown outside
        // the screen's own layout is found as well.
        idleMainUntil(30_000) { activity.window.decorView.allViews().any { it is TextView && it.isShown && it.text.toString() == sent } }

        profile.sectionLayout.performClick()
        // Idling lets the log-out dialog show, so it is the latest dialog when its positive button
        // is clicked.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The profile goes back up to the log-in screen it was reached from.
        activity.waitFor(R.id.userLoginFragment)
        // A fresh UserPreferences reads the stored values, so a null email shows that the session
        // was cleared from storage, not only from the screen.
        assertNull(UserPreferences(app).userEmail)
    }

    @Test
    fun helpFromTheSettingsWritesToSupport() {
        val activity = laterStart()
        activity.click(R.id.helpButton)
        activity.waitFor(R.id.helpFragment)
        // Invoking the node's OnClick action runs the Compose click handler directly, without a
        // touch event.
        activity.composeNode("Contact Us")!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The install id is read off the main thread before the mail app opens.
        idleMainUntil(30_000) { shadowOf(app).peekNextStartedActivity() != null }
        // nextStartedActivity takes the intent off the queue that peekNextStartedActivity only
        // looked at.
        val mail = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The mail intent must name exactly one recipient, and it must be an address.
        assertTrue(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single().contains("@"))
    }

    @Test
    fun theNearbyLinkOpensNearbyAndPrivacySettingsOpenFromTheSettings() {
        File(app.filesDir, "oracle").mkdirs()
        // The replace inserts the flag just before the "__experiments__" key, inside the same JSON
        // object; a stub without that key is copied unchanged.
        File(app.filesDir, "oracle/oracle.json").writeText(File("stubs/oracle/oracle.json").readText()
            .replace("\"__experiments__\"", "\"is_in_app_tracking_enabled\": true, \"__experiments__\""))
        val settings = laterStart()
        settings.click(R.id.customSettings)
        // The settings row starts the privacy settings activity, seen here only as the recorded
        // intent.
        assertEquals(PrivacySettingsActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)

        val link = Intent(Intent.ACTION_VIEW, android.net.Uri.parse("planeslive-app://com.brivirel.flight.tracker/nearby"))
        // A second activity built from the deep link intent must land on the nearby screen.
        Robolectric.buildActivity(MainActivity::class.java, link).setup().visible().get().waitFor(R.id.nearbyFlightsFragment)
    }

    @Test
    fun thePrivacyBannerAtStartStoresTheChoice() {
        File(app.filesDir, "oracle").mkdirs()
        File(app.filesDir, "oracle/oracle.json").writeText(File("stubs/oracle/oracle.json").readText()
            .replace("\"__experiments__\"", "\"is_in_app_tracking_enabled\": true, \"__experiments__\""))
        val activity = laterStart(settings = false)
        // The consent update waits up to five seconds for an ad SDK.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        idleMainUntil(30_000) { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PrivacyBannerActivity::class.java.name, started.component!!.className)

        // The banner activity is built from the intent the app started, with the extras it
        // carries.
        val banner = Robolectric.buildActivity(PrivacyBannerActivity::class.java, started).setup().get()
        // Invoking the accept button's click action records the choice through the legal library.
        banner.composeNode(app.getString(R.string.privacy_accept_all))!!.config[SemanticsActions.OnClick].action!!.invoke()

        val privacy = GlobalContext.get().get<LegalManager>().privacyManager()
        assertFalse(privacy.shouldShowBanner())
        assertTrue(privacy.hasMarketingConsent() && privacy.hasAnalyticsConsent())
        // Accepting closes the banner.
        assertTrue(banner.isFinishing)
    }

    /** The limited-time offer screen that [activity] opens by itself, once it does. */
    private fun limitedTimeOffer(activity: MainActivity): Intent {
        var offer: Intent? = null
        idleMainUntil(30_000) {
            // generateSequence drains the started intents until null or until the offer is found;
            // intents in front of the offer are dropped, and any after it stay queued.
            offer = generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component?.className == LtoOfferActivity::class.java.name }
            offer != null
        }
        return offer!!
    }

    @Test
    fun aLaterSessionAfterTheFirstStartsInjetPaywallOpensTheLimitedTimeOffer() {
        // The remote settings turn the Injet paywall on; the first start shows it for the start spot (the splash's end
        // or My flights asks for it) and records it closed.
        File(app.filesDir, "oracle").mkdirs()
        File(app.filesDir, "oracle/oracle.json").writeText(File("stubs/oracle/oracle.json").readText()
            .replace("\"__experiments__\"", "\"is_injet_enabled\": true, \"__experiments__\""))
        val premium = GlobalContext.get().get<AppStatePreferences>()
        // The first session opens My flights, one of the spots that asks for the paywall.
        laterStart(settings = false).apply {
            click(R.id.menu_favorites)
            waitFor(R.id.myFlightsFragment)
        }
        // The flag shows that the first start's paywall was shown and closed before the later
        // session begins.
        idleMainUntil(30_000) { premium.subsScreenClosedFirstStart }

        // A later session: under the shipped Houston config (lto_option start) the limited-time offer opens by itself.
        val later = start().apply {
            waitFor(R.id.exploreFragment)
            click(R.id.menu_favorites)
            waitFor(R.id.myFlightsFragment)
        }
        val lto = Robolectric.buildActivity(LtoOfferActivity::class.java, limitedTimeOffer(later)).setup().visible().get()
        val timer = lto.findViewById<TextView>(R.id.timer)!!
        // The timer shows two digits, a colon and two digits, for example 09:59.
        assertTrue(timer.isShown && Regex("\\d\\d:\\d\\d").matches(timer.text))
        val buy = lto.findViewById<View>(R.id.ltoButton)!!
        // The buy button gets its click listener only once the offer is ready, so the test waits
        // for it.
        idleMainUntil(30_000) { buy.hasOnClickListeners() }
        buy.performClick()
        // The billing stand-in answers unpaid.
        idleMainUntil(30_000) { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertFalse(premium.premium)
        // Dismissing the dialog and then closing must finish the offer screen.
        ShadowDialog.getLatestDialog().dismiss()
        lto.findViewById<View>(R.id.closeButton)!!.performClick()
        idleMainUntil(30_000) { lto.isFinishing }
    }

    /** The node of a screen's composition that shows [text], if any. */
    private fun Activity.composeNode(text: String): SemanticsNode? {
        // single fails unless the window holds exactly one ComposeView; child 0 is its root view,
        // which exposes the semantics tree to tests.
        val root = window.decorView.allViews().filterIsInstance<ComposeView>().single().getChildAt(0) as ViewRootForTest
        // Merged nodes carry their children's texts, so the node found for a label is also the one
        // holding that button's click action.
        return root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
    }

    /** The legal update screen that a start opens over the map once it has read the remote settings (waited for up to 10 s), or null. */
    private fun legalUpdateAtStart(): Intent? {
        val activity = start().apply { waitFor(R.id.exploreFragment) }
        val started = mutableListOf<Intent>()
        // 500 rounds of idling plus a 20 ms sleep wait about ten seconds in all.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            // Each round drains every newly started intent into the list, so none is lost between
            // rounds.
            generateSequence { shadowOf(activity).nextStartedActivity }.toCollection(started)
            // The update activity is matched by its class name as a string.
            started.firstOrNull { it.component?.className == "com.brivirel.flight.tracker.legal.LegalUpdateActivity" }?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    @Test
    fun termsAcceptedAtGetStartedShowTheUpdateOnceWhenTheirVersionChanges() {
        val settings = File(app.filesDir, "oracle/oracle.json").apply { parentFile!!.mkdirs() }
        // The stub's terms version is the one accepted at Get started during the first start.
        settings.writeText(File("stubs/oracle/oracle.json").readText())
        // Runs the whole onboarding test as the first launch of this test.
        firstStartWalksThroughOnboardingToTheMap()
        // A later start is a new process: the first start's settings fetch ends before the settings change.
        runBlocking { GlobalContext.get().get<OracleDataSource>().load() }
        // Raising the terms version from "1" to "2" is what the next start should answer with the
        // update screen.
        settings.writeText(settings.readText().replace("\"__terms_of_service_version__\": \"1\"", "\"__terms_of_service_version__\": \"2\""))

        val update = legalUpdateAtStart()!!
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(update.component!!.className) as Class<Activity>, update).setup().get()
        val accept = app.getString(R.string.legal_update_accept)
        // sendApplyNotifications pushes pending Compose state changes, so the composition updates
        // and the accept node can appear.
        idleMainUntil(30_000) { Snapshot.sendApplyNotifications(); screen.composeNode(accept) != null }
        assertTrue(screen.composeNode(app.getString(R.string.legal_update_title)) != null)
        screen.composeNode(accept)!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Accepting closes the update screen.
        idleMainUntil(30_000) { screen.isFinishing }

        // A further start must not show the update again, since the new version is now accepted.
        assertNull(legalUpdateAtStart())
    }
}
