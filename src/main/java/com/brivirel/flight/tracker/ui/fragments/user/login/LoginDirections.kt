/*
 * Builds argument-less navigation directions for the login screen's forgot-password, support and
 * sign-up actions, each wrapping one action id; the private constructor blocks instantiation.
 */
package com.brivirel.flight.tracker.ui.fragments.user.login

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brivirel.flight.tracker.R

abstract class LoginDirections private constructor() {
  companion object {
    fun toForgotPassword(): NavDirections = ActionOnlyNavDirections(R.id.action_login_to_forgot_password)

    fun toSupport(): NavDirections = ActionOnlyNavDirections(R.id.action_login_to_support)

    fun toSignUp(): NavDirections = ActionOnlyNavDirections(R.id.action_login_to_sign_up)
  }
}
