/*
 * Singleton ProfileViewEvent that carries no details, so observers see only that it occurred.
 */
package com.brivirel.flight.tracker.ui.fragments.user.profile.data

object ProfileChangeNameErrorEvent : ProfileViewEvent()
