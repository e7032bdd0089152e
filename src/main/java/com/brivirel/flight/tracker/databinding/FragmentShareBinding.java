/*
 * Binds the fragment_share layout to ten required child views, among them a ViewPager2 and a
 * PageIndicatorView2, under a LinearLayout root. inflate builds the tree and passes it to bind,
 * and the private constructor only stores what bind found. bind checks the ids in field order and
 * throws a NullPointerException on the first one missing, so every public field of a returned
 * binding is set. The binding only holds references; it does no wiring between the pager and the
 * indicator.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.brivirel.flight.tracker.R;
import com.google.android.material.appbar.AppBarLayout;
import com.rd.PageIndicatorView2;

public final class FragmentShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout bottomBackground;

  /**
   * A LinearLayout found by id inside the tree, separate from the root, which is itself a
   * LinearLayout and reached only through getRoot.
   */
  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final LinearLayout facebook;

  @NonNull
  public final LinearLayout instagram;

  @NonNull
  public final LinearLayout more;

  /**
   * Found by id like the rest; bind attaches no adapter and sets no page.
   */
  @NonNull
  public final ViewPager2 sharePager;

  /**
   * PageIndicatorView2 comes from the imported com.rd package. bind checks only that it is present
   * and does not connect it to sharePager.
   */
  @NonNull
  public final PageIndicatorView2 tabIndicator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout whatsUp;

  /**
   * Private, so the only way to get an instance is bind, after all ten views have been found.
   */
  private FragmentShareBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ConstraintLayout bottomBackground, @NonNull LinearLayout contentView,
      @NonNull LinearLayout facebook, @NonNull LinearLayout instagram, @NonNull LinearLayout more,
      @NonNull ViewPager2 sharePager, @NonNull PageIndicatorView2 tabIndicator,
      @NonNull Toolbar toolbar, @NonNull LinearLayout whatsUp) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomBackground = bottomBackground;
    this.contentView = contentView;
    this.facebook = facebook;
    this.instagram = instagram;
    this.more = more;
    this.sharePager = sharePager;
    this.tabIndicator = tabIndicator;
    this.toolbar = toolbar;
    this.whatsUp = whatsUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. Attaching happens in the next step,
    // and that step needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every step stores its id before looking it up, so a break leaves the first missing view's id
    // in id. With facebook and whatsUp both absent, the lookups stop at facebook, the fourth id,
    // and whatsUp is never checked.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bottomBackground;
      ConstraintLayout bottomBackground = ViewBindings.findChildViewById(rootView, id);
      if (bottomBackground == null) {
        break missingId;
      }

      id = R.id.contentView;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.facebook;
      LinearLayout facebook = ViewBindings.findChildViewById(rootView, id);
      if (facebook == null) {
        break missingId;
      }

      id = R.id.instagram;
      LinearLayout instagram = ViewBindings.findChildViewById(rootView, id);
      if (instagram == null) {
        break missingId;
      }

      id = R.id.more;
      LinearLayout more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.sharePager;
      ViewPager2 sharePager = ViewBindings.findChildViewById(rootView, id);
      if (sharePager == null) {
        break missingId;
      }

      id = R.id.tabIndicator;
      PageIndicatorView2 tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.whatsUp;
      LinearLayout whatsUp = ViewBindings.findChildViewById(rootView, id);
      if (whatsUp == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views. The root must be a LinearLayout, or the
      // cast throws ClassCastException.
      return new FragmentShareBinding((LinearLayout) rootView, appBar, bottomBackground, contentView,
          facebook, instagram, more, sharePager, tabIndicator, toolbar, whatsUp);
    }
    // Runs only after a break. The message appends the resource name of the first view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
