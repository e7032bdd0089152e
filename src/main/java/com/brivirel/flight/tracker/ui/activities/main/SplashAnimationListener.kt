/*
 * Runs at the end of the splash exit animation: it hands the explore map, if it is the bottom
 * host's current fragment, to first-start handling, then removes the splash view.
 */
package com.brivirel.flight.tracker.ui.activities.main

import android.animation.Animator
import androidx.core.splashscreen.SplashScreenViewProvider
import androidx.navigation.fragment.NavHostFragment
import com.brivirel.flight.tracker.ResourceIds
import com.brivirel.flight.tracker.ui.fragments.explore.ExploreMapFragment
import timber.log.Timber

class SplashAnimationListener(
    private val activity: MainActivity,
    private val provider: SplashScreenViewProvider
) : Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        // A missing link, such as an absent fragment or one that is not a NavHostFragment, yields
        // null and leads to the warning branch.
        val primaryFragmentChild = activity.supportFragmentManager
            .findFragmentById(ResourceIds.bottom_nav_host_fragment)
            ?.let { it as? NavHostFragment }?.childFragmentManager?.primaryNavigationFragment

        if (primaryFragmentChild is ExploreMapFragment) {
            activity.appSettings.handleFirstStart(primaryFragmentChild)
        } else {
            Timber
                .w("ExploreMapFragment is not visible at the moment")
        }

        // This runs in both branches, so the splash view is removed even when first-start handling
        // is skipped.
        provider.remove()
    }

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}
}
