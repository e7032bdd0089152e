/*
 * Applies one navigation destination to the main screen after the next layout pass. It shows or
 * hides the bottom navigation bar and sets the banner's visibility. The listener removes itself on
 * its first call, so each destination change needs a fresh listener attached to a view.
 */
package com.brivirel.flight.tracker.ui.activities.main

import android.view.View
import androidx.navigation.NavDestination
import com.brivirel.flight.tracker.util.ui.hide
import com.brivirel.flight.tracker.util.ui.show
import timber.log.Timber

class NavBarLayoutListener(
    private val destination: NavDestination,
    private val activity: MainActivity
) : View.OnLayoutChangeListener {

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
        // It is removed first, so later layout passes do not reapply an old destination.
        v.removeOnLayoutChangeListener(this)
        Timber.tag("NAV_BAR_TEST").d("onDestinationChanged ${destination.label} ${destination.navigatorName}")
        if (activity.bottomMenuIds.holds(destination)) {
            // The map listener is initialized once, the first time a bar destination is laid out.
            if (!activity.mapListener.isInitialized()) {
                activity.mapListener.initialize(false)
            }
            activity.applyBottomNavHeight()
            Timber.tag("NAV_BAR_TEST").d("onDestinationChanged nav bar show")
            activity.binding.bottomNavigationView.show()
        } else {
            Timber.tag("NAV_BAR_TEST").d("onDestinationChanged nav bar hide")
            activity.binding.bottomNavigationView.hide()
        }

        // The banner check is separate from the bar check, so a destination can show the bar and
        // still hide the banner.
        if (activity.bannerHiddenIds.holds(destination)) {
            activity.bannerController.setBannerVisible(false)
        } else {
            // Outside the hidden list, the banner shows only when bannerEnabled currently holds
            // true; null or false hides it.
            activity.bannerController.setBannerVisible(activity.viewModel.bannerEnabled().value == true)
        }
    }
}

/** Whether [destination] or a graph holding it has one of these ids: a bar item's id names the graph of its tab. */
internal fun List<Int>.holds(destination: NavDestination?) = generateSequence(destination) { it.parent }.any { it.id in this }
