/*
 * Value object for a connected network state that records whether the network has internet access.
 * Equality, hash code and string form all come from that one flag.
 */
package com.brivirel.flight.tracker.connectivity;

import androidx.annotation.Nullable;

/**
 * Describes a current connected state.
 */
public final class ConnectedState extends NetworkState {

    private final boolean hasInternet;

    /**
     * @param hasInternet true if network has internet access.
     */
    public ConnectedState(boolean hasInternet) {
        this.hasInternet = hasInternet;
    }

    public final boolean getHasInternet() {
        return hasInternet;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof ConnectedState)) return false;

        ConnectedState that = (ConnectedState) other;

        return hasInternet == that.hasInternet;
    }

    @Override
    public int hashCode() {
        // Hashes the same flag that equals compares, so two states built with true compare equal
        // and hash alike.
        return Boolean.valueOf(hasInternet).hashCode();
    }

    @Override
    public String toString() {
        return "ConnectedState(" +
                "hasInternet=" + hasInternet +
                ')';
    }
}
