/*
 * Binds a LinearLayout-rooted list screen: an app bar and toolbar, a RecyclerView, a title
 * TextView, and FrameLayout slots for a header, an empty state, content and a footer. bind finds
 * the nine children by id one after another and constructs the binding only when every one exists;
 * a single missing view aborts the whole bind. The fields are final, so the binding keeps the
 * views found at bind time even if the tree is changed later.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.ResourceIds;
import com.google.android.material.appbar.AppBarLayout;

public final class AppBarListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final FrameLayout headerContainer;

    @NonNull
    public final FrameLayout emptyContainer;

    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final FrameLayout footerContainer;

    @NonNull
    public final Toolbar toolbar;

    private AppBarListBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull LinearLayout contentLayout, @NonNull RecyclerView recyclerView,
            @NonNull FrameLayout headerContainer, @NonNull FrameLayout emptyContainer,
            @NonNull FrameLayout contentContainer, @NonNull TextView titleView,
            @NonNull FrameLayout footerContainer, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.headerContainer = headerContainer;
        this.emptyContainer = emptyContainer;
        this.contentContainer = contentContainer;
        this.titleView = titleView;
        this.footerContainer = footerContainer;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppBarListBinding bind(@NonNull View rootView) {
        // Shared across all nine lookups. Whichever assignment ran last before a break identifies
        // the missing view in the error message.
        int id;
        missingId: {
            // The app bar id here and the toolbar id below are the same constants used by
            // AirportStatisticsScreenBinding and WebViewScreenBinding, so those layouts share
            // these view ids.
            id = ResourceIds.resId2131361999;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            // The ids are checked in ascending numeric order of their constants. That order fixes
            // which view is reported when several are missing: only the first one in this sequence
            // is named.
            id = ResourceIds.resId2131362216;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ResourceIds.resId2131362217;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ResourceIds.resId2131362373;
            FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
            if (headerContainer == null) {
                break missingId;
            }

            id = ResourceIds.resId2131362476;
            FrameLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
            if (emptyContainer == null) {
                break missingId;
            }

            id = ResourceIds.resId2131362670;
            FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = ResourceIds.resId2131362875;
            // The field type is TextView. A view with this id that is not a TextView fails at this
            // assignment with ClassCastException rather than with the missing-view message.
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ResourceIds.resId2131362994;
            FrameLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
            if (footerContainer == null) {
                break missingId;
            }

            id = ResourceIds.resId2131363301;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // All nine lookups succeeded. The root itself is cast to LinearLayout, not looked up.
            return new AppBarListBinding((LinearLayout) rootView, appBar, contentLayout, recyclerView, headerContainer, emptyContainer, contentContainer, titleView, footerContainer, toolbar);
        }
        // getResourceName turns the failing int id into a package:type/entry string for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
