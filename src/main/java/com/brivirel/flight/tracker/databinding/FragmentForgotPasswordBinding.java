/*
 * Gathers the views of the fragment_forgot_password layout into one object that callers reach
 * through typed fields. The path is inflate, which builds the view tree, then bind, which fetches
 * eight children by id one after another and passes them to the private constructor. When a child
 * cannot be found, bind stops at that child and throws, naming its resource. getRoot hands back
 * the ConstraintLayout at the top of the tree, which is what a fragment returns as its view.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of fragment_forgot_password. Every field is non-null because bind builds an instance
 * only after each lookup has succeeded.
 */
public final class FragmentForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextInputLayout email;

  @NonNull
  public final TextInputEditText emailEdit;

  @NonNull
  public final LottieAnimationView header;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this constructor, which stores the references it receives without checking
   * them.
   */
  private FragmentForgotPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button, @NonNull CoordinatorLayout coordinatorLayout, @NonNull TextView description, @NonNull TextInputLayout email, @NonNull TextInputEditText emailEdit, @NonNull LottieAnimationView header, @NonNull FrameLayout progressContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.coordinatorLayout = coordinatorLayout;
    this.description = description;
    this.email = email;
    this.emailEdit = emailEdit;
    this.header = header;
    this.progressContainer = progressContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching; the caller adds the returned root to
    // a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the return value the inflated root and not parent; when
    // attachToParent is true the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    // Holds the id now being looked up, so the code after the labeled block can report which one
    // was absent.
    int id;
    missingId:
    {
      // ViewBindings.findChildViewById searches the root's children; a null result breaks out of
      // the block to the throw below.
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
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

      id = R.id.emailEdit;
      TextInputEditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.header;
      LottieAnimationView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only if all eight lookups succeeded; the cast fails with ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new FragmentForgotPasswordBinding((ConstraintLayout) rootView, button, coordinatorLayout, description, email, emailEdit, header, progressContainer, toolbar);
    }
    // Builds the error text from the id of the last lookup tried, which is the one that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
