/*
 * Gives typed access to the widgets of a card whose root is a CardView: ten body texts, a footer
 * row of five texts, several containers, an ImageView and a ConstraintLayout Guideline. bind
 * searches for 22 children in the same order the constructor takes them. Each search runs inside
 * the success of the previous one, and the binding is built only once all are found. The first
 * child that cannot be found ends the search, and its resource name goes into the thrown
 * NullPointerException. Nothing is inflated here; callers supply a view tree that already holds
 * every required id.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.ResourceIds;

/**
 * Every field is final and set only by the private constructor, which bind calls with non-null
 * arguments.
 */
public final class CardInfoBinding2 implements ViewBinding {
    /**
     * The CardView given to bind; getRoot returns it with its concrete type.
     */
    private final CardView rootView;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final ConstraintLayout contentLayout;
    /**
     * Filled from ResourceIds.labelText rather than a card-prefixed id like its neighbours, so the
     * card layout must give that id to a TextView.
     */
    public final TextView fourthText;
    public final TextView fifthText;
    public final FrameLayout contentFrame;
    public final TextView sixthText;
    public final LinearLayout detailLayout;
    public final TextView seventhText;
    public final ImageView iconImage;
    /**
     * Required like the other children, so a layout that removes this Guideline fails bind with
     * NullPointerException even if nothing else depends on it.
     */
    public final Guideline guideline;
    public final TextView eighthText;
    public final LinearLayout rowLayout;
    public final TextView ninthText;
    public final TextView tenthText;
    /**
     * The footer container is looked up just before its five texts, so if it is missing, it is
     * reported ahead of any of them.
     */
    public final LinearLayout footerLayout;
    public final TextView footerFirstText;
    public final TextView footerSecondText;
    public final TextView footerThirdText;
    public final TextView footerFourthText;
    public final TextView footerFifthText;

    /**
     * Here argument order matches field declaration order, so each parameter maps to the field at
     * the same position. bind's local names differ from these parameter names, and only positions
     * count.
     */
    private CardInfoBinding2(CardView cardView, TextView textView, TextView textView2, TextView textView3, ConstraintLayout constraintLayout, TextView textView4, TextView textView5, FrameLayout frameLayout, TextView textView6, LinearLayout linearLayout, TextView textView7, ImageView imageView, Guideline guideline, TextView textView8, LinearLayout linearLayout2, TextView textView9, TextView textView10, LinearLayout linearLayout3, TextView textView11, TextView textView12, TextView textView13, TextView textView14, TextView textView15) {
        this.rootView = cardView;
        this.firstText = textView;
        this.secondText = textView2;
        this.thirdText = textView3;
        this.contentLayout = constraintLayout;
        this.fourthText = textView4;
        this.fifthText = textView5;
        this.contentFrame = frameLayout;
        this.sixthText = textView6;
        this.detailLayout = linearLayout;
        this.seventhText = textView7;
        this.iconImage = imageView;
        this.guideline = guideline;
        this.eighthText = textView8;
        this.rowLayout = linearLayout2;
        this.ninthText = textView9;
        this.tenthText = textView10;
        this.footerLayout = linearLayout3;
        this.footerFirstText = textView11;
        this.footerSecondText = textView12;
        this.footerThirdText = textView13;
        this.footerFourthText = textView14;
        this.footerFifthText = textView15;
    }

