/*
 * Supplies the argument-free navigation action, built from the action_next id, that leads onward
 * from the What's New screen.
 */
package com.brivirel.flight.tracker.ui.fragments.whats_new

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brivirel.flight.tracker.ResourceIds

abstract class WhatsNewDirections private constructor() {
    companion object {

         fun actionNext(): NavDirections = ActionOnlyNavDirections(ResourceIds.action_next)
    }
}
