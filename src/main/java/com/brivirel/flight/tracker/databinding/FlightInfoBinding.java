/*
 * Wraps a flight info view whose root is a FrameLayout and exposes seventeen required views
 * beneath that root as typed public fields. The static bind method looks up each id in a fixed
 * order. It calls the private constructor only after every lookup has returned non-null, so a
 * built instance never holds a null field. The first id that cannot be found stops the chain and
 * is reported by name in a NullPointerException.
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
 * Instances come only from bind, because the constructor is private. Every public field is final
 * and set once, so the references stay exactly as bind found them.
 */
public final class FlightInfoBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot. getRoot narrows the ViewBinding return type to
     * FrameLayout, so callers need no cast.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView fourthText;

    @NonNull
    public final TextView fifthText;

    @NonNull
    public final TextView sixthText;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView seventhText;

    @NonNull
    public final TextView eighthText;

    @NonNull
    public final TextView ninthText;

    @NonNull
    public final TextView tenthText;

    @NonNull
    public final TextView eleventhText;

    @NonNull
    public final FrameLayout secondaryLayout;

    @NonNull
    public final TextView twelfthText;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView secondaryIcon;

    /**
     * Only assigns fields. All checking happens in bind, which passes the references in field
     * declaration order.
     */
    private FlightInfoBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconImage, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText, @NonNull TextView fifthText, @NonNull TextView sixthText, @NonNull ConstraintLayout contentLayout, @NonNull TextView seventhText, @NonNull TextView eighthText, @NonNull TextView ninthText, @NonNull TextView tenthText, @NonNull TextView eleventhText, @NonNull FrameLayout secondaryLayout, @NonNull TextView twelfthText, @NonNull Guideline guideline, @NonNull ImageView secondaryIcon) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.contentLayout = contentLayout;
        this.seventhText = seventhText;
        this.eighthText = eighthText;
        this.ninthText = ninthText;
        this.tenthText = tenthText;
        this.eleventhText = eleventhText;
        this.secondaryLayout = secondaryLayout;
        this.twelfthText = twelfthText;
        this.guideline = guideline;
        this.secondaryIcon = secondaryIcon;
    }

    /**
     * Returns the view passed to bind. That view is the root itself and is never searched for by
     * id.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * A chain of nested null checks, one per field. Each step first stores the id it is about to
     * resolve in id, then searches beneath rootView with ViewBindings.findChildViewById. That call
     * skips rootView itself and returns null when rootView is not a ViewGroup. Any null drops
     * through every enclosing if to the throw at the end, with id still naming the failed lookup.
     */
    @NonNull
    public static FlightInfoBinding bind(@NonNull View rootView) {
        // The order only affects error reporting. If both firstText and guideline are missing, id
        // holds R.id.firstText when the chain stops, so only firstText is named.
        int id = R.id.iconImage;
        // findChildViewById is generic, so assigning its result to ImageView casts it. A view with
        // this id but of another type throws ClassCastException instead of counting as missing.
        ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage != null) {
            id = R.id.firstText;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText != null) {
                id = R.id.secondText;
                TextView secondText = ViewBindings.findChildViewById(rootView, id);
                if (secondText != null) {
                    id = R.id.thirdText;
                    TextView thirdText = ViewBindings.findChildViewById(rootView, id);
                    if (thirdText != null) {
                        id = R.id.fourthText;
                        TextView fourthText = ViewBindings.findChildViewById(rootView, id);
                        if (fourthText != null) {
                            id = R.id.fifthText;
                            TextView fifthText = ViewBindings.findChildViewById(rootView, id);
                            if (fifthText != null) {
                                id = R.id.sixthText;
                                TextView sixthText = ViewBindings.findChildViewById(rootView, id);
                                if (sixthText != null) {
                                    id = R.id.contentLayout;
                                    ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                                    if (contentLayout != null) {
                                        id = R.id.seventhText;
                                        TextView seventhText = ViewBindings.findChildViewById(rootView, id);
                                        if (seventhText != null) {
                                            id = R.id.eighthText;
                                            TextView eighthText = ViewBindings.findChildViewById(rootView, id);
                                            if (eighthText != null) {
                                                id = R.id.ninthText;
                                                TextView ninthText = ViewBindings.findChildViewById(rootView, id);
                                                if (ninthText != null) {
                                                    id = R.id.tenthText;
                                                    TextView tenthText = ViewBindings.findChildViewById(rootView, id);
                                                    if (tenthText != null) {
                                                        id = R.id.eleventhText;
                                                        TextView eleventhText = ViewBindings.findChildViewById(rootView, id);
                                                        if (eleventhText != null) {
                                                            id = R.id.secondaryLayout;
                                                            FrameLayout secondaryLayout = ViewBindings.findChildViewById(rootView, id);
                                                            if (secondaryLayout != null) {
                                                                id = R.id.twelfthText;
                                                                TextView twelfthText = ViewBindings.findChildViewById(rootView, id);
                                                                if (twelfthText != null) {
                                                                    id = R.id.guideline;
                                                                    Guideline guideline = ViewBindings.findChildViewById(rootView, id);
                                                                    if (guideline != null) {
                                                                        id = R.id.secondaryIcon;
                                                                        ImageView secondaryIcon = ViewBindings.findChildViewById(rootView, id);
                                                                        if (secondaryIcon != null) {
                                                                            // Reached only when all seventeen lookups succeeded.
                                                                            // The root cast comes last, so a root of another
                                                                            // type whose children are all present fails here
                                                                            // with ClassCastException, not with the
                                                                            // NullPointerException below.
                                                                            return new FlightInfoBinding((FrameLayout) rootView, iconImage, firstText, secondText, thirdText, fourthText, fifthText, sixthText, contentLayout, seventhText, eighthText, ninthText, tenthText, eleventhText, secondaryLayout, twelfthText, guideline, secondaryIcon);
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
        }
        // getResourceName turns the failing integer id into its full package:type/entry name, so
        // the message names the view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // No instance has been built by this point, so a caller never gets a partly filled binding
        // for a layout that does not match.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
