/*
 * Shows the help page: a toolbar wired to navigation and given its title, with ComposeHelpFragment
 * added into the container as a child.
 */
package com.brivirel.flight.tracker.ui.fragments.help

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.databinding.FragmentHelpInfoBinding
import com.brivirel.flight.tracker.ui.fragments.BaseToolbarFragment

class HelpFragment : BaseToolbarFragment(R.layout.fragment_help_info) {

    private val binding by viewBinding(FragmentHelpInfoBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        showChildFragment()
    }

    private fun setupToolbar() {
        val navController = findNavController()
        binding.toolbar.setupWithNavController(
            navController,
            AppBarConfiguration.Builder(
                navController.graph
            ).setOpenableLayout(null).setFallbackOnNavigateUpListener {
                // Returning false leaves an up press with no destination above it unhandled.
                false
            }.build()
        )
        // This is set after setupWithNavController, so it replaces any title that call took from
        // the destination label.
        binding.toolbar.setTitle(getText(R.string.help_title))
    }

    private fun showChildFragment() {
        // After recreation, the child fragment manager restores the earlier child, so adding again
        // would stack a second copy.
        if (childFragmentManager.findFragmentById(R.id.container) != null) return
        childFragmentManager.beginTransaction()
            .add(R.id.container, ComposeHelpFragment())
            .commit()
    }
}
