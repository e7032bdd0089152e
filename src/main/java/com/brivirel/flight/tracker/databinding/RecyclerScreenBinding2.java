/*
 * Binds a screen rooted in a LinearLayout whose 16 required children include an app bar, a
 * toolbar, a CoordinatorLayout, a RecyclerView, two frames and several texts. bind looks up each
 * child by id, only after the previous lookup succeeded, and passes them with the root to a
 * private constructor. The first missing child ends the walk with a NullPointerException carrying
 * its resource name.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.ResourceIds;
import com.google.android.material.appbar.AppBarLayout;

public final class RecyclerScreenBinding2 implements ViewBinding {
    private final LinearLayout rootView;
    public final AppBarLayout appBar;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final ConstraintLayout contentLayout;
    /**
     * Filled from ResourceIds.mainContent, the id AppBarScreenBinding assigns to a
     * ConstraintLayout. In this screen's layout that id must be a CoordinatorLayout.
     */
    public final CoordinatorLayout coordinator;
    /**
     * Only a reference; nothing in this class sets an adapter or layout manager on it.
     */
    public final RecyclerView recyclerView;
    public final TextView headerText;
    public final FrameLayout firstFrame;
    public final FrameLayout secondFrame;
    public final LinearLayout bottomLayout;
    public final ImageView emptyImage;
    public final ConstraintLayout footerLayout;
    public final Toolbar toolbar;
    public final TextView footerFirstText;
    public final TextView footerSecondText;

    /**
     * Parameters follow field order. The two FrameLayouts are named linearLayout2 and
     * linearLayout3, and their positions alone make them firstFrame and secondFrame.
     */
    private RecyclerScreenBinding2(LinearLayout linearLayout, AppBarLayout appBarLayout, TextView textView, TextView textView2, TextView textView3, ConstraintLayout constraintLayout, CoordinatorLayout coordinatorLayout, RecyclerView recyclerView, TextView textView4, FrameLayout linearLayout2, FrameLayout linearLayout3, LinearLayout linearLayout4, ImageView imageView, ConstraintLayout constraintLayout2, Toolbar toolbar, TextView textView5, TextView textView6) {
        this.rootView = linearLayout;
        this.appBar = appBarLayout;
        this.firstText = textView;
        this.secondText = textView2;
        this.thirdText = textView3;
        this.contentLayout = constraintLayout;
        this.coordinator = coordinatorLayout;
        this.recyclerView = recyclerView;
        this.headerText = textView4;
        this.firstFrame = linearLayout2;
        this.secondFrame = linearLayout3;
        this.bottomLayout = linearLayout4;
        this.emptyImage = imageView;
        this.footerLayout = constraintLayout2;
        this.toolbar = toolbar;
        this.footerFirstText = textView5;
        this.footerSecondText = textView6;
    }

    /**
     * Expects the LinearLayout root and makes at most 16 searches, stopping at the first null.
     * Example: if appBar through contentLayout are found but no view has mainContent, five
     * searches succeed and the message names mainContent.
     */
    public static RecyclerScreenBinding2 bind(View view) {
        // holds the id of the view currently looked up, reported if it is missing
        int id;

        id = ResourceIds.appBar;

        AppBarLayout appBarLayout = ViewBindings.findChildViewById(view, id);
        
        if (appBarLayout != null) {

            id = ResourceIds.firstText;
            TextView textView = ViewBindings.findChildViewById(view, id);
            
            if (textView != null) {

                id = ResourceIds.secondText;
                TextView textView2 = ViewBindings.findChildViewById(view, id);
                
                if (textView2 != null) {

                    id = ResourceIds.thirdText;
                    TextView textView3 = ViewBindings.findChildViewById(view, id);
                    
                    if (textView3 != null) {

                        id = ResourceIds.contentLayout;
                        ConstraintLayout constraintLayout = ViewBindings.findChildViewById(view, id);
                        
                        if (constraintLayout != null) {

                            id = ResourceIds.mainContent;
                            // If a view with this id exists but is not a CoordinatorLayout, the
                            // assignment throws ClassCastException instead of the
                            // NullPointerException used for a missing view.
                            CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(view, id);
                            
                            if (coordinatorLayout != null) {

                                id = ResourceIds.recyclerView;
                                RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                                
                                if (recyclerView != null) {

                                    id = ResourceIds.headerText;
                                    TextView textView4 = ViewBindings.findChildViewById(view, id);
                                    
                                    if (textView4 != null) {

                                        id = ResourceIds.firstFrame;
                                        FrameLayout linearLayout = ViewBindings.findChildViewById(view, id);
                                        
                                        if (linearLayout != null) {

                                            id = ResourceIds.secondFrame;
                                            FrameLayout linearLayout2 = ViewBindings.findChildViewById(view, id);
                                            
                                            if (linearLayout2 != null) {

                                                id = ResourceIds.bottomLayout;
                                                LinearLayout linearLayout3 = ViewBindings.findChildViewById(view, id);
                                                
                                                if (linearLayout3 != null) {

                                                    id = ResourceIds.emptyImage;
                                                    ImageView imageView = ViewBindings.findChildViewById(view, id);
                                                    
                                                    if (imageView != null) {

                                                        id = ResourceIds.footerLayout;
                                                        ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(view, id);
                                                        
                                                        if (constraintLayout2 != null) {

                                                            id = ResourceIds.toolbar;
                                                            Toolbar toolbar = ViewBindings.findChildViewById(view, id);
                                                            
                                                            if (toolbar != null) {

                                                                id = ResourceIds.footerFirstText;
                                                                TextView textView5 = ViewBindings.findChildViewById(view, id);
                                                                
                                                                if (textView5 != null) {

                                                                    id = ResourceIds.footerSecondText;
                                                                    TextView textView6 = ViewBindings.findChildViewById(view, id);
                                                                    
                                                                    if (textView6 != null) {

                                                                        // Reached only when all 16 lookups succeeded. The
                                                                        // cast to LinearLayout can still throw if bind was
                                                                        // given another root type.
                                                                        return new RecyclerScreenBinding2((LinearLayout) view, appBarLayout, textView, textView2, textView3, constraintLayout, coordinatorLayout, recyclerView, textView4, linearLayout, linearLayout2, linearLayout3, imageView, constraintLayout2, toolbar, textView5, textView6);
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

        
        // Every found-all path returns above, so reaching here means one lookup returned null. id
        // names that view through getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        
    }

    /**
     * Covariant override returning the LinearLayout root stored by the constructor.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

}
