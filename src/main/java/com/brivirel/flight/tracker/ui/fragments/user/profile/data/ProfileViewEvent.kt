/*
 * Sealed root of the profile events, so a when over its subtypes can be exhaustive.
 */
package com.brivirel.flight.tracker.ui.fragments.user.profile.data

sealed class ProfileViewEvent
