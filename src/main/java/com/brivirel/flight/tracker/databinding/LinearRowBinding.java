/*
 * Builds and binds a row with a LinearLayout root that holds a nested LinearLayout container and
 * two TextViews. inflate creates the row from LayoutIds.linearRow, attaches it to the parent only
 * when asked, and passes it to bind. bind finds the three children in order and throws naming the
 * first one that is missing.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.LayoutIds;
import com.brivirel.flight.tracker.ResourceIds;

public final class LinearRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found among the descendants, never the root itself, so it is always a different LinearLayout
   * from the one getRoot returns.
   */
  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  private LinearRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout listContainer,
      @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.listContainer = listContainer;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the addView below decides whether to attach, and layout params
    // still come from parent.
    View root = inflater.inflate(LayoutIds.linearRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearRowBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    missingId: {
      id = ResourceIds.listContainer;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      // Uses the shared title id that other bindings here also look up.
      id = ResourceIds.title;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ResourceIds.rowSecondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // Requires a LinearLayout root, otherwise ClassCastException after all three lookups
      // succeed.
      return new LinearRowBinding((LinearLayout) rootView, listContainer, firstText, secondText);
    }
    // Names the first missing view in the order listContainer, title, rowSecondText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
