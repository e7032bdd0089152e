/*
 * Sealed root for login events, which limits its subtypes to this module.
 */
package com.brivirel.flight.tracker.ui.fragments.user.login.data

sealed class LoginEvent
