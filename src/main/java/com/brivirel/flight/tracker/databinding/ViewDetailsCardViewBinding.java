/*
 * Wraps the view_details_card_view layout, whose root is a CardView, and binds no child views, so
 * the binding holds only the root; both inflate overloads end in bind, which just checks for null
 * and casts.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.brivirel.flight.tracker.R;

public final class ViewDetailsCardViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private ViewDetailsCardViewBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailsCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailsCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the card itself rather than the parent, while
    // parent still supplies layout params; the card is added to parent on the next line only when
    // asked, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_details_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailsCardViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewDetailsCardViewBinding((CardView) rootView);
  }
}
