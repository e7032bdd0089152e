/*
 * Data-free nearby page state for the loading case, created anew per use.
 */
package com.brivirel.flight.tracker.ui.fragments.search.nearby.page.model;

public final class NearbyPageLoading extends NearbyPageState {
  public NearbyPageLoading() {
    super();
  }
}
