/*
 * Shows the full details of one flight in a collapsing header and a scrolling list of cards built
 * from FlightFullData. onViewCreated wires the header controller, list adapter and scroll tracker
 * and registers the view-model observers, and only then posts the navigation arguments into
 * pendingFlight. Any change of state, native-ad flag or premium flag re-runs
 * onFlightViewEventChanged with the current state, which rebinds the header and rebuilds the whole
 * list whenever full data is present. Gated taps open either injet.showPaywall or
 * WebPaywallActivity, chosen by the oracle's isInjetEnabled flag. Lifecycle callbacks start, pause
 * and stop ad and first-holder work in matching pairs.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.full

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.ui.fragments.onboardingv2.FlowDirections
import com.brivirel.flight.tracker.TrackerColors
import com.brivirel.flight.tracker.TrackerDimens
import com.brivirel.flight.tracker.TrackerDrawables
import com.brivirel.flight.tracker.TrackerIds
import com.brivirel.flight.tracker.TrackerStrings
import com.brivirel.flight.tracker.ads.inter.InterAdsController
import com.brivirel.flight.tracker.ads.nativead.NativeAdsHelper
import com.brivirel.flight.tracker.ads.nativead.insertAdItems
import com.brivirel.flight.tracker.bsplibs.oracle.OracleDataSource
import com.brivirel.flight.tracker.connectivity.NetworkState
import com.brivirel.flight.tracker.data.model.Airline
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.data.model.FlightData
import com.brivirel.flight.tracker.data.model.FlightStatus
import com.brivirel.flight.tracker.databinding.FragmentFlightDetailsBinding
import com.brivirel.flight.tracker.platforms.AnalyticsSpot
import com.brivirel.flight.tracker.push.NotificationPermissionManager
import com.brivirel.flight.tracker.push.NotificationsManager
import com.brivirel.flight.tracker.storage.pref.AppPreferences
import com.brivirel.flight.tracker.ui.activities.subs.webui.WebPaywallActivity
import com.brivirel.flight.tracker.ui.dialog.passengers.PassengersDialog
import com.brivirel.flight.tracker.ui.fragments.airport.data.QuickSearchRequest
import com.brivirel.flight.tracker.ui.fragments.airport.data.Type
import com.brivirel.flight.tracker.ui.fragments.base.BaseMainFragment
import com.brivirel.flight.tracker.ui.fragments.flight.boardingpass.model.FlightBoardingPassData
import com.brivirel.flight.tracker.ui.fragments.flight.case_.FlightPaywallGate
import com.brivirel.flight.tracker.ui.fragments.flight.full.list.AircraftItem
import com.brivirel.flight.tracker.ui.fragments.flight.full.list.FlightAirportItem
import com.brivirel.flight.tracker.ui.fragments.flight.full.list.FlightInfoItem
import com.brivirel.flight.tracker.ui.fragments.flight.full.list.FlightPositionItem
import com.brivirel.flight.tracker.ui.fragments.flight.full.list.FlightPositionListAdapter
import com.brivirel.flight.tracker.ui.fragments.flight.full.list.PlaneStatusItem
import com.brivirel.flight.tracker.ui.fragments.flight.full.list.UpdatesItem
import com.brivirel.flight.tracker.ui.fragments.flight.full.list.horizontal.FlightHorizontalListInfoItem
import com.brivirel.flight.tracker.ui.fragments.flight.full.list.passengers.PassengerServicesItem
import com.brivirel.flight.tracker.ui.fragments.flight.full.list.passengers.data.AmenityItem
import com.brivirel.flight.tracker.ui.fragments.flight.full.list.passengers.data.createViewData
import com.brivirel.flight.tracker.ui.fragments.flight.full.util.ContentVisibilityTracker
import com.brivirel.flight.tracker.ui.fragments.flight.full.view.bottom.FollowSheetController
import com.brivirel.flight.tracker.ui.fragments.flight.model.FlightViewModel
import com.brivirel.flight.tracker.ui.fragments.flight.model.data.FlightFullData
import com.brivirel.flight.tracker.ui.fragments.flight.model.data.FlightViewEvent
import com.brivirel.flight.tracker.ui.fragments.scan.FlightBarcode
import com.brivirel.flight.tracker.ui.fragments.share.model.data.ShareData
import com.brivirel.flight.tracker.ui.view.list.footer.BottomMarginItem
import com.brivirel.flight.tracker.ui.view.list.statistic.StatisticItem
import com.brivirel.flight.tracker.ui.view.statistics.DelayDirection
import com.brivirel.flight.tracker.ui.view.statistics.ShowAllButtonConfig
import com.brivirel.flight.tracker.ui.view.statistics.StatisticsTabsConfig
import com.brivirel.flight.tracker.ui.view.statistics.StatisticsViewConfig
import com.brivirel.flight.tracker.ui.view.statistics.data.DelayIndexViewData
import com.brivirel.flight.tracker.util.date.formatDateTime
import com.brivirel.flight.tracker.util.date.formatTime
import com.brivirel.flight.tracker.util.navigateToDirectionsSafely
import com.brivirel.flight.tracker.util.openCustomTab
import com.brivirel.flight.tracker.util.rootNavController
import com.brivirel.flight.tracker.util.rootNavHost
import com.brivirel.flight.tracker.util.ui.bindConnectivityView
import com.brivirel.flight.tracker.util.ui.getAirportDisplayName
import com.brivirel.flight.tracker.util.ui.getTextOrDefault
import com.brivirel.flight.tracker.util.ui.gone
import com.brivirel.flight.tracker.util.ui.hide
import com.brivirel.flight.tracker.util.ui.show
import com.brivirel.flight.tracker.util.ui.showToast
import com.brivirel.flight.tracker.util.view.expectLinesCount
import com.brivirel.flight.tracker.util.view.isFitTextInWidth
import com.dormevan.injet.Injet
import com.google.android.material.appbar.AppBarLayout
import eu.davidea.flexibleadapter.items.IFlexible
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.threeten.bp.temporal.ChronoUnit
import kotlin.math.abs

/**
 * Keeps the helpers that do not depend on the view (adapter, ad helper, paywall gate) for the
 * whole life of the fragment, while binding-based setup is done again for each view in
 * onViewCreated and undone in onDestroyView.
 */
