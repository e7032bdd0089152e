/*
 * Binds a ConstraintLayout-rooted info view that holds icons, a label, a Flow helper and ten value
 * text views, sixteen required views in all. bind resolves them one by one and builds the instance
 * only when all are present. Otherwise it throws a NullPointerException naming the first id it
 * failed to find. getRoot returns the ConstraintLayout given to bind.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;

/**
 * The constructor is private, so only bind creates instances, and each final field is non-null
 * once built.
 */
public final class FlowInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final ImageView secondIcon;

    /**
     * Typed as plain View, so whatever view carries R.id.spacerView is accepted without a
     * narrowing cast.
     */
    @NonNull
    public final View spacerView;

    @NonNull
    public final TextView firstLabel;

    /**
     * Flow is a ConstraintLayout helper, but bind finds it like any other view, so it must carry
     * R.id.flow.
     */
    @NonNull
    public final Flow flow;

    @NonNull
    public final ImageView thirdIcon;

    @NonNull
    public final TextView firstValue;

    @NonNull
    public final TextView secondValue;

    @NonNull
    public final TextView thirdValue;

    @NonNull
    public final TextView fourthValue;

    @NonNull
    public final TextView fifthValue;

    @NonNull
    public final TextView sixthValue;

    @NonNull
    public final TextView seventhValue;

    @NonNull
    public final TextView eighthValue;

    @NonNull
    public final TextView ninthValue;

    @NonNull
    public final TextView tenthValue;

    /**
     * Only copies references; validation lives entirely in bind.
     */
    private FlowInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView firstIcon, @NonNull ImageView secondIcon, @NonNull View spacerView, @NonNull TextView firstLabel, @NonNull Flow flow, @NonNull ImageView thirdIcon, @NonNull TextView firstValue, @NonNull TextView secondValue, @NonNull TextView thirdValue, @NonNull TextView fourthValue, @NonNull TextView fifthValue, @NonNull TextView sixthValue, @NonNull TextView seventhValue, @NonNull TextView eighthValue, @NonNull TextView ninthValue, @NonNull TextView tenthValue) {
        this.rootView = rootView;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.spacerView = spacerView;
        this.firstLabel = firstLabel;
        this.flow = flow;
        this.thirdIcon = thirdIcon;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
        this.fifthValue = fifthValue;
        this.sixthValue = sixthValue;
        this.seventhValue = seventhValue;
        this.eighthValue = eighthValue;
        this.ninthValue = ninthValue;
        this.tenthValue = tenthValue;
    }

    /**
     * Hands back the ConstraintLayout passed to bind, already cast there.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each step writes the next id into id before looking it up, so when any lookup returns null,
     * control falls out of every enclosing if with id naming that view. When rootView is not a
     * ViewGroup, findChildViewById returns null at once, and the error names firstIcon.
     */
    @NonNull
    public static FlowInfoBinding bind(@NonNull View rootView) {
        int id = R.id.firstIcon;
        // The generic lookup casts to the declared type on assignment. A view with this id but the
        // wrong class throws ClassCastException rather than being reported as missing.
        ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
        if (firstIcon != null) {
            id = R.id.iconImage;
            // secondIcon is resolved from R.id.iconImage, not from an id matching the field name.
            // Layout edits must keep this mapping, and a failure here is reported as iconImage.
            ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondIcon != null) {
                id = R.id.spacerView;
                View spacerView = ViewBindings.findChildViewById(rootView, id);
                if (spacerView != null) {
                    id = R.id.firstLabel;
                    TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
                    if (firstLabel != null) {
                        id = R.id.flow;
                        Flow flow = ViewBindings.findChildViewById(rootView, id);
                        if (flow != null) {
                            id = R.id.thirdIcon;
                            ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
                            if (thirdIcon != null) {
                                id = R.id.firstValue;
                                TextView firstValue = ViewBindings.findChildViewById(rootView, id);
                                if (firstValue != null) {
                                    id = R.id.secondValue;
                                    TextView secondValue = ViewBindings.findChildViewById(rootView, id);
                                    if (secondValue != null) {
                                        id = R.id.thirdValue;
                                        TextView thirdValue = ViewBindings.findChildViewById(rootView, id);
                                        if (thirdValue != null) {
                                            id = R.id.fourthValue;
                                            TextView fourthValue = ViewBindings.findChildViewById(rootView, id);
                                            if (fourthValue != null) {
                                                id = R.id.fifthValue;
                                                TextView fifthValue = ViewBindings.findChildViewById(rootView, id);
                                                if (fifthValue != null) {
                                                    id = R.id.sixthValue;
                                                    TextView sixthValue = ViewBindings.findChildViewById(rootView, id);
                                                    if (sixthValue != null) {
                                                        id = R.id.seventhValue;
                                                        TextView seventhValue = ViewBindings.findChildViewById(rootView, id);
                                                        if (seventhValue != null) {
                                                            id = R.id.eighthValue;
                                                            TextView eighthValue = ViewBindings.findChildViewById(rootView, id);
                                                            if (eighthValue != null) {
                                                                id = R.id.ninthValue;
                                                                TextView ninthValue = ViewBindings.findChildViewById(rootView, id);
                                                                if (ninthValue != null) {
                                                                    id = R.id.tenthValue;
                                                                    TextView tenthValue = ViewBindings.findChildViewById(rootView, id);
                                                                    if (tenthValue != null) {
                                                                        // Runs only after all sixteen lookups succeed. The
                                                                        // root cast happens here, so a non-ConstraintLayout
                                                                        // root with all children present throws
                                                                        // ClassCastException instead of the missing-view
                                                                        // error.
                                                                        return new FlowInfoBinding((ConstraintLayout) rootView, firstIcon, secondIcon, spacerView, firstLabel, flow, thirdIcon, firstValue, secondValue, thirdValue, fourthValue, fifthValue, sixthValue, seventhValue, eighthValue, ninthValue, tenthValue);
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
        }
        // Converts the failing integer id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown before any instance exists, so no partly bound object escapes.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
