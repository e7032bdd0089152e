/*
 * Binds a row with a ConstraintLayout root to three TextViews. bind looks up each one by id in
 * order and raises a NullPointerException naming the first one absent. Otherwise it wraps them
 * with the cast root.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.ResourceIds;

public final class ThreeColumnTextItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * Private, so bind is the only caller. All three texts share a type, so swapping arguments would
   * compile and misassign fields.
   */
  private ThreeColumnTextItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreeColumnTextItemBinding bind(@NonNull View view) {
    // Keeps the latest attempted id so the message after the block can name the missing view.
    int id;
    // Any break skips the return and lands on the throw below.
    missingId: {
      id = ResourceIds.resId2131361911;
      // The search covers descendants of the root but not the root itself.
      TextView firstText = ViewBindings.findChildViewById(view, id);
      if (firstText == null) {
        break missingId;
      }

      id = ResourceIds.resId2131361916;
      TextView secondText = ViewBindings.findChildViewById(view, id);
      if (secondText == null) {
        break missingId;
      }

      id = ResourceIds.resId2131361925;
      TextView thirdText = ViewBindings.findChildViewById(view, id);
      if (thirdText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ThreeColumnTextItemBinding((ConstraintLayout) view, firstText, secondText,
          thirdText);
    }
    // The failed id is turned into its resource name for the exception message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
