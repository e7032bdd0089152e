/*
 * Holds typed references to the widgets of a screen whose root is a LinearLayout, so callers reach
 * each child through a final field instead of repeated id lookups. The static bind method walks
 * the view tree once and looks up 22 children by resource id in a fixed order. It builds an
 * instance only when every one of them is found. The first child that cannot be found ends the
 * walk with a NullPointerException naming that id's resource. All fields are final and set once by
 * the private constructor, which only bind calls.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.ResourceIds;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Instances come only from bind, the sole caller of the private constructor, so every public field
 * is non-null for the life of the object.
 */
public final class AppBarScreenBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to LinearLayout; it is kept private and exposed through
     * getRoot so the ViewBinding method returns the concrete type.
     */
    private final LinearLayout rootView;
    /**
     * Declared first but filled from the seventh constructor argument. The field list does not
     * follow the lookup order in bind, so when adding a view, match the constructor position and
     * assignment rather than this list.
     */
    public final AppBarLayout appBar;
    public final ImageView logoImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView dateText;
    public final TextView timeText;
    public final FrameLayout contentFrame;
    public final TextView statusText;
    public final TextView detailText;
    public final ImageView actionImage;
    public final TextView labelText;
    public final TextView valueText;
    public final TextView noteText;
    public final TextView priceText;
    public final TextView codeText;
    /**
     * Filled from the view whose id is ResourceIds.mainContent, not an id named after this field.
     * That view must be a ConstraintLayout or the assignment in bind throws ClassCastException.
     */
    public final ConstraintLayout contentLayout;
    public final FrameLayout footerFrame;
    public final ImageView footerImage;
    public final TextView footerTitle;
    public final TextView footerSubtitle;
    public final Toolbar toolbar;
    public final FrameLayout bottomFrame;

    /**
     * Takes the root followed by the 22 children in the order bind finds them, not in field order.
     * Each argument is non-null because bind never reaches this call after a failed lookup.
     * Arguments of the same type are interchangeable to the compiler, so swapping two TextViews
     * would still compile but attach fields to the wrong widgets.
     */
    private AppBarScreenBinding(LinearLayout linearLayout, ImageView imageView, TextView textView, TextView textView2, TextView textView3, TextView textView4, AppBarLayout appBarLayout, FrameLayout linearLayout2, TextView textView5, TextView textView6, ImageView imageView2, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, ConstraintLayout constraintLayout, FrameLayout linearLayout3, ImageView imageView3, TextView textView12, TextView textView13, Toolbar toolbar, FrameLayout linearLayout4) {
        this.rootView = linearLayout;
        this.logoImage = imageView;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.dateText = textView3;
        this.timeText = textView4;
        this.appBar = appBarLayout;
        // The parameter named linearLayout2 is a FrameLayout; only its position in the argument
        // list makes it contentFrame.
        this.contentFrame = linearLayout2;
        this.statusText = textView5;
        this.detailText = textView6;
        this.actionImage = imageView2;
        this.labelText = textView7;
        this.valueText = textView8;
        this.noteText = textView9;
        this.priceText = textView10;
        this.codeText = textView11;
        this.contentLayout = constraintLayout;
        this.footerFrame = linearLayout3;
        this.footerImage = imageView3;
        this.footerTitle = textView12;
        this.footerSubtitle = textView13;
        this.toolbar = toolbar;
        this.bottomFrame = linearLayout4;
    }

    /**
     * Requires view to be the LinearLayout root of this screen's layout; getRoot on the result
     * returns that same object. Each lookup runs only if all earlier ones succeeded, so at most 22
     * searches are made and the first absent view in this order is the one reported.
     */
    public static AppBarScreenBinding bind(View view) {
        // holds the id of the view currently looked up, reported if it is missing
        int id;

        // The id is stored before each search, so when a search returns null the variable still
        // holds that view's id. For example, if logoImage and titleText are found but subtitleText
        // is not, the walk stops at the third step and the message names ResourceIds.subtitleText.
        id = ResourceIds.logoImage;

        // ViewBindings.findChildViewById returns null when nothing under view has this id. Its
        // generic return type lets the result be assigned straight to ImageView, with the cast
        // checked at run time.
        ImageView imageView = ViewBindings.findChildViewById(view, id);
        
        if (imageView != null) {

            id = ResourceIds.titleText;
            TextView textView = ViewBindings.findChildViewById(view, id);
            
            if (textView != null) {

                id = ResourceIds.subtitleText;
                TextView textView2 = ViewBindings.findChildViewById(view, id);
                
                if (textView2 != null) {

                    id = ResourceIds.dateText;
                    TextView textView3 = ViewBindings.findChildViewById(view, id);
                    
                    if (textView3 != null) {

                        id = ResourceIds.timeText;
                        TextView textView4 = ViewBindings.findChildViewById(view, id);
                        
                        if (textView4 != null) {

                            // The app bar is searched sixth, after the header texts. Search order
                            // only decides which missing view is named first; it does not change
                            // the object that is built.
                            id = ResourceIds.appBar;
                            AppBarLayout appBarLayout = ViewBindings.findChildViewById(view, id);
                            
                            if (appBarLayout != null) {

                                id = ResourceIds.contentFrame;
                                FrameLayout linearLayout = ViewBindings.findChildViewById(view, id);
                                
                                if (linearLayout != null) {

                                    id = ResourceIds.statusText;
                                    TextView textView5 = ViewBindings.findChildViewById(view, id);
                                    
                                    if (textView5 != null) {

                                        id = ResourceIds.detailText;
                                        TextView textView6 = ViewBindings.findChildViewById(view, id);
                                        
                                        if (textView6 != null) {

                                            id = ResourceIds.actionImage;
                                            ImageView imageView2 = ViewBindings.findChildViewById(view, id);
                                            
                                            if (imageView2 != null) {

                                                id = ResourceIds.labelText;
                                                TextView textView7 = ViewBindings.findChildViewById(view, id);
                                                
                                                if (textView7 != null) {

                                                    id = ResourceIds.valueText;
                                                    TextView textView8 = ViewBindings.findChildViewById(view, id);
                                                    
                                                    if (textView8 != null) {

                                                        id = ResourceIds.noteText;
                                                        TextView textView9 = ViewBindings.findChildViewById(view, id);
                                                        
                                                        if (textView9 != null) {

                                                            id = ResourceIds.priceText;
                                                            TextView textView10 = ViewBindings.findChildViewById(view, id);
                                                            
                                                            if (textView10 != null) {

                                                                id = ResourceIds.codeText;
                                                                TextView textView11 = ViewBindings.findChildViewById(view, id);
                                                                
                                                                if (textView11 != null) {

                                                                    // The same id is bound as a CoordinatorLayout in
                                                                    // RecyclerScreenBinding2. Each layout must therefore
                                                                    // give mainContent the class its own binding assigns
                                                                    // it to.
                                                                    id = ResourceIds.mainContent;
                                                                    ConstraintLayout constraintLayout = ViewBindings.findChildViewById(view, id);
                                                                    
                                                                    if (constraintLayout != null) {

                                                                        id = ResourceIds.footerFrame;
                                                                        FrameLayout linearLayout2 = ViewBindings.findChildViewById(view, id);
                                                                        
                                                                        if (linearLayout2 != null) {

                                                                            id = ResourceIds.footerImage;
                                                                            ImageView imageView3 = ViewBindings.findChildViewById(view, id);
                                                                            
                                                                            if (imageView3 != null) {

                                                                                id = ResourceIds.footerTitle;
                                                                                TextView textView12 = ViewBindings.findChildViewById(view, id);
                                                                                
                                                                                if (textView12 != null) {

                                                                                    id = ResourceIds.footerSubtitle;
                                                                                    TextView textView13 = ViewBindings.findChildViewById(view, id);
                                                                                    
                                                                                    if (textView13 != null) {

                                                                                        // The field type is the androidx.appcompat Toolbar,
                                                                                        // so a layout declaring a different Toolbar class
                                                                                        // under this id fails the implicit cast.
                                                                                        id = ResourceIds.toolbar;
                                                                                        Toolbar toolbar = ViewBindings.findChildViewById(view, id);
                                                                                        
                                                                                        if (toolbar != null) {

                                                                                            id = ResourceIds.bottomFrame;
                                                                                            FrameLayout linearLayout3 = ViewBindings.findChildViewById(view, id);
                                                                                            
                                                                                            if (linearLayout3 != null) {

                                                                                                // Reached only when all 22 lookups were non-null.
                                                                                                // The cast of view to LinearLayout can still throw
                                                                                                // ClassCastException if bind was given a root of
                                                                                                // another type.
                                                                                                return new AppBarScreenBinding((LinearLayout) view, imageView, textView, textView2, textView3, textView4, appBarLayout, linearLayout, textView5, textView6, imageView2, textView7, textView8, textView9, textView10, textView11, constraintLayout, linearLayout2, imageView3, textView12, textView13, toolbar, linearLayout3);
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
                        }
                    }
                }
            }
        }

        
        // Every successful path returns above, so any null lookup falls through to here. id then
        // holds the first missing view's id, and getResourceName renders it in package:type/name
        // form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        
    }

    /**
     * Covariant override of ViewBinding.getRoot, giving callers the LinearLayout without a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

}
