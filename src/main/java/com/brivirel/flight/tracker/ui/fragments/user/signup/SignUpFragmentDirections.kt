/*
 * Builds the navigation actions that leave the sign-up screen. Each companion factory wraps one
 * action id in an ActionOnlyNavDirections that carries no arguments, ready to hand to a
 * NavController.
 */
package com.brivirel.flight.tracker.ui.fragments.user.signup

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brivirel.flight.tracker.R

abstract class SignUpFragmentDirections private constructor() {
    companion object {
        fun toSignUpStep(): NavDirections = ActionOnlyNavDirections(R.id.to_signup_step)

        fun toSignUpDone(): NavDirections = ActionOnlyNavDirections(R.id.to_signup_done)
    }
}
