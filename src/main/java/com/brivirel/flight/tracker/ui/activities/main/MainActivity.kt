/*
 * Hosts the app's navigation graph behind a bottom navigation bar and adds a splash screen, a
 * banner ad area, deep-link routing and map-driven resizing of the bar. onCreate installs the
 * splash screen, which stays up until the view model reports initialization, then wires the bar to
 * the NavController, adds destination listeners, registers fragment callbacks, routes the launch
 * intent and starts the price-increase and legal flows. View-model LiveData then drives banner
 * visibility and the nav-item bounce. The explore map's sheet callbacks resize the bar through a
 * single shared ValueAnimator, and the bar's height, when set, is NAV_HEIGHT or an animated value
 * between it and 0.
 */
package com.brivirel.flight.tracker.ui.activities.main

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.animation.AnticipateInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.splashscreen.SplashScreenViewProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.onNavDestinationSelected
import androidx.navigation.ui.setupWithNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.ads.banner.BannerAdController
import com.brivirel.flight.tracker.ads.inter.InterAdsController
import com.brivirel.flight.tracker.analytics.DestinationChangeLogger
import com.brivirel.flight.tracker.bsplibs.oracle.OracleDataSource
import com.brivirel.flight.tracker.databinding.ActivityMainBinding
import com.brivirel.flight.tracker.legal.ConsentUpdater
import com.brivirel.flight.tracker.legal.launchLegalScreens
import com.brivirel.flight.tracker.logging.EventLogger
import com.brivirel.flight.tracker.logging.ext.log
import com.brivirel.flight.tracker.priceincrease.PriceIncreasePopupPresenter
import com.brivirel.flight.tracker.storage.pref.AppPreferences
import com.brivirel.flight.tracker.ui.activities.main.model.MainViewModel
import com.brivirel.flight.tracker.ui.activities.subs.webui.WebPaywallActivity
import com.brivirel.flight.tracker.ui.fragments.explore.ExploreMapFragment
import com.brivirel.flight.tracker.ui.fragments.search.airport.SearchAirportFragment
import com.brivirel.flight.tracker.ui.fragments.search.flight.SearchFlightFragment
import com.brivirel.flight.tracker.util.AppLinkHelper
import com.brivirel.flight.tracker.util.DeepLinkTarget
import com.brivirel.flight.tracker.util.FirstStartHandler
import com.brivirel.flight.tracker.util.dpToPx
import com.dormevan.injet.Injet
import com.dormevan.legal.LegalManager
import com.dormevan.pico.domain.entities.PicoEvent
import com.dormevan.pico.ext.activityCreated
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.navigation.NavigationBarView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MainActivity : AppCompatActivity() {

    internal val binding by viewBinding(ActivityMainBinding::bind, R.id.mainRoot)
    /**
     * Lazy because the NavHostFragment only exists after setContentView inflates the layout;
     * reading this before that point fails the cast.
     */
    val navController by lazy {
        (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).findNavController()
    }

    /**
     * At most one bar-height animation is tracked here; MapVisibilityListener cancels it before
     * starting a new one and clears it when an animation ends.
     */
    private var animator: ValueAnimator? = null
    private val fragmentCallbacks = FragmentCallbacks()
    internal val viewModel: MainViewModel by viewModel()

    internal val bannerController: BannerAdController by lazy { createBannerController() }

    private val interstitialAds: InterAdsController by inject()

    private val prefs: AppPreferences by inject()
    private val legalManager: LegalManager by inject()
    private val oracle: OracleDataSource by inject()
    private val injector: Injet by inject()
    private val legalConsent: ConsentUpdater by inject()
    private val logger: EventLogger by inject()
    internal val mapListener = MapVisibilityListener()

    private val priceIncrease: PriceIncreasePopupPresenter by inject()

    internal val appSettings: FirstStartHandler by inject()
    /**
     * Kept so setupBottomNav and onDestroy can remove the previous listener rather than stacking
     * duplicates.
     */
    private var destinationListener: NavController.OnDestinationChangedListener? = null

    private fun createBannerController(): BannerAdController {
        return BannerAdController(
            context = this,
            bannerSwitcher = binding.bannerSwitcher,
            bannerContainer = binding.bannerContainer,
            injector,
            oracle,
            this
        )
    }

    /**
     * Navigation runs only when holds on the one-item list of the tapped id returns false for the
     * current destination; that same holds result is what the bar's item-selected listener
     * returns.
     */
    private fun NavController.onNavItemSelected(item: MenuItem): Boolean {
        val selected = listOf(item.itemId).holds(currentDestination)
        if (!selected) {
            item.onNavDestinationSelected(this)
        }
        return selected
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen has to run before super.onCreate for the splash theme switch to
        // apply.
        setupSplashScreen()
        super.onCreate(savedInstanceState)

        // A null bundle means a fresh start rather than a recreation such as rotation, so the
        // creation event is logged once per real launch.
        if (savedInstanceState == null) {
            logger.log(PicoEvent.activityCreated())
        }

        setContentView(R.layout.activity_main)
        setupBottomNav()
        // Every destination's open event is sent.
        val everyDestination = DestinationChangeLogger.LoggerFilter { true }
        // The filter accepts every destination, so the logger is passed each destination change.
        navController.addOnDestinationChangedListener(get<DestinationChangeLogger> { parametersOf(everyDestination) })
        // The true flag makes callbacks fire for child fragments nested inside the NavHostFragment
        // too, which is where ExploreMapFragment and the search screens live.
        supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, true)
        handleDeepLink(intent)
        priceIncrease.showPriceIncreasePopup(this)
        if (prefs.isOnboardingShowed) {
            launchLegalScreens(this, legalManager, oracle, legalConsent)
        }
    }

    override fun onDestroy() {
        // Only the bar's DestinationListener is removed here; the logger added in onCreate is not
        // tracked in a field.
        destinationListener?.let { navController.removeOnDestinationChangedListener(it) }
        bannerController.destroyBannerView()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent keeps getIntent in step with the link being handled.
        setIntent(intent)
        handleDeepLink(intent)
    }

    private fun handleDeepLink(intent: Intent?) {
        // Nothing happens when the intent or its data is null or when parseDeepLink returns null.
        AppLinkHelper.parseDeepLink(intent?.data)?.let { (target, uri) ->
            intent?.data = uri
            // The parsed uri is written back first, so navController.handleDeepLink in the graph
            // branches reads the rewritten link, not the raw one.
            when (target) {
                DeepLinkTarget.SUBSCRIPTION_SCREEN -> {
                    // A subscription link without a spot query parameter is ignored.
                    uri.getQueryParameter("spot")?.let { spot ->
                        val oracleSettings = oracle.invoke()
                        // A null oracle result counts the same as a disabled flag, so the web
                        // paywall is the fallback.
                        if (oracleSettings?.isInjetEnabled == true) {
                            // lifecycleScope ties the paywall coroutine to this activity and
                            // cancels it when the activity is destroyed.
                            lifecycleScope.launch {
                                injector.showPaywall(spot)
                            }
                        } else {
                            WebPaywallActivity.start(this@MainActivity, spot)
                        }
                    }
                }

                DeepLinkTarget.FIRST_SAVED -> {
                }

                DeepLinkTarget.NAVIGATION_GRAPH,
                DeepLinkTarget.WEATHER_OVERLAY,
                DeepLinkTarget.NEAREST_FLIGHT,
                DeepLinkTarget.NEAREST_AIRPORT -> {
                    navController.handleDeepLink(intent)
                }
            }
        }
    }

    /**
     * Getter builds a fresh list on each access.
     */
    internal val bottomMenuIds get() = listOf(
        R.id.menu_flight,
        R.id.menu_favorites,
        R.id.englishNewsFragment,
        R.id.menu_explore,
        R.id.menu_settings,
    )

    /**
     * Getter rebuilds this list on each read, so banner visibility is checked against it anew for
     * every status change.
     */
    internal val bannerHiddenIds get() = listOf(
        R.id.favoritesFragment,
        R.id.menu_search,
        R.id.flightFragment,
        R.id.newsFragment,
        R.id.settingsFragment,
        R.id.contactUsFragment,
        R.id.searchAirportFragment,
        R.id.exploreFragment,
        R.id.exploreMapFragment,
        R.id.menu_airport,
    )

    private fun onEnabledBannerStatusChanged(bannerStatus: Boolean?) {
        // A null status, for example before the view model has a value, leaves the banner as it
        // is.
        if (bannerStatus != null) {
            // The banner is shown only when ads are enabled and holds reports false for the
            // current destination against bannerHiddenIds; for example, true with holds returning
            // true gives false.
            bannerController.setBannerVisible(bannerStatus && !bannerHiddenIds.holds(navController.currentDestination))
        }
    }

    internal fun applyBottomNavHeight() {
        binding.bottomNavigationView.layoutParams.height = NAV_HEIGHT
        // Changing layoutParams alone does not resize the view; requestLayout makes the new height
        // take effect.
        binding.bottomNavigationView.requestLayout()
    }

    private fun setupSplashScreen() {
        val splashScreen = installSplashScreen()
        splashScreen.setOnExitAnimationListener { splashScreenView ->
            animateSplashExit(this, splashScreen, splashScreenView)
        }
        // Keep the splash screen until the view model reports it is initialized
        splashScreen.setKeepOnScreenCondition {
            val initialized = viewModel.isInitialized.value
            // Returns true while the value is null or false, so the splash stays until
            // isInitialized becomes true.
            initialized == null || !initialized
        }
    }

    private fun setupBottomNav() {
        // Clearing before inflating keeps a second call from adding the menu items twice.
        binding.bottomNavigationView.menu.clear()
        binding.bottomNavigationView.inflateMenu(R.menu.navigation)
        binding.bottomNavigationView.labelVisibilityMode = NavigationBarView.LABEL_VISIBILITY_LABELED
        binding.bottomNavigationView.itemTextAppearanceInactive = R.style.BottomNavigationTextInactive
        binding.bottomNavigationView.itemTextAppearanceActive = R.style.BottomNavigationTextActive

        // Index 0 of the bar is its menu view and index 2 of that is the third menu item, which
        // gets the extra explore icon view added on top.
        val navMenuView = binding.bottomNavigationView.getChildAt(0) as BottomNavigationMenuView
        val exploreItemView = navMenuView.getChildAt(2) as BottomNavigationItemView
        val exploreIconView = LayoutInflater.from(this).inflate(R.layout.view_nav_item_explore_icon, navMenuView, false)
        exploreItemView.addView(exploreIconView)
        binding.bottomNavigationView.setupWithNavController(navController)
        // Must follow setupWithNavController, because that call installs its own item-selected
        // listener and this one replaces it.
        binding.bottomNavigationView.setOnItemSelectedListener { navController.onNavItemSelected(it) }
        destinationListener?.let { navController.removeOnDestinationChangedListener(it) }

        val listener = DestinationListener()
        navController.addOnDestinationChangedListener(listener)
        destinationListener = listener

        // Each banner status emission re-evaluates visibility against the destination current at
        // that moment.
        viewModel.banner.observe(this, ::onEnabledBannerStatusChanged)

        viewModel.dialogState.observe(this) {
            // Any dialogState emission, whatever its value, bounces the fourth bar item.
            navMenuView.animateNavItem()
        }
    }

    private inner class DestinationListener : NavController.OnDestinationChangedListener {
        override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
            val navRoot = binding.mainContentView
            // A new layout-change listener is attached on every destination change, carrying that
            // destination and this activity.
            navRoot.addOnLayoutChangeListener(NavBarLayoutListener(destination, this@MainActivity))
        }
    }

    private fun animateSplashExit(
        activity: AppCompatActivity,
        splashScreen: SplashScreen,
        splashScreenViewProvider: SplashScreenViewProvider,
    ) {
        try {
            val splashScreenView = splashScreenViewProvider.view
            val slideUpAnim = ObjectAnimator.ofFloat(
                splashScreenView,
                View.TRANSLATION_Y,
                0f,
                -splashScreenView.height.toFloat() * 2
            )
            val slideRightAnim = ObjectAnimator.ofFloat(
                splashScreenView,
                View.TRANSLATION_X,
                0f,
                splashScreenView.width.toFloat() * 2
            )
            // AnticipateInterpolator first pulls the view slightly backwards before the 700 ms
            // slide.
            slideUpAnim.interpolator = AnticipateInterpolator()
            slideRightAnim.interpolator = AnticipateInterpolator()
            slideUpAnim.duration = 700L
            slideRightAnim.duration = 700L
            // Only the vertical animator carries the end-of-splash listener; both run with the
            // same duration, so they finish together.
            slideUpAnim.addListener(SplashAnimationListener(this, splashScreenViewProvider))
            slideUpAnim.start()
            slideRightAnim.start()
        } catch (e: Throwable) {
            // On any failure the error is reported, the keep condition is released and the splash
            // view is removed, so the app is not stuck behind it.
            FirebaseCrashlytics.getInstance().recordException(e)
            splashScreen.setKeepOnScreenCondition { false }
            splashScreenViewProvider.remove()
        }
    }

    private inner class FragmentCallbacks : FragmentManager.FragmentLifecycleCallbacks() {

        override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
            super.onFragmentAttached(fm, f, context)
            if (f is ExploreMapFragment) {
                // Gives each attached map fragment the activity's single listener, so sheet
                // visibility changes resize the bottom bar.
                f.setSheetListener(mapListener)
            }
        }

        override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
            super.onFragmentViewDestroyed(fm, f)
            if (f is SearchFlightFragment) {
                // Runs when the search screen's view is torn down; the fragment is still attached
                // then, so requireContext succeeds.
                interstitialAds.activateSpot(f.requireContext(), "Search Flights Closed")
            } else if (f is SearchAirportFragment) {
                interstitialAds.activateSpot(f.requireContext(), "Search Airports Closed")
            }
        }
    }

    private fun View.bounceView() {
        val animSetXY = AnimatorSet()
        val y1 = ObjectAnimator.ofFloat(this, "rotation", -15f)
        val x2 = ObjectAnimator.ofFloat(this, "scaleX", 1f, 1.5f)
        val y2 = ObjectAnimator.ofFloat(this, "scaleY", 1f, 1.5f)
        val y3 = ObjectAnimator.ofFloat(this, "rotation", 0f)
        val x3 = ObjectAnimator.ofFloat(this, "scaleX", 1.5f, 1f)
        val y4 = ObjectAnimator.ofFloat(this, "scaleY", 1.5f, 1f)
        // Phase one scales to 1.5 and rotates to -15 degrees together; phase two, started after
        // the scaleX animator ends, scales back to 1 and rotates to 0.
        animSetXY.playTogether(x2, y2, y1)
        animSetXY.play(x3).with(y4).with(y3).after(x2)
        animSetXY.start()
    }

    private fun BottomNavigationMenuView.animateNavItem() {
        // Index 3 is the fourth item of the bar's menu view.
        getChildAt(3).bounceView()
    }

    inner class MapVisibilityListener : ExploreMapFragment.SheetVisibilityListener {
        /**
         * Tracks the bar, not the map: it becomes false after the bar collapses to 0 and true
         * after it grows back to NAV_HEIGHT.
         */
        var isExpanded = true
        private var initialized = false

        fun isInitialized() = initialized

        /**
         * Sets the starting state once, before the first bottom-bar destination is laid out.
         */
        fun initialize(expanded: Boolean) {
            isExpanded = expanded
            initialized = true
        }

        override fun onVisibilityChanged(visible: Boolean) {
            // Cancelling a running animator also delivers onAnimationEnd, so isExpanded and
            // animator are updated for the stopped animation before the new one is assigned.
            animator?.cancel()
            // A visible sheet collapses the bar to 0; a hidden sheet restores NAV_HEIGHT.
            animator = if (visible) animateMapHeight(0, true)
            else animateMapHeight(NAV_HEIGHT, false)
        }

        private fun animateMapHeight(targetHeight: Int, expand: Boolean): ValueAnimator {
            // Starts from the bar's current height, so a reversal mid-animation continues
            // smoothly; for example, collapsing from 100 px toward 0 and reversing at 40 px
            // animates 40 to NAV_HEIGHT.
            return ValueAnimator.ofInt(binding.bottomNavigationView.height, targetHeight)
                .setDuration(300)
                .apply {
                    addUpdateListener { animation ->
                        val animatedValue = animation.animatedValue as Int
                        // Each animated integer is written straight into the bar's height;
                        // requestLayout applies it on the next layout pass.
                        binding.bottomNavigationView.layoutParams.height = animatedValue
                        binding.bottomNavigationView.requestLayout()
                    }
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            // expand is true when animating toward 0, so a finished collapse
                            // leaves isExpanded false.
                            isExpanded = !expand
                            animator = null
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }
                    })
                    start()
                }
        }
    }

    companion object {

        /**
         * Computed once, when the companion is first used, as the pixel value dpToPx returns for
         * 56 dp; both applyBottomNavHeight and the map animation use it.
         */
        private val NAV_HEIGHT = dpToPx(56)
    }
}
