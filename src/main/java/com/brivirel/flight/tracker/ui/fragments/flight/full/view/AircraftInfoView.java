/*
 * Fills an aircraft card inside the full flight details: a model line, a registration row and a
 * plane photo, all looked up through a view cache filled on demand. bindAircraft prefers data from
 * AircraftDetails and falls back to the flight's own aircraft only for the model, hiding the
 * registration row or the photo when they are missing.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.full.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivirel.app.generated.ViewIds;
import com.brivirel.flight.tracker.R;
import com.brivirel.flight.tracker.data.model.Aircraft;
import com.brivirel.flight.tracker.data.model.Flight;
import com.brivirel.flight.tracker.domain.aircraft.AircraftDetails;

import h.f.a.s.f;

import java.util.HashMap;

import p.t.c.j;

public final class AircraftInfoView extends FrameLayout {
    /**
     * Filled on demand by findCachedView and null until the first lookup.
     */
    public HashMap viewCache;

    public AircraftInfoView(Context context) {
        this(context, null, 0, 6, null);
    }

    public AircraftInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public AircraftInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (context != null) {
            View.inflate(context, R.layout.view_flight_aircraft_info, this);
            return;
        }
        j.a("context");
        throw null;
    }

    /**
     * A lookup that finds nothing caches null, so that id is searched again next time.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Both arguments must be non-null or the call ends in throw null.
     */
    public final void bindAircraft(AircraftDetails aircraft, Flight flight) {
        if (aircraft == null) {
            j.a("aircraft");
            throw null;
        } else if (flight != null) {
            TextView model = (TextView) this.findCachedView(ViewIds.model);
            j.a((Object) model, "model");
            String modelStr = aircraft.getAircraft().getModel();
            // The model comes from the details first, then from flight.getAircraft() when that is
            // non-null, and otherwise becomes an empty string, so the text view never gets null.
            if (modelStr == null) {
                Aircraft aircraft2 = flight.getAircraft();
                modelStr = aircraft2 != null ? aircraft2.getModel() : null;
            }

            if (modelStr == null) {
                modelStr = "";
            }

            model.setText(modelStr);
            String regno = aircraft.getAircraft().getRegno();
            TextView registrationNumber = (TextView) this.findCachedView(ViewIds.registrationNumber);
            j.a((Object) registrationNumber, "registrationNumber");
            TextView registrationNumberValue = (TextView) this.findCachedView(ViewIds.registrationNumberValue);
            j.a((Object) registrationNumberValue, "registrationNumberValue");
            // A missing registration hides both the label and the value view.
            if (regno != null) {
                registrationNumberValue.setText((CharSequence) regno);
            } else {
                registrationNumber.setVisibility(8);
                registrationNumberValue.setVisibility(8);
            }

            // A present photo is loaded into planePhoto through the h.f.a.b chain with the options
            // from new f().b(); without one the image view is set GONE (8).
            if (aircraft.getPhoto() != null) {
                h.f.a.b.c(this.getContext()).a(aircraft.getPhoto()).a(new f().b()).a((ImageView) this.findCachedView(ViewIds.planePhoto));
            } else {
                ImageView planePhoto = (ImageView) this.findCachedView(ViewIds.planePhoto);
                j.a((Object) planePhoto, "planePhoto");
                planePhoto.setVisibility(8);
            }
        } else {
            j.a("flight");
            throw null;
        }
    }

    /**
     * Bit 2 of mask replaces attrs with null and bit 4 replaces defStyleAttr with 0, so the
     * one-argument constructor's mask 6 yields (context, null, 0).
     */
    public AircraftInfoView(Context context, AttributeSet attrs, int defStyleAttr, int mask, p.t.c.f defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
