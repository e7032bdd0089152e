/*
 * Supplies FlightUpdatesAdapter objects through a no-argument invoke, and each call builds a new
 * adapter; FlightUpdatesInfoView hands the shared INSTANCE to its adapter delegate.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.full.view;

import com.brivirel.flight.tracker.ui.fragments.flight.full.view.list.FlightUpdatesAdapter;

import p.t.b.a;
import p.t.c.k_2;

/**
 * Lazy adapter factory.
 */
public final class AdapterFactory extends k_2<FlightUpdatesAdapter> implements a<FlightUpdatesAdapter> {

    public static final AdapterFactory INSTANCE = new AdapterFactory();

    public AdapterFactory() {
        super(0);
    }

    @Override // p.t.b.a
    public final FlightUpdatesAdapter invoke() {
        return new FlightUpdatesAdapter();
    }
}
