/*
 * Shows flight actions in a RecyclerView, and only the first entries appear until the show-all
 * button is selected. The constructor inflates the layout, attaches the adapter and wires the
 * button. addActions merges new items into the actions list. Each of these paths ends in
 * updateShowAllButton, which sets the button's visibility and label and then pushes either the
 * whole list or a three-item cut of it to the adapter. Child views are looked up through a
 * per-view id cache that is filled on first request.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.full.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.flight.tracker.R;
import com.brivirel.flight.tracker.data.model.FlightAction;
import com.brivirel.flight.tracker.ui.fragments.flight.full.view.list.FlightUpdatesAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import l.y.u_2;

import p.e;
import p.f;
import p.p.p_2;
import p.t.c.j;
import p.t.c.m_2;
import p.t.c.s_2;

/**
 * Flight updates info view.
 */
public final class FlightUpdatesInfoView extends FrameLayout {

    /**
     * Holds a single entry, slot 0, which getAdapter reads next to adapter$delegate.
     */
    public static final p.w.f[] $$delegatedProperties = {s_2.a(new m_2(s_2.a(FlightUpdatesInfoView.class), "adapter",
            "getAdapter()Lcom/brivirel/flight/tracker/ui/fragments/flight/full/view/list/FlightUpdatesAdapter;"))};
    public HashMap _$_findViewCache;
    /**
     * Holds the actions behind the list; updateShowAllButton reads its size to choose the button
     * state and the items handed to the adapter.
     */
    public final List<FlightAction> actions = new ArrayList();
    public final e adapter$delegate = f.a(AdapterFactory.INSTANCE);

    public FlightUpdatesInfoView(Context context) {
        // Mask 6 sets bits 2 and 4, so the five-argument constructor swaps both attributeSet and
        // the style for their defaults, null and 0.
        this(context, null, 0, 6, null);
    }

    public FlightUpdatesInfoView(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the given attributeSet and defaults only the style to 0.
        this(context, attributeSet, 0, 4, null);
    }

    public FlightUpdatesInfoView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (context == null) {
            j.a("context");
            throw null;
        }
        // Inflation has to come first because updatesList and showAllButton only exist inside the
        // inflated layout.
        View.inflate(context, R.layout.view_flight_updates_info, this);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.updatesList);
        j.a(recyclerView, "updatesList");
        recyclerView.setAdapter(getAdapter());
        TextView textView = (TextView) _$_findCachedViewById(R.id.showAllButton);
        textView.setOnClickListener(new ShowAllClickListener(textView, this));
        // The button starts hidden, because the list holds no actions yet.
        updateShowAllButton();
    }

    public FlightUpdatesInfoView(Context context, AttributeSet attributeSet, int i, int i2, p.t.c.f marker) {
        // Each set bit in i2 replaces the matching argument with its default: bit 2 gives a null
        // attributeSet and bit 4 gives a style of 0.
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }

    /**
     * Static bridge that lets code outside this class rerun updateShowAllButton.
     */
    public static final void access$refresh(FlightUpdatesInfoView flightUpdatesInfoView) {
        flightUpdatesInfoView.updateShowAllButton();
    }

    /**
     * Returns the adapter held by adapter$delegate, which was built from AdapterFactory.INSTANCE.
     */
    private final FlightUpdatesAdapter getAdapter() {
        e eVar = this.adapter$delegate;
        p.w.f fVar = $$delegatedProperties[0];
        return (FlightUpdatesAdapter) eVar.getValue();
    }

    public final void addActions(List<FlightAction> list) {
        if (list == null) {
            j.a("actions");
            throw null;
        }
        // Refreshing right after the merge applies the three-item rule to the list's new size.
        u_2.a(this.actions, list);
        updateShowAllButton();
    }

    /**
     * Looks up a child once and keeps it in _$_findViewCache, so later calls skip findViewById; a
     * miss is stored as null and is therefore searched again on the next call.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public final void updateShowAllButton() {
        // With three or fewer actions there is nothing to expand, so the button becomes GONE (8).
        // For example, 3 actions hide it and 4 show it (0 is VISIBLE).
        if (this.actions.size() <= 3) {
            TextView textView = (TextView) _$_findCachedViewById(R.id.showAllButton);
            j.a((Object) textView, "showAllButton");
            textView.setVisibility(8);
        } else {
            TextView textView2 = (TextView) _$_findCachedViewById(R.id.showAllButton);
            j.a((Object) textView2, "showAllButton");
            textView2.setVisibility(0);
            TextView textView3 = (TextView) _$_findCachedViewById(R.id.showAllButton);
            // Selected means expanded, so the label offers to hide when selected and to show all
            // otherwise.
            textView3.setText(textView3.isSelected() ? textView3.getContext().getText(R.string.flight_updates_hide) : textView3.getContext().getText(R.string.flight_updates_show_all));
        }
        TextView textView4 = (TextView) _$_findCachedViewById(R.id.showAllButton);
        j.a((Object) textView4, "showAllButton");
        // This runs even while the button is hidden. A selected button gives the adapter the
        // complete list; otherwise the adapter gets p_2.b applied to the list with 3.
        getAdapter().setItems(textView4.isSelected() ? this.actions : p_2.b(this.actions, 3));
    }
}
