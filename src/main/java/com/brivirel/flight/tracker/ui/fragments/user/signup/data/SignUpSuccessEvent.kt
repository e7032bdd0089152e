/*
 * Success SignupState singleton with no payload, so nothing about the created account travels with
 * it.
 */
package com.brivirel.flight.tracker.ui.fragments.user.signup.data

object SignUpSuccessEvent : SignupState()
