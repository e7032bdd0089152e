/*
 * Binds the fragment_share_page_pick_photo layout, which holds add-photo text, an icon, a
 * background and a group alongside the flight photo, route, times, cities, duration and watermark.
 * Inflating goes through bind, which looks up fifteen required views by id in a fixed order. It
 * throws a NullPointerException naming the first id it cannot find. A successful bind yields an
 * instance whose public fields all point at children of the FrameLayout returned by getRoot, and
 * none of them change afterwards.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;

/**
 * Every field is assigned exactly once in the private constructor, and bind never calls it with a
 * null argument.
 */
public final class FragmentSharePagePickPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView addImageText;

  @NonNull
  public final FrameLayout addPhotoBackground;

  /**
   * A ConstraintLayout Group: changing its visibility changes the visibility of each view it
   * references in the layout. This lets callers show or hide several views through one field.
   */
  @NonNull
  public final Group addPhotoGroup;

  @NonNull
  public final ImageView addPhotoIcon;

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

  @NonNull
  public final FrameLayout route;

  @NonNull
  public final ImageView watermark;

  /**
   * Argument order matches the field order, and bind passes the views in that same order.
   */
  private FragmentSharePagePickPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull TextView addImageText, @NonNull FrameLayout addPhotoBackground,
      @NonNull Group addPhotoGroup, @NonNull ImageView addPhotoIcon, @NonNull TextView arrivalCity,
      @NonNull TextView arrivalTime, @NonNull ConstraintLayout content,
      @NonNull TextView departureCity, @NonNull TextView departureDate,
      @NonNull TextView departureTime, @NonNull TextView durationInfo, @NonNull TextView flightCode,
      @NonNull ImageView flightPhoto, @NonNull FrameLayout route, @NonNull ImageView watermark) {
    this.rootView = rootView;
    this.addImageText = addImageText;
    this.addPhotoBackground = addPhotoBackground;
    this.addPhotoGroup = addPhotoGroup;
    this.addPhotoIcon = addPhotoIcon;
    this.arrivalCity = arrivalCity;
    this.arrivalTime = arrivalTime;
    this.content = content;
    this.departureCity = departureCity;
    this.departureDate = departureDate;
    this.departureTime = departureTime;
    this.durationInfo = durationInfo;
    this.flightCode = flightCode;
    this.flightPhoto = flightPhoto;
    this.route = route;
    this.watermark = watermark;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSharePagePickPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, so the caller has to add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSharePagePickPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false yields layout params from the XML root while still
    // returning that root, which is what bind searches.
    View root = inflater.inflate(R.layout.fragment_share_page_pick_photo, parent, false);
    // addView is called on parent directly, so attachToParent true with a null parent throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSharePagePickPhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addImageText;
      TextView addImageText = ViewBindings.findChildViewById(rootView, id);
      if (addImageText == null) {
        break missingId;
      }

      id = R.id.addPhotoBackground;
      FrameLayout addPhotoBackground = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoBackground == null) {
        break missingId;
      }

      id = R.id.addPhotoGroup;
      // Group extends View, so the same typed lookup finds it. If the id belongs to a view of
      // another class, the assignment throws ClassCastException.
      Group addPhotoGroup = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoGroup == null) {
        break missingId;
      }

      id = R.id.addPhotoIcon;
      ImageView addPhotoIcon = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoIcon == null) {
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

      // Taken from the com.torreria R class rather than this app's R. The layout's content view
      // must have that id.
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

      // All fifteen lookups succeeded; rootView must also be a FrameLayout, or this cast throws.
      return new FragmentSharePagePickPhotoBinding((FrameLayout) rootView, addImageText,
          addPhotoBackground, addPhotoGroup, addPhotoIcon, arrivalCity, arrivalTime, content,
          departureCity, departureDate, departureTime, durationInfo, flightCode, flightPhoto, route,
          watermark);
    }
    // For instance, with addImageText missing, the first lookup breaks out at once and the message
    // ends with com.brivirel.flight.tracker:id/addImageText. If the id has no resource name,
    // getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
