/*
 * Once the view has been measured with a non-zero size, sets the explore fragment's map padding
 * from the other fragment's view height, and does this only once.
 */
package com.brivirel.flight.tracker.ui.fragments.explore

import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment

class LayoutListener(
    private val view: View,
    private val exploreFragment: ExploreMapFragment,
    private val fragment: Fragment
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Layout passes with zero width or height are ignored, and the listener stays registered
        // until a later pass succeeds.
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            exploreFragment.updateMapPadding(fragment.requireView().height)
        }
    }
}
