/*
 * Payload-free singleton ProfileViewEvent; as an object, every reference is the same instance.
 */
package com.brivirel.flight.tracker.ui.fragments.user.profile.data

object UserLogoutEvent : ProfileViewEvent()
