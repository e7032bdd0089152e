package com.brivirel.flight.tracker.appcomponent;

import android.app.Application;

import androidx.annotation.NonNull;

/**
 * A component that hooks itself into the application through install.
 */
public interface AppComponent {
    /**
     * Receives the Application instance to attach to; null is not allowed. Components that
     * implement only onCreate are run through it.
     */
    default void install(@NonNull Application application) {
        onCreate(application);
    }

    /**
     * Receives the application so each component can set up its own library.
     */
    default void onCreate(@NonNull Application app) {
    }
}
