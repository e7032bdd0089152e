/*
 * Binds the view_zones_spinner layout, whose ConstraintLayout root holds two FrameLayouts, a
 * LinearLayout header, a title TextView and the zonesList RecyclerView. inflate creates the tree
 * without attaching it, adds it to the parent if asked, and then calls bind. bind fetches the five
 * children in alphabetical order and passes them to the private constructor only once all of them
 * are found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;

public final class ViewZonesSpinnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomDivider;

  @NonNull
  public final FrameLayout divider;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final TextView title;

  /**
   * The binding only finds this RecyclerView. Setting its adapter is left to whoever holds the
   * binding.
   */
  @NonNull
  public final RecyclerView zonesList;

  private ViewZonesSpinnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomDivider, @NonNull FrameLayout divider,
      @NonNull LinearLayout header, @NonNull TextView title, @NonNull RecyclerView zonesList) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.divider = divider;
    this.header = header;
    this.title = title;
    this.zonesList = zonesList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewZonesSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes yield no LayoutParams, so if the caller adds
    // the view later, addView supplies the parent's default params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewZonesSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root LayoutParams from the parent without adding it, so
    // the returned root is always the layout's own view. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_zones_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewZonesSpinnerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // For example, if header is missing, id is R.id.header when the block is left, so title and
    // zonesList are not looked up and the message names header.
    missingId: {
      id = R.id.bottomDivider;
      FrameLayout bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.divider;
      FrameLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.zonesList;
      RecyclerView zonesList = ViewBindings.findChildViewById(rootView, id);
      if (zonesList == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the bound root is not a ConstraintLayout, so
      // bind must be given this layout's own root.
      return new ViewZonesSpinnerBinding((ConstraintLayout) rootView, bottomDivider, divider,
          header, title, zonesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
