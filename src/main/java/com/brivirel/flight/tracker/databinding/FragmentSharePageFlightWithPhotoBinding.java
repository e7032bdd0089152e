/*
 * Ties the views of the fragment_share_page_flight_with_photo layout to typed fields: the airline,
 * the route times and cities, the duration, the plane model, a flight photo and a watermark image.
 * Either inflate overload creates the tree and hands its root to bind. bind walks the fifteen
 * required ids in order, and the first lookup that finds nothing ends the walk with a
 * NullPointerException naming that id. On success the private constructor stores every view once,
 * and getRoot returns the FrameLayout that bind was given.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;

/**
 * Instances exist only through bind, so each public field is a child of the root and is never
 * null.
 */
public final class FragmentSharePageFlightWithPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView airlineIcon;

  @NonNull
  public final TextView airlineName;

  @NonNull
  public final TextView arrivalCity;

  @NonNull
  public final TextView arrivalTime;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView departureCity;

  @NonNull
  public final TextView departureDate;

  @NonNull
  public final TextView departureTime;

  @NonNull
  public final TextView durationInfo;

  @NonNull
  public final TextView flightCode;

  @NonNull
  public final ImageView flightPhoto;

  /**
   * A Guideline positions other views and draws nothing, yet it must still be present in the
   * layout, since bind requires it like any other id.
   */
  @NonNull
  public final Guideline photoGuideline;

  @NonNull
  public final TextView planeModel;

  @NonNull
  public final FrameLayout route;

  @NonNull
  public final ImageView watermark;

  /**
   * Takes the root plus the fifteen children in the same order as the fields. bind has already
   * checked each one, so nothing is checked here.
   */
  private FragmentSharePageFlightWithPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView airlineIcon, @NonNull TextView airlineName, @NonNull TextView arrivalCity,
      @NonNull TextView arrivalTime, @NonNull ConstraintLayout content,
      @NonNull TextView departureCity, @NonNull TextView departureDate,
      @NonNull TextView departureTime, @NonNull TextView durationInfo, @NonNull TextView flightCode,
      @NonNull ImageView flightPhoto, @NonNull Guideline photoGuideline,
      @NonNull TextView planeModel, @NonNull FrameLayout route, @NonNull ImageView watermark) {
    this.rootView = rootView;
    this.airlineIcon = airlineIcon;
    this.airlineName = airlineName;
    this.arrivalCity = arrivalCity;
    this.arrivalTime = arrivalTime;
    this.content = content;
    this.departureCity = departureCity;
    this.departureDate = departureDate;
    this.departureTime = departureTime;
    this.durationInfo = durationInfo;
    this.flightCode = flightCode;
    this.flightPhoto = flightPhoto;
    this.photoGuideline = photoGuideline;
    this.planeModel = planeModel;
    this.route = route;
    this.watermark = watermark;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSharePageFlightWithPhotoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, which leaves the caller to add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSharePageFlightWithPhotoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it is used only for layout params. Attaching is done by hand below,
    // since inflating with attach set would return the parent rather than this layout's root.
    View root = inflater.inflate(R.layout.fragment_share_page_flight_with_photo, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSharePageFlightWithPhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.airline_icon;
      // Null here means no descendant of rootView carries this id. A view with the id but a
      // different class throws ClassCastException on assignment instead.
      ImageView airlineIcon = ViewBindings.findChildViewById(rootView, id);
      if (airlineIcon == null) {
        break missingId;
      }

      id = R.id.airline_name;
      TextView airlineName = ViewBindings.findChildViewById(rootView, id);
      if (airlineName == null) {
        break missingId;
      }

      id = R.id.arrival_city;
      TextView arrivalCity = ViewBindings.findChildViewById(rootView, id);
      if (arrivalCity == null) {
        break missingId;
      }

      id = R.id.arrival_time;
      TextView arrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTime == null) {
        break missingId;
      }

      // This id is from the com.torreria R class, not this app's R, so the layout's content
      // view must use it.
      id = com.brivirel.flight.tracker.R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.departure_city;
      TextView departureCity = ViewBindings.findChildViewById(rootView, id);
      if (departureCity == null) {
        break missingId;
      }

      id = R.id.departure_date;
      TextView departureDate = ViewBindings.findChildViewById(rootView, id);
      if (departureDate == null) {
        break missingId;
      }

      id = R.id.departure_time;
      TextView departureTime = ViewBindings.findChildViewById(rootView, id);
      if (departureTime == null) {
        break missingId;
      }

      id = R.id.duration_info;
      TextView durationInfo = ViewBindings.findChildViewById(rootView, id);
      if (durationInfo == null) {
        break missingId;
      }

      id = R.id.flight_code;
      TextView flightCode = ViewBindings.findChildViewById(rootView, id);
      if (flightCode == null) {
        break missingId;
      }

      id = R.id.flight_photo;
      ImageView flightPhoto = ViewBindings.findChildViewById(rootView, id);
      if (flightPhoto == null) {
        break missingId;
      }

      id = R.id.photoGuideline;
      Guideline photoGuideline = ViewBindings.findChildViewById(rootView, id);
      if (photoGuideline == null) {
        break missingId;
      }

      id = R.id.plane_model;
      TextView planeModel = ViewBindings.findChildViewById(rootView, id);
      if (planeModel == null) {
        break missingId;
      }

      id = R.id.route;
      FrameLayout route = ViewBindings.findChildViewById(rootView, id);
      if (route == null) {
        break missingId;
      }

      id = R.id.watermark;
      ImageView watermark = ViewBindings.findChildViewById(rootView, id);
      if (watermark == null) {
        break missingId;
      }

      // Reached only with all fifteen views in hand; the cast fails if the root is not a
      // FrameLayout.
      return new FragmentSharePageFlightWithPhotoBinding((FrameLayout) rootView, airlineIcon,
          airlineName, arrivalCity, arrivalTime, content, departureCity, departureDate,
          departureTime, durationInfo, flightCode, flightPhoto, photoGuideline, planeModel, route,
          watermark);
    }
    // Example: if duration_info is absent, every earlier lookup succeeds, id equals
    // R.id.duration_info, and the message ends with com.brivirel.flight.tracker:id/duration_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
