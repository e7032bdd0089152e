/*
 * Binds a layout with a ScrollView root that holds an alert section: a button, left and right
 * images, an info text and a button label. bind looks up each of the five children in field order.
 * It returns them together, or throws with the resource name of the first one absent under the
 * scroll view.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.ResourceIds;

public final class ScrollImageButtonsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * This field is filled from the secondaryButton id, the same id that ScrollTextImagesBinding
   * reads into rightSectionButton.
   */
  @NonNull
  public final Button alertButton;

  @NonNull
  public final ImageView alertLeftView;

  @NonNull
  public final ImageView alertRightView;

  @NonNull
  public final TextView alertInfoText;

  @NonNull
  public final TextView alertButtonText;

  private ScrollImageButtonsBinding(@NonNull ScrollView rootView, @NonNull Button alertButton,
      @NonNull ImageView alertLeftView, @NonNull ImageView alertRightView,
      @NonNull TextView alertInfoText, @NonNull TextView alertButtonText) {
    this.rootView = rootView;
    this.alertButton = alertButton;
    this.alertLeftView = alertLeftView;
    this.alertRightView = alertRightView;
    this.alertInfoText = alertInfoText;
    this.alertButtonText = alertButtonText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollImageButtonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Four of the five ids here (secondaryButton, leftImage, rightImage and infoText) are also
      // read by ScrollTextImagesBinding, so changing one of these constants affects both bindings.
      id = ResourceIds.secondaryButton;
      Button alertButton = ViewBindings.findChildViewById(rootView, id);
      if (alertButton == null) {
        break missingId;
      }

      id = ResourceIds.leftImage;
      ImageView alertLeftView = ViewBindings.findChildViewById(rootView, id);
      if (alertLeftView == null) {
        break missingId;
      }

      id = ResourceIds.rightImage;
      ImageView alertRightView = ViewBindings.findChildViewById(rootView, id);
      if (alertRightView == null) {
        break missingId;
      }

      id = ResourceIds.infoText;
      TextView alertInfoText = ViewBindings.findChildViewById(rootView, id);
      if (alertInfoText == null) {
        break missingId;
      }

      id = ResourceIds.alertButtonText;
      TextView alertButtonText = ViewBindings.findChildViewById(rootView, id);
      if (alertButtonText == null) {
        break missingId;
      }

      // The ScrollView cast runs last, after all five children are found. A root of another type
      // then fails with ClassCastException.
      return new ScrollImageButtonsBinding((ScrollView) rootView, alertButton, alertLeftView,
          alertRightView, alertInfoText, alertButtonText);
    }
    // id still holds the lookup that broke out of the block. With alertButtonText absent, the
    // message names alertButtonText after the first four lookups have passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
