/*
 * Shows one airline's details as a scrolling list of cards. The navigation argument supplies the
 * airline to the view model. onViewCreated sets up the toolbar and attaches the adapter, and
 * onActivityCreated starts observing the view model so that each new value rebuilds the whole card
 * list.
 */
package com.brivirel.flight.tracker.ui.fragments.airline

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.StringRes2
import com.brivirel.flight.tracker.databinding.FragmentAirlineDetailsBinding
import com.brivirel.flight.tracker.ui.fragments.BaseToolbarFragment
import com.brivirel.flight.tracker.ui.fragments.airline.list.AirlineStatisticsItem
import com.brivirel.flight.tracker.ui.fragments.airline.list.AirlineItem
import com.brivirel.flight.tracker.ui.fragments.airline.list.DelayItem
import com.brivirel.flight.tracker.ui.fragments.airline.list.fleet.FleetAdapter
import com.brivirel.flight.tracker.ui.fragments.airline.model.AirlineViewModel
import com.brivirel.flight.tracker.ui.fragments.airline.model.data.AirlineViewData
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AirlineDetailsFragment : BaseToolbarFragment(LayoutIds.fragmentAirlineDetails) {

    private val args by navArgs<AirlineDetailsFragmentArgs>()
    /**
     * The airline argument reaches the view model as a Koin parameter, so the arguments bundle
     * must be readable before the view model is first used.
     */
    private val viewModel: AirlineViewModel by viewModel { parametersOf(args.airline) }
    private val binding: FragmentAirlineDetailsBinding by viewBinding(FragmentAirlineDetailsBinding::bind)

    /**
     * Created once per fragment with no items, attached to the list in setupRecyclerView and
     * refilled in onAirlineChanged.
     */
    private val adapter = FlexibleAdapter<AbstractFlexibleItem<*>>(emptyList())

    private fun setupRecyclerView() {
        binding.dataList.apply {
            adapter = this@AirlineDetailsFragment.adapter
        }
    }

    private fun initToolbar() {
        setupToolbar(binding.toolbar)
        binding.toolbar.setTitle(getText(StringRes2.airlineDetailsTitle))
    }

    /**
     * A null value leaves the current list untouched. The airline card always comes first. The
     * statistics and fleet cards are added together only when info is present, and the delay card
     * is added last when a delay index exists.
     */
    private fun onAirlineChanged(airline: AirlineViewData?) {
        if (airline != null) {
            val items = mutableListOf<AbstractFlexibleItem<*>>()

            items.add(AirlineItem(airline.airline))

            if (airline.airlineData != null) {
                airline.airlineData.info?.let {
                    items.add(AirlineStatisticsItem(it, airline.popularDeparture, airline.popularArrival))
                    items.add(FleetAdapter(it.fleet))
                }
                airline.airlineData.delayIndex?.let { items.add(DelayItem(it)) }
            }

            adapter.updateDataSet(items, false)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Bound to the view's lifecycle, so updates stop when the view is destroyed. This runs
        // after onViewCreated, so the adapter is already attached.
        viewModel.liveData.observe(viewLifecycleOwner) { onAirlineChanged(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initToolbar()
        setupRecyclerView()
        // Uses the full system display height in pixels, so this space is at least one screen
        // tall.
        binding.extraSpace.minimumHeight = Resources.getSystem().displayMetrics.heightPixels
    }
}
