/*
 * Binds the view_flights_history_stats_most_popular layout: a ConstraintLayout root with a title
 * and three groups, for aircraft, airline and route. Each group has a label TextView, a container
 * and a value TextView, and the airline group also has an icon. Both inflate overloads inflate
 * detached, optionally attach to the parent, and pass the root to bind. bind looks up all eleven
 * children in a fixed order and throws NullPointerException naming the first ID it cannot find. As
 * a result, a returned binding never holds a null view.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;

public final class ViewFlightsHistoryStatsMostPopularBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aircraft;

  @NonNull
  public final FrameLayout aircraftContainer;

  @NonNull
  public final TextView aircraftValue;

  @NonNull
  public final TextView airline;

  @NonNull
  public final LinearLayout airlineContainer;

  @NonNull
  public final ImageView airlineIcon;

  @NonNull
  public final TextView airlineValue;

  @NonNull
  public final TextView route;

  @NonNull
  public final FrameLayout routeContainer;

  @NonNull
  public final TextView routeValue;

  @NonNull
  public final TextView title;

  /**
   * Private and called only from bind, after all eleven lookups have returned views, so each
   * argument is non-null.
   */
  private ViewFlightsHistoryStatsMostPopularBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView aircraft, @NonNull FrameLayout aircraftContainer,
      @NonNull TextView aircraftValue, @NonNull TextView airline,
      @NonNull LinearLayout airlineContainer, @NonNull ImageView airlineIcon,
      @NonNull TextView airlineValue, @NonNull TextView route,
      @NonNull FrameLayout routeContainer, @NonNull TextView routeValue, @NonNull TextView title) {
    this.rootView = rootView;
    this.aircraft = aircraft;
    this.aircraftContainer = aircraftContainer;
    this.aircraftValue = aircraftValue;
    this.airline = airline;
    this.airlineContainer = airlineContainer;
    this.airlineIcon = airlineIcon;
    this.airlineValue = airlineValue;
    this.route = route;
    this.routeContainer = routeContainer;
    this.routeValue = routeValue;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFlightsHistoryStatsMostPopularBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFlightsHistoryStatsMostPopularBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns this layout's root rather than the
    // parent; addView below attaches it only when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_flights_history_stats_most_popular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFlightsHistoryStatsMostPopularBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run aircraft, aircraftContainer, aircraftValue, airline, airlineContainer,
    // airlineIcon, airlineValue, route, routeContainer, routeValue, title. For example, if both
    // routeValue and title are absent, the block breaks at the tenth lookup and the message names
    // routeValue.
    missingId: {
      id = R.id.aircraft;
      TextView aircraft = ViewBindings.findChildViewById(rootView, id);
      if (aircraft == null) {
        break missingId;
      }

      id = R.id.aircraftContainer;
      FrameLayout aircraftContainer = ViewBindings.findChildViewById(rootView, id);
      if (aircraftContainer == null) {
        break missingId;
      }

      id = R.id.aircraftValue;
      TextView aircraftValue = ViewBindings.findChildViewById(rootView, id);
      if (aircraftValue == null) {
        break missingId;
      }

      id = R.id.airline;
      TextView airline = ViewBindings.findChildViewById(rootView, id);
      if (airline == null) {
        break missingId;
      }

      id = R.id.airlineContainer;
      // airlineContainer is a LinearLayout, while the aircraft and route containers are
      // FrameLayouts. Each declared type must match the view under its ID in the layout, or the
      // assignment throws ClassCastException instead of reporting a missing view.
      LinearLayout airlineContainer = ViewBindings.findChildViewById(rootView, id);
      if (airlineContainer == null) {
        break missingId;
      }

      id = R.id.airlineIcon;
      ImageView airlineIcon = ViewBindings.findChildViewById(rootView, id);
      if (airlineIcon == null) {
        break missingId;
      }

      id = R.id.airlineValue;
      TextView airlineValue = ViewBindings.findChildViewById(rootView, id);
      if (airlineValue == null) {
        break missingId;
      }

      id = R.id.route;
      TextView route = ViewBindings.findChildViewById(rootView, id);
      if (route == null) {
        break missingId;
      }

      id = R.id.routeContainer;
      FrameLayout routeContainer = ViewBindings.findChildViewById(rootView, id);
      if (routeContainer == null) {
        break missingId;
      }

      id = R.id.routeValue;
      TextView routeValue = ViewBindings.findChildViewById(rootView, id);
      if (routeValue == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The root is cast to ConstraintLayout, so a
      // layout with another root type fails here.
      return new ViewFlightsHistoryStatsMostPopularBinding((ConstraintLayout) rootView, aircraft,
          aircraftContainer, aircraftValue, airline, airlineContainer, airlineIcon, airlineValue,
          route, routeContainer, routeValue, title);
    }
    // id still holds the ID of the lookup that failed, and getResourceName turns it into its
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
