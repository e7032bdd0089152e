package com.brivirel.flight.tracker.ui.activities.main

import android.view.View
import androidx.navigation.NavDestination
import com.brivirel.flight.tracker.util.ui.hide
import com.brivirel.flight.tracker.util.ui.show
import timber.log.Timber

/**
 * Applies bottom bar and banner visibility for one destination, once, on the next layout pass of
 * the view it is attached to.
 */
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
        // Removing itself first makes this one-shot; otherwise every later layout would reapply
        // visibility.
        v.removeOnLayoutChangeListener(this)
        Timber.r("NAV_BAR_TEST").a("onDestinationChanged ${destination.s()} ${destination.r()}")
        if (activity.bottomMenuIds.contains(destination.p())) {
            // Guarded so the map listener is initialized once, however many bar destinations
            // follow.
            if (!activity.mapListener.isInitialized()) {
                activity.mapListener.initialize(false)
            }
            activity.applyBottomNavHeight()
            Timber.r("NAV_BAR_TEST").a("onDestinationChanged nav bar show")
            activity.binding.bottomNavigationView.show()
        } else {
            Timber.r("NAV_BAR_TEST").a("onDestinationChanged nav bar hide")
            activity.binding.bottomNavigationView.hide()
        }

        if (activity.bannerHiddenIds.contains(destination.p())) {
            activity.bannerController.setVisible(false)
        } else {
            // Only an explicit true shows the banner; null counts as hidden.
            activity.bannerController.setVisible(activity.viewModel.bannerEnabled().g() == true)
        }
    }
}
