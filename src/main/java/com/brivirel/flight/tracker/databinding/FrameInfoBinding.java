/*
 * Binds a FrameLayout-rooted info view and exposes fifteen required views, including a middle
 * icon, text and guideline and an end layout, icon and text. bind checks each id in turn and
 * constructs the binding only when every one is found. A missing view ends the chain with a
 * NullPointerException naming its id. getRoot returns the FrameLayout passed to bind.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;

/**
 * Several ids, such as R.id.iconImage, R.id.firstText and R.id.contentLayout, are the same ones
 * FlightInfoBinding uses. This class never looks up R.id.secondText, R.id.fourthText or
 * R.id.guideline.
 */
public final class FrameInfoBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, which returns it as a FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView fifthText;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView eighthText;

    @NonNull
    public final TextView ninthText;

    @NonNull
    public final TextView tenthText;

    @NonNull
    public final TextView middleText;

    @NonNull
    public final TextView twelfthText;

    @NonNull
    public final ImageView middleIcon;

    /**
     * A ConstraintLayout Guideline, found by id like the other views.
     */
    @NonNull
    public final Guideline middleGuideline;

    @NonNull
    public final TextView endText;

    @NonNull
    public final FrameLayout endLayout;

    @NonNull
    public final ImageView endIcon;

    /**
     * Plain assignment; bind has already ensured every argument is non-null.
     */
    private FrameInfoBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconImage, @NonNull TextView firstText, @NonNull TextView thirdText, @NonNull TextView fifthText, @NonNull ConstraintLayout contentLayout, @NonNull TextView eighthText, @NonNull TextView ninthText, @NonNull TextView tenthText, @NonNull TextView middleText, @NonNull TextView twelfthText, @NonNull ImageView middleIcon, @NonNull Guideline middleGuideline, @NonNull TextView endText, @NonNull FrameLayout endLayout, @NonNull ImageView endIcon) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.firstText = firstText;
        this.thirdText = thirdText;
        this.fifthText = fifthText;
        this.contentLayout = contentLayout;
        this.eighthText = eighthText;
        this.ninthText = ninthText;
        this.tenthText = tenthText;
        this.middleText = middleText;
        this.twelfthText = twelfthText;
        this.middleIcon = middleIcon;
        this.middleGuideline = middleGuideline;
        this.endText = endText;
        this.endLayout = endLayout;
        this.endIcon = endIcon;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Nested null checks in a fixed order. id is updated before each lookup, so any null leaves id
     * pointing at the view that failed. findChildViewById skips rootView itself and returns null
     * when it is not a ViewGroup. In that case the error names iconImage.
     */
    @NonNull
    public static FrameInfoBinding bind(@NonNull View rootView) {
        int id = R.id.iconImage;
        // Assigning the generic lookup result casts it, so a view with this id but a different
        // class throws ClassCastException.
        ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage != null) {
            id = R.id.firstText;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText != null) {
                id = R.id.thirdText;
                TextView thirdText = ViewBindings.findChildViewById(rootView, id);
                if (thirdText != null) {
                    id = R.id.fifthText;
                    TextView fifthText = ViewBindings.findChildViewById(rootView, id);
                    if (fifthText != null) {
                        id = R.id.contentLayout;
                        ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                        if (contentLayout != null) {
                            id = R.id.eighthText;
                            TextView eighthText = ViewBindings.findChildViewById(rootView, id);
                            if (eighthText != null) {
                                id = R.id.ninthText;
                                TextView ninthText = ViewBindings.findChildViewById(rootView, id);
                                if (ninthText != null) {
                                    id = R.id.tenthText;
                                    TextView tenthText = ViewBindings.findChildViewById(rootView, id);
                                    if (tenthText != null) {
                                        id = R.id.middleText;
                                        TextView middleText = ViewBindings.findChildViewById(rootView, id);
                                        if (middleText != null) {
                                            id = R.id.twelfthText;
                                            TextView twelfthText = ViewBindings.findChildViewById(rootView, id);
                                            if (twelfthText != null) {
                                                id = R.id.middleIcon;
                                                ImageView middleIcon = ViewBindings.findChildViewById(rootView, id);
                                                if (middleIcon != null) {
                                                    id = R.id.middleGuideline;
                                                    Guideline middleGuideline = ViewBindings.findChildViewById(rootView, id);
                                                    if (middleGuideline != null) {
                                                        id = R.id.endText;
                                                        TextView endText = ViewBindings.findChildViewById(rootView, id);
                                                        if (endText != null) {
                                                            id = R.id.endLayout;
                                                            FrameLayout endLayout = ViewBindings.findChildViewById(rootView, id);
                                                            if (endLayout != null) {
                                                                id = R.id.endIcon;
                                                                ImageView endIcon = ViewBindings.findChildViewById(rootView, id);
                                                                if (endIcon != null) {
                                                                    // Reached only when all fifteen views were found.
                                                                    // The root cast here throws ClassCastException if
                                                                    // rootView is not a FrameLayout.
                                                                    return new FrameInfoBinding((FrameLayout) rootView, iconImage, firstText, thirdText, fifthText, contentLayout, eighthText, ninthText, tenthText, middleText, twelfthText, middleIcon, middleGuideline, endText, endLayout, endIcon);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Produces the full resource name of the id that failed, for the message below.
        String missingId = rootView.getResources().getResourceName(id);
        // No binding is created on this path.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
