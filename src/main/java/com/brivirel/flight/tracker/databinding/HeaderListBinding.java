/*
 * Binds a ConstraintLayout holding a header frame, a RecyclerView and two TextViews, and can
 * inflate that layout itself. inflate builds the view tree from R.layout.header_list, optionally
 * adds it to the parent, then hands the root to bind. bind resolves the four children by id in
 * order and throws NullPointerException naming the first one absent. The list field is only a
 * reference, and nothing here sets an adapter or layout manager on it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;

public final class HeaderListBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final FrameLayout headerFrame;

  @NonNull public final RecyclerView list;

  @NonNull public final TextView firstText;

  @NonNull public final TextView secondText;

  private HeaderListBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout headerFrame,
      @NonNull RecyclerView list, @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.headerFrame = headerFrame;
    this.list = list;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderListBinding bind(@NonNull View rootView) {
    // Any missing child view falls through to the exception below.
    int id;
    missingId: {
      id = R.id.header_frame;
      FrameLayout headerFrame = ViewBindings.findChildViewById(rootView, id);
      if (headerFrame == null) {
        break missingId;
      }

      id = R.id.header_list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      // secondText is bound to R.id.subtitle_text rather than a header-specific id. It shares that
      // id name with the action-button and flight-card bindings.
      id = R.id.subtitle_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      return new HeaderListBinding((ConstraintLayout) rootView, headerFrame, list, firstText,
          secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HeaderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root with the parent's
    // LayoutParams without attaching it.
    View root = inflater.inflate(R.layout.header_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true. The add happens before bind,
      // so a bind failure still leaves the root attached.
      parent.addView(root);
    }
    return bind(root);
  }
}
