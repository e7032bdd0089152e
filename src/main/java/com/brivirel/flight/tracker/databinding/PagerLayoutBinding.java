/*
 * Binds a LinearLayout-rooted screen that holds an app bar with a toolbar, five section layouts, a
 * ViewPager2 and a page indicator. bind resolves the ten children one at a time and creates the
 * binding only when all exist. Otherwise it throws a NullPointerException naming the first missing
 * id. getRoot returns the LinearLayout passed to bind.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.brivirel.flight.tracker.R;
import com.google.android.material.appbar.AppBarLayout;
import com.rd.PageIndicatorView2;

/**
 * The constructor is private, so instances come only from bind and every final field is non-null.
 */
public final class PagerLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final LinearLayout firstSection;

    @NonNull
    public final LinearLayout fifthSection;

    @NonNull
    public final LinearLayout fourthSection;

    @NonNull
    public final LinearLayout secondSection;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final PageIndicatorView2 pageIndicator;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final LinearLayout thirdSection;

    /**
     * Stores references only. The argument order must match the call in bind, since several
     * arguments share the LinearLayout type and a swap would still compile.
     */
    private PagerLayoutBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout firstSection, @NonNull LinearLayout fifthSection, @NonNull LinearLayout fourthSection, @NonNull LinearLayout secondSection, @NonNull ViewPager2 pager, @NonNull PageIndicatorView2 pageIndicator, @NonNull Toolbar toolbar, @NonNull LinearLayout thirdSection) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.constraintLayout = constraintLayout;
        this.firstSection = firstSection;
        this.fifthSection = fifthSection;
        this.fourthSection = fourthSection;
        this.secondSection = secondSection;
        this.pager = pager;
        this.pageIndicator = pageIndicator;
        this.toolbar = toolbar;
        this.thirdSection = thirdSection;
    }

    /**
     * Returns the root given to bind.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The ids are checked in the order appBarLayout, constraintLayout, first, fifth, fourth and
     * second section, pager, pageIndicator, toolbar, then thirdSection. When several are missing,
     * the one reported follows this order, not the section numbering.
     */
    @NonNull
    public static PagerLayoutBinding bind(@NonNull View rootView) {
        int id = R.id.appBarLayout;
        // Assigning the generic lookup result casts it. A view with this id but a different class
        // throws ClassCastException instead of counting as missing.
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
        if (appBarLayout != null) {
            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout != null) {
                id = R.id.firstSection;
                LinearLayout firstSection = ViewBindings.findChildViewById(rootView, id);
                if (firstSection != null) {
                    id = R.id.fifthSection;
                    LinearLayout fifthSection = ViewBindings.findChildViewById(rootView, id);
                    if (fifthSection != null) {
                        id = R.id.fourthSection;
                        LinearLayout fourthSection = ViewBindings.findChildViewById(rootView, id);
                        if (fourthSection != null) {
                            id = R.id.secondSection;
                            LinearLayout secondSection = ViewBindings.findChildViewById(rootView, id);
                            if (secondSection != null) {
                                id = R.id.pager;
                                ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
                                if (pager != null) {
                                    id = R.id.pageIndicator;
                                    PageIndicatorView2 pageIndicator = ViewBindings.findChildViewById(rootView, id);
                                    if (pageIndicator != null) {
                                        id = R.id.toolbar;
                                        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                        if (toolbar != null) {
                                            id = R.id.thirdSection;
                                            LinearLayout thirdSection = ViewBindings.findChildViewById(rootView, id);
                                            if (thirdSection != null) {
                                                // Runs only after all ten lookups succeed. The root
                                                // cast throws ClassCastException if rootView is not
                                                // a LinearLayout.
                                                return new PagerLayoutBinding((LinearLayout) rootView, appBarLayout, constraintLayout, firstSection, fifthSection, fourthSection, secondSection, pager, pageIndicator, toolbar, thirdSection);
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
        // Builds the full resource name of the id that stopped the chain.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
