/*
 * Binds a scrolling settings screen whose LinearLayout root holds an app bar and toolbar, a
 * NestedScrollView, several cards, four SettingsCategoryView entries, four row layouts with four
 * row icons and four row titles, and a Button. bind looks up thirty-two children one id at a time.
 * The first lookup that finds nothing ends the search with a NullPointerException naming that
 * resource, so any binding it returns has every field non-null. The private constructor receives
 * all of them in one long positional list.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.ResourceIds;
import com.brivirel.flight.tracker.ui.fragments.settings.view.SettingsCategoryView;
import com.google.android.material.appbar.AppBarLayout;

public final class SettingsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up with the same ResourceIds constant as the app bar in both recycler bindings; toolbar
   * likewise shares its constant with theirs.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CardView profileCard;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ImageView sectionIcon;

  @NonNull
  public final TextView sectionTitle;

  @NonNull
  public final CardView sectionCard;

  /**
   * One of four SettingsCategoryView fields; the view under this id must be of that class, or bind
   * throws ClassCastException at the assignment.
   */
  @NonNull
  public final SettingsCategoryView categoryFirst;

  @NonNull
  public final ConstraintLayout rowLayoutFirst;

  @NonNull
  public final ImageView rowIconFirst;

  @NonNull
  public final TextView rowTitleFirst;

  @NonNull
  public final ConstraintLayout rowLayoutSecond;

  @NonNull
  public final ImageView rowIconSecond;

  @NonNull
  public final TextView rowTitleSecond;

  @NonNull
  public final SettingsCategoryView categorySecond;

  /**
   * For the third and fourth rows the title precedes the layout, and scrollView sits between
   * rowTitleFourth and rowLayoutFourth, unlike the layout, icon, title order of the first two
   * rows. The constructor and lookups follow this same order, so copy it exactly when adding
   * fields.
   */
  @NonNull
  public final TextView rowTitleThird;

  @NonNull
  public final ConstraintLayout rowLayoutThird;

  @NonNull
  public final ImageView rowIconThird;

  @NonNull
  public final TextView rowTitleFourth;

  /**
   * The scrolling container. Views nested inside it are still found by bind, because the search
   * covers the whole subtree under the root.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ConstraintLayout rowLayoutFourth;

  @NonNull
  public final ImageView rowIconFourth;

  @NonNull
  public final TextView footerTitle;

  @NonNull
  public final CardView footerCard;

  /**
   * The only Button in this binding; any Button subclass under this id is also accepted.
   */
  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView footerIcon;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SettingsCategoryView categoryThird;

  @NonNull
  public final SettingsCategoryView categoryFourth;

  /**
   * Private, so bind is the only caller. It takes thirty-three positional parameters, many of the
   * same type, so an ordering mistake still compiles. Keep this list, the field list and the final
   * call in bind in the same order.
   */
  private SettingsBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull TextView titleText, @NonNull CardView profileCard, @NonNull TextView subtitleText,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView headerIcon,
      @NonNull TextView headerTitle, @NonNull ImageView sectionIcon, @NonNull TextView sectionTitle,
      @NonNull CardView sectionCard, @NonNull SettingsCategoryView categoryFirst,
      @NonNull ConstraintLayout rowLayoutFirst, @NonNull ImageView rowIconFirst,
      @NonNull TextView rowTitleFirst, @NonNull ConstraintLayout rowLayoutSecond,
      @NonNull ImageView rowIconSecond, @NonNull TextView rowTitleSecond,
      @NonNull SettingsCategoryView categorySecond, @NonNull TextView rowTitleThird,
      @NonNull ConstraintLayout rowLayoutThird, @NonNull ImageView rowIconThird,
      @NonNull TextView rowTitleFourth, @NonNull NestedScrollView scrollView,
      @NonNull ConstraintLayout rowLayoutFourth, @NonNull ImageView rowIconFourth,
      @NonNull TextView footerTitle, @NonNull CardView footerCard, @NonNull Button actionButton,
      @NonNull ImageView footerIcon, @NonNull Toolbar toolbar,
      @NonNull SettingsCategoryView categoryThird, @NonNull SettingsCategoryView categoryFourth) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.titleText = titleText;
    this.profileCard = profileCard;
    this.subtitleText = subtitleText;
    this.headerLayout = headerLayout;
    this.headerIcon = headerIcon;
    this.headerTitle = headerTitle;
    this.sectionIcon = sectionIcon;
    this.sectionTitle = sectionTitle;
    this.sectionCard = sectionCard;
    this.categoryFirst = categoryFirst;
    this.rowLayoutFirst = rowLayoutFirst;
    this.rowIconFirst = rowIconFirst;
    this.rowTitleFirst = rowTitleFirst;
    this.rowLayoutSecond = rowLayoutSecond;
    this.rowIconSecond = rowIconSecond;
    this.rowTitleSecond = rowTitleSecond;
    this.categorySecond = categorySecond;
    this.rowTitleThird = rowTitleThird;
    this.rowLayoutThird = rowLayoutThird;
    this.rowIconThird = rowIconThird;
    this.rowTitleFourth = rowTitleFourth;
    this.scrollView = scrollView;
    this.rowLayoutFourth = rowLayoutFourth;
    this.rowIconFourth = rowIconFourth;
    this.footerTitle = footerTitle;
    this.footerCard = footerCard;
    this.actionButton = actionButton;
    this.footerIcon = footerIcon;
    this.toolbar = toolbar;
    this.categoryThird = categoryThird;
    this.categoryFourth = categoryFourth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind cast from its argument.
    return rootView;
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View view) {
    // Keeps the id of the latest lookup so the error after the block can name the one that failed.
    int id;
    // Every break jumps to the throw and the return leaves the method, so the code below the block
    // runs only when a view is missing.
    missingId: {
      id = ResourceIds.resId2131361999;
      // If the root is not a ViewGroup or has no children, every lookup returns null and this
      // first id is the one reported.
      AppBarLayout appBar = ViewBindings.findChildViewById(view, id);
      if (appBar == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362241;
      TextView titleText = ViewBindings.findChildViewById(view, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362242;
      CardView profileCard = ViewBindings.findChildViewById(view, id);
      if (profileCard == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362447;
      TextView subtitleText = ViewBindings.findChildViewById(view, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362496;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(view, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362499;
      ImageView headerIcon = ViewBindings.findChildViewById(view, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362500;
      TextView headerTitle = ViewBindings.findChildViewById(view, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362654;
      ImageView sectionIcon = ViewBindings.findChildViewById(view, id);
      if (sectionIcon == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362726;
      TextView sectionTitle = ViewBindings.findChildViewById(view, id);
      if (sectionTitle == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362727;
      CardView sectionCard = ViewBindings.findChildViewById(view, id);
      if (sectionCard == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362870;
      // The generic result is cast to SettingsCategoryView here; a view of another class with this
      // id throws ClassCastException, not the missing-view error.
      SettingsCategoryView categoryFirst = ViewBindings.findChildViewById(view, id);
      if (categoryFirst == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362888;
      ConstraintLayout rowLayoutFirst = ViewBindings.findChildViewById(view, id);
      if (rowLayoutFirst == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362889;
      ImageView rowIconFirst = ViewBindings.findChildViewById(view, id);
      if (rowIconFirst == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362890;
      TextView rowTitleFirst = ViewBindings.findChildViewById(view, id);
      if (rowTitleFirst == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362985;
      ConstraintLayout rowLayoutSecond = ViewBindings.findChildViewById(view, id);
      if (rowLayoutSecond == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362986;
      ImageView rowIconSecond = ViewBindings.findChildViewById(view, id);
      if (rowIconSecond == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362987;
      TextView rowTitleSecond = ViewBindings.findChildViewById(view, id);
      if (rowTitleSecond == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362990;
      SettingsCategoryView categorySecond = ViewBindings.findChildViewById(view, id);
      if (categorySecond == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362991;
      TextView rowTitleThird = ViewBindings.findChildViewById(view, id);
      if (rowTitleThird == null) {
        break missingId;
      }

      id = ResourceIds.resId2131363010;
      ConstraintLayout rowLayoutThird = ViewBindings.findChildViewById(view, id);
      if (rowLayoutThird == null) {
        break missingId;
      }

      id = ResourceIds.resId2131363011;
      ImageView rowIconThird = ViewBindings.findChildViewById(view, id);
      if (rowIconThird == null) {
        break missingId;
      }

      id = ResourceIds.resId2131363012;
      TextView rowTitleFourth = ViewBindings.findChildViewById(view, id);
      if (rowTitleFourth == null) {
        break missingId;
      }

      id = ResourceIds.resId2131363071;
      // A NestedScrollView is required even though its contents are looked up separately; if it is
      // absent, bind fails here.
      NestedScrollView scrollView = ViewBindings.findChildViewById(view, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ResourceIds.resId2131363112;
      ConstraintLayout rowLayoutFourth = ViewBindings.findChildViewById(view, id);
      if (rowLayoutFourth == null) {
        break missingId;
      }

      id = ResourceIds.resId2131363114;
      ImageView rowIconFourth = ViewBindings.findChildViewById(view, id);
      if (rowIconFourth == null) {
        break missingId;
      }

      id = ResourceIds.resId2131363116;
      TextView footerTitle = ViewBindings.findChildViewById(view, id);
      if (footerTitle == null) {
        break missingId;
      }

      id = ResourceIds.resId2131363214;
      CardView footerCard = ViewBindings.findChildViewById(view, id);
      if (footerCard == null) {
        break missingId;
      }

      id = ResourceIds.resId2131363215;
      // Fails with ClassCastException if the view under this id is not a Button.
      Button actionButton = ViewBindings.findChildViewById(view, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.resId2131363216;
      ImageView footerIcon = ViewBindings.findChildViewById(view, id);
      if (footerIcon == null) {
        break missingId;
      }

      id = ResourceIds.resId2131363301;
      // The toolbar is looked up late in the sequence, so a missing toolbar is reported only if
      // all earlier ids were found.
      Toolbar toolbar = ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.resId2131363375;
      SettingsCategoryView categoryThird = ViewBindings.findChildViewById(view, id);
      if (categoryThird == null) {
        break missingId;
      }

      id = ResourceIds.resId2131363407;
      SettingsCategoryView categoryFourth = ViewBindings.findChildViewById(view, id);
      if (categoryFourth == null) {
        break missingId;
      }

      // Casting view to LinearLayout throws ClassCastException if the root is of another type, and
      // only after all thirty-two lookups pass.
      return new SettingsBinding((LinearLayout) view, appBar, titleText, profileCard, subtitleText,
          headerLayout, headerIcon, headerTitle, sectionIcon, sectionTitle, sectionCard,
          categoryFirst, rowLayoutFirst, rowIconFirst, rowTitleFirst, rowLayoutSecond,
          rowIconSecond, rowTitleSecond, categorySecond, rowTitleThird, rowLayoutThird,
          rowIconThird, rowTitleFourth, scrollView, rowLayoutFourth, rowIconFourth, footerTitle,
          footerCard, actionButton, footerIcon, toolbar, categoryThird, categoryFourth);
    }
    // getResourceName turns the failed numeric id into its package-qualified resource name for the
    // message.
    String missingId = view.getResources().getResourceName(id);
    // A missing required child is reported as a plain NullPointerException, so callers cannot tell
    // it apart from other null errors by type alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
