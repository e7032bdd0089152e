/*
 * Binds the tip foreground layout, rooted at a LinearLayout, to its image, title and subtitle
 * texts. bind takes the root itself as contentRoot, then looks up tipImage, tipSubtitle and
 * tipTitle in that order. It returns an instance when all three are present and otherwise throws
 * for the first one missing. inflate creates the tree from the layout before calling bind.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;

public final class LayoutMyFlightsTipFgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root view itself, reached by a cast in bind, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout contentRoot;

  @NonNull
  public final ImageView tipImage;

  @NonNull
  public final TextView tipSubtitle;

  @NonNull
  public final TextView tipTitle;

  private LayoutMyFlightsTipFgBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentRoot, @NonNull ImageView tipImage, @NonNull TextView tipSubtitle,
      @NonNull TextView tipTitle) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
    this.tipImage = tipImage;
    this.tipSubtitle = tipSubtitle;
    this.tipTitle = tipTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyFlightsTipFgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyFlightsTipFgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without attaching; attachToParent true requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.layout_my_flights_tip_fg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyFlightsTipFgBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even if children are also missing.
      LinearLayout contentRoot = (LinearLayout) rootView;

      id = R.id.tipImage;
      ImageView tipImage = ViewBindings.findChildViewById(rootView, id);
      if (tipImage == null) {
        break missingId;
      }

      id = R.id.tipSubtitle;
      TextView tipSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tipSubtitle == null) {
        break missingId;
      }

      id = R.id.tipTitle;
      TextView tipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipTitle == null) {
        break missingId;
      }

      return new LayoutMyFlightsTipFgBinding((LinearLayout) rootView, contentRoot, tipImage,
          tipSubtitle, tipTitle);
    }
    // Names the first missing view in lookup order, e.g. com.brivirel.flight.tracker:id/tipImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
