/*
 * Shows the flights that ScanViewModel finds for the bcbpScanResult navigation argument, which
 * reaches the ViewModel as a Koin parameter. The view is set up in onViewCreated.
 * onActivityCreated then observes the ViewModel's results and maps each ScanResultViewState to one
 * of three exclusive views: the shimmer placeholder, the results list or the no-result view.
 * Tapping a flight in the list navigates to its details screen by flight id.
 */
package com.brivirel.flight.tracker.ui.fragments.search.scan

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.databinding.FragmentScanResultsBinding
import com.brivirel.flight.tracker.ui.fragments.search.data.SearchFlightViewData
import com.brivirel.flight.tracker.ui.fragments.search.nearby.flights.page.FlightsAdapter
import com.brivirel.flight.tracker.ui.fragments.search.scan.model.ScanViewModel
import com.brivirel.flight.tracker.ui.fragments.search.scan.model.data.EmptyResultsState
import com.brivirel.flight.tracker.ui.fragments.search.scan.model.data.NoResultsState
import com.brivirel.flight.tracker.ui.fragments.search.scan.model.data.ResultsState
import com.brivirel.flight.tracker.ui.fragments.search.scan.model.data.ScanResultViewState
import com.brivirel.flight.tracker.ui.view.list.ListItemBinder
import com.brivirel.flight.tracker.util.navigateToDirectionsSafely
import com.brivirel.flight.tracker.util.ui.hide
import com.brivirel.flight.tracker.util.ui.show
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ScanResultsFragment : Fragment(LayoutIds.fragment_scan_results) {

    private val binding by viewBinding(FragmentScanResultsBinding::bind)

    private val navArgs: ScanResultsFragmentArgs by navArgs()
    /**
     * Resolved on first access, which reads navArgs through provideParams.
     */
    private val scanViewModel: ScanViewModel by viewModel { provideParams() }

    @Suppress("DEPRECATION")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed. It runs
        // after onViewCreated, so the adapter is already attached when the first state arrives.
        scanViewModel.results.observe(viewLifecycleOwner) {
            onScanResultsChanged(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        with(binding) {
            resultsList.adapter = resultsAdapter
        }
    }

    private fun setupToolbar() {
        with(findNavController()) {
            // The graph's start destination counts as top level and no drawer layout is used. The
            // fallback up listener returns false, so up from there is not handled.
            binding.toolbar.setupWithNavController(
                this, AppBarConfiguration.Builder(graph)
                    .setOpenableLayout(null)
                    .setFallbackOnNavigateUpListener { false }
                    .build()
            )
        }
    }

    private fun onScanResultsChanged(state: ScanResultViewState) {
        // NoResultsState shows the loading shimmer, while EmptyResultsState shows the no-result
        // view.
        when (state) {
            is ResultsState -> showResults(state)
            is EmptyResultsState -> showEmpty()
            is NoResultsState -> showLoading()
        }
    }

    private fun showLoading() {
        with(binding) {
            // The shimmer animation runs only while the placeholder is visible; the other two
            // states stop it before hiding it.
            shimmer.startShimmer()

            shimmer.show()
            resultsList.hide()
            noResultView.hide()
        }
    }

    private fun showEmpty() {
        with(binding) {
            shimmer.stopShimmer()

            shimmer.hide()
            resultsList.hide()
            noResultView.show()
        }
    }

    private fun showResults(state: ResultsState) {
        with(binding) {
            shimmer.stopShimmer()

            shimmer.hide()
            noResultView.hide()
            resultsList.show()

            // The list is replaced as a whole with the state's flights.
            resultsAdapter.replaceItems(state.flights)
        }
    }

    private fun provideParams() = parametersOf(navArgs.bcbpScanResult)

    /**
     * Created on first use in onViewCreated, then kept by the fragment.
     */
    private val resultsAdapter by lazy {
        createAdapter()
    }

    private fun createAdapter(): FlightsAdapter =
        FlightsAdapter(object : ListItemBinder<SearchFlightViewData> {
            override fun bind(item: SearchFlightViewData) {
                findNavController().navigateToDirectionsSafely(ScanFragmentDirections.navigateToFlightDetails(item.flight.id))
            }
        })
}
