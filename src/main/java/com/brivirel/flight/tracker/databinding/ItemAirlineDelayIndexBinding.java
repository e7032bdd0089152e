/*
 * Binds the item_airline_delay_index layout, whose root is a CardView, to a holder exposing a
 * single StatisticsView found inside it. The inflate overloads create the tree and defer to bind.
 * bind checks for that one view and throws NullPointerException with its resource name if it is
 * absent.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;
import com.brivirel.flight.tracker.ui.view.statistics.StatisticsView;

public final class ItemAirlineDelayIndexBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final StatisticsView statisticsView;

    private ItemAirlineDelayIndexBinding(@NonNull CardView rootView,
                                        @NonNull StatisticsView statisticsView) {
        this.rootView = rootView;
        this.statisticsView = statisticsView;
    }

    /**
     * Returns CardView rather than a plain View, matching the cast bind applies to the root.
     */
    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAirlineDelayIndexBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAirlineDelayIndexBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // attachToRoot is fixed at false. Attaching to parent happens afterwards only if
        // attachToParent is true, and that case needs a non-null parent.
        View root = inflater.inflate(R.layout.item_airline_delay_index, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAirlineDelayIndexBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.statisticsView;
            StatisticsView statisticsView = ViewBindings.findChildViewById(rootView, id);
            if (statisticsView == null) {
                break missingId;
            }

            // A root that is not a CardView makes this cast throw ClassCastException.
            return new ItemAirlineDelayIndexBinding((CardView) rootView, statisticsView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
