/*
 * Wraps one Koin lookup of AppPreferences in a no-argument invoke so AirportInfoView can hand it
 * to p.f.a, passing its scope and null for qualifier and parameters.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.full.view;

import com.brivirel.flight.tracker.storage.pref.AppPreferences;

import p.t.b.a;
import p.t.c.k_2;
import p.t.c.s_2;

// resolves the app preferences from the given Koin scope
public final class AppPreferencesFactory extends k_2 implements a {
    public final t.b.b.m.a scope;
    /**
     * May be null, as AirportInfoView passes it; the same holds for parameters.
     */
    public final t.b.b.k.a qualifier;
    public final a parameters;

    /**
     * Each call asks scope for AppPreferences with the stored qualifier and parameters and returns
     * the result as a plain Object.
     */
    @Override
    public final Object invoke() {
        t.b.b.m.a scope = this.scope;
        t.b.b.k.a qualifier = this.qualifier;
        a parameters = this.parameters;
        return scope.a(s_2.a(AppPreferences.class), qualifier, parameters);
    }

    public AppPreferencesFactory(t.b.b.m.a scope, t.b.b.k.a qualifier, a parameters) {
        super(0);
        this.scope = scope;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }
}
