/*
 * Builds the navigation action that opens the explore map. The action carries no arguments, so the
 * destination's own argument defaults apply.
 */
package com.brivirel.flight.tracker.ui.fragments.explore

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brivirel.flight.tracker.ResourceIds

abstract class ExploreMapFragmentDirections {
    companion object {
        fun toExploreMap(): NavDirections = ActionOnlyNavDirections(ResourceIds.actionToExploreMap)
    }
}
