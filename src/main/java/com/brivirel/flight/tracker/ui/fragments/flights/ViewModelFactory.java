/*
 * Resolves a FlightsViewModel for the stored component on each invoke, passing the stored
 * qualifier and parameters to the lookup that starts from u_2.a on that component. FlightsFragment
 * builds one with itself and both extras null.
 */
package com.brivirel.flight.tracker.ui.fragments.flights;

import android.content.ComponentCallbacks;

import com.brivirel.flight.tracker.ui.fragments.flights.model.FlightsViewModel;

import l.y.u_2;

import p.t.b.a;
import p.t.c.k_2;
import p.t.c.s_2;

/**
 * View model factory.
 */
public final class ViewModelFactory extends k_2 implements a {

    public final ComponentCallbacks $this_sharedViewModel;
    public final a $parameters;
    public final t.b.b.k.a $qualifier;

    public ViewModelFactory(ComponentCallbacks componentCallbacks, t.b.b.k.a aVar, a aVar2) {
        super(0);
        $this_sharedViewModel = componentCallbacks;
        $qualifier = aVar;
        $parameters = aVar2;
    }

    @Override // p.t.b.a
    public final Object invoke() {
        return u_2.a($this_sharedViewModel).b().a(s_2.a(FlightsViewModel.class), $qualifier, $parameters);
    }
}
