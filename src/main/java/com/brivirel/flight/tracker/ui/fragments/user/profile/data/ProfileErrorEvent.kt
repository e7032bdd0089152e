/*
 * Carries a ProfileErrorType to the profile screen as a ProfileViewEvent.
 */
package com.brivirel.flight.tracker.ui.fragments.user.profile.data

data class ProfileErrorEvent(
    val errorType: ProfileErrorType
) : ProfileViewEvent()
