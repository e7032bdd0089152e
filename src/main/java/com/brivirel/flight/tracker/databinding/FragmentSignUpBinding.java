/*
 * Holds typed references to the views of the sign-up layout, so callers can reach them without
 * doing their own lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already inflated root straight to bind. bind looks
 * up every required child by id and stops with an exception at the first one that is absent.
 * Otherwise it builds an immutable holder whose root is handed out by getRoot.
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

import com.airbnb.lottie.LottieAnimationView;
import com.brivirel.flight.tracker.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The constructor is private, so instances come only from bind; every field is final and holds a
 * view that was found.
 */
public final class FragmentSignUpBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, as ViewBinding requires; its type is fixed by
   * the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each of email, password and confirmPassword pairs a TextInputLayout wrapper with its
   * TextInputEditText in the matching ...Edit field. Both views are required lookups, so the
   * layout must give each of them its own id.
   */
  @NonNull
  public final TextInputLayout confirmPassword;

  @NonNull
  public final TextInputEditText confirmPasswordEdit;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextInputLayout email;

  @NonNull
  public final TextInputEditText emailEdit;

  @NonNull
  public final LottieAnimationView header;

  @NonNull
  public final TextView logIn;

  @NonNull
  public final TextView loginDescription;

  @NonNull
  public final TextInputLayout password;

  @NonNull
  public final TextInputEditText passwordEdit;

  @NonNull
  public final TextView passwordTip;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final MaterialButton signUpAccept;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Called only from bind after all lookups succeeded, so every argument here is non-null.
   */
  private FragmentSignUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout confirmPassword, @NonNull TextInputEditText confirmPasswordEdit,
      @NonNull TextView description, @NonNull TextInputLayout email,
      @NonNull TextInputEditText emailEdit, @NonNull LottieAnimationView header,
      @NonNull TextView logIn, @NonNull TextView loginDescription, @NonNull TextInputLayout password,
      @NonNull TextInputEditText passwordEdit, @NonNull TextView passwordTip,
      @NonNull FrameLayout progressContainer, @NonNull MaterialButton signUpAccept,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.confirmPassword = confirmPassword;
    this.confirmPasswordEdit = confirmPasswordEdit;
    this.description = description;
    this.email = email;
    this.emailEdit = emailEdit;
    this.header = header;
    this.logIn = logIn;
    this.loginDescription = loginDescription;
    this.password = password;
    this.passwordEdit = passwordEdit;
    this.passwordTip = passwordTip;
    this.progressContainer = progressContainer;
    this.signUpAccept = signUpAccept;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is not attached and gets no layout params from any
   * container.
   */
  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws NullPointerException.
   */
  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the inflater build the root's layout params from parent. It also
    // returns the inflated root rather than parent, which is the view bind needs, so attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order written, so the reported id is the first absent one in that order: if
   * both email and toolbar are missing, email is named. A view whose class does not match the
   * declared local type fails its assignment with ClassCastException.
   */
  @NonNull
  public static FragmentSignUpBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out and is reported by its resource name.
    int id;
    missingId:
    {
      id = R.id.confirmPassword;
      TextInputLayout confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.confirmPasswordEdit;
      TextInputEditText confirmPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordEdit == null) {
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

      // This id is taken from com.brivirel.sos.R, not from this module's R. It must match the id of
      // the header view in this layout, or bind stops here.
      id = com.brivirel.flight.tracker.R.id.header;
      LottieAnimationView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.logIn;
      TextView logIn = ViewBindings.findChildViewById(rootView, id);
      if (logIn == null) {
        break missingId;
      }

      id = R.id.loginDescription;
      TextView loginDescription = ViewBindings.findChildViewById(rootView, id);
      if (loginDescription == null) {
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

      id = R.id.passwordTip;
      TextView passwordTip = ViewBindings.findChildViewById(rootView, id);
      if (passwordTip == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.signUpAccept;
      MaterialButton signUpAccept = ViewBindings.findChildViewById(rootView, id);
      if (signUpAccept == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only once all fourteen lookups found a view. The cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new FragmentSignUpBinding((ConstraintLayout) rootView, confirmPassword,
          confirmPasswordEdit, description, email, emailEdit, header, logIn, loginDescription,
          password, passwordEdit, passwordTip, progressContainer, signUpAccept, toolbar);
    }
    // getResourceName gives "package:type/entry", so a missing email view is reported as
    // "com.brivirel.flight.tracker:id/email".
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, rather than returning null, means a caller never receives a partly bound
    // holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
