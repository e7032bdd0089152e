/*
 * A singleton success event that carries no data, so all uses share one instance.
 */
package com.brivirel.flight.tracker.ui.fragments.user.password.data

object ResetPasswordSuccessEvent : ForgotPasswordEvent()
