/*
 * A stateless singleton ProfileViewEvent subtype; one shared instance serves every emission.
 */
package com.brivirel.flight.tracker.ui.fragments.user.profile.data

object LoadingEvent : ProfileViewEvent()
