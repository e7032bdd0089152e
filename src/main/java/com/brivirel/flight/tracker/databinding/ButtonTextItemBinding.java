/*
 * Binds a constraint-layout row that holds a button and a text label. inflate builds the row from
 * LayoutIds.buttonTextItem and then calls bind. bind finds both children beneath the root and
 * wraps them, and a missing child raises a NullPointerException naming its resource.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.LayoutIds;
import com.brivirel.flight.tracker.ResourceIds;

public final class ButtonTextItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button button;

  public final TextView label;

  private ButtonTextItemBinding(ConstraintLayout rootView, Button button,
      TextView label) {
    this.rootView = rootView;
    this.button = button;
    this.label = label;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ButtonTextItemBinding bind(View rootView) {
    int id;
    // The button is checked before the label, so a row lacking both reports
    // ResourceIds.itemButton.
    missingId: {
      id = ResourceIds.itemButton;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ResourceIds.itemLabel;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new ButtonTextItemBinding((ConstraintLayout) rootView, button, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ButtonTextItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets parent supply layout params, but it returns the
    // inflated row itself, which bind needs as its root. Attaching is done by hand below, and with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(LayoutIds.buttonTextItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a failed lookup throws with the row already added to
    // parent.
    return bind(root);
  }
}
