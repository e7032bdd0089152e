/*
 * A sealed base lets a `when` over forgot-password events cover every subtype without an else
 * branch.
 */
package com.brivirel.flight.tracker.ui.fragments.user.password.data

sealed class ForgotPasswordEvent
