/*
 * Binds an icon group with a ConstraintLayout root to two ImageViews and a TextView label. bind
 * uses the root itself as iconContainer, then finds the three children by id and throws on the
 * first one that is missing. MainNavBinding calls bind on the included view it finds, so this
 * binding can sit nested inside another.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.ResourceIds;

public final class IncludedIconsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same instance as rootView. bind casts the root because findChildViewById never matches the
   * root itself.
   */
  @NonNull
  public final ConstraintLayout iconContainer;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final TextView label;

  private IncludedIconsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout iconContainer, @NonNull ImageView firstIcon,
      @NonNull ImageView secondIcon, @NonNull TextView label) {
    this.rootView = rootView;
    this.iconContainer = iconContainer;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedIconsBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any child is searched.
      ConstraintLayout iconContainer = (ConstraintLayout) rootView;

      id = ResourceIds.firstIcon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = ResourceIds.secondIcon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = ResourceIds.iconLabel;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // rootView is cast again for the root field, giving the same object as iconContainer.
      return new IncludedIconsBinding((ConstraintLayout) rootView, iconContainer, firstIcon,
          secondIcon, label);
    }
    // When called from MainNavBinding.bind, this exception names the missing inner view and passes
    // through that method unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
