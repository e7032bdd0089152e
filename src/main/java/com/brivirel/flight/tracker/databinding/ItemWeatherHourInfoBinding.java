/*
 * Binds the hourly weather row, rooted at a ConstraintLayout, to typed references for its texts,
 * icons and two barriers. inflate creates the tree from the layout and passes it to bind. bind
 * looks up children in a fixed order and either builds the instance or breaks out of the labelled
 * block to throw for the first required id not found. The two Barrier lookups never break out, so
 * those two fields may be null while the others are set. Instances come only from bind, since the
 * constructor is private.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;

public final class ItemWeatherHourInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the layout has no view with this id, so check it before use.
   */
  @Nullable
  public final Barrier iconBarrier;

  @NonNull
  public final TextView temperature;

  /**
   * Null when the layout has no view with this id, just like iconBarrier.
   */
  @Nullable
  public final Barrier temperatureBarrier;

  @NonNull
  public final TextView weatherDescription;

  @NonNull
  public final ImageView weatherStateIcon;

  @NonNull
  public final TextView weatherTimestamp;

  @NonNull
  public final TextView windDirection;

  @NonNull
  public final ImageView windDirectionIcon;

  @NonNull
  public final TextView windSpeed;

  private ItemWeatherHourInfoBinding(@NonNull ConstraintLayout rootView,
      @Nullable Barrier iconBarrier, @NonNull TextView temperature,
      @Nullable Barrier temperatureBarrier, @NonNull TextView weatherDescription,
      @NonNull ImageView weatherStateIcon, @NonNull TextView weatherTimestamp,
      @NonNull TextView windDirection, @NonNull ImageView windDirectionIcon,
      @NonNull TextView windSpeed) {
    this.rootView = rootView;
    this.iconBarrier = iconBarrier;
    this.temperature = temperature;
    this.temperatureBarrier = temperatureBarrier;
    this.weatherDescription = weatherDescription;
    this.weatherStateIcon = weatherStateIcon;
    this.weatherTimestamp = weatherTimestamp;
    this.windDirection = windDirection;
    this.windDirectionIcon = windDirectionIcon;
    this.windSpeed = windSpeed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeatherHourInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeatherHourInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params from parent.
    // When attachToParent is true, parent must be non-null because it is then used for addView.
    View root = inflater.inflate(R.layout.item_weather_hour_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeatherHourInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // The barriers are optional and may be absent from the layout.
      Barrier iconBarrier = ViewBindings.findChildViewById(rootView, R.id.iconBarrier);

      id = R.id.temperature;
      TextView temperature = ViewBindings.findChildViewById(rootView, id);
      if (temperature == null) {
        break missingId;
      }

      // This lookup leaves id untouched, so id still holds R.id.temperature. That does no harm,
      // because no break can happen before id is set to R.id.weatherDescription.
      Barrier temperatureBarrier = ViewBindings.findChildViewById(rootView, R.id.temperatureBarrier);

      id = R.id.weatherDescription;
      TextView weatherDescription = ViewBindings.findChildViewById(rootView, id);
      if (weatherDescription == null) {
        break missingId;
      }

      id = R.id.weatherStateIcon;
      ImageView weatherStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (weatherStateIcon == null) {
        break missingId;
      }

      id = R.id.weatherTimestamp;
      TextView weatherTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (weatherTimestamp == null) {
        break missingId;
      }

      id = R.id.windDirection;
      TextView windDirection = ViewBindings.findChildViewById(rootView, id);
      if (windDirection == null) {
        break missingId;
      }

      id = R.id.windDirectionIcon;
      ImageView windDirectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (windDirectionIcon == null) {
        break missingId;
      }

      id = R.id.windSpeed;
      TextView windSpeed = ViewBindings.findChildViewById(rootView, id);
      if (windSpeed == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all seven required children are found. A root of
      // another type then throws ClassCastException rather than the missing-view error.
      return new ItemWeatherHourInfoBinding((ConstraintLayout) rootView, iconBarrier, temperature,
          temperatureBarrier, weatherDescription, weatherStateIcon, weatherTimestamp, windDirection,
          windDirectionIcon, windSpeed);
    }
    // Names only the first required view missing in lookup order. If weatherDescription is
    // missing, the error reports com.brivirel.flight.tracker:id/weatherDescription even when later
    // views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
