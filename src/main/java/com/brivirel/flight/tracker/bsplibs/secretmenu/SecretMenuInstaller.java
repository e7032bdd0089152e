package com.brivirel.flight.tracker.bsplibs.secretmenu;

import android.app.Application;

import androidx.annotation.NonNull;

/**
 * Entry point that wires the secret menu into the given Application.
 */
public interface SecretMenuInstaller {

    /**
     * Installs secret menu.
     * @param application appContext
     */
    void install(@NonNull Application application);

}
