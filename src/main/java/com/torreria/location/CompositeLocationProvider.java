package com.torreria.location;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.torreria.internal.utils.BuildUtils;
import com.torreria.internal.utils.LogUtils;
import com.torreria.maps.PILocation;
import com.torreria.net.requestor.PIError;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;

/**
 * A location provider that combines several {@link PILocationProvider}s
 * and forwards the best location among them.
 */
class CompositeLocationProvider extends AbstractLocationProvider {
    private static final String TAG = CompositeLocationProvider.class.getSimpleName();
    private static final int FIVE_SECONDS = 5000;

    /**
     * Keyed by provider name, so two providers with the same name cannot both be held.
     */
    private final HashMap<String, PILocationProvider> mProviders = new HashMap<>();
    /**
     * Names of providers allowed to run. A name may be listed before a provider with that name is
     * added.
     */
    private final HashSet<String> mEnabledProviders = new HashSet<>();
    private PILocationManager.BetterLocationCallback mBetterLocationCallback;

    /**
     * Best location forwarded so far; isBetterLocation replaces it.
     */
    private PILocation mCurrentLocation;

    /**
     * Create this CompositeLocationProvider without any providers
     *
     * @param name the name of the PILocationProvider
     */
    CompositeLocationProvider(String name) {
        this(name, null);
    }

    /**
     * Create this CompositeLocationProvider with the given
     * {@link PILocationProvider}s
     *
     * @param name the name of the PILocationProvider
     * @param providers the providers to add, may be null
     */
    CompositeLocationProvider(String name, Collection<? extends PILocationProvider> providers) {
        super(name);

        if (providers != null) {
            for (PILocationProvider provider : providers) {
                addProvider(provider);
            }
        }
    }

    /**
     * Shared listener attached to every added provider. It forwards only locations that
     * isBetterLocation accepts, then tells the better-location callback.
     */
    private final PILocationListenerInternal mInternalListener = new PILocationListenerInternal() {
        @Override
        public void onLocationChanged(PILocation location) {
            if (BuildUtils.isEmulatorBuild() && "gps".equals(location.getProvider())) {
                // Emulator GPS times may be off; force the current time if over 5 seconds off.
                long now = System.currentTimeMillis();
                long deltaFromSystem = Math.abs(location.getTime() - now);
                if (deltaFromSystem > FIVE_SECONDS) {
                    // The location is copied before its time is rewritten, so the object the
                    // source provider passed in is left unchanged.
                    location = new PILocation(location);
                    location.setTime(now);
                }
            }

            if (isBetterLocation(location)) {
                notifyLocationChanged(location);

                if (mBetterLocationCallback != null) {
                    mBetterLocationCallback.onBetterLocation(location);
                }
            }
        }

        @Override
        public void onStatusChanged(int status, Bundle extras) {
            notifyStatusChanged(status, extras);
        }

        @Override
        public void onPILocationManagerError(PIError error) {
            // no op
        }
    };

    /**
     * A provider whose name is already present is ignored, and the new instance gets no listener.
     * Always returns true.
     */
    boolean addProvider(PILocationProvider provider) {
        if (mProviders.containsKey(provider.getName())) {
            return true;
        }
        provider.addLocationListener(mInternalListener);
        mProviders.put(provider.getName(), provider);

        return true;
    }

    /**
     * Only names currently in the enabled set are turned off. Once the set is empty, the whole
     * composite is disabled too.
     */
    void disableProviders(@NonNull HashSet<String> providers) {
        for (String provider : providers) {
            if (mEnabledProviders.contains(provider)) {
                mEnabledProviders.remove(provider);
                disableProvider(provider);
            }
        }

        // We don't want to keep the CompositeLocationProvider enabled if it doesn't have any
        // enabled providers
        if (mEnabledProviders.isEmpty()) {
            disableLocation();
        }
    }

    void enableProviders(@NonNull HashSet<String> providers) {
        // These need to be added first before enabling providers
        mEnabledProviders.addAll(providers);

        // onLocationEnabled only starts providers whose names are in mEnabledProviders, so the set
        // must be filled before this call.
        enableLocation();
    }

    @Override
    public boolean isLocationEnabled() {
        // True if any held provider is running, whether or not its name is in the enabled set.
        for (PILocationProvider provider : mProviders.values()) {
            if (provider.isLocationEnabled()) {
                return true;
            }
        }

        return false;
    }

