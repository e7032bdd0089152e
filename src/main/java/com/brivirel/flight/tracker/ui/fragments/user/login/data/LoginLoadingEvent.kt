/*
 * Singleton login event marking a login in progress, with no data.
 */
package com.brivirel.flight.tracker.ui.fragments.user.login.data

object LoginLoadingEvent : LoginEvent()
