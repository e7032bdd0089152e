/*
 * Collects the views of the fragment_login layout behind one object whose fields give typed access
 * to each child. Callers go through inflate, which builds the view tree, or through bind on a tree
 * they already have. bind resolves eleven children by id in a fixed order and builds the instance
 * through the private constructor only when all of them resolve. The first child it cannot find
 * stops the call with an exception naming that child. getRoot exposes the ConstraintLayout at the
 * top of the tree.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of fragment_login. Every field is non-null because bind builds an instance
 * only after each lookup has succeeded.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextInputLayout email;

  @NonNull
  public final TextInputEditText firstInput;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final LottieAnimationView header;

  @NonNull
  public final TextInputLayout password;

  @NonNull
  public final TextInputEditText passwordEdit;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so the only way to get an instance is through bind or inflate, which guarantee every
   * argument came from a successful lookup.
   */
  private FragmentLoginBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton actionButton, @NonNull TextView description, @NonNull TextInputLayout email, @NonNull TextInputEditText firstInput, @NonNull TextView firstLabel, @NonNull LottieAnimationView header, @NonNull TextInputLayout password, @NonNull TextInputEditText passwordEdit, @NonNull FrameLayout progressContainer, @NonNull TextView thirdLabel, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.description = description;
    this.email = email;
    this.firstInput = firstInput;
    this.firstLabel = firstLabel;
    this.header = header;
    this.password = password;
    this.passwordEdit = passwordEdit;
    this.progressContainer = progressContainer;
    this.thirdLabel = thirdLabel;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching; layout params from a
    // container are not applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the layout root instead of parent; when
    // attachToParent is true the root is added separately, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the code after it can read which lookup broke out.
    int id;
    missingId:
    {
      // Each lookup sets id first, then searches the root's children; a null result jumps past the
      // return straight to the throw.
      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputLayout email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      // firstInput and passwordEdit are both TextInputEditText, so any mix-up between these two
      // ids would not be caught by the type.
      id = R.id.firstInput;
      TextInputEditText firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.firstLabel;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.header;
      LottieAnimationView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputLayout password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordEdit;
      TextInputEditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.thirdLabel;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view; the cast throws ClassCastException
      // if the layout's root is not a ConstraintLayout.
      return new FragmentLoginBinding((ConstraintLayout) rootView, actionButton, description, email, firstInput, firstLabel, header, password, passwordEdit, progressContainer, thirdLabel, toolbar);
    }
    // Turns the failing id into its package:type/entry resource name, so the message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
