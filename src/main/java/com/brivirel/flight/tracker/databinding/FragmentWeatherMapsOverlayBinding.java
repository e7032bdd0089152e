/*
 * Turns the fragment_weather_maps_overlay layout into an object with typed references to its
 * ConstraintLayout root and thirteen child views. Both inflate overloads inflate the layout and
 * pass its root to bind, which also accepts a view tree inflated elsewhere. bind looks up each
 * required id in a fixed order and builds the holder only when all of them are found. Otherwise it
 * throws NullPointerException naming the first id it could not find.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentWeatherMapsOverlayBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it as a ConstraintLayout; bind
     * casts the view it receives to this type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton activate;

    @NonNull
    public final FrameLayout barView;

    @NonNull
    public final ImageView cloudsImage;

    @NonNull
    public final TextView description;

    @NonNull
    public final LinearLayout descriptionContainer;

    @NonNull
    public final ImageView offImage;

    @NonNull
    public final ImageView precipitationImage;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView triangle;

    @NonNull
    public final LinearLayout typeClouds;

    @NonNull
    public final LinearLayout typeOff;

    @NonNull
    public final LinearLayout typePrecipitation;

    /**
     * Private, so bind is the only way to construct a binding, and every instance has passed all
     * thirteen lookups first.
     */
    private FragmentWeatherMapsOverlayBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull MaterialButton activate, @NonNull FrameLayout barView,
                                             @NonNull ImageView cloudsImage, @NonNull TextView description,
                                             @NonNull LinearLayout descriptionContainer, @NonNull ImageView offImage,
                                             @NonNull ImageView precipitationImage, @NonNull TextView subtitle,
                                             @NonNull TextView title, @NonNull ImageView triangle,
                                             @NonNull LinearLayout typeClouds, @NonNull LinearLayout typeOff,
                                             @NonNull LinearLayout typePrecipitation) {
        this.rootView = rootView;
        this.activate = activate;
        this.barView = barView;
        this.cloudsImage = cloudsImage;
        this.description = description;
        this.descriptionContainer = descriptionContainer;
        this.offImage = offImage;
        this.precipitationImage = precipitationImage;
        this.subtitle = subtitle;
        this.title = title;
        this.triangle = triangle;
        this.typeClouds = typeClouds;
        this.typeOff = typeOff;
        this.typePrecipitation = typePrecipitation;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and attaches nothing; without a parent, LayoutInflater does not turn
     * the root's layout_ attributes into LayoutParams.
     */
    @NonNull
    public static FragmentWeatherMapsOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWeatherMapsOverlayBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        // The parent is passed so the root gets LayoutParams built for that parent. attachToRoot
        // stays false, so the call returns the layout root itself rather than the parent, and
        // attaching is done by hand below.
        View root = inflater.inflate(R.layout.fragment_weather_maps_overlay, parent, false);
        // With attachToParent true, parent must not be null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on an already inflated tree. rootView must be a ConstraintLayout, or the cast in the
     * final return throws ClassCastException, though only after every lookup has succeeded.
     */
    @NonNull
    public static FragmentWeatherMapsOverlayBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that, after a break, it still holds the id whose
        // lookup just failed.
        int id;
        // Each failed lookup breaks out of this block, skips the return and lands on the error
        // code after it; the block only finishes normally by returning a binding.
        missingId: {
            id = R.id.activate;
            MaterialButton activate = ViewBindings.findChildViewById(rootView, id);
            if (activate == null) {
                break missingId;
            }

            id = R.id.barView;
            FrameLayout barView = ViewBindings.findChildViewById(rootView, id);
            if (barView == null) {
                break missingId;
            }

            id = R.id.cloudsImage;
            ImageView cloudsImage = ViewBindings.findChildViewById(rootView, id);
            if (cloudsImage == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.descriptionContainer;
            LinearLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
            if (descriptionContainer == null) {
                break missingId;
            }

            id = R.id.offImage;
            ImageView offImage = ViewBindings.findChildViewById(rootView, id);
            if (offImage == null) {
                break missingId;
            }

            id = R.id.precipitationImage;
            ImageView precipitationImage = ViewBindings.findChildViewById(rootView, id);
            if (precipitationImage == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.triangle;
            ImageView triangle = ViewBindings.findChildViewById(rootView, id);
            if (triangle == null) {
                break missingId;
            }

            id = R.id.typeClouds;
            LinearLayout typeClouds = ViewBindings.findChildViewById(rootView, id);
            if (typeClouds == null) {
                break missingId;
            }

            id = R.id.typeOff;
            LinearLayout typeOff = ViewBindings.findChildViewById(rootView, id);
            if (typeOff == null) {
                break missingId;
            }

            id = R.id.typePrecipitation;
            LinearLayout typePrecipitation = ViewBindings.findChildViewById(rootView, id);
            if (typePrecipitation == null) {
                break missingId;
            }

            // Lookup order decides what gets reported: if both subtitle and triangle were absent,
            // subtitle is checked first, so the break happens there and the message names
            // subtitle.
            return new FragmentWeatherMapsOverlayBinding((ConstraintLayout) rootView, activate,
                    barView, cloudsImage, description, descriptionContainer, offImage,
                    precipitationImage, subtitle, title, triangle, typeClouds, typeOff,
                    typePrecipitation);
        }
        // Resources.getResourceName yields the full package:type/entry name, which reads better in
        // the message than the raw integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
