/*
 * Wraps the inflated weather-info layout and exposes its hour-by-hour LinearLayout and two
 * TextViews as final fields, with a LinearLayout as root. inflate builds the layout and hands the
 * new root to bind, or a caller passes an existing root to bind directly. bind looks up all three
 * children by id and builds a binding only if every lookup succeeds; the first absent id stops the
 * lookups and is reported by name.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;

public final class ViewAirportAirportWeatherInfoViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout hourByHourLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView weatherLiveApp;

  private ViewAirportAirportWeatherInfoViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout hourByHourLayout, @NonNull TextView title,
      @NonNull TextView weatherLiveApp) {
    this.rootView = rootView;
    this.hourByHourLayout = hourByHourLayout;
    this.title = title;
    this.weatherLiveApp = weatherLiveApp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAirportAirportWeatherInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAirportAirportWeatherInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent, and bind needs that root; a given parent still supplies the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.view_airport_airport_weather_info_view, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; the one-argument inflate passes null with
      // false, so it never reaches this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAirportAirportWeatherInfoViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.hourByHourLayout;
      LinearLayout hourByHourLayout = ViewBindings.findChildViewById(rootView, id);
      if (hourByHourLayout == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.weatherLiveApp;
      TextView weatherLiveApp = ViewBindings.findChildViewById(rootView, id);
      if (weatherLiveApp == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a root that is not a
      // LinearLayout fails here with ClassCastException.
      return new ViewAirportAirportWeatherInfoViewBinding((LinearLayout) rootView,
          hourByHourLayout, title, weatherLiveApp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
