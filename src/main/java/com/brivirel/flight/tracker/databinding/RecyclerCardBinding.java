package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.LayoutIds;
import com.brivirel.flight.tracker.ResourceIds;

/**
 * Binds a ConstraintLayout root holding two ImageViews, a RecyclerView and a TextView. Field names
 * do not match their ids, so match fields to layout views through the ResourceIds used in bind.
 */
public final class RecyclerCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView20;

  @NonNull
  public final ImageView textView17;

  /**
   * A RecyclerView found by ResourceIds.itemList. This class only exposes it and sets neither
   * adapter nor layout manager.
   */
  @NonNull
  public final RecyclerView textView19;

  @NonNull
  public final TextView textView21;

  private RecyclerCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView20,
      @NonNull ImageView textView17, @NonNull RecyclerView textView19,
      @NonNull TextView textView21) {
    this.rootView = rootView;
    this.imageView20 = imageView20;
    this.textView17 = textView17;
    this.textView19 = textView19;
    this.textView21 = textView21;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.firstImage;
      ImageView imageView20 = ViewBindings.findChildViewById(rootView, id);
      if (imageView20 == null) {
        break missingId;
      }

      id = ResourceIds.secondImage;
      ImageView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = ResourceIds.itemList;
      RecyclerView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = ResourceIds.valueText;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      return new RecyclerCardBinding((ConstraintLayout) rootView, imageView20, textView17,
          textView19, textView21);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * With no parent, the layout root gets no LayoutParams from its layout_* attributes. The
   * container that later adds the view supplies them.
   */
  @NonNull
  public static RecyclerCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here, so the returned view is the layout root that bind casts to
    // ConstraintLayout. attachToParent true requires a non-null parent.
    View root = inflater.inflate(LayoutIds.recyclerCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
