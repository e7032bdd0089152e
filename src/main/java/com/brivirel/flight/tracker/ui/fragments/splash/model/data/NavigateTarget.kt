/*
 * Destinations the splash screen can route to once startup finishes.
 */
package com.brivirel.flight.tracker.ui.fragments.splash.model.data

enum class NavigateTarget {
  MyFlights,
  Explore,
  Onboarding,
  WhatsNew,
}
