/*
 * Inflates the barcode scan layout and exposes six of its views, among them a library scanner
 * view, through final fields. Calls go from inflate to bind to the private constructor, and bind
 * builds an instance only once all six ids resolve, so no field is ever null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public final class FragmentBarcodeScanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final DecoratedBarcodeView scannerView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ImageView flashButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView tipText;

  private FragmentBarcodeScanBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconImage,
      @NonNull DecoratedBarcodeView scannerView, @NonNull TextView errorText,
      @NonNull ImageView flashButton, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView tipText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.scannerView = scannerView;
    this.errorText = errorText;
    this.flashButton = flashButton;
    this.contentLayout = contentLayout;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBarcodeScanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the layout file are not turned into
    // layout params until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBarcodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the manual addView below does that, and a
    // null parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_barcode_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBarcodeScanBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and its id is reported in the exception.
    int id;
    missingId: {
      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.scannerView;
      // The generic lookup assigns to DecoratedBarcodeView, so a view of another class under this
      // id throws ClassCastException instead of breaking out.
      DecoratedBarcodeView scannerView = ViewBindings.findChildViewById(rootView, id);
      if (scannerView == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.flashButton;
      ImageView flashButton = ViewBindings.findChildViewById(rootView, id);
      if (flashButton == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tipText;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // Reached only when all six lookups passed; a rootView that is not a FrameLayout fails this
      // cast with ClassCastException.
      return new FragmentBarcodeScanBinding((FrameLayout) rootView, iconImage, scannerView,
          errorText, flashButton, contentLayout, tipText);
    }
    // id holds the failed id; if only tipText is absent, the other five are found first and the
    // message ends in <package>:id/tipText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
