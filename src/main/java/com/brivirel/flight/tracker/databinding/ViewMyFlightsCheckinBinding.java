/*
 * Gives typed access to the check-in row layout: a MaterialButton, a FrameLayout dot and two
 * TextViews under a ConstraintLayout root. Both inflate overloads end in bind, which finds the
 * four children in order and either builds the binding or throws, naming the first missing id.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;
import com.google.android.material.button.MaterialButton;

public final class ViewMyFlightsCheckinBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as MaterialButton, so the view with the checkInButton id must be one or a subclass.
     * Otherwise the assignment from the generic lookup throws ClassCastException.
     */
    @NonNull
    public final MaterialButton checkInButton;

    @NonNull
    public final FrameLayout dot;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView title;

    private ViewMyFlightsCheckinBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton checkInButton, @NonNull FrameLayout dot, @NonNull TextView time,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.checkInButton = checkInButton;
        this.dot = dot;
        this.time = time;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMyFlightsCheckinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMyFlightsCheckinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflater returns the layout root, then attaches it by hand. A null
        // parent with attachToParent true throws NullPointerException.
        View root = inflater.inflate(R.layout.view_my_flights_checkin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMyFlightsCheckinBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Example: with checkInButton and dot present but time absent, id holds R.id.time at the
        // break and the thrown message names time; title is never looked up.
        missingId: {
            id = R.id.checkInButton;
            MaterialButton checkInButton = ViewBindings.findChildViewById(rootView, id);
            if (checkInButton == null) {
                break missingId;
            }

            id = R.id.dot;
            FrameLayout dot = ViewBindings.findChildViewById(rootView, id);
            if (dot == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            // The fully qualified R is the same class as the imported one, so this is the app's
            // title id.
            id = com.brivirel.flight.tracker.R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Only reached when all four lookups succeed. The ConstraintLayout cast is the last
            // step and throws ClassCastException for a root of another type.
            return new ViewMyFlightsCheckinBinding((ConstraintLayout) rootView, checkInButton, dot,
                    time, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
