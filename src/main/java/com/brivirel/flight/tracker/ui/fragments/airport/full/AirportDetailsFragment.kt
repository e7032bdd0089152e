/*
 * Shows one airport, chosen by the ICAO code in the navigation arguments, as a scrolling list of
 * cards built from the view model's state. State changes from the view model go to
 * onAirportViewEventChanged, which shows progress, rebuilds the whole list through bindAirport, or
 * leaves the screen on error. A change in the native-ad flag replays the last state, so the list
 * is rebuilt with or without ads. Favorite state drives the toolbar icon, and connectivity drives
 * the offline banner while the view is resumed. The map and "show more" actions navigate either
 * after an injet spot is presented or by the premium flag, opening a web paywall when neither
 * allows it.
 */
package com.brivirel.flight.tracker.ui.fragments.airport.full

import android.content.res.Resources
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.ads.inter.InterAdsController
import com.brivirel.flight.tracker.ads.nativead.insertAdItems
import com.brivirel.flight.tracker.ads.nativead.NativeAdsHelper
import com.brivirel.flight.tracker.bsplibs.oracle.OracleDataSource
import com.brivirel.flight.tracker.connectivity.NetworkState
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.data.model.AirportDelayIndex
import com.brivirel.flight.tracker.databinding.FragmentAirportDetailsBinding
import com.brivirel.flight.tracker.platforms.AnalyticsSpot
import com.brivirel.flight.tracker.storage.pref.AppStatePreferences
import com.brivirel.flight.tracker.ui.activities.subs.webui.WebPaywallActivity
import com.brivirel.flight.tracker.ui.fragments.airport.data.QuickSearchPlacesType
import com.brivirel.flight.tracker.ui.fragments.airport.data.QuickSearchRequest
import com.brivirel.flight.tracker.ui.fragments.airport.data.Type
import com.brivirel.flight.tracker.ui.fragments.airport.data.label
import com.brivirel.flight.tracker.ui.fragments.airport.full.list.AirportCardItem
import com.brivirel.flight.tracker.ui.fragments.airport.full.list.AirportDelayItem
import com.brivirel.flight.tracker.ui.fragments.airport.full.list.AirportFlightsItem
import com.brivirel.flight.tracker.ui.fragments.airport.full.list.AirportInhouseItem
import com.brivirel.flight.tracker.ui.fragments.airport.full.list.AirportItem
import com.brivirel.flight.tracker.ui.fragments.airport.full.list.AirportWeatherItem
import com.brivirel.flight.tracker.ui.fragments.airport.full.model.AirportViewModel
import com.brivirel.flight.tracker.ui.fragments.airport.full.model.data.AirportErrorState
import com.brivirel.flight.tracker.ui.fragments.airport.full.model.data.AirportViewData
import com.brivirel.flight.tracker.ui.fragments.airport.full.model.data.ViewData
import com.brivirel.flight.tracker.ui.fragments.airport.full.model.data.LoadingState
import com.brivirel.flight.tracker.ui.fragments.base.BaseMainFragment
import com.brivirel.flight.tracker.ui.fragments.map.flights.FlightsMapFragmentDirections
import com.brivirel.flight.tracker.ui.view.flights.data.FlightItem
import com.brivirel.flight.tracker.ui.view.list.ListItemBinder
import com.brivirel.flight.tracker.ui.view.list.footer.BottomMarginItem
import com.brivirel.flight.tracker.ui.view.list.statistic.StatisticItem
import com.brivirel.flight.tracker.ui.view.statistics.DelayDirection
import com.brivirel.flight.tracker.ui.view.statistics.ShowAllButtonConfig
import com.brivirel.flight.tracker.ui.view.statistics.StatisticsTabsConfig
import com.brivirel.flight.tracker.ui.view.statistics.StatisticsViewConfig
import com.brivirel.flight.tracker.ui.view.statistics.data.DelayIndexViewData
import com.brivirel.flight.tracker.util.navigateToDirectionsSafely
import com.brivirel.flight.tracker.util.ui.bindConnectivityView
import com.brivirel.flight.tracker.util.ui.hide
import com.brivirel.flight.tracker.util.ui.show
import com.dormevan.core.functional.getOrNull
import com.dormevan.injet.Injet
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AirportDetailsFragment : BaseMainFragment(R.layout.fragment_airport_details) {

    private val binding by viewBinding(FragmentAirportDetailsBinding::bind)
    private val navArgs: AirportDetailsFragmentArgs by navArgs()
    /**
     * The ICAO code from the navigation arguments is the view model's constructor parameter, so
     * each airport gets a view model built for it.
     */
    private val viewModel: AirportViewModel by viewModel { parametersOf(navArgs.airportIcao) }
    private val appState by inject<AppStatePreferences>()
    private val interstitialPolicy by inject<InterAdsController>()
    private val injet by inject<Injet>()
    private val oracleDataSource by inject<OracleDataSource>()
    /**
     * Created on first use; every ad it holds is destroyed only in onDestroy, not when the view
     * goes away.
     */
    private val nativeAdsHelper by lazy { NativeAdsHelper() }

    /**
     * Built with the fragment rather than the view, so it survives view recreation and is attached
     * to the new RecyclerView in onViewCreated.
     */
    private val adapter = FlexibleAdapter<AbstractFlexibleItem<*>>(emptyList(), null, true).apply {
        // Lets updateDataSet animate the differences between the old and new item lists instead of
        // redrawing everything.
        setAnimateChangesWithDiffUtil(true)
    }

    /**
     * Observers use viewLifecycleOwner, so they stop with the view. setupToolbar runs earlier, in
     * onViewCreated, so the favorite menu item already exists when favoriteFlow first emits.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.stateLiveData.observe(viewLifecycleOwner, ::onAirportViewEventChanged)
        viewModel.nativeAd.observe(viewLifecycleOwner, ::onEnableNativeAdsChanged)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.favoriteFlow.collect(::setFavoriteIcon)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ads live as long as the fragment, so a view rebuilt from the back stack reuses the same
        // helper.
        nativeAdsHelper.destroyAll()
    }

    override fun onPause() {
        super.onPause()
        // Ad refresh is cancelled on every pause; nothing in this fragment restarts it.
        nativeAdsHelper.cancelAllRefresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        // Uses the full screen height from system resources, so the header and the progress area
        // are at least one screen tall.
        binding.headerContainer.minimumHeight = Resources.getSystem().displayMetrics.heightPixels
        binding.progressBarContent.minimumHeight = Resources.getSystem().displayMetrics.heightPixels
        binding.recyclerView.adapter = adapter

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled on pause and restarted on each resume. The current state is
            // applied first because changes made while paused would not be emitted again by
            // distinctState.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                onConnectivityStateChanged(viewModel.connectivityProvider.state)
                viewModel.connectivityProvider.distinctState
                    .collect(::onConnectivityStateChanged)
            }
        }
    }

    private fun setupToolbar() {
        setupToolbarWithAction(binding.toolbar, onBackPressed = ::onBackPressed)
        binding.toolbar.setTitle(requireContext().getText(R.string.airport_details_title))
        binding.toolbar.inflateMenu(R.menu.airport_details_menu)
        binding.toolbar.setOnMenuItemClickListener(::onMenuItemClick)
    }

    /**
     * Returns true only for the favorite item. The icon is not changed here; it follows
     * favoriteFlow once the view model toggles the value.
     */
    private fun onMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.favorite -> {
                viewModel.toggleFavorite()
                true
            }

            else -> false
        }
    }

    /**
     * When the remote config is null or isInjetEnabled is not true, the premium flag decides:
     * premium users go straight to the airport map, others get the paywall for the
     * InhouseMapAirport spot. A null type passes no quick-search request to the map.
     */
    private fun openPaywallOrNavigate(airport: Airport, type: QuickSearchPlacesType?) {
        val data = oracleDataSource.invoke()
        if (data?.isInjetEnabled == true) {
            // Uses the fragment's lifecycleScope, not the view's. Navigation happens only after
            // presentSpot finishes with a successful result of true; a failure or false means no
            // navigation.
            lifecycleScope.launch {
                if (injet.presentSpot(AnalyticsSpot.InhouseMapAirport.getSpotName()).getOrNull() == true) {
                    findNavController().navigateToDirectionsSafely(
                        AirportDetailsFragmentDirections.toAirportMap(
                            airport,
                            type?.let {
                                QuickSearchRequest(Type.QuickSearch, type.label())
                            }
                        )
                    )
                }
            }
        } else {
            if (appState.premium) {
                findNavController().navigateToDirectionsSafely(
                    AirportDetailsFragmentDirections.toAirportMap(
                        airport,
                        type?.let {
                            QuickSearchRequest(type = Type.QuickSearch, value = type.label())
                        }
                    )
                )
            } else {
                WebPaywallActivity.start(requireContext(), AnalyticsSpot.InhouseMapAirport.getSpotName())
            }
        }
    }

    /**
     * bindAirport calls this on every rebind. The tag check keeps the nested map host from being
     * replaced each time, so the map is created only once per child fragment manager.
     */
    private fun showMap(airport: Airport) {
        val tag = "airport.map.tag"
        if (childFragmentManager.findFragmentByTag(tag) == null) {
            // The nested host starts the map graph with the flights-map arguments for this
            // airport's ICAO code.
            val navHost = NavHostFragment.create(
                R.xml.map_navigation,
                FlightsMapFragmentDirections.actionFlightsMap(null, airport.icao).arguments
            )
            childFragmentManager
                .beginTransaction()
                .replace(R.id.map_fragment_container, navHost, tag)
                .commit()
        }
    }

    /**
     * Null states are ignored, so the banner keeps its last binding.
     */
    private fun onConnectivityStateChanged(state: NetworkState?) {
        state?.let {
            bindConnectivityView(state, binding.offlineModeDescription)
        }
    }

    /**
     * A null value does nothing. On error the user is told and sent back through onBackPressed,
     * which also triggers the interstitial spot.
     */
    private fun onAirportViewEventChanged(event: ViewData?) {
        if (event != null) when (event) {
            is LoadingState -> {
                binding.progressBarContent.show()
            }
            is AirportViewData -> {
                binding.progressBarContent.hide()
                bindAirport(event)
            }
            is AirportErrorState -> {
                Toast.makeText(requireContext(), R.string.airport_loading_error, Toast.LENGTH_SHORT).show()
                onBackPressed()
            }
        }
    }

    /**
     * Rebuilds the entire list from scratch on each call, in a fixed order: header, in-house map,
     * departures, arrivals, current delay, delay index, airport card, weather, then the bottom
     * margin. Ads may be inserted before the margin is added.
     */
    private fun bindAirport(airportData: AirportViewData) {
        binding.contentContainer.visibility = View.VISIBLE
        binding.contentLayout.visibility = View.VISIBLE
        showMap(airport = airportData.airport)
        val adapterItems = mutableListOf<AbstractFlexibleItem<*>>()
        adapterItems.add(
            AirportItem(airportData.airport)
        )

        adapterItems.add(
            AirportInhouseItem(
                AirportInhouseItem.AirportInhouseViewData(
                    airportData.airport,
                    this
                ),
                onShowAllClick = { onInhouseMapClick(airportData) }
            ))
        // Each flights section is left out when its list is null or empty. The boolean passed here
        // matches the one passed to toFlights: true for departures, false for arrivals.
        if (!airportData.departures.isNullOrEmpty()) {
            adapterItems.add(
                AirportFlightsItem(
                    data = AirportFlightsItem.AirportFlightsListViewData(airportData.departures, true),
                    clickListener = FlightClickListener(),
                    onShowMoreClick = { onDeparturesShowMore(airportData) }
                )
            )
        }
        if (!airportData.arrivals.isNullOrEmpty()) {
            adapterItems.add(
                AirportFlightsItem(
                    data = AirportFlightsItem.AirportFlightsListViewData(airportData.arrivals, false),
                    clickListener = FlightClickListener(),
                    onShowMoreClick = { onArrivalsShowMore(airportData) }
                )
            )
        }
        airportData.currentDelayStatus?.let { currentDelay ->
            if (currentDelay.estimatedHourlyTimes.isNotEmpty() && currentDelay.estimatedHourlyTimes.size >= 23) {
                adapterItems.add(AirportDelayItem(delayStatus = currentDelay))
            }
        }

        airportData.delayIndex?.let { index ->
            val showAllClick = ShowAllButtonConfig(
                isShowButton = true,
                onClickButton = { showDelayIndex(index) }
            )
            // Both tabs are fed the three-hour figures, and the view opens on the departures tab.
            // The show-all button opens the full statistics screen for this index.
            val config = StatisticsViewConfig(
                statisticsTabsConfig = StatisticsTabsConfig(
                    initialSelectedTab = DelayDirection.Departures,
                    onTabSelected = { true }
                ),
                data = DelayIndexViewData(
                    index.departures.hour3,
                    index.arrivals.hour3
                ),
                showAllButtonConfig = showAllClick,
                titleResId = R.string.delay_index_title,
                subtitle = requireContext().getString(
                    R.string.delay_index_subtitle,
                    requireContext().getString(R.string.delay_index_subtitle_value)
                )
            )
            adapterItems.add(StatisticItem(config))
        }

        adapterItems.add(
            AirportCardItem(airportData.airport)
        )
        airportData.airportWeatherData?.let { affectedByWeather ->
            adapterItems.add(
                AirportWeatherItem(
                    AirportWeatherItem.AirportWeatherViewData(
                        locationWeather = affectedByWeather,
                        airport = airportData.airport
                    )
                )
            )
        }

        // Ads are inserted only when the view model's flag is true and there are more than four
        // items. With only the header, the in-house item and the airport card, the list has three
        // items and gets no ads.
        if (viewModel.nativeAd.value == true) {
            if (adapterItems.size > 4) {
                (adapterItems as MutableList<Any>).insertAdItems(nativeAdsHelper, 4)
            }
        }

        // Added after ad insertion so the margin always stays the last item.
        adapterItems.add(BottomMarginItem(R.dimen.list_bottom_margin))

        // Replaces the adapter's whole data set; the true flag asks for animated updates.
        adapter.updateDataSet(adapterItems, true)
    }

    private fun showDelayIndex(index: AirportDelayIndex) {
        findNavController().navigateToDirectionsSafely(
            AirportDetailsFragmentDirections.toAirportStatistics(index)
        )
    }

    private fun onInhouseMapClick(airportData: AirportViewData) {
        openPaywallOrNavigate(airportData.airport, null)
    }

    /**
     * Uses the same gating as openPaywallOrNavigate, with the Departure spot. Every route that
     * opens the list passes true to show departures.
     */
    private fun onDeparturesShowMore(airportData: AirportViewData) {
        val configInjet = oracleDataSource()
        if (configInjet?.isInjetEnabled == true) {
            lifecycleScope.launch {
                if (injet.presentSpot(AnalyticsSpot.Departure.getSpotName()).getOrNull() == true) {
                    findNavController().navigateToDirectionsSafely(
                        AirportDetailsFragmentDirections.toFlights(
                            airportData.airport.icao,
                            true
                        )
                    )
                }
            }
        } else {
            if (!appState.premium) {
                WebPaywallActivity.start(requireContext(), AnalyticsSpot.Departure.getSpotName())
            } else {
                findNavController().navigateToDirectionsSafely(
                    AirportDetailsFragmentDirections.toFlights(
                        airportData.airport.icao,
                        true
                    )
                )
            }
        }
    }

    /**
     * Same as onDeparturesShowMore, but uses the Arrival spot and passes false to open the
     * arrivals list.
     */
    private fun onArrivalsShowMore(airportData: AirportViewData) {
        val dataConfigInjet = oracleDataSource()
        if (dataConfigInjet?.isInjetEnabled == true) {
            lifecycleScope.launch {
                if (injet.presentSpot(AnalyticsSpot.Arrival.getSpotName()).getOrNull() == true) {
                    findNavController().navigateToDirectionsSafely(
                        AirportDetailsFragmentDirections.toFlights(
                            airportData.airport.icao,
                            false
                        )
                    )
                }
            }
        } else {
            if (!appState.premium) {
                WebPaywallActivity.start(requireContext(), AnalyticsSpot.Arrival.getSpotName())
            } else {
                findNavController().navigateToDirectionsSafely(
                    AirportDetailsFragmentDirections.toFlights(
                        airportData.airport.icao,
                        false
                    )
                )
            }
        }
    }

    /**
     * The new value is not used directly. Replaying the current state makes bindAirport read
     * nativeAd.value again, so ads are added or removed.
     */
    private fun onEnableNativeAdsChanged(enable: Boolean?) {
        onAirportViewEventChanged(viewModel.stateLiveData.value)
    }

    private fun setFavoriteIcon(isFavorite: Boolean) {
        // Returns early if the menu does not hold the favorite item.
        val item = binding.toolbar.menu.findItem(R.id.favorite) ?: return
        if (isFavorite) {
            item.setIcon(R.drawable.ic_favorite_selected)
        } else {
            item.setIcon(R.drawable.ic_favorite)
        }
    }

    /**
     * Used for the toolbar back action and after a loading error. If the screen was not opened in
     * full mode and nothing sits below it on the back stack, the main view model is told to handle
     * back instead. The interstitial spot is activated afterwards in both cases.
     */
    private fun onBackPressed() {
        val controller = findNavController()
        if (navArgs.isFull.not() && controller.previousBackStackEntry == null) {
            mainViewModel.backPressed.value = Unit
        } else {
            controller.popBackStack()
        }
        interstitialPolicy.activateSpot(requireContext(), "Airport Info Closed")
    }

    /**
     * Inner so that it can reach the fragment's nav controller. Each tapped flight opens flight
     * details by its flight id.
     */
    private inner class FlightClickListener : ListItemBinder<FlightItem> {
        override fun bind(data: FlightItem) {
           findNavController().navigateToDirectionsSafely(
               AirportDetailsFragmentDirections.toFlightDetails(data.flightData.flight.id)
           )
        }
    }

    private companion object
}
