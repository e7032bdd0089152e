/*
 * Binds the fragment_map layout to an object with typed references to a zoom-level TextView, a
 * floating action button and a FragmentContainerView. inflate builds the tree and hands its root
 * to bind, which finds the three children by id in that order before calling the private
 * constructor. The first child bind cannot find makes it throw with that child's resource name.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivirel.flight.tracker.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * All fields are non-null because bind creates an instance only after each of the three lookups
 * has succeeded.
 */
public final class FragmentMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView debugZoomLevel;

  @NonNull
  public final FloatingActionButton fabAutolocation;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * Private, so callers can get an instance only through bind or inflate.
   */
  private FragmentMapBinding(@NonNull FrameLayout rootView, @NonNull TextView debugZoomLevel,
      @NonNull FloatingActionButton fabAutolocation,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.debugZoomLevel = debugZoomLevel;
    this.fabAutolocation = fabAutolocation;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind receives the layout root rather than parent; the root is
    // then added to parent, which must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    // Declared before the labeled block, so its value after a break is the id of the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.debugZoomLevel;
      TextView debugZoomLevel = ViewBindings.findChildViewById(rootView, id);
      if (debugZoomLevel == null) {
        break missingId;
      }

      id = R.id.fabAutolocation;
      FloatingActionButton fabAutolocation = ViewBindings.findChildViewById(rootView, id);
      if (fabAutolocation == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new FragmentMapBinding((FrameLayout) rootView, debugZoomLevel, fabAutolocation,
          fragmentContainer);
    }
    // getResourceName gives the package:type/entry form of the id, so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
