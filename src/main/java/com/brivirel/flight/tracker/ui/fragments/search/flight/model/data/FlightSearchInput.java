/*
 * Base search state that carries the date search result given at construction in a final field,
 * while each subclass decides which SearchDates getDates returns.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.model.data;

import com.brivirel.flight.tracker.data.model.SearchDates;
import com.brivirel.flight.tracker.data.model.SearchDatesResult;

public abstract class FlightSearchInput extends SearchState {
  private final SearchDatesResult search;

  public FlightSearchInput(SearchDatesResult search) {
    super();
    this.search = search;
  }

  public SearchDatesResult getSearch() {
    return this.search;
  }

  public abstract SearchDates getDates();
}
