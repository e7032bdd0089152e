/*
 * One pager page that asks for fine location access and shows either a flights page and an
 * airports page for its distance, or a panel saying permission is missing. The distance goes from
 * newInstance through the arguments Bundle into both child fragments. onViewCreated adds the
 * children. Each onStart then checks the permission, toggles the two containers and starts the
 * request if access is missing. The launcher's result either adds the children again or switches
 * to the no-permission panel, whose button opens the app settings.
 */
package com.brivirel.flight.tracker.ui.fragments.search.nearby

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.databinding.FragmentNearbyPageBinding
import com.brivirel.flight.tracker.ui.fragments.search.nearby.airports.page.AirportsPageFragment
import com.brivirel.flight.tracker.ui.fragments.search.nearby.flights.page.NearbyFlightsPageFragment
import com.brivirel.flight.tracker.util.openAppSettings
import com.brivirel.flight.tracker.util.ui.hide
import com.brivirel.flight.tracker.util.ui.show

class NearbyPermissionFragment : Fragment(LayoutIds.fragment_nearby_page) {

    companion object {

        private const val PARAM_DISTANCE = "distance"

        /**
         * The distance is kept in arguments rather than a field, so it survives the system
         * recreating the fragment.
         */
        fun newInstance(distance: Int): NearbyPermissionFragment = NearbyPermissionFragment().apply {
            arguments = Bundle().apply { putInt(PARAM_DISTANCE, distance) }
        }
    }

    protected val binding: FragmentNearbyPageBinding by viewBinding(FragmentNearbyPageBinding::bind)
    private val viewModel: NearbyViewModel by viewModels()

    /**
     * This is registered as a field initializer, so it exists before the fragment is started, as
     * the activity result API requires.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            if (it) addChildPages() else showNoPermission()
        }

    private fun addChildPages() {
        val flightsPageFragment =
            NearbyFlightsPageFragment.newInstance(requireArguments().getInt(PARAM_DISTANCE))
        val airportsPageFragment =
            AirportsPageFragment.newInstance(requireArguments().getInt(PARAM_DISTANCE))
        // Using replace with class-name tags means that running this again swaps in fresh children
        // instead of stacking duplicates in the frames.
        childFragmentManager.beginTransaction()
            .replace(
                binding.trailingFrame.id,
                flightsPageFragment,
                flightsPageFragment::class.simpleName
            )
            .replace(
                binding.leadingFrame.id,
                airportsPageFragment,
                airportsPageFragment::class.simpleName
            )
            .commit()
        binding.noPermissionsContainer.hide()
        binding.tabPageContainer.show()
    }

    private fun showNoPermission() {
        binding.tabPageContainer.hide()
        binding.noPermissionsContainer.show()
        binding.actionButton.setOnClickListener {
            requireContext().openAppSettings(requireContext().packageName)
        }
    }

    override fun onStart() {
        super.onStart()
        val hasPermission = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        if (!hasPermission) {
            permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        // While a request is pending, the no-permission panel shows and the tab container is
        // hidden. The launcher callback then sets the final state.
        binding.tabPageContainer.isVisible = hasPermission
        binding.noPermissionsContainer.isGone = hasPermission
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addChildPages()
    }
}
