/*
 * Binds a small LinearLayout-rooted layout holding a MaterialButton and two TextViews, and can
 * also inflate that layout itself. inflate creates the view tree, optionally attaches it to the
 * parent, then passes it to bind, which looks up the three children by id and throws if any is
 * missing.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.LayoutIds;
import com.brivirel.flight.tracker.ResourceIds;
import com.google.android.material.button.MaterialButton;

public final class ButtonTextsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    private ButtonTextsBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button,
            @NonNull TextView titleView, @NonNull TextView subtitleView) {
        this.rootView = rootView;
        this.button = button;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonTextsBinding bind(@NonNull View rootView) {
        // Tracks the id being resolved so the error after a break names the missing view. Lookups
        // stop at the first failure.
        int id;
        missingId: {
            id = ResourceIds.resId2131362130;
            MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = ResourceIds.resId2131362228;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ResourceIds.resId2131363290;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            return new ButtonTextsBinding((LinearLayout) rootView, button, titleView, subtitleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ButtonTextsBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still uses parent to produce the root's layout params,
        // but leaves the actual adding to the attachToParent flag below.
        View root = inflater.inflate(LayoutIds.buttonTexts, parent, false);
        if (attachToParent) {
            // The view is added before bind runs, so if bind then throws, parent already contains
            // the new view.
            parent.addView(root);
        }
        // Binding the returned root rather than parent keeps the lookups inside the newly inflated
        // layout.
        return bind(root);
    }
}