class FlightDetailsFragment :
    BaseMainFragment(LayoutIds.fragment_flight_details) {

    /**
     * Created once per fragment instance and attached again to each new view in onViewCreated; it
     * stays empty until the first bindStatus call replaces its data set.
     */
    private val adapter = FlightPositionListAdapter(emptyList())

    /**
     * Koin builds the view model with true as its single parameter.
     */
    private val viewModel by viewModel<FlightViewModel> { parametersOf(true) }

    private val binding by viewBinding(FragmentFlightDetailsBinding::bind)

    private val interstitialAds by inject<InterAdsController>()

    private val pushSettings by inject<NotificationsManager>()

    private val pushManager by inject<NotificationPermissionManager>()

    private val injet by inject<Injet>()

    /**
     * Invoked as a function by the paywall paths; a null result or a false isInjetEnabled sends
     * those taps to WebPaywallActivity instead of injet.
     */
    private val billingOracle by inject<OracleDataSource>()

    /**
     * Lazy, so args, viewModel and injet are first read on the first header or follow tap, after
     * the fragment has its arguments. confirmFirst comes from isFromHistory, and the trailing
     * lambda pops this screen off the back stack.
     */
    private val caseController by lazy {
        FlightPaywallGate(
            this,
            "Flight Screen",
            AnalyticsSpot.FollowFlightScreen.spotName,
            viewModel,
            confirmFirst = args.isFromHistory,
            injet = injet,
            getOracleSettingsUseCase = billingOracle
        ) {
            findNavController().popBackStack()
        }
    }

    /**
     * Safe Args for this destination; read lazily by caseController and directly in onViewCreated,
     * onBackPressed and bindSaveFlight.
     */
    private val args: FlightDetailsFragmentArgs by navArgs()

    /**
     * Lazy and scoped to the fragment, so it outlives single views and is released only in
     * onDestroy.
     */
    private val nativeAd by lazy { NativeAdsHelper() }

    private val preferences: AppPreferences by inject()

    /**
     * Assigned in onViewCreated and read in onDestroyView, so that callback relies on
     * onViewCreated having run for the same view.
     */
    private lateinit var scrollHelper: ContentVisibilityTracker

    /**
     * Nullable, so premium and bind calls that arrive without a header do nothing through the safe
     * calls.
     */
    private var detailsHeader: FollowSheetController? = null

    // Fades the header content and shows the small toolbar content as the app bar collapses
    private val offsetListener by lazy {
        // factor is verticalOffset divided by totalScrollRange; the offset is zero when expanded
        // and grows negative while collapsing, so abs runs from 0 to 1. Example: a range of 400
        // and an offset of -200 give abs 0.5, so contentLayout alpha becomes (1 - 0.5) * 0.35 =
        // 0.175.
        AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
            val factor = verticalOffset / layout.totalScrollRange.toFloat()

            val abs = abs(factor)

            // At exactly 0.15 this first branch wins and gives alpha 0.2975 rather than 1; below
            // 0.15 the content is fully opaque.
            if (abs in 0.15f..1f) {
                with(binding.contentLayout) {
                    if (visibility != View.VISIBLE) {
                        visibility = View.VISIBLE
                    }
                    alpha = (1 - abs) * 0.35f
                }
            } else if (abs in 0f..0.15f) {
                binding.contentLayout.alpha = 1f
            }

            // Below 80% collapse the small toolbar content is hidden; from 0.8 upward it is shown.
            if (abs < 0.8f) {
                with(binding.smallToolbarContent) {
                    hide()
                }
            } else {
                with(binding.smallToolbarContent) {
                    // The fade-in starts only on the change from hidden to visible, so later
                    // offset events while collapsed do not restart the 500 ms animation.
                    if (visibility != View.VISIBLE) {
                        show()
                        alpha = 0f
                        animate().setDuration(500).alpha(1f)
                    }
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // When the host activity was opened through this screen's flight deep link, its intent
        // data is cleared, so code that reads the activity intent later no longer finds that link;
        // any other data is left as it is.
        val data = requireActivity().intent.data
        // No intent data means there is nothing to clear.
        val deeplink = data?.toString() ?: return
        if (deeplink.contains("planeslive-app://com.brivirel.flight.tracker/flight")) {
            requireActivity().intent.data = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The ad helper belongs to the fragment rather than to a view, so it is destroyed here and
        // not in onDestroyView.
        nativeAd.destroyAll()
    }

    override fun onDestroyView() {
        // Listeners and the adapter are detached before super, so the old app bar and list let go
        // of this fragment's listener and adapter. The adapter itself is kept and attached again
        // to the next view.
        binding.appBar.removeOnOffsetChangedListener(offsetListener)
        binding.mainList.removeOnScrollListener(scrollHelper)
        adapter.stopAds()
        binding.mainList.adapter = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume: ad refresh is cancelled and the first holder paused here, and ads
        // are started again through the adapter there.
        nativeAd.cancelAllRefresh()
        adapter.pauseFirstHolder()
    }

    override fun onResume() {
        super.onResume()
        adapter.startAds()
    }

    override fun onStart() {
        super.onStart()
        // startFirstHolder here and stopFirstHolder in onStop bracket the period in which the
        // fragment is started.
        adapter.startFirstHolder()
    }

    override fun onStop() {
        super.onStop()
        adapter.stopFirstHolder()
    }

    /**
     * Created as a field initializer, so the launcher exists from construction on; this read of
     * pushManager resolves the injected instance at that moment, so Koin must already be
     * available.
     */
    private val notificationPermissionLauncher =
        pushManager.registerPermissionLauncher(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupAppBar()

        with(binding) {
            setupToolbar()
            // Sizes mainContent to the full device screen height taken from the system display
            // metrics, not from this window.
            mainContent.layoutParams.height = Resources.getSystem().displayMetrics.heightPixels

            // The three function references are the header's tap, main-screen and follow-banner
            // callbacks; the notification state starts from the current premium value, and null
            // counts as not premium.
            detailsHeader = FollowSheetController(
                requireContext(),
                mainContent,
                saveFlightContainer,
                savedFlightTextContainer,
                ::onHeaderTap,
                ::openMainScreen,
                ::onFollowBanner
            ).apply {
                updateNotificationState(viewModel.premiumLiveData.value == true)
            }

            mainList.adapter = adapter
            // The tracker is tied to the view's lifecycle and scope; its lambda reports whether
            // mainViewModel's bottomSheetState equals 3.
            scrollHelper = ContentVisibilityTracker(
                viewLifecycleOwner.lifecycle,
                viewLifecycleOwner.lifecycleScope,
                mainList
            ) {
                mainViewModel.bottomSheetState.value == 3
            }
            mainList.addOnScrollListener(scrollHelper)
        }
        with(viewModel) {
            // Observers are registered before pendingFlight is set, so the state produced for
            // these arguments reaches onFlightViewEventChanged.
            state.observe(viewLifecycleOwner, ::onFlightViewEventChanged)
            // Inside with(viewModel), nativeAd is the view model's flag, not the fragment's ad
            // helper; a null flag counts as disabled.
            nativeAd.observe(viewLifecycleOwner) { onEnableNativeAdsChanged(it == true) }
            connectivityLiveData.observe(viewLifecycleOwner, ::onConnectivityStateChanged)
            premiumLiveData.observe(viewLifecycleOwner, ::onPremiumChanged)
            // Hands the flight id and preview from the navigation arguments to the view model as
            // one pair.
            pendingFlight.value = args.flightId to args.flightPreview
        }
    }

    private fun setupAppBar() {
        with(binding) {
            appBar.addOnOffsetChangedListener(offsetListener)
        }
    }

    private fun setupToolbar() {
        with(binding) {
            // Passes onBackPressed as the toolbar action, so toolbar navigation and back handling
            // share one path.
            setupToolbarWithAction(toolbar, ::onBackPressed)
            toolbar.navigationIcon =
                AppCompatResources.getDrawable(requireContext(), TrackerDrawables.navigationBack)
            shareButton.setOnClickListener(::shareFlight)
        }
    }

    private fun shareFlight(@Suppress("UNUSED_PARAMETER") v: View) {
        // Nothing happens until the state holds full flight data; a missing departure or arrival
        // airport is passed on as null.
        val data = viewModel.state.value?.flightFullData ?: return

        val source = data.airportDeparture
        val dest = data.airportArrival

        findNavController().navigateToDirectionsSafely(
            FlightDetailsFragmentDirections.toShareFragment(
                ShareData(
                    data.flight,
                    source?.airport,
                    dest?.airport,
                    data.aircraft,
                    data.airline
                )
            )
        )
    }

    /**
     * Navigates to the airport map first and may then open a paywall on top of it: injet's when
     * the oracle enables it, otherwise the web paywall, but only when the premium flag is not
     * true.
     */
    private val openMap: (Airport, QuickSearchRequest?) -> Unit = { airport, type ->
        findNavController().navigateToDirectionsSafely(
            FlightDetailsFragmentDirections.toAirportMap(
                airport,
                type
            )
        )
        val isPremium = billingOracle()?.isInjetEnabled ?: false
        if (isPremium) {
            lifecycleScope.launch {
                injet.showPaywall(AnalyticsSpot.InhouseMapAirport.spotName)
            }
        } else if (viewModel.premiumLiveData.value != true) {
            WebPaywallActivity.start(requireContext(), AnalyticsSpot.InhouseMapAirport.spotName)
        }
    }

    private val openAirline: (Airline) -> Unit = { airline ->
        findNavController().navigateToDirectionsSafely(
            FlightDetailsFragmentDirections.toAirlineDetails(airline)
        )
    }

    /**
     * Ignores its FlightFullData argument; the tap asks for notification permission and then lets
     * the paywall gate handle the click, the same as a header tap.
     */
    private val openFollow: (FlightFullData) -> Unit = {
        requestNotificationPermission()
        caseController.handleClick()
    }

    /**
     * Opens the flight map for the id of the tapped flight.
     */
    private val openFlightById: (FlightData) -> Unit = { data ->
        findNavController().navigateToDirectionsSafely(
            FlightDetailsFragmentDirections.toFlightMap(data.flight.id)
        )
    }

    /**
     * Exactly one navigation branch runs, and then the Flight Info Closed interstitial spot is
     * activated in every case.
     */
    private fun onBackPressed() {
        val controller = findNavController()
        when {
            // Coming from onboarding, everything above the home destination is popped while home
            // itself stays.
            args.fromOnboarding -> {
                findNavController().popBackStack(TrackerIds.homeDestination, false)
            }

            // A non-full screen with no previous entry in this controller has nothing to pop, so
            // the back press is passed to mainViewModel instead.
            !args.isFull && controller.previousBackStackEntry == null -> {
                mainViewModel.backPressed.value = Unit
            }

            else -> {
                val id = controller.previousBackStackEntry?.destination?.id
                // When the previous entry is the return destination, it is popped as well
                // (inclusive), so back goes past it; any other case uses a normal up navigation.
                if (id == TrackerIds.returnDestination) {
                    controller.popBackStack(TrackerIds.returnDestination, true)
                } else {
                    controller.navigateUp()
                }
            }
        }

        interstitialAds.activateSpot(requireContext(), "Flight Info Closed")
    }

    private fun onConnectivityStateChanged(state: NetworkState?) {
        // A null connectivity state is ignored.
        state ?: return
        with(binding) {
            bindConnectivityView(state, offlineModeDescription)
        }
    }

    private fun onEnableNativeAdsChanged(isEnabled: Boolean?) {
        // The flag value itself is not read; the current state is rebound, so the list is rebuilt
        // with or without ads.
        onFlightViewEventChanged(viewModel.state.value)
    }

    private fun onFlightViewEventChanged(data: FlightViewEvent?) {
        // A null event hides the list. A non-null event shows it, binds the full data when present
        // and toasts the load error when an exception is set; both can happen for the same event.
        if (data != null) {
            binding.mainList.show()
            data.flightFullData?.also(::bindStatus)
            data.exception?.also { requireContext().showToast(TrackerStrings.flightLoadError) }
        } else {
            binding.mainList.hide()
        }
    }

    private fun onPremiumChanged(b: Boolean?) {
        // Premium affects the header's notification state and several cards (plane status,
        // updates, aircraft, delay tab), so the whole current state is rebound.
        detailsHeader?.updateNotificationState(b == true)
        onFlightViewEventChanged(viewModel.state.value)
    }

    private fun bindFullData(it: FlightFullData) {
        with(binding) {
            bindSaveFlight(it)
        }
    }

    /**
     * Binds the header and then rebuilds the list from scratch on every call; it is the one path
     * from FlightFullData to the screen.
     */
    private fun bindStatus(fullData: FlightFullData) {
        with(binding) {
            // The status chip and share button appear only for complete data; FILED uses the
            // active look and UNKNOWN the scheduled one.
            if (fullData.complete) {
                flightStatus.show()
                shareButton.show()
                when (fullData.flight.flight.status) {
                    FlightStatus.ACTIVE,
                    FlightStatus.FILED -> showStatusActive()

                    FlightStatus.SCHEDULED,
                    FlightStatus.UNKNOWN -> showStatusScheduled()

                    FlightStatus.CANCELLED -> showStatusCancelled()
                    FlightStatus.COMPLETED -> showStatusCompleted()
                }

            } else {
                flightStatus.gone()
                shareButton.gone()
            }

            // The header texts get their view for measuring and may be split over two lines; the
            // footer texts pass null and always get the one-line form.
            thirdText.text = fullData.buildTitle(thirdText)
            footerSecondText.text = fullData.buildTitle(null)

            secondText.text = fullData.formatStatusText(secondText)
            footerFirstText.text = fullData.formatStatusText(null)

            // Line measuring in buildTitle needs a laid-out view. Until layout is done, the
            // measured texts and header binding wait for the next layout pass.
            if (!requireView().isLaidOut || requireView().isLayoutRequested) {
                // One-shot listener: it removes itself on the first layout change, then measures
                // both header texts again and, if the fragment is still visible, binds the header
                // and the follow state.
                requireView().addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        v.removeOnLayoutChangeListener(this)
                        thirdText.text = fullData.buildTitle(thirdText)
                        secondText.text = fullData.formatStatusText(secondText)
                        if (isVisible) {
                            // The header gets the IATA code, or the ICAO code when IATA is null,
                            // plus the aircraft photo URL if there is one.
                            detailsHeader?.bindFlight(
                                fullData.flight.flight.iata
                                    ?: fullData.flight.flight.icao,
                                fullData.flight.flight.aircraft?.photoUrl
                            )

                            bindFullData(fullData)
                        }
                    }
                })
            } else if (isVisible) {
                detailsHeader?.bindFlight(
                    fullData.flight.flight.iata
                        ?: fullData.flight.flight.icao,
                    fullData.flight.flight.aircraft?.photoUrl
                )

                bindFullData(fullData)
            }
        }

        // Items go in display order: info card, the check-in/checklist/boarding-pass row for
        // complete data, departure and arrival airports, plane status, updates, aircraft,
        // passenger services, delay index, position, then any ad items and the bottom margin.
        val list: MutableList<Any> = ArrayList()

        // The info card is always first; its other dependencies are fetched from Koin each time
        // the list is built.
        list.add(
            FlightInfoItem(
                FlightInfoItem.FlightInfoViewData(
                    flightFullData = fullData,
                    appPreferences = preferences,
                    flightsManager = get(),
                    premiumPreferences = get(),
                    timeManager = get(),
                    markerProvider = get()
                ),
                openAirline,
                openFollow,
                openFlightById
            )
        )

        if (fullData.complete) {
            list.add(
                FlightHorizontalListInfoItem(
                    FlightHorizontalListInfoItem.FlightHorizontalListInfoViewData(
                        fullData.checkInData,
                        fullData.travellerChecklist.orEmpty(),
                        fullData.boardingPass
                    ),
                    CardActionListener(fullData)
                )
            )
        }

        // Each airport card is added only when that side has an airport, and each card gets its
        // own listener instance.
        fullData.airportDeparture?.airport?.also { airport ->
            list.add(
                FlightAirportItem(
                    data = FlightAirportItem.FlightAirportViewData(
                        airport,
                        airportWeather = fullData.airportDepartureWeatherData,
                        departure = true,
                        flight = fullData.flight.flight
                    ),
                    appPreferences = preferences,
                    clickListener = AirportActionListener()
                )
            )
        }

        fullData.airportArrival?.airport?.also { airport ->
            list.add(
                FlightAirportItem(
                    data = FlightAirportItem.FlightAirportViewData(
                        airport,
                        airportWeather = fullData.airportArrivalWeatherData,
                        departure = false,
                        flight = fullData.flight.flight
                    ),
                    appPreferences = preferences,
                    clickListener = AirportActionListener()
                )
            )
        }

        // Plane status needs both non-empty status info and a departure airport; that airport's
        // time zone name becomes the item's zone, and a null name leaves the zone null. The full
        // status list is shown only when premium is true.
        if (!fullData.flightPlaneStatusInfo
                .isNullOrEmpty() && fullData.airportDeparture?.airport != null
        ) {
            val zone = if (fullData.airportDeparture!!.airport!!.timezoneName != null) {
                org.threeten.bp.ZoneId.of(fullData.airportDeparture!!.airport!!.timezoneName!!)
            } else null
            list.add(
                PlaneStatusItem(
                    PlaneStatusItem.PlaneStatusViewData(
                        currentFlight = fullData.flight.flight,
                        currentTimeZone = zone,
                        showAll = viewModel.premiumLiveData.value == true,
                        statuses = fullData.flightPlaneStatusInfo!!
                    )
                ) {
                    openWhereIsMyPlane()
                }
            )
        }

        // The updates card shows its promo only for complete data; isFree is true only when
        // premium is exactly false, so a null premium value counts as not free.
        fullData.flight.flight.actions?.also { actions ->
            list.add(
                UpdatesItem.UpdatesViewData(
                    actions,
                    showPromo = fullData.complete,
                    isFree = viewModel.premiumLiveData.value == false
                ) { openUpdates() }.let(::UpdatesItem)
            )
        }

        // Aircraft content opens only when premium is true; the info tap goes to openAircraft.
        fullData.aircraft?.also { aircraft ->
            list.add(
                AircraftItem(
                    data = AircraftItem.AircraftViewData(
                        aircraft = aircraft,
                        flight = fullData.flight.flight,
                        isOpenContent = viewModel.premiumLiveData.value == true
                    ),
                    onInfoClick = openAircraft
                )
            )
        }

        // A null result from createViewData skips the card; the dialog receives only the
        // AmenityItem entries of the tapped list, with the tapped index.
        createViewData(
            fullData.flight.flight.seats,
            fullData.flight.flight.meals,
            fullData.flight.flight.services
        ).also { data ->
            if (data != null) {
                list.add(
                    PassengerServicesItem(
                        data = PassengerServicesItem.FlightPassengersClassesViewData(data, 0),
                        onClickServices = { index, dataList ->
                            PassengersDialog.show(requireContext(), index, dataList.filterIsInstance<AmenityItem>())
                        }
                    )
                )
            }
        }

        // Premium users start on the Departures tab and others on Arrivals, the tab onTabSelected
        // lets them open without a paywall; both tabs use the 30-day figures.
        fullData.flight.delayIndex?.also { index ->
            val selectedTab = if (viewModel.premiumLiveData.value == true) {
                DelayDirection.Departures
            } else {
                DelayDirection.Arrivals
            }
            list.add(
                StatisticItem(
                    StatisticsViewConfig(
                        DelayIndexViewData(
                            index.departures.days30,
                            index.arrivals.days30
                        ),
                        TrackerStrings.delayIndexTitle,
                        requireContext().getString(TrackerStrings.delayIndexDescription),
                        ShowAllButtonConfig(false),
                        StatisticsTabsConfig(
                            selectedTab,
                            onTabSelected = onTabSelected
                        )
                    )
                )
            )
        }

        fullData.flight.position?.also { position ->
            list.add(
                FlightPositionItem(
                    position = position,
                    appPreferences = preferences
                )
            )
        }

        // Ad items are added only when the view model's flag is true; the info card always makes
        // the list non-empty here, and insertAdItems receives the ad helper and 4.
        if (viewModel.nativeAd.value == true && list.isNotEmpty()) {
            list.insertAdItems(nativeAd, 4)
        }

        // Uses fullDataBottomMargin for complete data and defaultBottomMargin otherwise; the
        // margin item is appended after any ad items, so it stays last.
        val dimenId = if (fullData.complete) {
            TrackerDimens.fullDataBottomMargin
        } else {
            TrackerDimens.defaultBottomMargin
        }
        list.add(BottomMarginItem(dimenId))

        // Only IFlexible entries are kept, so anything else in the list is dropped; true asks the
        // FlexibleAdapter to animate the change.
        adapter.updateDataSet(list.filterIsInstance<IFlexible<*>>(), true)
    }

    /**
     * Premium always returns true. Otherwise Arrivals returns true, while Departures opens a
     * paywall (injet or web, chosen by the oracle flag) and returns false.
     */
    private val onTabSelected: (id: DelayDirection) -> Boolean = { id ->
        if (viewModel.premiumLiveData.value == true) {
            true
        } else {
            when (id) {
                DelayDirection.Departures -> {
                    val isPremium = billingOracle()?.isInjetEnabled ?: false
                    if (isPremium) {
                        lifecycleScope.launch {
                            injet.showPaywall(AnalyticsSpot.FlightStatDeparture.spotName)
                        }
                    } else {
                        WebPaywallActivity.start(
                            requireContext(),
                            AnalyticsSpot.FlightStatDeparture.spotName
                        )
                    }
                    false
                }

                DelayDirection.Arrivals -> true
            }
        }
    }

    /**
     * The web paywall opens only when premium is exactly false, so a null premium value opens
     * nothing; the trailing Unit fixes the lambda type to () -> Unit.
     */
    private val openWhereIsMyPlane = {
        val isPremium = billingOracle()?.isInjetEnabled ?: false
        if (isPremium) {
            lifecycleScope.launch {
                injet.showPaywall(AnalyticsSpot.WhereIsMyPlane.spotName)
            }
        } else if (viewModel.premiumLiveData.value == false) {
            WebPaywallActivity.start(requireContext(), AnalyticsSpot.WhereIsMyPlane.spotName)
        }
        Unit
    }

    /**
     * Update taps and follow-banner taps both navigate to the action-only destination.
     */
    private val openUpdates = {
        saveFlightSource("Flight Info - Updates")
    }

    /**
     * Always opens one paywall: injet's when the oracle enables it, otherwise the web paywall
     * whatever the premium value.
     */
    private val openAircraft = {
        val isPremium = billingOracle()?.isInjetEnabled ?: false
        if (isPremium) {
            lifecycleScope.launch {
                injet.showPaywall(AnalyticsSpot.AircraftInfo.spotName)
            }
        } else {
            WebPaywallActivity.start(requireContext(), AnalyticsSpot.AircraftInfo.spotName)
        }
        Unit
    }

    // The route is broken onto two lines only when that does not just add a line
    private fun FlightFullData.buildTitle(formatView: TextView?): CharSequence? {
        // A missing airport is replaced by the default text from getTextOrDefault. lineBreaksText
        // is the one-line route and statusText the form broken after the dash.
        val dest = getTextOrDefault(airportArrival?.airport?.getAirportDisplayName(), requireContext())
        val from = getTextOrDefault(airportDeparture?.airport?.getAirportDisplayName(), requireContext())
        val lineBreaksText = "$from — $dest"
        val statusText = "$from —\n$dest"

        val text = if (formatView != null &&
            !formatView.isFitTextInWidth(lineBreaksText) &&
            !(formatView.expectLinesCount(lineBreaksText) == 2 && formatView.expectLinesCount(statusText) == 3) &&
            !(formatView.expectLinesCount(lineBreaksText) == 3 && formatView.expectLinesCount(statusText) == 4) &&
            formatView.expectLinesCount(statusText) <= 4
        ) {
            statusText
        } else {
            lineBreaksText
        }
        return text
    }

    /**
     * For complete data the header gets the following flag and whether the screen is full or
     * bottomSheetState equals 3; incomplete data hides the save container.
     */
    private fun bindSaveFlight(data: FlightFullData) =
        with(binding) {
            if (data.complete) {
                detailsHeader?.updateFollowState(
                    data.following,
                    args.isFull || mainViewModel.bottomSheetState.value == 3
                )
            } else {
                saveFlightContainer.gone()
            }
        }

    /**
     * Puts the formatted time after a bullet. With a measuring view, the time moves to its own
     * line when the one-line text overflows and the broken text fits in 2 lines; a null view
     * always keeps one line.
     */
    private fun FlightFullData.formatWithTime(
        base: String,
        formatView: TextView?,
        time: org.threeten.bp.ZonedDateTime
    ): String {
        val statusText = "$base • ${time.formatTime(requireContext())}"

        return if (formatView != null && !formatView.isFitTextInWidth(statusText) &&
            formatView.expectLinesCount(
                "$base •\n${time.formatTime(requireContext())}"
            ) <= 2
        ) {
            "$base •\n${time.formatTime(requireContext())}"
        } else {
            statusText
        }
    }

    /**
     * Active flights show a countdown to the actual, else planned, arrival; scheduled, unknown,
     * cancelled and filed flights show the departure date, actual first; completed ones show the
     * arrival date. A missing time gives null.
     */
    private fun FlightFullData.formatStatusText(formatView: TextView?): CharSequence? {
        return when (flight.flight.status) {
            FlightStatus.ACTIVE -> {
                (
                    flight.flight.arrivalActual
                        ?: flight.flight.arrival
                    )?.let { arrival ->
                    val now = org.threeten.bp.ZonedDateTime.now()
                    // now uses the default zone, and the difference is taken between instants. A
                    // negative result is clamped to 0, so a past arrival reads as 0 minutes.
                    val diffInSecs: Long = ChronoUnit.SECONDS.between(now, arrival).let {
                        if (it < 0) 0 else it
                    }
                    // Example: 5,000 s gives 1 hour and (5000 - 3600) / 60 = 23 minutes, so
                    // leftTime is 1, the short-hours text, a space, 23 and the short-minutes text;
                    // under an hour only the minutes appear.
                    val diffInHours: Long = diffInSecs / 3600
                    val diffInMinutes: Long = (diffInSecs - (diffInHours * 3600)) / 60

                    val leftTime = StringBuilder().apply {
                        if (diffInHours != 0L) {
                            append(diffInHours)
                            append(getText(TrackerStrings.hoursShort))
                            append(" ")
                            append(diffInMinutes)
                            append(getText(TrackerStrings.minutesShort))
                        } else {
                            append(diffInMinutes)
                            append(getText(TrackerStrings.minutesShort))
                        }
                    }
                    val arrivalTimerText =
                        requireContext().getString(TrackerStrings.arrivesIn, leftTime.toString())
                    formatWithTime(arrivalTimerText, formatView, arrival)
                }
            }

            FlightStatus.SCHEDULED,
            FlightStatus.UNKNOWN,
            FlightStatus.CANCELLED,
            FlightStatus.FILED -> {
                (
                    flight.flight.departureActual
                        ?: flight.flight.departure
                    )?.let {
                    formatWithTime(it.formatDateTime("MMM d, yyyy"), formatView, it)
                }
            }

            FlightStatus.COMPLETED -> {
                (
                    flight.flight.arrivalActual
                        ?: flight.flight.arrival
                    )?.let { formatWithTime(it.formatDateTime("MMM d, yyyy"), formatView, it) }
            }
        }
    }

    /**
     * Each status helper sets the chip text and tints its background from the matching color
     * resource.
     */
    private fun showStatusActive() {
        with(binding) {
            flightStatus.setText(TrackerStrings.statusActive)
            flightStatus.backgroundTintList =
                AppCompatResources.getColorStateList(
                    requireContext(),
                    TrackerColors.statusActive
                )
        }
    }

    private fun showStatusCancelled() {
        with(binding) {
            flightStatus.setText(TrackerStrings.statusCancelled)
            flightStatus.backgroundTintList =
                AppCompatResources.getColorStateList(
                    requireContext(),
                    TrackerColors.statusCancelled
                )
        }
    }

    private fun showStatusScheduled() {
        with(binding) {
            flightStatus.setText(TrackerStrings.statusScheduled)
            flightStatus.backgroundTintList =
                AppCompatResources.getColorStateList(
                    requireContext(),
                    TrackerColors.statusScheduled
                )
        }
    }

    private fun showStatusCompleted() {
        with(binding) {
            flightStatus.setText(TrackerStrings.statusCompleted)
            flightStatus.backgroundTintList =
                AppCompatResources.getColorStateList(
                    requireContext(),
                    TrackerColors.statusCompleted
                )
        }
    }

    /**
     * Same path as the follow action: permission request first, then the paywall gate.
     */
    private fun onHeaderTap() {
        requestNotificationPermission()
        caseController.handleClick()
    }

    /**
     * Uses the root navigation host's controller, not this fragment's, to reach the main screen.
     */
    private fun openMainScreen() {
        rootNavHost().rootNavController().navigateToDirectionsSafely(
            FlowDirections.toMainScreen()
        )
    }

    private fun saveFlightSource(source: String) {
        findNavController().navigateToDirectionsSafely(
            FlightDetailsFragmentDirections.toActionOnly()
        )
    }

    private fun onFollowBanner() {
        saveFlightSource("Flight Info - Follow banner")
    }

    /**
     * Without the permission, the POST_NOTIFICATIONS request is launched; with it, the
     * notification settings open only when pushSettings reports notifications disabled; otherwise
     * nothing happens.
     */
    private fun requestNotificationPermission() {
        if (!pushManager.isPermissionGranted()) {
            notificationPermissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
        } else {
            if (!pushSettings.areNotificationsEnabled()) {
                pushManager.openNotificationSettings(this)
            }
        }
    }

    /**
     * Bound to the FlightFullData of the list build that created it; the check-in URL opens in a
     * custom tab.
     */
    private inner class CardActionListener(private val flightData: FlightFullData) :
        FlightHorizontalListInfoItem.ClickListener {
        override fun onCheckInClick(url: String) {
            requireContext().openCustomTab(url)
        }

        override fun onTravellerChecklistClick() {
            findNavController().navigateToDirectionsSafely(
                FlightDetailsFragmentDirections.toTravellerChecklist(
                    flightData.flight.id
                )
            )
        }

        override fun onBoardingPassClick(pass: String?) {
            // Reads the barcode from the current view-model state rather than the captured
            // flightData, so a pass stored after this item was built is found; no barcode leads to
            // the scanner, otherwise to the boarding pass screen.
            val values = viewModel.state.value

            val barcode = values?.flightFullData?.boardingPass?.boardingPass
            // if barcode == null open barcode scanner
            if (barcode == null) {
                findNavController().navigateToDirectionsSafely(
                    FlightDetailsFragmentDirections.toBarcodeScan(
                        FlightBarcode(flightData.flight.flight)
                    )
                )
            } else {
                // else open boarding pass
                findNavController().navigateToDirectionsSafely(
                    FlightDetailsFragmentDirections.toBoardingPass(
                        FlightBoardingPassData(flightData.flight.flight, barcode)
                    )
                )
            }
        }
    }

    /**
     * Gate and baggage taps open the airport map with a quick-search request, which may also show
     * a paywall through openMap; airport taps open the details by ICAO code.
     */
    private inner class AirportActionListener : FlightAirportItem.AirportClickListener {
        /**
         * The gate request type follows the card's side, departure or arrival, and passes the gate
         * and the optional terminal.
         */
        override fun onGateClick(airport: Airport, gate: String, terminal: String?, isDeparture: Boolean) {
            openMap(
                airport,
                QuickSearchRequest(
                    if (isDeparture) Type.GateDeparture else Type.GateArrival,
                    gate,
                    terminal
                )
            )
        }

        override fun onBaggageClick(airport: Airport, baggage: String, terminal: String?) {
            openMap(
                airport,
                QuickSearchRequest(Type.Baggage, baggage, terminal)
            )
        }

        override fun onAirportClick(airport: Airport) {
            findNavController().navigateToDirectionsSafely(
                FlightDetailsFragmentDirections.toAirportDetails(
                    airport.icao
                )
            )
        }
    }

    private companion object
}
