/*
 * Base location provider that keeps a name, a precision, an enabled flag and an ordered set of
 * internal listeners. enableLocation and disableLocation call the subclass hooks only when the
 * state changes, and the enabled flag follows the hook's result. Subclasses push updates through
 * notifyLocationChanged and notifyStatusChanged, which pass them to every registered listener.
 * meetsCriteria compares the stored precision with the criteria's minimum.
 */
package com.torreria.location;

import android.database.Observable;
import android.os.Bundle;

import com.torreria.maps.PILocation;

import java.util.ArrayList;
import java.util.List;

/**
 * The common part of the location providers: name, precision, enabled state and listeners.
 * Subclasses start and stop their updates in {@link #onLocationEnabled()} and
 * {@link #onLocationDisabled()}.
 */
abstract class AbstractLocationProvider implements PILocationProvider<PILocationListenerInternal> {

    private final String mName;
    private int mPrecision;
    private boolean mEnabled;
    /**
     * Uses android.database.Observable, extended below with lookup, count and snapshot helpers
     * that lock its observer list.
     */
    private final LocationObservable mListeners = new LocationObservable();

    protected AbstractLocationProvider(String name) {
        mName = name;
    }

    protected abstract boolean onLocationEnabled();

    protected abstract void onLocationDisabled();

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public void setPrecision(int precision) {
        mPrecision = precision;
    }

    @Override
    public int getPrecision() {
        return mPrecision;
    }

    @Override
    public boolean supportsPrecision() {
        return true;
    }

    @Override
    public boolean hasLocationListeners() {
        return mListeners.observerCount() > 0;
    }

    @Override
    public boolean isLocationEnabled() {
        return mEnabled;
    }

    @Override
    public boolean enableLocation() {
        if (!mEnabled) {
            // If onLocationEnabled returns false, the provider stays disabled, and a later call
            // tries again.
            mEnabled = onLocationEnabled();
        }
        return mEnabled;
    }

    @Override
    public void disableLocation() {
        if (mEnabled) {
            // The hook runs before the flag is cleared, so isLocationEnabled still returns true
            // while it runs.
            onLocationDisabled();
            mEnabled = false;
        }
    }

    @Override
    public void removeAllLocationListeners() {
        mListeners.unregisterAll();
    }

    @Override
    public void addLocationListener(PILocationListenerInternal listener) {
        // Observable.registerObserver throws on a null or already registered listener, so both
        // cases are skipped here and adding is idempotent.
        if (listener != null && !mListeners.isRegistered(listener)) mListeners.registerObserver(listener);
    }

    @Override
    public void removeLocationListener(PILocationListenerInternal listener) {
        // unregisterObserver throws for a listener that was never registered, so removing an
        // unknown listener is a no-op here.
        if (mListeners.isRegistered(listener)) mListeners.unregisterObserver(listener);
    }

    @Override
    public boolean meetsCriteria(PICriteria criteria) {
        // A null criteria always matches; otherwise a precision of 2 meets a minimum of 2 but not
        // a minimum of 3.
        return criteria == null || mPrecision >= criteria.getMinimumPrecision();
    }

    protected void notifyLocationChanged(PILocation location) {
        mListeners.notifyLocationChanged(location);
    }

    protected void notifyStatusChanged(int status, Bundle extras) {
        mListeners.notifyStatusChanged(status, extras);
    }

    /**
     * The internal listeners, told in the order they were added.
     */
    static class LocationObservable extends Observable<PILocationListenerInternal> {

        boolean isRegistered(PILocationListenerInternal listener) {
            synchronized (mObservers) {
                return mObservers.contains(listener);
            }
        }

        int observerCount() {
            synchronized (mObservers) {
                return mObservers.size();
            }
        }

        void notifyLocationChanged(PILocation location) {
            // Iterating a copy lets a listener add or remove listeners during its callback without
            // a ConcurrentModificationException, and no lock is held while callbacks run.
            for (PILocationListenerInternal listener : snapshot()) {
                listener.onLocationChanged(location);
            }
        }

        void notifyStatusChanged(int status, Bundle extras) {
            for (PILocationListenerInternal listener : snapshot()) {
                listener.onStatusChanged(status, extras);
            }
        }

        private List<PILocationListenerInternal> snapshot() {
            synchronized (mObservers) {
                return new ArrayList<>(mObservers);
            }
        }
    }
}
