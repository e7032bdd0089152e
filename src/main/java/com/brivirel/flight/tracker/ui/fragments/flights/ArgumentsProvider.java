/*
 * Returns the wrapped fragment's arguments Bundle on each invoke and throws IllegalStateException
 * when that fragment has none; FlightsFragment passes an instance to its args delegate.
 */
package com.brivirel.flight.tracker.ui.fragments.flights;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import p.t.b.a;
import p.t.c.k_2;

/**
 * Arguments provider.
 */
public final class ArgumentsProvider extends k_2<Bundle> implements a<Bundle> {

    public final Fragment $this_navArgs;

    public ArgumentsProvider(Fragment fragment) {
        super(0);
        $this_navArgs = fragment;
    }

    @Override // p.t.b.a
    public final Bundle invoke() {
        Bundle arguments = $this_navArgs.getArguments();
        if (arguments != null) {
            return arguments;
        }
        // The message includes the fragment's toString, so the exception shows which fragment
        // lacked arguments.
        StringBuilder message = h.d.b.a.a.a("Fragment ");
        message.append($this_navArgs);
        message.append(" has null arguments");
        throw new IllegalStateException(message.toString());
    }
}
