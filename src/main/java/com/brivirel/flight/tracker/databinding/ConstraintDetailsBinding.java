/*
 * Binds a ConstraintLayout-rooted layout with two ImageViews and six TextViews, and can inflate it
 * in one call. bind looks up all eight children in a fixed order and builds the binding only if
 * each is present; otherwise it throws NullPointerException with the resource name of the first id
 * that failed. inflate creates the tree against the given parent without attaching, adds it to
 * parent only when asked, and then binds it.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.LayoutIds;
import com.brivirel.flight.tracker.ResourceIds;

public final class ConstraintDetailsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView labelThree;

    @NonNull
    public final TextView labelFour;

    @NonNull
    public final TextView labelFive;

    @NonNull
    public final TextView labelSix;

    @NonNull
    public final ImageView badgeImage;

    private ConstraintDetailsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView iconImage, @NonNull TextView labelOne, @NonNull TextView labelTwo,
            @NonNull TextView labelThree, @NonNull TextView labelFour, @NonNull TextView labelFive,
            @NonNull TextView labelSix, @NonNull ImageView badgeImage) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.badgeImage = badgeImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConstraintDetailsBinding bind(@NonNull View rootView) {
        // Reassigned before each of the eight lookups, so the value left after a break belongs to
        // the failing lookup.
        int id;
        missingId: {
            id = ResourceIds.resId2131361905;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            // The labels are bound in the order of their id constants. For example, if labelTwo
            // and labelSix are both missing, only labelTwo's id is reported, because the block
            // stops at the first break.
            id = ResourceIds.resId2131362026;
            TextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }

            id = ResourceIds.resId2131362027;
            TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }

            id = ResourceIds.resId2131362246;
            TextView labelThree = ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) {
                break missingId;
            }

            id = ResourceIds.resId2131362269;
            TextView labelFour = ViewBindings.findChildViewById(rootView, id);
            if (labelFour == null) {
                break missingId;
            }

            id = ResourceIds.resId2131362270;
            TextView labelFive = ViewBindings.findChildViewById(rootView, id);
            if (labelFive == null) {
                break missingId;
            }

            id = ResourceIds.resId2131362418;
            TextView labelSix = ViewBindings.findChildViewById(rootView, id);
            if (labelSix == null) {
                break missingId;
            }

            id = ResourceIds.resId2131362936;
            // The last lookup. If this id resolves to a view that is not an ImageView, this
            // assignment throws ClassCastException instead of the missing-view exception.
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            // The root is not looked up by id but cast directly, so the layout's root must be a
            // ConstraintLayout.
            return new ConstraintDetailsBinding((ConstraintLayout) rootView, iconImage, labelOne, labelTwo, labelThree, labelFour, labelFive, labelSix, badgeImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ConstraintDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        // Not attaching during inflation leaves the choice to attachToParent while still taking
        // layout params from parent.
        View root = inflater.inflate(LayoutIds.constraintDetails, parent, false);
        if (attachToParent) {
            // Attached before bind runs, so parent keeps the view even if a child is missing and
            // bind throws.
            parent.addView(root);
        }
        return bind(root);
    }
}
