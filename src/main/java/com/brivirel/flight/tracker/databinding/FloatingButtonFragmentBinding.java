/*
 * Binds a constraint-layout screen that has a floating action button, its text label and a
 * FragmentContainerView. bind looks up the label, then the button, then the container beneath the
 * root, and returns the binding only when all three exist. Otherwise a NullPointerException names
 * the first one missing. getRoot returns the root cast to ConstraintLayout.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.ResourceIds;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FloatingButtonFragmentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Found under ResourceIds.floatingButtonLabel rather than the itemLabel or pairLabel IDs used by
   * the row bindings.
   */
  public final TextView label;

  public final FloatingActionButton floatingButton;

  public final FragmentContainerView fragmentContainer;

  private FloatingButtonFragmentBinding(ConstraintLayout rootView, TextView label,
      FloatingActionButton floatingButton,
      FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.label = label;
    this.floatingButton = floatingButton;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FloatingButtonFragmentBinding bind(View rootView) {
    int id;
    // id tracks the current lookup, so a break reports exactly the view that was not found, for
    // example ResourceIds.fragmentContainer when only the container is absent.
    missingId: {
      id = ResourceIds.floatingButtonLabel;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = ResourceIds.floatingButton;
      FloatingActionButton floatingButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingButton == null) {
        break missingId;
      }

      id = ResourceIds.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Casting after all lookups means missing children are reported before a wrong root type
      // would raise ClassCastException.
      return new FloatingButtonFragmentBinding((ConstraintLayout) rootView, label, floatingButton,
          fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
