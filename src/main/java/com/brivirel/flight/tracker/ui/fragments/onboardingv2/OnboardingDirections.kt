/*
 * Creates the navigation actions used by the onboarding flow. Most factories return
 * ActionOnlyNavDirections, which carry only an action id and an empty argument set. The
 * notification-rationale factory instead returns a private data class that supplies its own action
 * id and packs a fromOnboarding flag into a Bundle.
 */
package com.brivirel.flight.tracker.ui.fragments.onboardingv2

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brivirel.flight.tracker.ResourceIds

abstract class OnboardingDirections {

    companion object {

        /**
         * The flag defaults to true, so onboarding callers can omit it.
         */
        fun toNotificationRationale(fromOnboarding: Boolean = true): NavDirections =
            NavigateGetStartedToNotificationRationale(fromOnboarding)

        fun toEmailCollection(): NavDirections {
            return ActionOnlyNavDirections(ResourceIds.actionToEmailCollection)
        }

        fun toGetStarted(): NavDirections =
            ActionOnlyNavDirections(ResourceIds.actionToGetStarted)

        fun toOnboardingComplete(): NavDirections =
            ActionOnlyNavDirections(ResourceIds.actionToOnboardingComplete)

        fun toWhatsNew(): NavDirections =
            ActionOnlyNavDirections(ResourceIds.actionToWhatsNew)

        fun toExplore(): NavDirections =
            ActionOnlyNavDirections(ResourceIds.actionToExplore)
    }

    /**
     * As a data class, two instances with the same flag compare equal.
     */
    private data class NavigateGetStartedToNotificationRationale(private val fromOnboarding: Boolean = true) :
        NavDirections {

        override fun getActionId(): Int = ResourceIds.actionToNotificationRationale

        override fun getArguments(): Bundle {
            // A new Bundle is built on every call, so callers never share one argument set.
            val result = Bundle()
            result.putBoolean("fromOnboarding", (this.fromOnboarding as Boolean))
            return result
        }
    }
}
