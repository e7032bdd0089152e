/*
 * Answers every invoke with false through handleUp; FlightsFragment wraps the single INSTANCE in
 * UpListenerWrapper for its app bar configuration.
 */
package com.brivirel.flight.tracker.ui.fragments.flights;

import p.t.b.a;
import p.t.c.k_2;

/**
 * Default listener for toolbar "up" arrow.
 */
public final class NoOpUpListener extends k_2 implements a {

    public static final NoOpUpListener INSTANCE = new NoOpUpListener();

    public NoOpUpListener() {
        super(0);
    }

    @Override // p.t.b.a
    public Object invoke() {
        return handleUp();
    }

    public final boolean handleUp() {
        return false;
    }
}
