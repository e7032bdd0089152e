/*
 * Binds a ConstraintLayout-rooted view with three text views, two icons, two spacer views and a
 * ConstraintLayout Group. bind resolves the eight children in order, builds the instance once all
 * are present, and otherwise throws a NullPointerException naming the first missing id.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;

/**
 * Only bind can create instances, so each final field is non-null.
 */
public final class GroupedInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final View firstSpacer;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final View secondSpacer;

    /**
     * A Group helper, looked up by id like the other children.
     */
    @NonNull
    public final Group group;

    @NonNull
    public final TextView thirdText;

    private GroupedInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView firstText, @NonNull ImageView firstIcon, @NonNull TextView secondText, @NonNull View firstSpacer, @NonNull ImageView secondIcon, @NonNull View secondSpacer, @NonNull Group group, @NonNull TextView thirdText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.firstIcon = firstIcon;
        this.secondText = secondText;
        this.firstSpacer = firstSpacer;
        this.secondIcon = secondIcon;
        this.secondSpacer = secondSpacer;
        this.group = group;
        this.thirdText = thirdText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * id is set before each lookup, so whichever lookup returns null leaves id naming it for the
     * error.
     */
    @NonNull
    public static GroupedInfoBinding bind(@NonNull View rootView) {
        int id = R.id.firstText;
        TextView firstText = ViewBindings.findChildViewById(rootView, id);
        if (firstText != null) {
            // Several fields read ids with different names. firstIcon comes from leadingIcon,
            // secondText from leadingText, secondIcon from trailingIcon and thirdText from
            // trailingText. Errors report the id names, not the field names.
            id = R.id.leadingIcon;
            ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstIcon != null) {
                id = R.id.leadingText;
                TextView secondText = ViewBindings.findChildViewById(rootView, id);
                if (secondText != null) {
                    id = R.id.firstSpacer;
                    View firstSpacer = ViewBindings.findChildViewById(rootView, id);
                    if (firstSpacer != null) {
                        id = R.id.trailingIcon;
                        ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
                        if (secondIcon != null) {
                            id = R.id.secondSpacer;
                            View secondSpacer = ViewBindings.findChildViewById(rootView, id);
                            if (secondSpacer != null) {
                                id = R.id.group;
                                Group group = ViewBindings.findChildViewById(rootView, id);
                                if (group != null) {
                                    id = R.id.trailingText;
                                    TextView thirdText = ViewBindings.findChildViewById(rootView, id);
                                    if (thirdText != null) {
                                        // All eight children were found. The root cast throws
                                        // ClassCastException when rootView is not a
                                        // ConstraintLayout.
                                        return new GroupedInfoBinding((ConstraintLayout) rootView, firstText, firstIcon, secondText, firstSpacer, secondIcon, secondSpacer, group, thirdText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the failing id into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
