/*
 * Maps the item_airline_info layout, rooted in a CardView, onto a holder with typed references to
 * ten child views: an ImageView, six TextViews, two FrameLayouts and a ConstraintLayout. Callers
 * get an instance either from inflate, which inflates the layout and can attach it to a parent, or
 * from bind on an existing tree. bind resolves every id in a fixed order and constructs the holder
 * only after all ten lookups succeed. Otherwise it throws NullPointerException naming the first
 * missing id.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;

/**
 * All view fields are final and annotated non-null, and only bind creates instances, so each field
 * is set exactly once to a view that was found.
 */
public final class ItemAirlineInfoBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView airlinePhoto;

    @NonNull
    public final TextView name;

    @NonNull
    public final FrameLayout nameContainer;

    @NonNull
    public final TextView nameValue;

    @NonNull
    public final TextView phone;

    @NonNull
    public final FrameLayout phoneContainer;

    @NonNull
    public final TextView phoneValue;

    @NonNull
    public final TextView website;

    /**
     * Unlike nameContainer and phoneContainer, which are FrameLayouts, this container is a
     * ConstraintLayout. If the view with this id has another type, the assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final ConstraintLayout websiteContainer;

    @NonNull
    public final TextView websiteValue;

    private ItemAirlineInfoBinding(@NonNull CardView rootView, @NonNull ImageView airlinePhoto,
                                  @NonNull TextView name, @NonNull FrameLayout nameContainer,
                                  @NonNull TextView nameValue, @NonNull TextView phone,
                                  @NonNull FrameLayout phoneContainer, @NonNull TextView phoneValue,
                                  @NonNull TextView website,
                                  @NonNull ConstraintLayout websiteContainer,
                                  @NonNull TextView websiteValue) {
        this.rootView = rootView;
        this.airlinePhoto = airlinePhoto;
        this.name = name;
        this.nameContainer = nameContainer;
        this.nameValue = nameValue;
        this.phone = phone;
        this.phoneContainer = phoneContainer;
        this.phoneValue = phoneValue;
        this.website = website;
        this.websiteContainer = websiteContainer;
        this.websiteValue = websiteValue;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAirlineInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root's layout_ attributes are not applied, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAirlineInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so this call returns the CardView root itself. With
        // attachToParent true the root is then added to parent, which must not be null.
        View root = inflater.inflate(R.layout.item_airline_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so a missing child view throws with the root already
        // added to parent.
        return bind(root);
    }

    @NonNull
    public static ItemAirlineInfoBinding bind(@NonNull View rootView) {
        // Holds the id being looked up; it is declared before the labelled block so its value
        // outlives the break and identifies the failed lookup.
        int id;
        missingId: {
            id = R.id.airlinePhoto;
            ImageView airlinePhoto = ViewBindings.findChildViewById(rootView, id);
            if (airlinePhoto == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.nameContainer;
            FrameLayout nameContainer = ViewBindings.findChildViewById(rootView, id);
            if (nameContainer == null) {
                break missingId;
            }

            id = R.id.nameValue;
            TextView nameValue = ViewBindings.findChildViewById(rootView, id);
            if (nameValue == null) {
                break missingId;
            }

            id = R.id.phone;
            TextView phone = ViewBindings.findChildViewById(rootView, id);
            if (phone == null) {
                break missingId;
            }

            id = R.id.phoneContainer;
            FrameLayout phoneContainer = ViewBindings.findChildViewById(rootView, id);
            if (phoneContainer == null) {
                break missingId;
            }

            id = R.id.phoneValue;
            TextView phoneValue = ViewBindings.findChildViewById(rootView, id);
            if (phoneValue == null) {
                break missingId;
            }

            id = R.id.website;
            TextView website = ViewBindings.findChildViewById(rootView, id);
            if (website == null) {
                break missingId;
            }

            id = R.id.websiteContainer;
            ConstraintLayout websiteContainer = ViewBindings.findChildViewById(rootView, id);
            if (websiteContainer == null) {
                break missingId;
            }

            id = R.id.websiteValue;
            TextView websiteValue = ViewBindings.findChildViewById(rootView, id);
            if (websiteValue == null) {
                break missingId;
            }

            // Reached only when all ten views were found; the cast needs the root to be a
            // CardView.
            return new ItemAirlineInfoBinding((CardView) rootView, airlinePhoto, name, nameContainer,
                    nameValue, phone, phoneContainer, phoneValue, website, websiteContainer,
                    websiteValue);
        }
        // For example, with websiteContainer absent but every earlier id present, id is
        // R.id.websiteContainer here, and the message ends with that id's package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
