/*
 * Binds the airline details layout, whose root is a LinearLayout, to four required child views: an
 * app bar, a toolbar, a RecyclerView for the data list and an extra-space frame. Both inflate
 * overloads end in bind, which checks the ids in declaration order and throws on the first missing
 * one, so a returned binding always has every field set.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentAirlineDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView dataList;

  @NonNull
  public final FrameLayout extraSpace;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only way to create an instance.
   */
  private FragmentAirlineDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull RecyclerView dataList,
      @NonNull FrameLayout extraSpace, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.dataList = dataList;
    this.extraSpace = extraSpace;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAirlineDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAirlineDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here and done by hand below; passing the parent still lets the
    // inflater build layout params for it.
    View root = inflater.inflate(R.layout.fragment_airline_details, parent, false);
    // Needs a non-null parent whenever the flag is true, or addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAirlineDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break here skips the return and reaches the throw, with id naming the view that was not
    // found; a missing toolbar, for instance, is reported only after appBar, dataList and
    // extraSpace were found.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.dataList;
      RecyclerView dataList = ViewBindings.findChildViewById(rootView, id);
      if (dataList == null) {
        break missingId;
      }

      id = R.id.extraSpace;
      FrameLayout extraSpace = ViewBindings.findChildViewById(rootView, id);
      if (extraSpace == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout.
      return new FragmentAirlineDetailsBinding((LinearLayout) rootView, appBar, dataList,
          extraSpace, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
