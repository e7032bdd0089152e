package com.brivirel.flight.tracker.appcomponent;

import android.app.Application;

import androidx.annotation.NonNull;

/**
 * A component that hooks itself into the application through install.
 */
public interface AppComponent {
    /**
     * Receives the Application instance to attach to; null is not allowed.
     */
    void install(@NonNull Application application);
}
