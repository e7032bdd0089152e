/*
 * Gives typed access to the views of a native ad layout: TextViews, ImageViews, a RelativeLayout
 * container, a GooglePlayServicesMediaLayout, a Barrier and two FrameLayouts under a
 * ConstraintLayout root. bind finds eleven children by id, takes mainContent from the root itself,
 * finds one more child, and only then builds the binding. Any absent id stops it with an exception
 * naming that id. Inflating always ends in bind, so a layout edit that drops or retypes one of
 * these views fails as soon as the view is created.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;
import com.mopub.nativeads.GooglePlayServicesMediaLayout;

/**
 * rootView and mainContent end up as the same ConstraintLayout object, since bind casts the one
 * root for both.
 */
public final class ViewNativeAdBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound as a RelativeLayout. A view of another type with this id fails with ClassCastException
     * at the lookup assignment in bind.
     */
    @NonNull
    public final RelativeLayout aoNativeAdChoices;

    @NonNull
    public final ImageView aoNativeAdDaaIconImage;

    @NonNull
    public final TextView aoNativeCta;

    @NonNull
    public final ImageView aoNativeIconImage;

    @NonNull
    public final TextView aoNativeLabelText;

    @NonNull
    public final ImageView aoNativeMainImage;

    @NonNull
    public final TextView aoNativeText;

    @NonNull
    public final TextView aoNativeTitle;

    /**
     * Required like every other child, so bind throws if the layout omits this media layout. The
     * view must be a GooglePlayServicesMediaLayout or a subclass.
     */
    @NonNull
    public final GooglePlayServicesMediaLayout aoNativeVideo;

    @NonNull
    public final Barrier barrierHeader;

    @NonNull
    public final FrameLayout divider;

    /**
     * Same object as rootView. It is never looked up by id, so it cannot trigger the missing-view
     * error.
     */
    @NonNull
    public final ConstraintLayout mainContent;

    /**
     * A FrameLayout distinct from the ImageView aoNativeMainImage. Both come from separate ids,
     * main_image and ao_native_main_image, and both are required.
     */
    @NonNull
    public final FrameLayout mainImage;

    private ViewNativeAdBinding(@NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout aoNativeAdChoices, @NonNull ImageView aoNativeAdDaaIconImage,
            @NonNull TextView aoNativeCta, @NonNull ImageView aoNativeIconImage,
            @NonNull TextView aoNativeLabelText, @NonNull ImageView aoNativeMainImage,
            @NonNull TextView aoNativeText, @NonNull TextView aoNativeTitle,
            @NonNull GooglePlayServicesMediaLayout aoNativeVideo, @NonNull Barrier barrierHeader,
            @NonNull FrameLayout divider, @NonNull ConstraintLayout mainContent,
            @NonNull FrameLayout mainImage) {
        this.rootView = rootView;
        this.aoNativeAdChoices = aoNativeAdChoices;
        this.aoNativeAdDaaIconImage = aoNativeAdDaaIconImage;
        this.aoNativeCta = aoNativeCta;
        this.aoNativeIconImage = aoNativeIconImage;
        this.aoNativeLabelText = aoNativeLabelText;
        this.aoNativeMainImage = aoNativeMainImage;
        this.aoNativeText = aoNativeText;
        this.aoNativeTitle = aoNativeTitle;
        this.aoNativeVideo = aoNativeVideo;
        this.barrierHeader = barrierHeader;
        this.divider = divider;
        this.mainContent = mainContent;
        this.mainImage = mainImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewNativeAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflater returns the layout root, not the parent. parent must be
        // non-null when attachToParent is true, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.view_native_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewNativeAdBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Example: if ao_native_cta is missing, the first two lookups pass, id is set to
        // R.id.ao_native_cta and its lookup returns null. The message names that id, and none of
        // the nine lookups after it run.
        missingId: {
            id = R.id.ao_native_ad_choices;
            RelativeLayout aoNativeAdChoices = ViewBindings.findChildViewById(rootView, id);
            if (aoNativeAdChoices == null) {
                break missingId;
            }

            id = R.id.ao_native_ad_daa_icon_image;
            ImageView aoNativeAdDaaIconImage = ViewBindings.findChildViewById(rootView, id);
            if (aoNativeAdDaaIconImage == null) {
                break missingId;
            }

            id = R.id.ao_native_cta;
            TextView aoNativeCta = ViewBindings.findChildViewById(rootView, id);
            if (aoNativeCta == null) {
                break missingId;
            }

            id = R.id.ao_native_icon_image;
            ImageView aoNativeIconImage = ViewBindings.findChildViewById(rootView, id);
            if (aoNativeIconImage == null) {
                break missingId;
            }

            id = R.id.ao_native_label_text;
            TextView aoNativeLabelText = ViewBindings.findChildViewById(rootView, id);
            if (aoNativeLabelText == null) {
                break missingId;
            }

            id = R.id.ao_native_main_image;
            ImageView aoNativeMainImage = ViewBindings.findChildViewById(rootView, id);
            if (aoNativeMainImage == null) {
                break missingId;
            }

            id = R.id.ao_native_text;
            TextView aoNativeText = ViewBindings.findChildViewById(rootView, id);
            if (aoNativeText == null) {
                break missingId;
            }

            id = R.id.ao_native_title;
            TextView aoNativeTitle = ViewBindings.findChildViewById(rootView, id);
            if (aoNativeTitle == null) {
                break missingId;
            }

            // The generic lookup takes its type from the variable, so the view with this id must
            // be a GooglePlayServicesMediaLayout.
            id = R.id.ao_native_video;
            GooglePlayServicesMediaLayout aoNativeVideo = ViewBindings.findChildViewById(rootView, id);
            if (aoNativeVideo == null) {
                break missingId;
            }

            id = R.id.barrier_header;
            Barrier barrierHeader = ViewBindings.findChildViewById(rootView, id);
            if (barrierHeader == null) {
                break missingId;
            }

            id = R.id.divider;
            FrameLayout divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The root is cast directly, with no id lookup. If it is not a ConstraintLayout, this
            // throws ClassCastException before main_image is checked.
            ConstraintLayout mainContent = (ConstraintLayout) rootView;

            // The last lookup runs after the root cast, so a wrong root type is reported before a
            // missing main_image.
            id = R.id.main_image;
            FrameLayout mainImage = ViewBindings.findChildViewById(rootView, id);
            if (mainImage == null) {
                break missingId;
            }

            // rootView is cast again for the root field. The result is the same object already
            // held in mainContent.
            return new ViewNativeAdBinding((ConstraintLayout) rootView, aoNativeAdChoices,
                    aoNativeAdDaaIconImage, aoNativeCta, aoNativeIconImage, aoNativeLabelText,
                    aoNativeMainImage, aoNativeText, aoNativeTitle, aoNativeVideo, barrierHeader,
                    divider, mainContent, mainImage);
        }
        // The message carries the full package:type/entry resource name of the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
