/*
 * Binds a row layout built around a SeekBar, with a ConstraintLayout root, to its seven text views
 * and the seek bar. bind looks up all eight children in a fixed order, stops at the first absent
 * one and throws naming its resource. Otherwise it builds the binding, and getRoot returns the
 * root given to bind.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.ResourceIds;

public final class SeekBarRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView startLabel;

  @NonNull
  public final TextView endLabel;

  @NonNull
  public final TextView durationView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView statusView;

  /**
   * Private, reached only from bind after every view was found.
   */
  private SeekBarRowBinding(@NonNull ConstraintLayout root, @NonNull TextView titleView,
      @NonNull TextView valueView, @NonNull TextView labelView, @NonNull TextView startLabel,
      @NonNull TextView endLabel, @NonNull TextView durationView, @NonNull SeekBar seekBar,
      @NonNull TextView statusView) {
    this.root = root;
    this.titleView = titleView;
    this.valueView = valueView;
    this.labelView = labelView;
    this.startLabel = startLabel;
    this.endLabel = endLabel;
    this.durationView = durationView;
    this.seekBar = seekBar;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SeekBarRowBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = ResourceIds.resId2131361912;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ResourceIds.resId2131361917;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      // This id is also looked up as titleText in ImageLabelRowBinding, and several ids below also
      // appear in FlightCardBinding3. Each search is limited to rootView's tree, so one id can
      // name different views in different layouts.
      id = ResourceIds.resId2131362026;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362033;
      TextView startLabel = ViewBindings.findChildViewById(rootView, id);
      if (startLabel == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362269;
      TextView endLabel = ViewBindings.findChildViewById(rootView, id);
      if (endLabel == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362276;
      TextView durationView = ViewBindings.findChildViewById(rootView, id);
      if (durationView == null) {
        break missingId;
      }

      // The only child that is not a TextView; a view with this id but another class fails at this
      // assignment with ClassCastException.
      id = ResourceIds.resId2131362420;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362423;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // Arguments go in constructor order. Seven of them are TextViews, so swapping two still
      // compiles and binds the wrong fields.
      return new SeekBarRowBinding((ConstraintLayout) rootView, titleView, valueView, labelView,
          startLabel, endLabel, durationView, seekBar, statusView);
    }
    // If the seek bar is absent, id still holds ResourceIds.resId2131362420 here, so the message
    // names that resource and not any text view id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
