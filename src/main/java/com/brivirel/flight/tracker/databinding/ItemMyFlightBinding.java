/*
 * Binds the my-flight list item: a CustomSwipeRevealLayout root wrapping a delete background, a
 * delete icon and a flight CardView. bind looks up those three children in order and throws with
 * the name of the first one missing. On success the root is stored both privately and in the
 * public swipeLayout field, so both refer to one object. The two inflate overloads end in bind, so
 * a caller gets either a complete binding or an exception.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;
import com.brivirel.flight.tracker.ui.view.custom.CustomSwipeRevealLayout;

public final class ItemMyFlightBinding implements ViewBinding {
  @NonNull
  private final CustomSwipeRevealLayout rootView;

  @NonNull
  public final FrameLayout deleteBackground;

  @NonNull
  public final ImageView deleteIcon;

  /**
   * The card holding the flight's visible content, kept apart from the delete background and icon
   * that sit behind it in the swipe root.
   */
  @NonNull
  public final CardView flightCard;

  @NonNull
  public final CustomSwipeRevealLayout swipeLayout;

  private ItemMyFlightBinding(@NonNull CustomSwipeRevealLayout rootView,
      @NonNull FrameLayout deleteBackground, @NonNull ImageView deleteIcon,
      @NonNull CardView flightCard, @NonNull CustomSwipeRevealLayout swipeLayout) {
    this.rootView = rootView;
    this.deleteBackground = deleteBackground;
    this.deleteIcon = deleteIcon;
    this.flightCard = flightCard;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public CustomSwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyFlightBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root's layout parameters are left for
    // whoever adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyFlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets layout parameters resolve, while attach stays false so the root is
    // returned. A true attachToParent with a null parent throws on addView.
    View root = inflater.inflate(R.layout.item_my_flight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyFlightBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by its ID.
    int id;
    missingId: {
      id = R.id.deleteBackground;
      FrameLayout deleteBackground = ViewBindings.findChildViewById(rootView, id);
      if (deleteBackground == null) {
        break missingId;
      }

      id = R.id.deleteIcon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.flightCard;
      // Only a CardView satisfies this assignment. Another view type under this ID throws
      // ClassCastException rather than the missing-view NullPointerException.
      CardView flightCard = ViewBindings.findChildViewById(rootView, id);
      if (flightCard == null) {
        break missingId;
      }

      // Taken from the root by cast, since the swipe layout is the top element and not one of its
      // children.
      CustomSwipeRevealLayout swipeLayout = (CustomSwipeRevealLayout) rootView;

      return new ItemMyFlightBinding((CustomSwipeRevealLayout) rootView, deleteBackground,
          deleteIcon, flightCard, swipeLayout);
    }
    // With deleteIcon alone absent, id holds deleteIcon and the message ends in id/deleteIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
