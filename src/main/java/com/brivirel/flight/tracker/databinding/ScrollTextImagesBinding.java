/*
 * Binds a layout with a ScrollView root, split into left and right parts: two buttons, five image
 * views and four text views. bind resolves all eleven children in field order. The first one not
 * found ends the search, its id is turned into a resource name, and a NullPointerException carries
 * that name, so a returned binding has every field set.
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

public final class ScrollTextImagesBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * This field is filled from the primaryButton id; the other button, rightSectionButton, comes
   * from secondaryButton.
   */
  @NonNull
  public final Button button;

  @NonNull
  public final Button rightSectionButton;

  @NonNull
  public final ImageView leftImageView;

  @NonNull
  public final ImageView leftSmallImageScale;

  @NonNull
  public final ImageView leftSmallImageView;

  @NonNull
  public final ImageView rightSmallApiScale;

  /**
   * This field is read from the rightImage id, which ScrollImageButtonsBinding also reads into
   * alertRightView.
   */
  @NonNull
  public final ImageView rightImageView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final TextView rightHeaderText;

  @NonNull
  public final TextView rightText;

  private ScrollTextImagesBinding(@NonNull ScrollView rootView, @NonNull Button button,
      @NonNull Button rightSectionButton, @NonNull ImageView leftImageView,
      @NonNull ImageView leftSmallImageScale, @NonNull ImageView leftSmallImageView,
      @NonNull ImageView rightSmallApiScale, @NonNull ImageView rightImageView,
      @NonNull TextView infoText, @NonNull TextView buttonText,
      @NonNull TextView rightHeaderText, @NonNull TextView rightText) {
    this.rootView = rootView;
    this.button = button;
    this.rightSectionButton = rightSectionButton;
    this.leftImageView = leftImageView;
    this.leftSmallImageScale = leftSmallImageScale;
    this.leftSmallImageView = leftSmallImageView;
    this.rightSmallApiScale = rightSmallApiScale;
    this.rightImageView = rightImageView;
    this.infoText = infoText;
    this.buttonText = buttonText;
    this.rightHeaderText = rightHeaderText;
    this.rightText = rightText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollTextImagesBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so a break leaves it pointing only at the failed
    // lookup. For example, with leftSmallImageView absent, the four lookups before it have passed,
    // the six after it are skipped, and the message names the leftSmallImageView resource.
    missingId: {
      id = ResourceIds.primaryButton;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ResourceIds.secondaryButton;
      Button rightSectionButton = ViewBindings.findChildViewById(rootView, id);
      if (rightSectionButton == null) {
        break missingId;
      }

      id = ResourceIds.leftImage;
      ImageView leftImageView = ViewBindings.findChildViewById(rootView, id);
      if (leftImageView == null) {
        break missingId;
      }

      // leftSmallImageScale and leftSmallImageView are separate ids looked up independently. Both
      // must exist, and each must be an ImageView or a subclass for its assignment to succeed.
      id = ResourceIds.leftSmallImageScale;
      ImageView leftSmallImageScale = ViewBindings.findChildViewById(rootView, id);
      if (leftSmallImageScale == null) {
        break missingId;
      }

      id = ResourceIds.leftSmallImageView;
      ImageView leftSmallImageView = ViewBindings.findChildViewById(rootView, id);
      if (leftSmallImageView == null) {
        break missingId;
      }

      id = ResourceIds.rightSmallApiScale;
      ImageView rightSmallApiScale = ViewBindings.findChildViewById(rootView, id);
      if (rightSmallApiScale == null) {
        break missingId;
      }

      id = ResourceIds.rightImage;
      ImageView rightImageView = ViewBindings.findChildViewById(rootView, id);
      if (rightImageView == null) {
        break missingId;
      }

      id = ResourceIds.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // bind does not relate buttonText to either button; it only requires a TextView with this id
      // under the root.
      id = ResourceIds.buttonText;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = ResourceIds.rightHeaderText;
      TextView rightHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (rightHeaderText == null) {
        break missingId;
      }

      id = ResourceIds.rightText;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      // The ScrollView cast comes after all eleven lookups, so a wrong root type shows up only
      // once every child is present.
      return new ScrollTextImagesBinding((ScrollView) rootView, button, rightSectionButton,
          leftImageView, leftSmallImageScale, leftSmallImageView, rightSmallApiScale,
          rightImageView, infoText, buttonText, rightHeaderText, rightText);
    }
    // getResourceName yields the package:type/entry name for the failed id, which is appended to
    // the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
