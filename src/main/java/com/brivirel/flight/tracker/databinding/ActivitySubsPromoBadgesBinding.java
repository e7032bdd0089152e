/*
 * Gives typed access to the views of activity_subs_promo_badges, whose root is a FrameLayout.
 * Under it sit a close image, two MaterialButtons, a LoopingViewPager with its PageIndicatorView2,
 * and a trial description text. inflate builds the tree and hands it to bind. bind checks each
 * child id in turn and builds the binding only when none is missing; otherwise it throws naming
 * the first id that failed.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;
import com.asksira.loopingviewpager.LoopingViewPager;
import com.google.android.material.button.MaterialButton;
import com.rd.PageIndicatorView2;

public final class ActivitySubsPromoBadgesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final MaterialButton firstAction;

  @NonNull
  public final LoopingViewPager pager;

  /**
   * Not a separate child: bind stores the cast root here, so rootContent and getRoot() return the
   * same FrameLayout.
   */
  @NonNull
  public final FrameLayout rootContent;

  @NonNull
  public final MaterialButton secondAction;

  @NonNull
  public final PageIndicatorView2 pageIndicator;

  @NonNull
  public final TextView trialDescription;

  private ActivitySubsPromoBadgesBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeButton,
      @NonNull MaterialButton firstAction, @NonNull LoopingViewPager pager,
      @NonNull FrameLayout rootContent, @NonNull MaterialButton secondAction,
      @NonNull PageIndicatorView2 pageIndicator, @NonNull TextView trialDescription) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.firstAction = firstAction;
    this.pager = pager;
    this.rootContent = rootContent;
    this.secondAction = secondAction;
    this.pageIndicator = pageIndicator;
    this.trialDescription = trialDescription;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubsPromoBadgesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubsPromoBadgesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens in addView below, and only when
    // attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.activity_subs_promo_badges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubsPromoBadgesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is read through another library's R class and must equal the id the layout assigns
      // to the closeButton view.
      id = com.brivirel.flight.tracker.R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.firstAction;
      MaterialButton firstAction = ViewBindings.findChildViewById(rootView, id);
      if (firstAction == null) {
        break missingId;
      }

      id = R.id.pager;
      LoopingViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Cast instead of looked up because the child search skips the root. A root of another type
      // throws ClassCastException before secondAction is checked.
      FrameLayout rootContent = (FrameLayout) rootView;

      id = R.id.secondAction;
      MaterialButton secondAction = ViewBindings.findChildViewById(rootView, id);
      if (secondAction == null) {
        break missingId;
      }

      // The result is typed to PageIndicatorView2, so a view with this id but any other class
      // makes the assignment throw ClassCastException rather than break out.
      id = R.id.pageIndicator;
      PageIndicatorView2 pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.trialDescription;
      TextView trialDescription = ViewBindings.findChildViewById(rootView, id);
      if (trialDescription == null) {
        break missingId;
      }

      return new ActivitySubsPromoBadgesBinding((FrameLayout) rootView, closeButton, firstAction,
          pager, rootContent, secondAction, pageIndicator, trialDescription);
    }
    // id holds the first id whose lookup returned null, for example R.id.secondAction if that
    // button is absent. getResourceName turns it into the readable name appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
