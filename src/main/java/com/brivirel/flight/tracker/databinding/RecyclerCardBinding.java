/*
 * Binds a ConstraintLayout-rooted layout with two image views, a RecyclerView and a text view, and
 * offers two inflate entry points. The one-argument inflate delegates with no parent and no
 * attaching. The three-argument form inflates the layout, attaches it if asked, and hands the root
 * to bind. bind resolves each child by id or throws for the first one absent.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.LayoutIds;
import com.brivirel.flight.tracker.ResourceIds;

public final class RecyclerCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconOne;

  /**
   * Holds the ImageView found under the secondImage id.
   */
  @NonNull
  public final ImageView textView17;

  @NonNull
  public final RecyclerView listView;

  /**
   * Holds the TextView found under the valueText id.
   */
  @NonNull
  public final TextView captionText;

  private RecyclerCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconOne,
      @NonNull ImageView textView17, @NonNull RecyclerView listView,
      @NonNull TextView captionText) {
    this.rootView = rootView;
    this.iconOne = iconOne;
    this.textView17 = textView17;
    this.listView = listView;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order firstImage, secondImage, itemList, valueText. The first null breaks
    // out with id still set; for example, with itemList absent the message names itemList and
    // valueText is never searched.
    missingId: {
      id = ResourceIds.firstImage;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = ResourceIds.secondImage;
      ImageView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = ResourceIds.itemList;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = ResourceIds.valueText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a root of another type fails
      // here with ClassCastException.
      return new RecyclerCardBinding((ConstraintLayout) rootView, iconOne, textView17,
          listView, captionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecyclerCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, inflation does not apply the root's XML layout parameters and nothing is
    // attached. The caller must add the returned root to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to shape layout parameters. Attaching happens below, so bind
    // receives the inflated root and not the parent. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.recyclerCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
