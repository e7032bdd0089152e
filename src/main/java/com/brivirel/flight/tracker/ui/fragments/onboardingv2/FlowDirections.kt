/*
 * Builds argument-free navigation actions that leave the onboarding flow, one factory per
 * destination, each wrapping a resource action id.
 */
package com.brivirel.flight.tracker.ui.fragments.onboardingv2

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brivirel.flight.tracker.ResourceIds

abstract class FlowDirections {

    companion object {

        fun toMainScreen(): NavDirections = ActionOnlyNavDirections(ResourceIds.actionToMainScreen)

        fun toExploreMain(): NavDirections = ActionOnlyNavDirections(ResourceIds.actionToExploreMain)
    }
}
