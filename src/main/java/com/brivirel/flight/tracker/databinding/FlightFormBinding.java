/*
 * Exposes the ten child views of a form layout rooted at a ScrollView: buttons, a checkbox, an
 * edit field, an image and several text views. bind resolves them in order under the given root
 * and throws, naming the first id that has no view. Otherwise it casts the root and builds the
 * holder. Only bind is offered, so the caller inflates the layout and passes its root.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.ResourceIds;

public final class FlightFormBinding implements ViewBinding {
  /**
   * ScrollView root taken from bind's argument and returned by getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonPrimary;

  @NonNull
  public final Button buttonSecondary;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView hintText;

  /**
   * Parameter order matches the order of lookups in bind. Several share the TextView type, so a
   * swapped argument is not caught at compile time.
   */
  private FlightFormBinding(@NonNull final ScrollView rootView,
      @NonNull final Button buttonPrimary, @NonNull final Button buttonSecondary,
      @NonNull final CheckBox checkBox, @NonNull final EditText editText,
      @NonNull final ImageView imageView, @NonNull final TextView subtitleText,
      @NonNull final TextView titleText, @NonNull final TextView valueText,
      @NonNull final TextView labelText, @NonNull final TextView hintText) {
    this.rootView = rootView;
    this.buttonPrimary = buttonPrimary;
    this.buttonSecondary = buttonSecondary;
    this.checkBox = checkBox;
    this.editText = editText;
    this.imageView = imageView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.valueText = valueText;
    this.labelText = labelText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * The local id tracks the lookup in progress, so a break leaves it naming the missing view.
   */
  @NonNull
  public static FlightFormBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = ResourceIds.formPrimaryButton;
      // A view found under formPrimaryButton that is not a Button fails this assignment with
      // ClassCastException rather than returning null.
      final Button buttonPrimary = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrimary == null) {
        break missingId;
      }

      id = ResourceIds.formSecondaryButton;
      final Button buttonSecondary = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecondary == null) {
        break missingId;
      }

      id = ResourceIds.formCheckBox;
      final CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = ResourceIds.formEditText;
      final EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = ResourceIds.formImage;
      final ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ResourceIds.formSubtitleText;
      final TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.formTitleText;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.formValueText;
      final TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = ResourceIds.formLabelText;
      final TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = ResourceIds.formHintText;
      final TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. A root that is not a ScrollView then throws
      // ClassCastException here.
      return new FlightFormBinding((ScrollView) rootView, buttonPrimary, buttonSecondary, checkBox,
          editText, imageView, subtitleText, titleText, valueText, labelText, hintText);
    }
    // The message carries the full resource name of the first id that failed. Ids after it in the
    // sequence are never looked up.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
