/*
 * Declares ProfileEvent, a sealed base type that can't be instantiated directly.
 */
package com.brivirel.flight.tracker.ui.fragments.user.profile.data

sealed class ProfileEvent
