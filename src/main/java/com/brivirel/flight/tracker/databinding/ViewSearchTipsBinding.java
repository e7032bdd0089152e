/*
 * Exposes the view_search_tips layout as five TextViews under a ConstraintLayout root: tipHeader,
 * plus searchTipAirport and searchTipFlightAirline, each with a matching header view. Either
 * inflate overload creates the view tree from the layout resource and delegates to bind. bind
 * finds each TextView in a fixed sequence and builds the instance through the private constructor.
 * If any of the five is absent, bind throws before any instance exists.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;

public final class ViewSearchTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView searchTipAirport;

  @NonNull
  public final TextView searchTipAirportHeader;

  @NonNull
  public final TextView searchTipFlightAirline;

  @NonNull
  public final TextView searchTipFlightAirlineHeader;

  @NonNull
  public final TextView tipHeader;

  private ViewSearchTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView searchTipAirport, @NonNull TextView searchTipAirportHeader,
      @NonNull TextView searchTipFlightAirline, @NonNull TextView searchTipFlightAirlineHeader,
      @NonNull TextView tipHeader) {
    this.rootView = rootView;
    this.searchTipAirport = searchTipAirport;
    this.searchTipAirportHeader = searchTipAirportHeader;
    this.searchTipFlightAirline = searchTipFlightAirline;
    this.searchTipFlightAirlineHeader = searchTipFlightAirlineHeader;
    this.tipHeader = tipHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so the caller must add getRoot()
    // to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so bind receives the layout's own
    // root rather than parent.
    View root = inflater.inflate(R.layout.view_search_tips, parent, false);
    if (attachToParent) {
      // A non-null parent is needed whenever attachToParent is true; a null one throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchTipsBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.searchTipAirport;
      TextView searchTipAirport = ViewBindings.findChildViewById(rootView, id);
      if (searchTipAirport == null) {
        break missingId;
      }

      id = R.id.searchTipAirportHeader;
      TextView searchTipAirportHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchTipAirportHeader == null) {
        break missingId;
      }

      id = R.id.searchTipFlightAirline;
      TextView searchTipFlightAirline = ViewBindings.findChildViewById(rootView, id);
      if (searchTipFlightAirline == null) {
        break missingId;
      }

      id = R.id.searchTipFlightAirlineHeader;
      TextView searchTipFlightAirlineHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchTipFlightAirlineHeader == null) {
        break missingId;
      }

      id = R.id.tipHeader;
      TextView tipHeader = ViewBindings.findChildViewById(rootView, id);
      if (tipHeader == null) {
        break missingId;
      }

      // All five parameters are TextViews, so the arguments must follow the constructor's order. A
      // swap would compile but wire the wrong views.
      return new ViewSearchTipsBinding((ConstraintLayout) rootView, searchTipAirport,
          searchTipAirportHeader, searchTipFlightAirline, searchTipFlightAirlineHeader, tipHeader);
    }
    // For example, with only tipHeader absent, the first four lookups succeed and the message
    // names R.id.tipHeader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
