/*
 * Builds a holder for the item_add_traveller_checklist layout, giving typed access to its
 * ConstraintLayout root, an ImageView and an EditText. inflate produces the view tree and passes
 * its root to bind, and bind can also be called directly on a view inflated elsewhere.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;

public final class ItemAddTravellerChecklistBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView addIcon;

    @NonNull
    public final EditText edit;

    private ItemAddTravellerChecklistBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull ImageView addIcon, @NonNull EditText edit) {
        this.rootView = rootView;
        this.addIcon = addIcon;
        this.edit = edit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAddTravellerChecklistBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not applied and the root is
        // never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAddTravellerChecklistBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_add_traveller_checklist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAddTravellerChecklistBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the value of the last attempted lookup; a break jumps straight to the code
        // after this block, which turns that id into a name.
        missingId: {
            id = R.id.addIcon;
            ImageView addIcon = ViewBindings.findChildViewById(rootView, id);
            if (addIcon == null) {
                break missingId;
            }

            id = R.id.edit;
            EditText edit = ViewBindings.findChildViewById(rootView, id);
            if (edit == null) {
                break missingId;
            }

            // Reached only once both views are found; the root must be a ConstraintLayout, or the
            // cast throws ClassCastException.
            return new ItemAddTravellerChecklistBinding((ConstraintLayout) rootView, addIcon, edit);
        }
        // If only the edit view is missing, for instance, id equals R.id.edit here, so the message
        // ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
