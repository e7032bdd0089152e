/*
 * Inflates or wraps the fragment_settings layout and keeps a final, typed reference to each of its
 * twenty-six required child views plus the LinearLayout root. Callers either use inflate, which
 * builds the view tree and then delegates to bind, or call bind directly on a tree that is already
 * inflated. Both paths end in the private constructor, so every instance is fully populated. bind
 * looks up each id in a fixed order and throws on the first one that is absent, so a returned
 * binding never holds a null field. The fields are assigned once, so a binding stays tied to the
 * single view tree it was built from.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;
import com.brivirel.flight.tracker.ui.fragments.settings.view.SettingsCategoryView;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object passed to bind, cast
   * there to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView customSettings;

  @NonNull
  public final CardView customSettingsCard;

  @NonNull
  public final TextView footer;

  @NonNull
  public final ConstraintLayout helpButton;

  @NonNull
  public final ImageView helpImage;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView more;

  @NonNull
  public final CardView moreCard;

  /**
   * The four SettingsCategoryView fields (notifications, profile, units, weather) are found the
   * same way as the platform widgets. A view that has the right id but a different class fails
   * with ClassCastException when bind assigns it.
   */
  @NonNull
  public final SettingsCategoryView notifications;

  @NonNull
  public final SettingsCategoryView profile;

  @NonNull
  public final TextView profileTitle;

  @NonNull
  public final ConstraintLayout rateButton;

  @NonNull
  public final ImageView rateImage;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ConstraintLayout shareButton;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final CardView subscribeCard;

  @NonNull
  public final Button subscriptionButton;

  @NonNull
  public final ImageView subscriptionImage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SettingsCategoryView units;

  @NonNull
  public final SettingsCategoryView weather;

  /**
   * Private, so instances come only from bind, which has already checked every argument. The
   * constructor stores each reference as given and does no checks of its own.
   */
  private FragmentSettingsBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull TextView customSettings, @NonNull CardView customSettingsCard,
      @NonNull TextView footer, @NonNull ConstraintLayout helpButton, @NonNull ImageView helpImage,
      @NonNull TextView helpText, @NonNull ImageView logo, @NonNull TextView more,
      @NonNull CardView moreCard, @NonNull SettingsCategoryView notifications,
      @NonNull SettingsCategoryView profile, @NonNull TextView profileTitle,
      @NonNull ConstraintLayout rateButton, @NonNull ImageView rateImage, @NonNull TextView rateText,
      @NonNull NestedScrollView scrollView, @NonNull ConstraintLayout shareButton,
      @NonNull ImageView shareImage, @NonNull TextView shareText, @NonNull CardView subscribeCard,
      @NonNull Button subscriptionButton, @NonNull ImageView subscriptionImage,
      @NonNull Toolbar toolbar, @NonNull SettingsCategoryView units,
      @NonNull SettingsCategoryView weather) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.customSettings = customSettings;
    this.customSettingsCard = customSettingsCard;
    this.footer = footer;
    this.helpButton = helpButton;
    this.helpImage = helpImage;
    this.helpText = helpText;
    this.logo = logo;
    this.more = more;
    this.moreCard = moreCard;
    this.notifications = notifications;
    this.profile = profile;
    this.profileTitle = profileTitle;
    this.rateButton = rateButton;
    this.rateImage = rateImage;
    this.rateText = rateText;
    this.scrollView = scrollView;
    this.shareButton = shareButton;
    this.shareImage = shareImage;
    this.shareText = shareText;
    this.subscribeCard = subscribeCard;
    this.subscriptionButton = subscriptionButton;
    this.subscriptionImage = subscriptionImage;
    this.toolbar = toolbar;
    this.units = units;
    this.weather = weather;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params from it, but
    // attaching is always left to the step below.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it. The
    // root is added as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run after attaching. If an id is missing, bind throws even though the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes id before its lookup. When a lookup returns null and breaks out of the
    // block, id still holds the first missing view's id for the error below. The order follows the
    // field list, so if both helpButton and logo were absent, only helpButton would be reported.
    missingId: {
      id = R.id.appBar;
      // ViewBindings.findChildViewById searches the children of rootView and returns null when
      // none has this id. Its generic result is cast to the declared type on assignment.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.customSettings;
      TextView customSettings = ViewBindings.findChildViewById(rootView, id);
      if (customSettings == null) {
        break missingId;
      }

      id = R.id.customSettingsCard;
      CardView customSettingsCard = ViewBindings.findChildViewById(rootView, id);
      if (customSettingsCard == null) {
        break missingId;
      }

      id = R.id.footer;
      TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.helpButton;
      ConstraintLayout helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.helpImage;
      ImageView helpImage = ViewBindings.findChildViewById(rootView, id);
      if (helpImage == null) {
        break missingId;
      }

      id = R.id.helpText;
      TextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.moreCard;
      CardView moreCard = ViewBindings.findChildViewById(rootView, id);
      if (moreCard == null) {
        break missingId;
      }

      id = R.id.notifications;
      SettingsCategoryView notifications = ViewBindings.findChildViewById(rootView, id);
      if (notifications == null) {
        break missingId;
      }

      id = R.id.profile;
      SettingsCategoryView profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.profileTitle;
      TextView profileTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileTitle == null) {
        break missingId;
      }

      id = R.id.rateButton;
      ConstraintLayout rateButton = ViewBindings.findChildViewById(rootView, id);
      if (rateButton == null) {
        break missingId;
      }

      id = R.id.rateImage;
      ImageView rateImage = ViewBindings.findChildViewById(rootView, id);
      if (rateImage == null) {
        break missingId;
      }

      id = R.id.rateText;
      TextView rateText = ViewBindings.findChildViewById(rootView, id);
      if (rateText == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ConstraintLayout shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.shareImage;
      ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.shareText;
      TextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      id = R.id.subscribeCard;
      CardView subscribeCard = ViewBindings.findChildViewById(rootView, id);
      if (subscribeCard == null) {
        break missingId;
      }

      id = R.id.subscriptionButton;
      Button subscriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionButton == null) {
        break missingId;
      }

      id = R.id.subscriptionImage;
      ImageView subscriptionImage = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.units;
      SettingsCategoryView units = ViewBindings.findChildViewById(rootView, id);
      if (units == null) {
        break missingId;
      }

      id = R.id.weather;
      SettingsCategoryView weather = ViewBindings.findChildViewById(rootView, id);
      if (weather == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups succeeded. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new FragmentSettingsBinding((LinearLayout) rootView, appBar, customSettings,
          customSettingsCard, footer, helpButton, helpImage, helpText, logo, more, moreCard,
          notifications, profile, profileTitle, rateButton, rateImage, rateText, scrollView,
          shareButton, shareImage, shareText, subscribeCard, subscriptionButton, subscriptionImage,
          toolbar, units, weather);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a tree lacking only weather passes all twenty-five earlier lookups and then
    // fails here with the weather id's resource name appended.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
