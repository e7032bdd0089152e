/*
 * Binds a CardView-rooted list item to its single SearchFlightItemNew child. bind returns a
 * binding when that child exists and otherwise throws a NullPointerException naming the id.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;
import com.brivirel.flight.tracker.ui.fragments.search.flight.view.SearchFlightItemNew;

public final class SearchFlightItemBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final SearchFlightItemNew searchFlightItem;

    private SearchFlightItemBinding(@NonNull CardView rootView, @NonNull SearchFlightItemNew searchFlightItem) {
        this.rootView = rootView;
        this.searchFlightItem = searchFlightItem;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchFlightItemBinding bind(@NonNull View rootView) {
        // The child is resolved from R.id.contentLayout, and the assignment casts it to
        // SearchFlightItemNew. A view of another class with this id throws ClassCastException.
        int id = R.id.contentLayout;
        SearchFlightItemNew searchFlightItem = ViewBindings.findChildViewById(rootView, id);
        if (searchFlightItem != null) {
            // The root cast throws ClassCastException when rootView is not a CardView.
            return new SearchFlightItemBinding((CardView) rootView, searchFlightItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
