/*
 * Binds dialog_passengers_services, a ConstraintLayout holding a close image, a header image, a
 * title and a RecyclerView. inflate builds the tree and calls bind, which fetches the four
 * children by id in order and throws, naming the first one it cannot find. This class only exposes
 * the RecyclerView and sets no adapter or layout manager on it.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;

public final class DialogPassengersServicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView header;

  @NonNull
  public final RecyclerView servicesList;

  @NonNull
  public final TextView title;

  /**
   * Private, so every instance comes from bind with all four children already found.
   */
  private DialogPassengersServicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull ImageView header, @NonNull RecyclerView servicesList,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.header = header;
    this.servicesList = servicesList;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPassengersServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPassengersServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_passengers_services, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPassengersServicesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // closeButton is checked first, so if it and title are both missing, the message names
    // closeButton.
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The header id comes from the com.brivirel.sos R class and must match the id this layout uses
      // for header.
      id = com.brivirel.flight.tracker.R.id.header;
      ImageView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.servicesList;
      RecyclerView servicesList = ViewBindings.findChildViewById(rootView, id);
      if (servicesList == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root of another type throws
      // ClassCastException here.
      return new DialogPassengersServicesBinding((ConstraintLayout) rootView, closeButton, header,
          servicesList, title);
    }
    // getResourceName gives the failing id's full package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
