/*
 * Hosts the explore screen: a flights map inside a child NavHostFragment, an anchored lockable
 * bottom sheet that shows small and full detail graphs for the selected flight or airport, and a
 * separate weather-layers sheet. A map selection arrives through MapCallbacks and goes to
 * onFlightSelectionChanged, which swaps the NavHostFragments in the sheet containers.
 * SheetStateListener then answers each sheet state by toggling buttons, locking the sheet and
 * fading content. visibilityFlow holds back work that needs a ready map: the target flight from
 * navigation arguments and deep-link handling both wait for onMapInitialized to set it true.
 * Child-fragment callbacks registered in onAttach wire listeners onto the map and overlay
 * fragments, and onDestroyView removes them again and clears the selection.
 */
package com.brivirel.flight.tracker.ui.fragments.explore

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.flight.tracker.FlightTrackerDirections
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.SmallAirportDirections
import com.brivirel.flight.tracker.ads.inter.InterAdsController
import com.brivirel.flight.tracker.bsplibs.oracle.OracleDataSource
import com.brivirel.flight.tracker.connectivity.NetworkState
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.data.model.FlightData
import com.brivirel.flight.tracker.data.model.WeatherLayer
import com.brivirel.flight.tracker.databinding.FragmentExploreBinding
import com.brivirel.flight.tracker.platforms.AnalyticsSpot
import com.brivirel.flight.tracker.promo.badges.PromoBadge
import com.brivirel.flight.tracker.storage.pref.AppStatePreferences
import com.brivirel.flight.tracker.ui.activities.main.model.MainViewModel
import com.brivirel.flight.tracker.ui.activities.subs.webui.WebPaywallActivity
import com.brivirel.flight.tracker.ui.fragments.base.DoubleBackExitFragment
import com.brivirel.flight.tracker.ui.fragments.explore.model.ExploreViewModel
import com.brivirel.flight.tracker.ui.fragments.flight.small.SmallFlightDetailsFragmentDirections
import com.brivirel.flight.tracker.ui.fragments.map.BaseMapFragment
import com.brivirel.flight.tracker.ui.fragments.map.flights.FlightsMapFragment
import com.brivirel.flight.tracker.ui.fragments.map.flights.FlightsMapFragmentDirections
import com.brivirel.flight.tracker.ui.fragments.weather_layers.WeatherMapsOverlayFragment
import com.brivirel.flight.tracker.ui.view.behavior.LockableBottomSheetBehavior
import com.brivirel.flight.tracker.util.DeepLinkTarget
import com.brivirel.flight.tracker.util.dp
import com.brivirel.flight.tracker.util.navigateToDirectionsSafely
import com.brivirel.flight.tracker.util.ui.bindTo
import com.brivirel.flight.tracker.util.ui.gone
import com.brivirel.flight.tracker.util.ui.invisible
import com.brivirel.flight.tracker.util.ui.visible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.hardsoftstudio.widget.AnchorSheetBehavior
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class ExploreMapFragment : DoubleBackExitFragment(R.layout.fragment_explore) {

    private val navArgs by navArgs<ExploreMapFragmentArgs>()
    private val binding by viewBinding { fragment: ExploreMapFragment ->
        FragmentExploreBinding.bind(fragment.requireView())
    }
    private val mainModel: MainViewModel by activityViewModel()

    /**
     * The anchored details sheet. It is null before setupBottomSheet and after
     * detachSheetCallbacks, so every use goes through a null-safe call.
     */
    private var lockableSheet: LockableBottomSheetBehavior<*>? = null
    /**
     * The weather-layers sheet. Its state decides whether a touch on the map overlay toggles it
     * and whether the overlay is shown at all.
     */
    private var standardSheet: BottomSheetBehavior<*>? = null
    /**
     * Set by FragmentCallbacks when the first FlightsMapFragment attaches anywhere below this
     * fragment, and dropped in detachMapCallbacks.
     */
    private var flightsMapFragment: FlightsMapFragment? = null
    /**
     * The last selection accepted by onFlightSelectionChanged. It is used to skip repeated
     * selections and is returned to the map by getSelection.
     */
    private var flight: FlightData? = null
    private var airport: Airport? = null
    /**
     * The current slide-out/slide-in pair for the promo badge. It is kept so the next badge change
     * or onDestroyView can cancel it.
     */
    private var badgeAnimator: AnimatorSet? = null
    private var sheetListener: SheetVisibilityListener? = null

    // Turns true once the map reports that it is ready
    private val visibilityFlow = MutableStateFlow(false)

    /**
     * Kept as fields so the same instances can be handed out and later removed; sheetCallback, for
     * example, is removed by identity in removeSheetCallback.
     */
    private val mapCallbacks = MapCallbacks()
    private val overlayCallbacks = OverlayCallbacks()
    private val sheetCallback = SheetCallback()
    private val fragmentCallbacks = FragmentCallbacks()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The recursive flag makes these callbacks fire for fragments nested inside the child
        // NavHostFragments too, which is how the FlightsMapFragment inside the map graph is found.
        // Registering here, before onViewCreated, means the synchronous map commit is already
        // observed.
        childFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, true)
    }

    /**
     * Child fragments are removed before the sheet and map references are dropped. visibilityFlow
     * is reset so that a recreated view waits for the new map's onMapInitialized before fetching a
     * flight or handling deep links.
     */
    override fun onDestroyView() {
        detachSheetCallbacks()
        removeSheetCallback()
        detachMapCallbacks()
        visibilityFlow.value = false
        flight = null
        airport = null
        badgeAnimator?.cancel()
        badgeAnimator = null
        super.onDestroyView()
    }
    override fun onPause() {
        super.onPause()
        // Promo badges rotate only while the fragment is resumed; onResume starts them again.
        exploreModel.stopPromoBadges(false)
    }

    override fun onResume() {
        super.onResume()
        exploreModel.startPromoBadges()
    }

    /**
     * While the sheet is locked, which SheetStateListener does on STATE_EXPANDED, back only acts
     * when the full host's current destination is smallFlightDetails or smallAirport. In that case
     * it activates an ad spot and then steps the sheet down; any other destination ignores the
     * press. While unlocked, base handling runs only when collapseSheetIfOpen returns false, and
     * that method returns true when there is no sheet.
     */
    override fun handleBackPress() {
        val sheet = lockableSheet
        if (sheet != null && sheet.isLocked) {

            val currentFragment = childFragmentManager.findFragmentByTag("bottom_sheet.full")
                as? NavHostFragment
                ?: return
            when(currentFragment.navController.currentDestination?.id) {
                R.id.smallFlightDetails ->  {
                    adsManager.activateSpot(currentFragment.requireContext(), "Flight Info Closed")
                    collapseSheetIfOpen()
                }
                R.id.smallAirport -> {
                    adsManager.activateSpot(currentFragment.requireContext(), "Airport Info Closed")
                    collapseSheetIfOpen()
                }
            }
        } else if (!collapseSheetIfOpen()) {
            super.handleBackPress()
        }
    }

    private val prefs: AppStatePreferences by inject()

    private val oracle: OracleDataSource by inject()

    private val adsManager: InterAdsController by inject()

    private val exploreModel: ExploreViewModel by viewModel()

    private var weatherLayer: WeatherLayer? = null

    /**
     * Set by onFlightSelectionChanged when a flight is selected and consumed once by
     * SheetStateListener.handleClickFlight when the sheet reaches the collapsed or anchor state.
     */
    private var clickHandleData = ClickFlightHandleData(false,false)

    private val injet: com.dormevan.injet.Injet by inject()

    private fun setupBottomSheet() {
        lockableSheet = LockableBottomSheetBehavior.from(binding.bottomSheet)
        lockableSheet?.setAnchorSheetCallback(SheetStateListener())
        // The details sheet starts hidden and only opens when a selection moves it to
        // STATE_COLLAPSED.
        lockableSheet?.setState(BottomSheetBehavior.STATE_HIDDEN)
    }


    /**
     * Runs only for non-premium users with a layer other than Off. It first resets the layer to
     * Off, then opens the injet paywall when the oracle settings enable it and the web paywall
     * otherwise. It is called when the weather sheet hides and when the overlay reports a layer
     * change.
     */
    private fun showWeatherLayersPrompt() {
        val weatherLayer = exploreModel.weatherLayer.value
        if (!prefs.premium && weatherLayer != null && weatherLayer != WeatherLayer.Off) {
            exploreModel.setWeatherLayer(WeatherLayer.Off)
            val settings = oracle()
            if (settings != null && settings.isInjetEnabled) {
                lifecycleScope.launch {
                    injet.showPaywall(AnalyticsSpot.WeatherMaps.spotName)
                }
                return
            }
            WebPaywallActivity.start(
                requireContext(),
                AnalyticsSpot.WeatherMaps.spotName,
            )
        }
    }
    private fun setupNavigationButton() {
        binding.gotoExploreList.setOnClickListener {
            findNavController().navigateToDirectionsSafely(
                ExploreMapFragmentDirections.toExploreMap(),
            )
        }
    }

    private fun setupCloseButton() {
        binding.closeButton.setOnClickListener {
            toggleWeatherLayersSheet()
        }
    }

    private fun showFlightsMap() {
        // The tag check keeps a second map from being added while the child manager still holds
        // one. commitNow attaches the map synchronously, so FragmentCallbacks has captured it
        // before onViewCreated continues.
        if (childFragmentManager.findFragmentByTag("explore.map.tag") == null) {
            val defaultOptions = FlightsMapFragmentDirections
                .actionFlightsMap(null, null, isAutolocationVisible = true)
                .arguments
            val navHost = NavHostFragment.create(R.xml.flights_map_graph, defaultOptions)
            childFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, navHost, "explore.map.tag")
                .commitNow()
        }
    }

    private fun setupMapTouchListener() {
        // Touches are left unconsumed when the weather sheet is hidden or the event is not
        // ACTION_DOWN. On ACTION_DOWN with the sheet showing, the sheet is toggled and
        // prefs.premium is returned, so the touch counts as consumed only for premium users.
        binding.mapOverlay.setOnTouchListener { _, event ->
            if (standardSheet?.state == BottomSheetBehavior.STATE_HIDDEN ||
                event.actionMasked != MotionEvent.ACTION_DOWN
            ) {
                false
            } else {
                toggleWeatherLayersSheet()
                prefs.premium
            }
        }
    }

    private fun updatePromoBadge() {
        // Binds the current badge without animation when the view is created; later changes go
        // through onPromoBadgeChanged.
        val badge = exploreModel.promoBadge.value
        if (badge != null) {
            binding.promoBadge.visible()
            bindPromoBadge(badge)
        } else {
            binding.promoBadge.gone()
        }
    }

    private fun dismissOverlay() {
    }

    private fun setupSheetCallback() {
        standardSheet = BottomSheetBehavior.from(binding.weatherLayersSheet).apply {
            state = BottomSheetBehavior.STATE_HIDDEN
        }
        standardSheet?.addBottomSheetCallback(sheetCallback)
    }

    private fun setupLayoutListener() {
        // Runs on every layout of the root view. The anchor follows the small content height,
        // except in STATE_COLLAPSED, where it uses peekHeight (83.dp if that is unavailable). With
        // no sheet it falls back to the small content height.
        requireView().addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            val height = lockableSheet?.state?.let { state ->
                if (state != BottomSheetBehavior.STATE_COLLAPSED) {
                    binding.smallContentContainer.height
                } else {
                    lockableSheet?.peekHeight ?: 83.dp
                }
            } ?: binding.smallContentContainer.height

            setAnchorHeight(height)
        }
    }

    private fun onConnectivityStateChanged(state: NetworkState?) {
        Timber.tag("OFFLINE_BANNER_TEST").d("onConnectivityStateChanged $state")
        // Null states are ignored, so the offline description keeps its last bound state.
        state?.let { it.bindTo(binding.offlineModeDescription) }
    }

    /**
     * Any running animation is cancelled first. The badge then slides from its current x to minus
     * its width, is rebound to the new badge while off-screen, and slides back to its start margin
     * (0 when the params carry no margin). For example, with a width of 200 and a margin of 16, x
     * goes 16 → -200 → 16 over two 300 ms steps. A null badge is hidden at once without animation.
     */
    private fun onPromoBadgeChanged(badge: PromoBadge?) {
        badgeAnimator?.cancel()
        if (badge != null) {
            binding.promoBadge.visible()
            val offScreen = ObjectAnimator
                .ofFloat(
                    binding.promoBadge,
                    View.X,
                    binding.promoBadge.x,
                    -binding.promoBadge.measuredWidth.toFloat(),
                )
                .setDuration(300L)
            offScreen.addListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        binding.promoBadge.invisible()
                        bindPromoBadge(badge)
                        binding.promoBadge.x = -binding.promoBadge.measuredWidth.toFloat()
                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}
                },
            )

            val onScreen = ObjectAnimator
                .ofFloat(
                    binding.promoBadge,
                    View.X,
                    -binding.promoBadge.measuredWidth.toFloat(),
                    (binding.promoBadge.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart?.toFloat()
                        ?: 0f,
                )
                .setDuration(300L)
            onScreen.addListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        binding.promoBadge.visible()
                    }

                    override fun onAnimationEnd(animation: Animator) {}

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}
                },
            )

            badgeAnimator = AnimatorSet().apply {
                playSequentially(offScreen, onScreen)
                start()
            }
        } else {
            binding.promoBadge.gone()
        }
    }


    /**
     * Called from onDestroyView, so the child fragments, including the map host, are removed
     * before the sheet callback is cleared.
     */
    private fun detachSheetCallbacks() {
        removeChildFragments()
        lockableSheet?.setAnchorSheetCallback(null)
        lockableSheet = null
    }

    private fun removeChildFragments() {
        childFragmentManager.fragments.forEach { fragment ->
            childFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
    }

    private fun detachMapCallbacks() {
        flightsMapFragment?.listener = null
        flightsMapFragment?.permissionCallback = null
        flightsMapFragment = null
    }

    private fun removeSheetCallback() {
        standardSheet?.removeBottomSheetCallback(sheetCallback)
        standardSheet = null
    }

    /**
     * A null position from the view model ends the coroutine. Otherwise it suspends until the map
     * reports ready, then shows the flight with a camera move and unlocks the details sheet.
     */
    private fun fetchFlightData(flightId: String) {
        lifecycleScope.launch {
            val flight = exploreModel.fetchFlightPosition(flightId) ?: return@launch
            // The map moves its camera to the flight only once it is ready.
            visibilityFlow.first { it }
            flightsMapFragment?.showFlight(flight, shouldMoveCamera = true)
            releaseLockableSheet()
        }
    }

    /**
     * Steps the details sheet down one level: expanded goes to anchor, and anchor goes to hidden.
     * It returns true when it acted or when there is no sheet, and false for any other state,
     * which lets handleBackPress fall through to base handling.
     */
    fun collapseSheetIfOpen(): Boolean {
        val sheet = lockableSheet ?: return true
        val nextState = when (sheet.state) {
            BottomSheetBehavior.STATE_EXPANDED -> STATE_ANCHOR
            STATE_ANCHOR -> BottomSheetBehavior.STATE_HIDDEN
            else -> return false
        }
        sheet.setState(nextState)
        return true
    }

    private fun toggleWeatherLayersSheet() {
        // Opening the weather sheet anchors the promo badge to it and hides the details sheet.
        // Dragging or settling states are left alone.
        if (standardSheet?.state == BottomSheetBehavior.STATE_HIDDEN) {
            standardSheet?.state = BottomSheetBehavior.STATE_EXPANDED
            setBadgeAnchor(R.id.weather_layers_sheet)
            lockableSheet?.setState(BottomSheetBehavior.STATE_HIDDEN)
        } else if (standardSheet?.state == BottomSheetBehavior.STATE_EXPANDED) {
            standardSheet?.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }
    private fun releaseLockableSheet() {
        lockableSheet?.isLocked = false
    }

    /**
     * The small and full hosts are replaced in separate asynchronous commits. Their tags are what
     * handleBackPress, onFragmentViewCreated and the clearing branch of onFlightSelectionChanged
     * look up.
     */
    private fun showSheetFragments(
        smallGraphId: Int,
        smallArgs: Bundle?,
        fullGraphId: Int,
        fullArgs: Bundle?,
    ) {
        val smallHost = NavHostFragment.create(smallGraphId, smallArgs)
        childFragmentManager.beginTransaction()
            .replace(R.id.small_graph_container, smallHost, "bottom_sheet.small")
            .commit()
        val fullHost = NavHostFragment.create(fullGraphId, fullArgs)
        childFragmentManager.beginTransaction()
            .replace(R.id.full_graph_container, fullHost, "bottom_sheet.full")
            .commit()
    }

    /**
     * Publishes every new state to mainModel.bottomSheetState before reacting to it.
     */
    private inner class SheetStateListener : AnchorSheetBehavior.AnchorSheetCallback() {
        override fun onStateChanged(
            view: View,
            newState: Int,
        ) {
            mainModel.bottomSheetState.value = newState
            when (newState) {
                // Fully expanded hides the small content and the buttons, and locks the sheet, so
                // back presses go through the destination check in handleBackPress.
                BottomSheetBehavior.STATE_EXPANDED -> {
                    setSmallContentHidden(true)
                    binding.gotoExploreList.hide()
                    lockableSheet?.isLocked = true
                    sheetListener?.onVisibilityChanged(true)
                    binding.closeButton.hide()
                }
                BottomSheetBehavior.STATE_COLLAPSED,
                STATE_ANCHOR,
                -> {
                    handleClickFlight()
                    sheetListener?.onVisibilityChanged(false)
                }
                // Hiding clears the map selection and unlocks the sheet, so the next selection
                // starts from a free sheet.
                BottomSheetBehavior.STATE_HIDDEN -> {
                    sheetListener?.onVisibilityChanged(false)
                    flightsMapFragment?.clearSelection()
                    binding.gotoExploreList.show()
                    binding.closeButton.show()
                    releaseLockableSheet()
                }
                else -> {
                    setSmallContentHidden(false)
                    binding.gotoExploreList.show()
                    binding.closeButton.show()
                    releaseLockableSheet()
                }
            }
        }

        /**
         * The flag is reset before the coroutine starts, so each flight selection is handled at
         * most once. The obscured check uses the sheet's y at the moment the fragment is started.
         */
        private fun handleClickFlight() {
            if (clickHandleData.needHandle) {
                val previousFlightShowed = clickHandleData.previousFlightShowed
                clickHandleData = ClickFlightHandleData(false, false)
                lifecycleScope.launchWhenStarted {
                    flightsMapFragment?.isSelectedMarkerObscured(binding.bottomSheet.y.toInt())
                }
            }
        }


        override fun onSlide(
            view: View,
            slideOffset: Float,
        ) {
            // The fade threshold is 1 minus the anchor offset, with 0.5 used when there is no
            // sheet.
            updateSheetAlpha(slideOffset, 1 - (lockableSheet?.anchorOffset ?: 0.5f))
        }
    }

    fun setSmallContentHidden(hidden: Boolean) {
        if (hidden) {
            binding.smallContentContainer.gone()
        } else {
            binding.smallContentContainer.visible()
        }
    }

    fun setAnchorHeight(anchorHeight: Int) {
        // Turns a pixel height into the behavior's offset, measured from the top. For example, a
        // 500 px anchor in a 2000 px view gives 0.25, which sets anchorOffset to 0.75.
        val anchorOffset = anchorHeight.toFloat() / requireView().height
        lockableSheet?.anchorOffset = 1 - anchorOffset
    }

    fun updateSheetAlpha(
        slideOffset: Float,
        anchorOffset: Float,
    ) {
        // Below the threshold only the small content shows; above it the two containers
        // cross-fade. For example, with a threshold of 0.25 and a slide of 0.6, small content gets
        // alpha 0.4 and the full graph 0.6; a slide of 0.2 gives 1 and 0.
        if (slideOffset >= anchorOffset) {
            binding.smallContentContainer.alpha = 1 - slideOffset
            binding.fullGraphContainer.alpha = slideOffset
        } else {
            binding.smallContentContainer.alpha = 1f
            binding.fullGraphContainer.alpha = 0f
        }
    }

    fun setSheetListener(listener: SheetVisibilityListener?) {
        sheetListener = listener
    }

    fun getSheetListener() = sheetListener

    fun onFlightSelectionChanged(
        selectedFlight: FlightData?,
        selectedAirport: Airport?,
    ) {
        // Repeated selections are dropped, and so are changes that arrive while the fragment is
        // not resumed; such changes are not recorded in flight or airport.
        if (selectedFlight == flight && selectedAirport == airport) return
        if (!isResumed) return
        // Passed on as previousFlightShowed, telling analytics and handleClickFlight whether a
        // flight was already selected before this one.
        val hadPreviousFlight = flight != null
        flight = selectedFlight
        airport = selectedAirport

        if (selectedFlight != null) {
            clickHandleData = ClickFlightHandleData(true, hadPreviousFlight)
            exploreModel.trackSelection(
                selectedFlight,
                selectedAirport,
                flightsMapFragment?.isSelectedMarkerObscured(binding.bottomSheet.y.toInt()) == true,
                clickHandleData.previousFlightShowed,
                flightsMapFragment?.currentZoom,
            )
            // Route and positions are stripped from the copy that goes into both navigation
            // argument bundles, which keeps the bundles smaller. trackSelection still receives the
            // full selectedFlight.
            val flightCopy = selectedFlight.copy(flight = selectedFlight.flight.copy(waypoints = null, positions = null))
            showSheetFragments(
                R.xml.small_flight_graph,
                SmallFlightDetailsFragmentDirections
                    .actionToFlightDetails(selectedFlight.id, flightCopy)
                    .arguments,
                R.xml.full_details_graph,
                FlightTrackerDirections
                    .toFlightDetails(selectedFlight.id, false, flightCopy)
                    .arguments,
            )
        } else if (selectedAirport != null) {
            // An airport selection is tracked with both obscured and previous-flight set to false,
            // and the airport is passed whole into both graphs.
            exploreModel.trackSelection(
                selectedFlight,
                selectedAirport,
                false,
                false,
                flightsMapFragment?.currentZoom,
            )
            showSheetFragments(
                R.xml.small_airport_graph,
                SmallAirportDirections.toSmallAirportDetails(selectedAirport).arguments,
                R.xml.details_airport_graph,
                FlightTrackerDirections.toAirportDetails(selectedAirport.icao, false).arguments,
            )
        } else {
            // With nothing selected, both sheet hosts are removed in a single transaction; a host
            // that is missing is simply skipped.
            childFragmentManager.beginTransaction().apply {
                childFragmentManager
                    .findFragmentByTag("bottom_sheet.small")
                    ?.let { remove(it) }
                childFragmentManager
                    .findFragmentByTag("bottom_sheet.full")
                    ?.let { remove(it) }
            }.commit()
        }
    }

    private inner class FragmentCallbacks : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentAttached(
            fm: FragmentManager,
            f: Fragment,
            context: Context,
        ) {
            super.onFragmentAttached(fm, f, context)
            // Only the first map is captured while none is held; listeners for selection and
            // permission rationale are attached to it.
            if (f is FlightsMapFragment && flightsMapFragment == null) {
                flightsMapFragment = f
                flightsMapFragment?.listener = mapCallbacks
                flightsMapFragment?.permissionCallback = overlayCallbacks
            }
            if (f is WeatherMapsOverlayFragment) {
                f.setListener(OverlayListener())
            }
        }

        override fun onFragmentDetached(
            fm: FragmentManager,
            f: Fragment,
        ) {
            super.onFragmentDetached(fm, f)
            // Detach clears the overlay listener so it does not outlive the overlay fragment.
            if (f is FlightsMapFragment && flightsMapFragment == null) {
                flightsMapFragment?.listener = null
                flightsMapFragment?.permissionCallback = null
                flightsMapFragment = null
            }
            if (f is WeatherMapsOverlayFragment) {
                f.setListener(null)
            }
        }

        override fun onFragmentViewCreated(
            fm: FragmentManager,
            f: Fragment,
            v: View,
            savedInstanceState: Bundle?,
        ) {
            super.onFragmentViewCreated(fm, f, v, savedInstanceState)
            // Only the small sheet host drives the anchor height, measured after its first layout.
            if (f.tag == "bottom_sheet.small") {
                observeHeightChange(f)
            }
        }

        /**
         * The listener removes itself on the first global layout. It updates the anchor only if
         * the child is still added and this fragment still has a view, because the layout can
         * arrive after teardown.
         */
        private fun observeHeightChange(f: Fragment) {
            val fragmentView = f.requireView()
            fragmentView.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        fragmentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        if (f.isAdded && view != null) {
                            setAnchorHeight(fragmentView.height)
                        }
                    }
                },
            )
        }
    }

    private inner class OverlayCallbacks : BaseMapFragment.RationaleListener {
        override fun onRationale(shouldShow: Boolean) {
            // no-op
        }
    }

    private inner class MapCallbacks : FlightsMapFragment.Listener {
        /**
         * Returns the distance between the anchor position and the peek height (for example 900 -
         * 250 = 650), or null when there is no sheet.
         */
        override fun getZoomOverride(): Int? =
            lockableSheet
                ?.let { sheet ->
                    sheet.anchorPosition - sheet.peekHeight
                }

        /**
         * Starts observing weather layers on the view lifecycle, then sets visibilityFlow to true,
         * which releases fetchFlightData and deep-link handling.
         */
        override fun onMapInitialized() {
            flightsMapFragment?.refreshMapBounds(true)
            exploreModel.weatherLayer.observe(viewLifecycleOwner) {
                binding.weatherLayerView.setOverlayType(it)
            }
            visibilityFlow.value = true
        }

        override fun onSelectionChanged(
            selectedFlight: FlightData?,
            selectedAirport: Airport?,
        ) {
            onFlightSelectionChanged(selectedFlight, selectedAirport)
            // A cleared selection is written to flight and airport here as well, because
            // onFlightSelectionChanged may have returned early while the fragment was not resumed.
            if (selectedFlight == null && selectedAirport == null) {
                flight = selectedFlight
                airport = selectedAirport
                lockableSheet?.setState(BottomSheetBehavior.STATE_HIDDEN)

                return
            }
            // The collapse waits until the fragment is started, so a selection made in the
            // background opens the sheet on return.
            lifecycleScope.launchWhenStarted {
                lockableSheet?.setState(BottomSheetBehavior.STATE_COLLAPSED)
            }
        }

        override fun getSelection(): Pair<FlightData?, Airport?> = Pair(flight, airport)
    }

    interface SheetVisibilityListener {
        fun onVisibilityChanged(
            visible: Boolean,
        )
    }

    /**
     * Remembers the layer when the sheet is expanded. Hiding the sheet runs the paywall check and
     * removes the touch-catching map overlay; every other state shows the overlay.
     */
    private inner class SheetCallback : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(
            bottomSheet: View,
            newState: Int,
        ) {
            if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                weatherLayer = exploreModel.weatherLayer.value
            }

            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismissOverlay()
                showWeatherLayersPrompt()
                binding.mapOverlay.gone()
            } else {
                binding.mapOverlay.visible()
            }
        }

        override fun onSlide(
            bottomSheet: View,
            slideOffset: Float,
        ) {
            // no-op
        }
    }

    private inner class OverlayListener : WeatherMapsOverlayFragment.Listener {
        override fun onLayerChanged() {
            showWeatherLayersPrompt()
        }
    }

    /**
     * needHandle marks a pending collapsed/anchor reaction; previousFlightShowed records whether a
     * flight was selected before.
     */
    private data class ClickFlightHandleData(val needHandle: Boolean, val previousFlightShowed: Boolean)

    private companion object {
        // Anchor state of the anchor sheet behavior
        const val STATE_ANCHOR = 6
    }


    /**
     * Uses the same paywall choice as the weather prompt: injet when the oracle settings enable
     * it, otherwise the web paywall, both under the PromoBadges spot.
     */
    private fun applyPromoBadge(it: PromoBadge) {
        val settings = oracle()
        if (settings != null && settings.isInjetEnabled) {
            lifecycleScope.launch {
                injet.showPaywall(AnalyticsSpot.PromoBadges.spotName)
            }
        } else {
            WebPaywallActivity.start(
                requireContext(),
                AnalyticsSpot.PromoBadges.spotName,
            )
        }
    }

    private fun hidePromoBadge() {
        // Passes true to stopPromoBadges, where onPause passes false.
        exploreModel.stopPromoBadges(true)
    }

    private fun bindPromoBadge(promoBadge: PromoBadge) {
        binding.promoBadge.bind(
            promoBadge = promoBadge,
            onClick = { badge: PromoBadge -> applyPromoBadge(badge) },
            onClose = { hidePromoBadge() },
        )
    }

    private fun setBadgeAnchor(viewId: Int) {
        // The anchor only takes effect for the badge's CoordinatorLayout parameters; setting the
        // params again applies the change.
        val layoutParams = binding.promoBadge.layoutParams as CoordinatorLayout.LayoutParams
        layoutParams.anchorId = viewId

        binding.promoBadge.layoutParams = layoutParams
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Badge changes after view creation are animated by onPromoBadgeChanged.
        exploreModel.promoBadge.observe(viewLifecycleOwner, ::onPromoBadgeChanged)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sheets are set up before showFlightsMap, because the map attaches synchronously and
        // its callbacks, such as getZoomOverride, read lockableSheet.
        setupBottomSheet()
        setupSheetCallback()
        setupNavigationButton()
        setupCloseButton()
        showFlightsMap()
        setupMapTouchListener()
        updatePromoBadge()
        setupLayoutListener()
        Timber.tag("OFFLINE_BANNER_TEST").d("onViewCreated")

        mainModel.backPressed
            .observe(viewLifecycleOwner) { handleBackPress() }
        // A target flight from the navigation arguments is fetched, and then waits for the map to
        // be ready.
        navArgs.targetFlightId?.let { fetchFlightData(it) }

        viewLifecycleOwner.lifecycleScope.launch {
            // Connectivity is collected only while the view is resumed; repeatOnLifecycle restarts
            // the collection on each resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                exploreModel.connectivityProvider.distinctState.collect { onConnectivityStateChanged(it) }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // visibilityFlow is a StateFlow that only goes back to false in onDestroyView, so
            // intent data is handled once per view, after the map is ready.
            visibilityFlow.filter { it }.collect {
                handleIntentData()
            }
        }
    }

    /**
     * Reads the activity intent's data URI. The weather overlay target opens the sheet and sets
     * the layer named by the "type" query parameter. The nearest-flight and nearest-airport
     * targets move the map and unlock the sheet when the move succeeds. It returns true for these
     * three targets and false otherwise, including when the intent has no data.
     */
    private fun handleIntentData(): Boolean {
        requireActivity().intent.data?.let { data ->
            val target = DeepLinkTarget.fromUri(data)
            when (target) {
                DeepLinkTarget.WEATHER_OVERLAY -> {
                    toggleWeatherLayersSheet()
                    val layer = WeatherLayer.fromName(data.getQueryParameter("type"))
                    exploreModel.setWeatherLayer(layer)
                    return true
                }
                DeepLinkTarget.NEAREST_FLIGHT -> {
                    lifecycleScope.launch {
                        val mapFragment = flightsMapFragment ?: return@launch
                        if (mapFragment.moveToNearestFlight()) {
                            releaseLockableSheet()
                        }
                    }
                    return true
                }
                DeepLinkTarget.NEAREST_AIRPORT -> {
                    lifecycleScope.launch {
                        val mapFragment = flightsMapFragment ?: return@launch
                        if (mapFragment.moveToNearestAirport()) {
                            releaseLockableSheet()
                        }
                    }
                    return true
                }
                else -> return false
            }
        }
        return false
    }
}
