/*
 * Binds a card that summarizes a plane's status: arrival and destination titles, an arrival time,
 * a status container with its label, a RecyclerView list, a show-all button, a bottom gradient and
 * a divider, under a title inside a titles container. inflate creates the views and calls bind.
 * bind resolves eleven IDs in order and builds the holder only when all are present; otherwise it
 * throws with the name of the first missing ID. Two fields have names that differ from their IDs:
 * recyclerView comes from R.id.list and labelText from R.id.statusText.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;

public final class ItemFlightPlaneStatusInfoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView arrivalTimeText;

  @NonNull
  public final TextView arrivalTitle;

  @NonNull
  public final FrameLayout bottomGradient;

  @NonNull
  public final TextView destinationTitle;

  @NonNull
  public final FrameLayout divider;

  /**
   * Bound from R.id.list, not from an ID named recyclerView; the binding sets neither an adapter
   * nor a layout manager.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button showAllButton;

  @NonNull
  public final LinearLayout statusContainer;

  /**
   * Filled from R.id.statusText, so code that looks for a statusText field will not find one under
   * that name.
   */
  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout titlesContainer;

  private ItemFlightPlaneStatusInfoBinding(@NonNull CardView rootView,
      @NonNull TextView arrivalTimeText, @NonNull TextView arrivalTitle,
      @NonNull FrameLayout bottomGradient, @NonNull TextView destinationTitle,
      @NonNull FrameLayout divider, @NonNull RecyclerView recyclerView, @NonNull Button showAllButton,
      @NonNull LinearLayout statusContainer, @NonNull TextView labelText, @NonNull TextView title,
      @NonNull FrameLayout titlesContainer) {
    this.rootView = rootView;
    this.arrivalTimeText = arrivalTimeText;
    this.arrivalTitle = arrivalTitle;
    this.bottomGradient = bottomGradient;
    this.destinationTitle = destinationTitle;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.showAllButton = showAllButton;
    this.statusContainer = statusContainer;
    this.labelText = labelText;
    this.title = title;
    this.titlesContainer = titlesContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlightPlaneStatusInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlightPlaneStatusInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns the layout root; the optional addView
    // below then attaches it, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.item_flight_plane_status_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlightPlaneStatusInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each check assigns id first, so a break leaves it pointing at the failed lookup, which the
    // exception path below reads.
    missingId: {
      id = R.id.arrivalTimeText;
      TextView arrivalTimeText = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTimeText == null) {
        break missingId;
      }

      id = R.id.arrivalTitle;
      TextView arrivalTitle = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTitle == null) {
        break missingId;
      }

      id = R.id.bottomGradient;
      FrameLayout bottomGradient = ViewBindings.findChildViewById(rootView, id);
      if (bottomGradient == null) {
        break missingId;
      }

      id = R.id.destinationTitle;
      TextView destinationTitle = ViewBindings.findChildViewById(rootView, id);
      if (destinationTitle == null) {
        break missingId;
      }

      id = R.id.divider;
      FrameLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // recyclerView must be a RecyclerView. If the ID matches a view of another type, the result is cast
      // to RecyclerView and throws ClassCastException, not the missing-view exception.
      id = R.id.list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.showAllButton;
      Button showAllButton = ViewBindings.findChildViewById(rootView, id);
      if (showAllButton == null) {
        break missingId;
      }

      id = R.id.statusContainer;
      LinearLayout statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      // labelText is looked up after statusContainer, and each is checked on its own, with no
      // requirement that one sits inside the other.
      id = R.id.statusText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titlesContainer;
      FrameLayout titlesContainer = ViewBindings.findChildViewById(rootView, id);
      if (titlesContainer == null) {
        break missingId;
      }

      // Requires the layout root itself to be a CardView; the arguments are positional, so their
      // order must match the private constructor's parameters.
      return new ItemFlightPlaneStatusInfoBinding((CardView) rootView, arrivalTimeText, arrivalTitle,
          bottomGradient, destinationTitle, divider, recyclerView, showAllButton, statusContainer,
          labelText, title, titlesContainer);
    }
    // For example, with every view present except titlesContainer, ten lookups succeed and the
    // message ends in the resource name of R.id.titlesContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
