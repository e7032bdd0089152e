package com.torreria;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The application context and PIContext of the map, for the older calls that take neither.
 */
public final class PIMapsAccessor {

    private static final PIMapsAccessor sInstance = new PIMapsAccessor();

    @Nullable private Context context;
    @Nullable private PIContext piContext;

    private PIMapsAccessor() {
    }

    @NonNull
    public static PIMapsAccessor getInstance() {
        return sInstance;
    }

    public synchronized void init(@NonNull Context context, @NonNull PIContext piContext) {
        this.context = context.getApplicationContext();
        this.piContext = piContext;
    }

    @Nullable
    public synchronized Context getContext() {
        return context;
    }

    /**
     * The PIContext given to {@link #init}; fails when none was given.
     */
    @NonNull
    public synchronized PIContext getPIContext() {
        if (piContext == null) {
            throw new IllegalStateException("PIMapsAccessor.init was not called.");
        }
        return piContext;
    }
}
