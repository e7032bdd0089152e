/*
 * ProfileViewEvent carrying a UserData; as a data class, equality compares that payload.
 */
package com.brivirel.flight.tracker.ui.fragments.user.profile.data

import com.brivirel.flight.tracker.data.model.UserData

data class ProfileDataEvent(val userData: UserData) : ProfileViewEvent()
