/*
 * Binds a panel rooted in a ConstraintLayout that holds two MaterialButtons, an ImageView and a
 * TextView, and can inflate that panel from LayoutIds.buttonsPanel before binding it. inflate
 * builds the view tree and hands it to bind. bind looks up four children and throws a
 * NullPointerException naming the first one that is missing.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.LayoutIds;
import com.brivirel.flight.tracker.ResourceIds;
import com.google.android.material.button.MaterialButton;

public final class ButtonsPanelBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final ImageView iconImage;
    public final TextView labelText;
    /**
     * Holds the same object as the root, because bind passes the cast root view twice; innerLayout
     * and getRoot() are identical.
     */
    public final ConstraintLayout innerLayout;

    private ButtonsPanelBinding(ConstraintLayout constraintLayout, MaterialButton materialButton, MaterialButton materialButton2, ImageView imageView, TextView textView, ConstraintLayout constraintLayout2) {
        this.rootView = constraintLayout;
        this.primaryButton = materialButton;
        this.secondaryButton = materialButton2;
        this.iconImage = imageView;
        this.labelText = textView;
        this.innerLayout = constraintLayout2;
    }

    public static ButtonsPanelBinding bind(View view) {
        // holds the id of the view currently looked up, reported if it is missing
        int id;

        id = ResourceIds.primaryButton;

        MaterialButton materialButton = ViewBindings.findChildViewById(view, id);
        
        if (materialButton != null) {

            id = ResourceIds.secondaryButton;
            MaterialButton materialButton2 = ViewBindings.findChildViewById(view, id);
            
            if (materialButton2 != null) {

                id = ResourceIds.iconImage;
                ImageView imageView = ViewBindings.findChildViewById(view, id);
                
                if (imageView != null) {

                    // The label is found under ResourceIds.panelLabelText, not
                    // ResourceIds.labelText, which the other bindings use.
                    id = ResourceIds.panelLabelText;
                    TextView textView = ViewBindings.findChildViewById(view, id);
                    
                    if (textView != null) {

                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                        return new ButtonsPanelBinding((ConstraintLayout) view, materialButton, materialButton2, imageView, textView, constraintLayout);
                    }
                }
            }
        }

        
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        
    }

    /**
     * Inflates with attachToRoot false, so viewGroup only supplies layout parameters, then adds
     * the view itself when z is true. With z true a null viewGroup throws NullPointerException at
     * addView. A layout missing any child still throws from bind.
     */
    public static ButtonsPanelBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {

        View inflate = layoutInflater.inflate(LayoutIds.buttonsPanel, viewGroup, false);
        
        if (z) {
            viewGroup.addView(inflate);

        }

        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
