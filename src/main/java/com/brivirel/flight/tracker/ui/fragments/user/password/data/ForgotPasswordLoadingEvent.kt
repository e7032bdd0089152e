/*
 * A singleton forgot-password event, so every emission is the same data-free instance.
 */
package com.brivirel.flight.tracker.ui.fragments.user.password.data

object ForgotPasswordLoadingEvent : ForgotPasswordEvent()
