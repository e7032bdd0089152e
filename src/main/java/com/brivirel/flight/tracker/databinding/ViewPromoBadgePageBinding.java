/*
 * Gives typed access to a badge page whose root is a ScrollView holding description and title
 * TextViews, an ImageView icon and its FrameLayout container. Inflating always goes through bind,
 * which finds the four children in order and throws with the name of the first absent id.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;

public final class ViewPromoBadgePageBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView description;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final FrameLayout iconContent;

    @NonNull
    public final TextView title;

    private ViewPromoBadgePageBinding(@NonNull ScrollView rootView, @NonNull TextView description,
            @NonNull ImageView icon, @NonNull FrameLayout iconContent, @NonNull TextView title) {
        this.rootView = rootView;
        this.description = description;
        this.icon = icon;
        this.iconContent = iconContent;
        this.title = title;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPromoBadgePageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPromoBadgePageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflater returns the ScrollView root, not parent. parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.view_promo_badge_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPromoBadgePageBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Example: with description and icon found but iconContent missing, id holds
        // R.id.iconContent when the break leaves the block, the message names it, and title is not
        // checked.
        missingId: {
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            // icon and title use the fully qualified R, which is the same class as the imported R.
            id = com.brivirel.flight.tracker.R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.iconContent;
            FrameLayout iconContent = ViewBindings.findChildViewById(rootView, id);
            if (iconContent == null) {
                break missingId;
            }

            id = com.brivirel.flight.tracker.R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The ScrollView cast comes last, so a root of another type throws ClassCastException
            // only after every child is found.
            return new ViewPromoBadgePageBinding((ScrollView) rootView, description, icon,
                    iconContent, title);
        }
        // The message appends the full package:type/entry name of the id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
