/*
 * Shows a small panel for one flight. It passes the flight id and preview flag from the navigation
 * arguments to a FlightViewModel, then fills the views from each state the view model emits.
 * onViewCreated writes pendingFlight, and onActivityCreated observes state.
 * onFlightViewEventChanged passes each FlightFullData to bindFlightData, which always calls
 * bindSaveButton but calls bindAirports, and through it updateProgress, only for complete data. A
 * follow click goes through handleSaveClick, which may start the notification permission request
 * and then hands the click to the FlightPaywallGate.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.small

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.StringRes2
import com.brivirel.flight.tracker.TrackerDrawables
import com.brivirel.flight.tracker.bsplibs.oracle.OracleDataSource
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.data.model.FlightData
import com.brivirel.flight.tracker.data.model.FlightStatus
import com.brivirel.flight.tracker.databinding.FragmentSmallFlightDetailsBinding
import com.brivirel.flight.tracker.platforms.AnalyticsSpot
import com.brivirel.flight.tracker.push.NotificationPermissionManager
import com.brivirel.flight.tracker.ui.fragments.BaseToolbarFragment
import com.brivirel.flight.tracker.ui.fragments.flight.case_.FlightPaywallGate
import com.brivirel.flight.tracker.ui.fragments.flight.model.FlightViewModel
import com.brivirel.flight.tracker.ui.fragments.flight.model.data.FlightFullData
import com.brivirel.flight.tracker.ui.fragments.flight.model.data.FlightViewEvent
import com.brivirel.flight.tracker.ui.fragments.map.AircraftType
import com.brivirel.flight.tracker.util.date.formatTime
import com.brivirel.flight.tracker.util.dp
import com.brivirel.flight.tracker.util.ui.getTextOrDefault
import com.brivirel.flight.tracker.util.ui.makeInvisible
import com.brivirel.flight.tracker.util.ui.show
import com.dormevan.injet.Injet
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.threeten.bp.Instant
import org.threeten.bp.ZonedDateTime

class SmallFlightDetailsFragment : BaseToolbarFragment(LayoutIds.small_dialog_panel) {

    private companion object

    private val binding by viewBinding(FragmentSmallFlightDetailsBinding::bind)
    private val navArgs: SmallFlightDetailsFragmentArgs by navArgs()

    // Dependencies
    private val pushManager: NotificationPermissionManager by inject()
    /**
     * Injet and oracle are used here only to build the FlightPaywallGate.
     */
    private val injet: Injet by inject()
    private val oracle: OracleDataSource by inject()

    // Launcher for the notification permission request
    private val notificationPermissionLauncher =
        pushManager.registerPermissionLauncher(this)

    // Strategy for handling flight previews
    private val flightPreview by lazy {
        // The initializer is lazy, so the gate is built on the first save click. The viewModel
        // property is declared further down. Since Kotlin initializes properties in declaration
        // order, an eager call here would read viewModel before its delegate is set.
        createFlightPreviewCase()
    }

    /**
     * Koin passes false as the parameter when it creates the view model.
     */
    private val viewModel: FlightViewModel by viewModel { parametersOf(false) }

    // --- Helpers ---

    /** Encapsulated creation for flight preview handler */
    private fun createFlightPreviewCase(): FlightPaywallGate {
        return FlightPaywallGate(
            fragment = this,
            source = "Flight Preview",
            spot = AnalyticsSpot.FollowMapScreen.spotName,
            viewModel = viewModel,
            confirmFirst = false,
            injet = injet,
            getOracleSettingsUseCase = oracle
        )
    }

    /** Requests the notification permission if needed and forwards the click */
    private fun handleSaveClick() {
        if (!pushManager.isPermissionGranted()) {
            notificationPermissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
        }
        // The permission launcher runs asynchronously, and the click is forwarded right away. The
        // gate sees the click whether or not the user grants the permission.
        flightPreview.handleClick()
    }

    /** Updates all text views and button states */
    private fun bindFlightData(it: FlightFullData) {
        // Starts at 1 and becomes 0 only for complete data. It does nothing except decide, further
        // down, whether bottomGroup is visible.
        var displayedChild = 1
        // A missing airline shows the unavailable string, and a missing aircraft model shows empty
        // text.
        binding.airlineName.text = it.airline?.name ?: getString(StringRes2.unavailable)
        binding.flightModel.text = it.aircraft?.model.orEmpty()

        // With a photo URL, Glide center-crops the image and then rounds its corners by 4 dp.
        // Without one, the placeholder comes from the aircraft type that AircraftType.fromCode
        // finds for the flight type.
        it.aircraft?.photoUrl?.let { url ->
            Glide.with(requireContext())
                .load(url)
                .apply(
                    RequestOptions()
                        .transforms(
                            CenterCrop(),
                            RoundedCorners(4.dp)
                        )
                )
                .into(binding.airlinePhoto)
        } ?: run {
            val placeholder = AircraftType.fromCode(it.flight.flight.flightType).placeholder
            binding.airlinePhoto.setImageDrawable(AppCompatResources.getDrawable(requireContext(), placeholder))
        }

        // The actual departure time wins over the scheduled one. When both are null, the text is
        // empty.
        binding.departureDate.text =
            (it.flight.flight.departureActual ?: it.flight.flight.departure)?.formatTime(requireContext())
                ?: ""
        // The IATA code is shown when present, and the ICAO code otherwise.
        binding.flightCode.text = it.flight.flight.iata ?: it.flight.flight.icao

        // Without a small logo URL, this method does not set the icon view at all.
        it.airline?.logoUrlSmall?.let { url ->
            Glide.with(requireContext())
                .load(url)
                .placeholder(TrackerDrawables.airlineLogoPlaceholder)
                .error(TrackerDrawables.airlineLogoPlaceholder)
                .into(binding.airlineIcon)
        }

        // Incomplete data updates only the arrival city. Airport codes, times and progress keep
        // whatever they showed before.
        if (it.complete) {
            bindAirports(it)
            displayedChild = 0
        } else {
            binding.arrivalCity.text = getTextOrDefault(it.airportArrival?.airport?.city, requireContext())
        }
        binding.bottomGroup.isVisible = displayedChild == 0

        bindSaveButton(it)
    }

    /** Handles view state for flight data */
    private fun onFlightViewEventChanged(flightViewEvent: FlightViewEvent?) {
        // A non-null event shows barView, and a null event makes it invisible.
        flightViewEvent?.apply {
            binding.barView.show()
            // The panel closes only when there is an error and no data. If both are present, the
            // data is still bound.
            if (flightFullData == null && exception != null) {
                findNavController().popBackStack()
            }
            flightFullData?.let { bindFlightData(it) }
        } ?: run {
            binding.barView.makeInvisible()
        }
    }

    /** Updates one airport's UI (either arrival or departure) */
    private fun bindAirportInfo(
        airport: Airport?,
        codeView: TextView,
        cityView: TextView,
        timeView: TextView,
        actual: ZonedDateTime?,
        expected: ZonedDateTime?
    ) {
        // A null airport sets the code and city text to null, which shows as empty.
        codeView.text = airport?.airportCode
        cityView.text = airport?.city
        // The actual time wins over the expected time, as for the header date.
        val time = actual ?: expected
        timeView.text = time?.formatTime(requireContext())
    }

    private fun bindAirports(flightData: FlightFullData) {
        bindAirportInfo(
            airport = flightData.airportDeparture?.airport,
            codeView = binding.airportDepartureCode,
            cityView = binding.departureCity,
            timeView = binding.departureTime,
            actual = flightData.flight.flight.departureActual,
            expected = flightData.flight.flight.departure
        )

        bindAirportInfo(
            airport = flightData.airportArrival?.airport,
            codeView = binding.airportArrivalCode,
            cityView = binding.arrivalCity,
            timeView = binding.arrivalTime,
            actual = flightData.flight.flight.arrivalActual,
            expected = flightData.flight.flight.arrival
        )

        // Progress is updated only from here, so only complete data changes the bar.
        updateProgress(flightData.flight)
    }

    /** Configures the follow button */
    private fun bindSaveButton(flight: FlightFullData) {
        // The listener and the label are set only for complete data. Incomplete data just hides
        // the button. isSelected mirrors the following flag, so the selected state and the label
        // stay in step.
        with(binding.saveButton) {
            if (flight.complete) {
                setOnClickListener { handleSaveClick() }
                isSelected = flight.following
                setText(
                    if (flight.following) StringRes2.following
                    else StringRes2.follow
                )
            }
            isVisible = flight.complete
        }
    }

    private fun updateProgress(flightData: FlightData) {
        when (flightData.flight.status) {
            FlightStatus.COMPLETED -> {
                binding.flightProgress.progress = 100
            }

            // Flights that have not started, were cancelled or have an unknown status show an
            // empty bar.
            FlightStatus.UNKNOWN, FlightStatus.SCHEDULED, FlightStatus.CANCELLED, FlightStatus.FILED ->
                binding.flightProgress.progress = 0

            FlightStatus.ACTIVE -> {
                // Actual times are preferred over scheduled ones, the same as in the text views.
                val departure =
                    flightData.flight.departureActual
                        ?: flightData.flight.departure
                val arrival =
                    flightData.flight.arrivalActual
                        ?: flightData.flight.arrival
                // reportTime is read as epoch seconds. Without a position report the bar stays at
                // 0.
                val updateTime = flightData.position?.reportTime

                if (departure != null && arrival != null && updateTime != null) {
                    // elapsed share of the flight time, in percent
                    val duration = (org.threeten.bp.temporal.ChronoUnit.SECONDS.between(departure, arrival).toFloat())
                    // For example, a departure at 10:00 and an arrival at 12:00 give a duration of
                    // 7200 s. A report at 10:30 gives 1800 s, and 1800 / 7200 * 100 = 25. A report
                    // before departure gives a negative value and one after arrival gives more
                    // than 100. Android's ProgressBar clamps such values to its range.
                    val currentDuration = Instant.ofEpochSecond(updateTime).epochSecond - departure.toInstant().epochSecond
                    val progress = (currentDuration / duration) * 100
                    binding.flightProgress.progress = progress.toInt()
                } else {
                    binding.flightProgress.progress = 0
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The observer is tied to viewLifecycleOwner, so updates stop when the view is destroyed,
        // and the binding is only touched while the view exists.
        viewModel.state.observe(viewLifecycleOwner, ::onFlightViewEventChanged)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The progress bar only displays progress, so all touches on it are consumed
        binding.flightProgress.setOnTouchListener { _, _ -> true }

        setupToolbar(null)

        // Both navigation arguments go to the view model together, as one Pair value in
        // pendingFlight.
        viewModel.pendingFlight.value = navArgs.flightId to navArgs.flightPreview
    }
}
