/*
 * Binds a card layout whose root is a CardView holding one required TextView, looked up once by
 * id. The same root is stored both as card and as the private rootView.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.ResourceIds;

public final class CardTextBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final CardView card;

    @NonNull
    public final TextView valueText;

    private CardTextBinding(@NonNull CardView rootView, @NonNull CardView card,
            @NonNull TextView valueText) {
        this.rootView = rootView;
        this.card = card;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardTextBinding bind(@NonNull View rootView) {
        // Casting here means a root that is not a CardView fails before the child lookup.
        CardView card = (CardView) rootView;

        int id = ResourceIds.resId2131362675;
        TextView valueText = ViewBindings.findChildViewById(rootView, id);
        // If the TextView is absent, the exception message carries its resource name, not the bare
        // int id.
        if (valueText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new CardTextBinding((CardView) rootView, card, valueText);
    }
}
