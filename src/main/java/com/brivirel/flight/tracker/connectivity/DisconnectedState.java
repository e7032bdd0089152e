/*
 * Disconnected network state, shared as one instance because the constructor is private.
 */
package com.brivirel.flight.tracker.connectivity;

/**
 * Describes current disconnected state.
 */
public final class DisconnectedState extends NetworkState {

    public static final DisconnectedState instance = new DisconnectedState();

    private DisconnectedState() {
    }
}
