/*
 * Loading SignupState singleton that carries no data, so observers can only tell that work is in
 * progress.
 */
package com.brivirel.flight.tracker.ui.fragments.user.signup.data

object SignUpLoadingEvent : SignupState()
