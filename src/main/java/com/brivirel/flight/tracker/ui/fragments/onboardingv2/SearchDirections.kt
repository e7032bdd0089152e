/*
 * Creates navigation actions for the search screens. toSearchHome carries no arguments. toDetails
 * returns a private data class that puts the nullable flight id and the fromOnboarding flag into a
 * new Bundle under fixed keys.
 */
package com.brivirel.flight.tracker.ui.fragments.onboardingv2

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brivirel.flight.tracker.ResourceIds

abstract class SearchDirections {

    companion object {

        fun toDetails(flightId: String?, fromOnboarding: Boolean): NavDirections =
            NavigateSearchToDetails(flightId, fromOnboarding)

        fun toSearchHome(): NavDirections =
            ActionOnlyNavDirections(ResourceIds.actionToSearchHome)
    }

    private data class NavigateSearchToDetails(
        private val flightId: String? = null,
        private val fromOnboarding: Boolean = true,
    ) : NavDirections {

        override fun getActionId(): Int = ResourceIds.actionToDetails

        override fun getArguments(): Bundle {
            val result = Bundle()
            // A null flightId is stored as a null value under the key, not left out.
            result.putString("flightId", this.flightId)
            result.putBoolean("fromOnboarding", (this.fromOnboarding as Boolean))
            return result
        }
    }
}
