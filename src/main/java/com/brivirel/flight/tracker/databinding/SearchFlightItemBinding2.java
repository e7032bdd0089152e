/*
 * Binds a search result row rooted in a ConstraintLayout: a button, an icon, a Group, a title and
 * a custom SearchFlightItemNew view. bind takes an inflated root, looks up the five children by id
 * in order and throws NullPointerException naming the first one missing. contentLayout is not
 * looked up but taken from the root itself. The binding therefore holds the same ConstraintLayout
 * twice, privately as rootView and publicly as contentLayout.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;
import com.brivirel.flight.tracker.ui.fragments.search.flight.view.SearchFlightItemNew;

public final class SearchFlightItemBinding2 implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final Button button;

  @NonNull public final ImageView iconImage;

  /**
   * The same object that getRoot returns. Changes made through either reference affect that one
   * root view.
   */
  @NonNull public final ConstraintLayout contentLayout;

  /**
   * A ConstraintLayout Group applies visibility and elevation to the views whose ids it
   * references, so changing it affects several children at once.
   */
  @NonNull public final Group group;

  @NonNull public final TextView titleText;

  @NonNull public final SearchFlightItemNew searchItem;

  private SearchFlightItemBinding2(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull ImageView iconImage, @NonNull ConstraintLayout contentLayout, @NonNull Group group,
      @NonNull TextView titleText, @NonNull SearchFlightItemNew searchItem) {
    this.rootView = rootView;
    this.button = button;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.group = group;
    this.titleText = titleText;
    this.searchItem = searchItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFlightItemBinding2 bind(@NonNull View rootView) {
    // Any missing child view falls through to the exception below.
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // There is no lookup and no null check here; the root is cast directly. A root that is not a
      // ConstraintLayout throws ClassCastException at this point, before the group, title and
      // search item are looked up.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.search_item;
      SearchFlightItemNew searchItem = ViewBindings.findChildViewById(rootView, id);
      if (searchItem == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument. It is the same object as
      // contentLayout.
      return new SearchFlightItemBinding2((ConstraintLayout) rootView, button, iconImage,
          contentLayout, group, titleText, searchItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
