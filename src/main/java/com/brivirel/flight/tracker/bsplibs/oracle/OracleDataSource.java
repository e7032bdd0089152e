package com.brivirel.flight.tracker.bsplibs.oracle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.coroutines.Continuation;

public interface OracleDataSource {
    @NonNull
    OracleSettings invoke();

    void initialize();

    /**
     * Kotlin suspend form: returns either the settings or the coroutine suspension marker, hence
     * the nullable Object.
     */
    @Nullable
    Object load(@NonNull Continuation<? super OracleSettings> continuation);
}
