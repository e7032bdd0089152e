/*
 * Binds the checklist row layout to typed view references. inflate builds the view tree from the
 * layout and passes it to bind. bind looks up each required child by id and either returns an
 * instance holding them or throws, naming the first id it could not find. The root must be a
 * CustomSwipeRevealLayout, and that same root object is also exposed as swipeLayout, so callers
 * reach the swipe container through either getRoot or that field. The constructor is private and
 * only bind calls it, so every instance has passed the lookups.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;
import com.brivirel.flight.tracker.ui.view.custom.CustomSwipeRevealLayout;

public final class ItemTravellerChecklistItemBinding implements ViewBinding {
  @NonNull
  private final CustomSwipeRevealLayout rootView;

  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final FrameLayout deleteContent;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout mainContent;

  /**
   * Same object as rootView: bind casts the root into both, so this is not a separate child found
   * by id.
   */
  @NonNull
  public final CustomSwipeRevealLayout swipeLayout;

  private ItemTravellerChecklistItemBinding(@NonNull CustomSwipeRevealLayout rootView,
      @NonNull ImageView checkImage, @NonNull FrameLayout deleteContent,
      @NonNull ImageView deleteIcon, @NonNull TextView description,
      @NonNull LinearLayout mainContent, @NonNull CustomSwipeRevealLayout swipeLayout) {
    this.rootView = rootView;
    this.checkImage = checkImage;
    this.deleteContent = deleteContent;
    this.deleteIcon = deleteIcon;
    this.description = description;
    this.mainContent = mainContent;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public CustomSwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTravellerChecklistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTravellerChecklistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater give the root layout params from parent
    // without adding it. Adding happens below only when asked, so a caller that sets
    // attachToParent must pass a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_traveller_checklist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTravellerChecklistItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.checkImage;
      ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      id = R.id.deleteContent;
      FrameLayout deleteContent = ViewBindings.findChildViewById(rootView, id);
      if (deleteContent == null) {
        break missingId;
      }

      id = R.id.deleteIcon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.mainContent;
      LinearLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      // This cast runs only after all five children were found, so a root that is not a
      // CustomSwipeRevealLayout fails here with ClassCastException instead of the missing-view
      // error.
      CustomSwipeRevealLayout swipeLayout = (CustomSwipeRevealLayout) rootView;

      return new ItemTravellerChecklistItemBinding((CustomSwipeRevealLayout) rootView, checkImage,
          deleteContent, deleteIcon, description, mainContent, swipeLayout);
    }
    // Names the first missing view in lookup order, e.g. "Missing required view with ID:
    // com.brivirel.flight.tracker:id/checkImage".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
