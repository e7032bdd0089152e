/*
 * Binds the airport summary card from item_airport_common_info: the root CardView plus three text
 * views for the address, code and name, found by id and exposed as public final fields. inflate
 * creates the view tree and hands it to bind, which does all the lookups; only bind constructs a
 * binding.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;

public final class ItemAirportCommonInfoBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView airportAddress;

    @NonNull
    public final TextView airportCode;

    @NonNull
    public final TextView airportName;

    /**
     * Reached only from bind once all three views are found, so no field holds null.
     */
    private ItemAirportCommonInfoBinding(@NonNull CardView rootView,
            @NonNull TextView airportAddress, @NonNull TextView airportCode,
            @NonNull TextView airportName) {
        this.rootView = rootView;
        this.airportAddress = airportAddress;
        this.airportCode = airportCode;
        this.airportName = airportName;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAirportCommonInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAirportCommonInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached, and the parent is used only for layout params, so bind
        // receives the card itself rather than the parent. The card is attached afterwards when
        // attachToParent asks for it.
        View root = inflater.inflate(R.layout.item_airport_common_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up airportAddress, airportCode and airportName in that order. The first one missing
     * ends the lookups and is the one named in the exception.
     */
    @NonNull
    public static ItemAirportCommonInfoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.airportAddress;
            TextView airportAddress = ViewBindings.findChildViewById(rootView, id);
            if (airportAddress == null) {
                break missingId;
            }

            id = R.id.airportCode;
            TextView airportCode = ViewBindings.findChildViewById(rootView, id);
            if (airportCode == null) {
                break missingId;
            }

            id = R.id.airportName;
            TextView airportName = ViewBindings.findChildViewById(rootView, id);
            if (airportName == null) {
                break missingId;
            }

            return new ItemAirportCommonInfoBinding((CardView) rootView, airportAddress,
                    airportCode, airportName);
        }
        // Turns the failed id into its resource name for the message, for example
        // package:id/airportCode when only the code view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
