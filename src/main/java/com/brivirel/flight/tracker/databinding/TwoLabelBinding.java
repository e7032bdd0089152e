/*
 * Binds a ConstraintLayout-rooted layout with two text views, and exposes the root both through
 * getRoot and as the constraintLayout field. bind returns the binding once both children are
 * found, or throws for the first missing id.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.ResourceIds;

public final class TwoLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView5;

  private TwoLabelBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView textView, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.textView = textView;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoLabelBinding bind(@NonNull View rootView) {
    // The cast happens before the lookups and outside the labeled block, so a root of another type
    // fails with ClassCastException before any child is checked. The root is reused directly
    // because findChildViewById never matches the root itself.
    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = ResourceIds.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = ResourceIds.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      return new TwoLabelBinding(constraintLayout, constraintLayout, textView, textView5);
    }
    // This is reached only through a break from the block above, with id holding the first of
    // textView and textView5 that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
