/*
 * Payload-free singleton ProfileViewEvent; observers match it by type since it holds no data.
 */
package com.brivirel.flight.tracker.ui.fragments.user.profile.data

object ResetPasswordSuccessEvent : ProfileViewEvent()
