/*
 * Base fragment for a nearby-search page that turns the page model's loading states into the
 * visibility of a progress bar, a list and a description text. Subclasses supply the model and the
 * header configuration, and can override showResults. onViewCreated starts refresh and fills the
 * header, and onActivityCreated then observes the states. onStart reports the current
 * fine-location permission to the model, and bind forwards items to resultListener.
 */
package com.brivirel.flight.tracker.ui.fragments.search.nearby.page

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.StringRes2
import com.brivirel.flight.tracker.databinding.TrackerListBinding
import com.brivirel.flight.tracker.ui.fragments.search.nearby.NearbyViewModel
import com.brivirel.flight.tracker.ui.fragments.search.nearby.page.model.ErrorEvent
import com.brivirel.flight.tracker.ui.fragments.search.nearby.page.model.LoadedState
import com.brivirel.flight.tracker.ui.fragments.search.nearby.page.model.LocationPageModel
import com.brivirel.flight.tracker.ui.fragments.search.nearby.page.model.NearbyPageLoading
import com.brivirel.flight.tracker.ui.fragments.search.nearby.page.model.NearbyPageRefreshing
import com.brivirel.flight.tracker.ui.fragments.search.nearby.page.model.NearbyPageState
import com.brivirel.flight.tracker.ui.view.list.ListItemBinder
import com.brivirel.flight.tracker.util.ui.hide
import com.brivirel.flight.tracker.util.ui.show
import com.brivirel.flight.tracker.util.ui.showToast

abstract class NearbySearchPageFragment<T> :
    Fragment(LayoutIds.fragmentNearbySearchPage),
    ListItemBinder<T> {

    protected abstract val pageModel: LocationPageModel

    /**
     * Resource ids for the header icon and title and for the text shown when there are no results.
     */
    abstract val uiConfiguration: UIConfiguration

    data class UIConfiguration(
        @DrawableRes val blockIcon: Int,
        @StringRes val blockTitle: Int,
        @StringRes val blockEmptyDescription: Int,
    )

    protected val binding: TrackerListBinding by viewBinding(TrackerListBinding::bind)

    // Shared with the parent fragment
    protected val nearbyViewModel: NearbyViewModel by viewModels({ requireParentFragment() })

    /**
     * When it is null, bound items are silently ignored.
     */
    var resultListener: ListItemBinder<T>? = null

    override fun bind(data: T) {
        resultListener?.bind(data)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs after onViewCreated has already started refresh. LiveData hands the latest
        // state to the new observer, so intermediate states may be missed.
        pageModel.loadingLiveData.observe(
            viewLifecycleOwner,
            ::onEventChanged
        )
    }

    override fun onStart() {
        super.onStart()

        // The permission is rechecked on every start, so a permission granted while the fragment
        // was stopped still reaches the model.
        pageModel.stateFlow.value = PackageManager.PERMISSION_GRANTED == requireContext().let {
            ContextCompat.checkSelfPermission(
                it,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        pageModel.refresh()

        binding.subtitleText.setText(getText(uiConfiguration.blockTitle))
        binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(
            requireContext().getDrawable(uiConfiguration.blockIcon),
            null,
            null,
            null
        )

        // titleText holds the empty-result description and is also what stays visible after an
        // error.
        binding.titleText.setText(getText(uiConfiguration.blockEmptyDescription))
    }

    @Suppress("UNCHECKED_CAST")
    private fun onEventChanged(event: NearbyPageState?) {
        event?.let {
            // The cast to List<T> is unchecked, so the subclass's model must put items of type T
            // in LoadedState. Otherwise the mismatch only fails when an item is read.
            when (it) {
                is NearbyPageLoading -> {
                    showProgress()
                }
                is NearbyPageRefreshing -> showLoadingState()
                is ErrorEvent -> {
                    showError()
                }
                is LoadedState<*> -> showResults(it.items as List<T>)
            }
        }
    }

    /**
     * This only switches visibility: an empty list shows the description text and anything else
     * shows the list. Filling the list is left to overrides.
     */
    protected open fun showResults(data: List<T>) {
        if (data.isEmpty()) {
            binding.recyclerView.hide()
            binding.titleText.show()
        } else {
            binding.recyclerView.show()
            binding.titleText.hide()
        }

        binding.progressBar.hide()
    }

    private fun showProgress() {
        binding.progressBar.show()
        binding.recyclerView.hide()
        binding.titleText.hide()
    }

    /**
     * Initial loading and refresh look the same, with only the progress bar visible.
     */
    private fun showLoadingState() {
        binding.progressBar.show()
        binding.recyclerView.hide()
        binding.titleText.hide()
    }

    /**
     * The spinner is hidden so the description text stands alone, with a toast telling the user
     * the search failed.
     */
    private fun showError() {
        binding.progressBar.hide()
        binding.recyclerView.hide()

        binding.titleText.show()
        requireContext().showToast(StringRes2.nearbySearchError)
    }
}
