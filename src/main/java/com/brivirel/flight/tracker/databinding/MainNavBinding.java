/*
 * Binds the main screen's LinearLayout root to a content FrameLayout, a ViewSwitcher, a
 * BottomNavigationView, a FragmentContainerView and a nested IncludedIconsBinding. bind finds
 * those four views by id, reuses the root as contentRoot, then finds the included view and passes
 * it to IncludedIconsBinding.bind. A failure inside the include therefore surfaces as that class's
 * error, not this one. The constructor takes viewSwitcher second, out of field order.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.ResourceIds;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class MainNavBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * The same instance as rootView, because bind casts the root instead of searching for a child.
   */
  @NonNull
  public final LinearLayout contentRoot;

  /**
   * A nested binding. Its own getRoot is the included view found under ResourceIds.iconsInclude.
   */
  @NonNull
  public final IncludedIconsBinding iconsInclude;

  @NonNull
  public final ViewSwitcher viewSwitcher;

  /**
   * viewSwitcher is the third argument here, although its field is declared last. bind passes
   * arguments in this parameter order.
   */
  private MainNavBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout contentContainer,
      @NonNull ViewSwitcher viewSwitcher, @NonNull BottomNavigationView bottomNavigation,
      @NonNull FragmentContainerView fragmentContainer, @NonNull LinearLayout contentRoot,
      @NonNull IncludedIconsBinding iconsInclude) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.bottomNavigation = bottomNavigation;
    this.fragmentContainer = fragmentContainer;
    this.contentRoot = contentRoot;
    this.iconsInclude = iconsInclude;
    this.viewSwitcher = viewSwitcher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainNavBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // Each lookup stores its id before searching, so a break reports the first missing view among
    // these five.
    missingId: {
      id = ResourceIds.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = ResourceIds.viewSwitcher;
      ViewSwitcher viewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitcher == null) {
        break missingId;
      }

      id = ResourceIds.bottomNavigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = ResourceIds.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Cast after the four lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException before the include is searched.
      LinearLayout contentRoot = (LinearLayout) rootView;

      id = ResourceIds.iconsInclude;
      // Found as a plain View, because IncludedIconsBinding.bind does its own cast to
      // ConstraintLayout.
      View iconsInclude = ViewBindings.findChildViewById(rootView, id);
      if (iconsInclude == null) {
        break missingId;
      }
      // If a view inside the include is missing, IncludedIconsBinding.bind throws its own
      // NullPointerException here, and the error path below is not used.
      IncludedIconsBinding binding_iconsInclude = IncludedIconsBinding.bind(iconsInclude);

      return new MainNavBinding((LinearLayout) rootView, contentContainer, viewSwitcher,

          bottomNavigation, fragmentContainer, contentRoot, binding_iconsInclude);
    }
    // Reached only for the five lookups in this method, never for views inside the include.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