    void removeProvider(PILocationProvider provider) {
        if (provider.isLocationEnabled()) {
            LogUtils.logW(TAG, "Turning off previously enabled location provider=" + provider +
                    " to remove it from the composite");
            provider.removeLocationListener(mInternalListener);
            provider.disableLocation();
        }

        mProviders.remove(provider.getName());
    }

    void replaceProviders(Collection<? extends PILocationProvider> providers) {
        // A null collection leaves the current providers in place.
        if (providers != null) {
            for (PILocationProvider provider : mProviders.values()) {
                if (provider.isLocationEnabled()) {
                    LogUtils.logW(TAG, "Turning off previously enabled location provider=" + provider +
                            " to remove it from the composite");
                    provider.removeLocationListener(mInternalListener);
                    provider.disableLocation();
                }
            }
            mProviders.clear();

            for (PILocationProvider provider : providers) {
                addProvider(provider);
            }
        }
    }

    void setBetterLocationCallback(PILocationManager.BetterLocationCallback callback) {
        mBetterLocationCallback = callback;
    }

    @Override
    public PILocation getLastKnownLocation() {
        return null;
    }

    /**
     * Note that this should be a no-op for CompositeLocationProvider as it is up to each of
     * the individual providers that are added to determine precision
     */
    @Override
    public void setPrecision(int precision) {
        LogUtils.logW(TAG, "setPrecision is disabled for this provider");
    }

    @Override
    public boolean supportsPrecision() {
        return true;
    }

    @Override
    public int getPrecision() {
        return 1;
    }

    @Override
    public boolean isRequiredHardwareEnabled() throws PIError {
        return true;
    }

    @Override
    protected void onLocationDisabled() {
        for (PILocationProvider provider : mProviders.values()) {
            provider.disableLocation();
        }
    }

    @Override
    protected boolean onLocationEnabled() {
        boolean enabledPropertyChanged = false;
        for (PILocationProvider provider : mProviders.values()) {
            // Any provider whose enableLocation returns true counts as a change.
            if (mEnabledProviders.contains(provider.getName()) && provider.enableLocation()) {
                enabledPropertyChanged = true;
            }
        }

        return enabledPropertyChanged;
    }

    private void disableProvider(@NonNull String name) {
        PILocationProvider provider = mProviders.get(name);
        if (provider != null) {
            provider.disableLocation();
        }
    }

    /**
     * Determine if the given location is better than the current location,
     * and if so make it the current location.
     *
     * @param location The PILocation to check.
     * @return True if the given PILocation is an improvement over the current.
     */
    private boolean isBetterLocation(PILocation location) {
        if (mCurrentLocation == null) {
            mCurrentLocation = location;
            return true;
        }

        // Worked example: the current fix is from "gps" at 10000 ms with precision 3. A "wifi" fix
        // at 12000 ms with precision 4 is newer and at least as precise, so it wins. The same fix
        // at 9000 ms loses. Any fix at 16000 ms wins, and any at 4000 ms loses.
        long timeDelta = location.getTime() - mCurrentLocation.getTime();
        boolean isSignificantlyNewer = timeDelta > FIVE_SECONDS;
        boolean isSignificantlyOlder = timeDelta < -FIVE_SECONDS;
        boolean isNewer = timeDelta > 0;
        // A precision value at least as high counts as more accurate, so equal values pass.
        boolean isMoreAccurate = location.getPrecision() >= mCurrentLocation.getPrecision();
        boolean isFromSameProvider = isSameProvider(location.getProvider(), mCurrentLocation.getProvider());

        // - If the new location is more than five seconds newer, just use it.
        // - If the new location is more than five seconds older, it must be worse.
        // - If the location provider is the same, use it.
        // - Otherwise use it if it is newer and at least as precise.
        if (isSignificantlyNewer) {
            mCurrentLocation = location;
            return true;
        } else if (isSignificantlyOlder) {
            return false;
        } else if (isFromSameProvider) {
            mCurrentLocation = location;
            return true;
        } else if (isNewer && isMoreAccurate) {
            mCurrentLocation = location;
            return true;
        }
        return false;
    }

    /** Checks whether two providers are the same */
    private boolean isSameProvider(String provider1, String provider2) {
        // Two null provider names count as the same provider.
        if (provider1 == null) {
            return provider2 == null;
        }
        return provider1.equals(provider2);
    }

}
