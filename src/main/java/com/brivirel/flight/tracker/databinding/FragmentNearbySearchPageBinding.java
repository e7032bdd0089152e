/*
 * Binds one nearby-search page layout to typed fields: a result list, a no-permissions panel with
 * a settings button, a no-result text and a progress bar. inflate builds the layout and passes the
 * root to bind. bind finds the six required children in order and throws, naming the first id it
 * cannot find. The binding is built only when all six exist, and getRoot returns the
 * ConstraintLayout root.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;
import com.google.android.material.button.MaterialButton;

/**
 * Represents nearby search page layout
 */
public final class FragmentNearbySearchPageBinding implements ViewBinding {
  /**
   * The root returned by getRoot, obtained by casting the view given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout noPermissionsContainer;

  @NonNull
  public final TextView noPermissionsTitle;

  @NonNull
  public final TextView noResultTextView;

  @NonNull
  public final MaterialButton openSettingsButton;

  @NonNull
  public final ProgressBar progress;

  /**
   * Private; bind calls it only after all six lookups returned a view, and each field is then
   * fixed.
   */
  private FragmentNearbySearchPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView list, @NonNull LinearLayout noPermissionsContainer,
      @NonNull TextView noPermissionsTitle, @NonNull TextView noResultTextView,
      @NonNull MaterialButton openSettingsButton, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.list = list;
    this.noPermissionsContainer = noPermissionsContainer;
    this.noPermissionsTitle = noPermissionsTitle;
    this.noResultTextView = noResultTextView;
    this.openSettingsButton = openSettingsButton;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNearbySearchPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNearbySearchPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attach to false means parent only supplies layout params; adding the view waits for
    // the next step.
    View root = inflater.inflate(R.layout.fragment_nearby_search_page, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view makes bind throw after root may already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentNearbySearchPageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if it is missing.
    int id;
    // Order is list, noPermissionsContainer, noPermissionsTitle, noResultTextView,
    // openSettingsButton, progress; the first gap breaks out with id naming it.
    missingId: {
      // Written with the fully qualified R, the same class the import refers to, so this lookup
      // works like the others.
      id = com.brivirel.flight.tracker.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.noPermissionsContainer;
      LinearLayout noPermissionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (noPermissionsContainer == null) {
        break missingId;
      }

      id = R.id.noPermissionsTitle;
      TextView noPermissionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (noPermissionsTitle == null) {
        break missingId;
      }

      id = R.id.noResultTextView;
      TextView noResultTextView = ViewBindings.findChildViewById(rootView, id);
      if (noResultTextView == null) {
        break missingId;
      }

      id = R.id.openSettingsButton;
      MaterialButton openSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (openSettingsButton == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Only reached with every view found; a root that is not a ConstraintLayout fails on this
      // cast.
      return new FragmentNearbySearchPageBinding((ConstraintLayout) rootView, list,
          noPermissionsContainer, noPermissionsTitle, noResultTextView, openSettingsButton,
          progress);
    }
    // Reached only through a break, turning the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
