/*
 * Binds a card layout rooted in a CardView with an action MaterialButton, an ImageView, a
 * ConstraintLayout and two TextViews, and offers inflate to create and bind it in one step. bind
 * resolves the five children by id in order and returns a fully populated binding, or throws
 * NullPointerException naming the first missing id. inflate inflates without attaching, attaches
 * only on request, then binds the new root.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.LayoutIds;
import com.brivirel.flight.tracker.ResourceIds;
import com.google.android.material.button.MaterialButton;

public final class CardDetailsBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    private CardDetailsBinding(@NonNull CardView rootView, @NonNull MaterialButton actionButton,
            @NonNull ImageView iconImage, @NonNull ConstraintLayout contentLayout,
            @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardDetailsBinding bind(@NonNull View rootView) {
        // Assigned before each lookup so that, after a break, it identifies the view that was not
        // found.
        int id;
        missingId: {
            // This button id is the same constant ButtonTextsBinding uses. The subtitle id below
            // matches ButtonTextsBinding and RecyclerConstraintBinding, so these layouts share
            // those ids.
            id = ResourceIds.resId2131362130;
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = ResourceIds.resId2131362165;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ResourceIds.resId2131362215;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ResourceIds.resId2131362227;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.resId2131363290;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // Only reached when all five children exist. The root is cast to CardView and kept as
            // the private rootView.
            return new CardDetailsBinding((CardView) rootView, actionButton, iconImage, contentLayout, titleText, subtitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CardDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        // Passing parent while not attaching lets the inflater build layout params from it.
        // Attaching is done separately below.
        View root = inflater.inflate(LayoutIds.cardDetails, parent, false);
        if (attachToParent) {
            // Adding happens before bind, so a bind failure leaves the inflated view in parent.
            parent.addView(root);
        }
        return bind(root);
    }
}
