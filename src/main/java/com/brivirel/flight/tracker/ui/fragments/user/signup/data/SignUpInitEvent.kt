/*
 * Initial SignupState singleton; as an object it carries no data, so every use shares one
 * instance.
 */
package com.brivirel.flight.tracker.ui.fragments.user.signup.data

object SignUpInitEvent : SignupState()
