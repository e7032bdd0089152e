/*
 * Sealed root of sign-up states, so a when over its subtypes can be exhaustive without an else
 * branch.
 */
package com.brivirel.flight.tracker.ui.fragments.user.signup.data

sealed class SignupState