    /**
     * Expects the card root. Lookups follow field order and stop at the first null, so at most 22
     * searches are made. Example: if every view up to cardDetailLayout exists but cardSeventhText
     * does not, nine searches succeed, the tenth returns null, and the message names
     * cardSeventhText.
     */
    public static CardInfoBinding2 bind(View view) {
        // holds the id of the view currently looked up, reported if it is missing
        int id;

        // id is updated before every search, so the single throw after the nested blocks can still
        // tell which lookup failed.
        id = ResourceIds.cardFirstText;

        TextView textView = ViewBindings.findChildViewById(view, id);
        
        if (textView != null) {

            id = ResourceIds.cardSecondText;
            TextView textView2 = ViewBindings.findChildViewById(view, id);
            
            if (textView2 != null) {

                id = ResourceIds.cardThirdText;
                TextView textView3 = ViewBindings.findChildViewById(view, id);
                
                if (textView3 != null) {

                    id = ResourceIds.cardContentLayout;
                    ConstraintLayout constraintLayout = ViewBindings.findChildViewById(view, id);
                    
                    if (constraintLayout != null) {

                        id = ResourceIds.labelText;
                        TextView textView4 = ViewBindings.findChildViewById(view, id);
                        
                        if (textView4 != null) {

                            id = ResourceIds.cardFifthText;
                            TextView textView5 = ViewBindings.findChildViewById(view, id);
                            
                            if (textView5 != null) {

                                id = ResourceIds.cardContentFrame;
                                // The local is named linearLayout but typed FrameLayout, and the
                                // run-time check uses the declared type. The view with
                                // cardContentFrame must therefore be a FrameLayout or a subclass.
                                FrameLayout linearLayout = ViewBindings.findChildViewById(view, id);
                                
                                if (linearLayout != null) {

                                    id = ResourceIds.cardSixthText;
                                    TextView textView6 = ViewBindings.findChildViewById(view, id);
                                    
                                    if (textView6 != null) {

                                        id = ResourceIds.cardDetailLayout;
                                        LinearLayout linearLayout2 = ViewBindings.findChildViewById(view, id);
                                        
                                        if (linearLayout2 != null) {

                                            id = ResourceIds.cardSeventhText;
                                            TextView textView7 = ViewBindings.findChildViewById(view, id);
                                            
                                            if (textView7 != null) {

                                                id = ResourceIds.cardIconImage;
                                                ImageView imageView = ViewBindings.findChildViewById(view, id);
                                                
                                                if (imageView != null) {

                                                    id = ResourceIds.cardGuideline;
                                                    // A Guideline is a View subclass, so the same
                                                    // generic lookup and run-time cast apply to it as to
                                                    // the texts.
                                                    Guideline guideline = ViewBindings.findChildViewById(view, id);
                                                    
                                                    if (guideline != null) {

                                                        id = ResourceIds.cardEighthText;
                                                        TextView textView8 = ViewBindings.findChildViewById(view, id);
                                                        
                                                        if (textView8 != null) {

                                                            id = ResourceIds.cardRowLayout;
                                                            LinearLayout linearLayout3 = ViewBindings.findChildViewById(view, id);
                                                            
                                                            if (linearLayout3 != null) {

                                                                id = ResourceIds.cardNinthText;
                                                                TextView textView9 = ViewBindings.findChildViewById(view, id);
                                                                
                                                                if (textView9 != null) {

                                                                    id = ResourceIds.cardTenthText;
                                                                    TextView textView10 = ViewBindings.findChildViewById(view, id);
                                                                    
                                                                    if (textView10 != null) {

                                                                        id = ResourceIds.cardFooterLayout;
                                                                        LinearLayout linearLayout4 = ViewBindings.findChildViewById(view, id);
                                                                        
                                                                        if (linearLayout4 != null) {

                                                                            id = ResourceIds.cardFooterFirstText;
                                                                            TextView textView11 = ViewBindings.findChildViewById(view, id);
                                                                            
                                                                            if (textView11 != null) {

                                                                                id = ResourceIds.cardFooterSecondText;
                                                                                TextView textView12 = ViewBindings.findChildViewById(view, id);
                                                                                
                                                                                if (textView12 != null) {

                                                                                    id = ResourceIds.cardFooterThirdText;
                                                                                    TextView textView13 = ViewBindings.findChildViewById(view, id);
                                                                                    
                                                                                    if (textView13 != null) {

                                                                                        id = ResourceIds.cardFooterFourthText;
                                                                                        TextView textView14 = ViewBindings.findChildViewById(view, id);
                                                                                        
                                                                                        if (textView14 != null) {

                                                                                            id = ResourceIds.cardFooterFifthText;
                                                                                            TextView textView15 = ViewBindings.findChildViewById(view, id);
                                                                                            
                                                                                            if (textView15 != null) {

                                                                                                // Reached only when all 22 searches succeed. Casting
                                                                                                // view to CardView throws ClassCastException if bind
                                                                                                // got a root of another type.
                                                                                                return new CardInfoBinding2((CardView) view, textView, textView2, textView3, constraintLayout, textView4, textView5, linearLayout, textView6, linearLayout2, textView7, imageView, guideline, textView8, linearLayout3, textView9, textView10, linearLayout4, textView11, textView12, textView13, textView14, textView15);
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

        
        // Any null lookup skips every return and ends here. id holds the failing id, which
        // getResourceName renders as package:type/name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        
    }

    /**
     * Covariant override that returns the CardView so callers need no cast.
     */
    @Override
    public CardView getRoot() {
        return rootView;
    }

}
