/*
 * Binds the four child views of the small airport details layout, whose root is a
 * ConstraintLayout, to typed final fields. Both inflate methods inflate the layout and pass its
 * root to bind. bind either returns a complete holder or throws NullPointerException naming the
 * first absent id.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;

public final class FragmentSmallAirportDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView airportAddress;

  @NonNull
  public final TextView airportCode;

  @NonNull
  public final TextView airportName;

  @NonNull
  public final FrameLayout bar;

  /**
   * Private, and reached only from bind once airportAddress, airportCode, airportName and bar have
   * all been found.
   */
  private FragmentSmallAirportDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView airportAddress, @NonNull TextView airportCode, @NonNull TextView airportName,
      @NonNull FrameLayout bar) {
    this.rootView = rootView;
    this.airportAddress = airportAddress;
    this.airportCode = airportCode;
    this.airportName = airportName;
    this.bar = bar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmallAirportDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentSmallAirportDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout's own root instead of parent, so bind always
    // receives the ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_small_airport_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first null in the order airportAddress, airportCode, airportName, bar. For
   * example, with airportCode and bar both absent, the exception names airportCode.
   */
  @NonNull
  public static FragmentSmallAirportDetailsBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out and is reported by its resource name.
    int id;
    missingId:
    {
      id = R.id.airportAddress;
      TextView airportAddress = ViewBindings.findChildViewById(rootView, id);
      if (airportAddress == null) {
        break missingId;
      }

      id = R.id.airportCode;
      TextView airportCode = ViewBindings.findChildViewById(rootView, id);
      if (airportCode == null) {
        break missingId;
      }

      id = R.id.airportName;
      TextView airportName = ViewBindings.findChildViewById(rootView, id);
      if (airportName == null) {
        break missingId;
      }

      id = R.id.bar;
      FrameLayout bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentSmallAirportDetailsBinding((ConstraintLayout) rootView, airportAddress,
          airportCode, airportName, bar);
    }
    // getResourceName returns the full package:type/entry form, so a missing bar is reported with
    // a name ending in ":id/bar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
