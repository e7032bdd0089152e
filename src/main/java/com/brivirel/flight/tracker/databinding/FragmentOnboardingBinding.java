/*
 * Binds the onboarding fragment layout, a ViewPager with a page indicator, a next button and a
 * skip button, to typed fields. inflate builds the layout and passes the root to bind. bind looks
 * up the four required children in order and throws, naming the first one it cannot find. The
 * holder is constructed only when all four exist, and getRoot returns the ConstraintLayout root.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.brivirel.flight.tracker.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.rd.PageIndicatorView;

/**
 * Represents an onboarding fragment layout
 */
public final class FragmentOnboardingBinding implements ViewBinding {
  /**
   * Root returned by getRoot, taken by casting the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton nextButton;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final Button skip;

  /**
   * Found like any other child, so the layout must declare this id on a PageIndicatorView or a
   * subclass, or the assignment throws ClassCastException.
   */
  @NonNull
  public final PageIndicatorView tabIndicator;

  /**
   * Private, so only bind creates instances, after all four views were found.
   */
  private FragmentOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton nextButton, @NonNull ViewPager pager, @NonNull Button skip,
      @NonNull PageIndicatorView tabIndicator) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.pager = pager;
    this.skip = skip;
    this.tabIndicator = tabIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; the view is added in the next step, and only when
    // requested.
    View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if it is missing.
    int id;
    // Checks nextButton, pager, skip, tabIndicator in turn; the first missing one breaks out with
    // id still naming it.
    missingId: {
      id = R.id.nextButton;
      FloatingActionButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.skip;
      Button skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.tabIndicator;
      PageIndicatorView tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      // Reached only with all four views present; a root that is not a ConstraintLayout fails on
      // this cast.
      return new FragmentOnboardingBinding((ConstraintLayout) rootView, nextButton, pager, skip,
          tabIndicator);
    }
    // Reached only through a break; the failing id's resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
