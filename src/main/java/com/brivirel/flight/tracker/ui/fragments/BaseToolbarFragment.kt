/*
 * Base class for fragments with a toolbar. setupToolbar or setupToolbarWithAction puts a back
 * arrow on the toolbar and sends both the toolbar's navigation click and the system back press to
 * one action. By default that action navigates up.
 */
package com.brivirel.flight.tracker.ui.fragments

import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

abstract class BaseToolbarFragment (@LayoutRes layoutRes: Int) : Fragment(layoutRes) {

    private fun navigateBack() {
        findNavController().navigateUp()
    }

    fun setupToolbar(toolbar: Toolbar?) {
        setupToolbarWithAction(toolbar) { navigateBack() }
    }

    fun setupToolbarWithAction(toolbar: Toolbar?, onBackPressed: () -> Unit) {
        if (toolbar != null) {
            val arrowDrawable = DrawerArrowDrawable(requireContext())
            // Progress 1 draws the drawer icon fully turned into its arrow shape.
            arrowDrawable.progress = 1f
            toolbar.navigationIcon = arrowDrawable
        }
        toolbar?.setNavigationOnClickListener { onBackPressed() }

        // The callback is enabled from construction and uses this fragment as its lifecycle owner.
        // While the fragment is started, it receives back presses ahead of callbacks added
        // earlier. Each call adds another callback.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            BackPressedCallback(onBackPressed)
        )
    }

    private class BackPressedCallback(private val onBackPressed: () -> Unit) : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackPressed()
        }
    }
}
