/*
 * Binds the LinearLayout root of the item_settings_notifications_header layout to typed fields for
 * its proLabel ImageView and title TextView. inflate creates the root unattached, attaches it to
 * parent on request, and hands it to bind. bind finds proLabel and then title by id and throws on
 * the first one that is absent.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;

public final class ItemSettingsNotificationsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView proLabel;

  @NonNull
  public final TextView title;

  private ItemSettingsNotificationsHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView proLabel, @NonNull TextView title) {
    this.rootView = rootView;
    this.proLabel = proLabel;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsNotificationsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsNotificationsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the addView below does, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_settings_notifications_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsNotificationsHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked first, so if both children are absent the error names proLabel rather than title.
      ImageView proLabel = ViewBindings.findChildViewById(rootView, R.id.proLabel);
      if (proLabel == null) {
        id = R.id.proLabel;
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new ItemSettingsNotificationsHeaderBinding((LinearLayout) rootView, proLabel, title);
    }
    // The id is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
