package com.torreria.location;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.torreria.PIContext;
import com.torreria.PIMapsAccessor;
import com.torreria.feeds.VenueEntity;
import com.torreria.location.geofence.MicrofenceManager;
import com.torreria.location.geofence.MicrofenceRequest;
import com.torreria.location.geofence.MicrofenceVenueLoader;
import com.torreria.location.geofence.VenueProximityInfo;
import com.torreria.location.geofence.VenueProximityListener;
import com.torreria.location.geofence.VenueProximityState;
import com.torreria.maps.PILocation;
import com.torreria.maps.Venue;
import com.torreria.maps.Zone;
import com.torreria.net.requestor.PIError;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import static android.os.Build.VERSION_CODES.JELLY_BEAN_MR2;
import static android.os.Build.VERSION_CODES.LOLLIPOP;

/**
 * PILocationManager is a listener manager that handles interactions with location providers. Clients
 * of this class should use the accessor methods of PILocationManager instead of
 * accessing the location providers directly. The class handles different levels of accuracy in
 * location providers and manages the creation of resources.
 */
@SuppressWarnings(
{
    "unchecked",
    "unused"
})
public class PILocationManager
{
    // LOGV reads this tag's log level once, when the class loads; later level changes have no
    // effect.
    private static final String LOGV_TAG = "PI_LOCATION";

    /**
     * True if verbose logging is turned on.
     */
    public static final boolean LOGV = Log.isLoggable(LOGV_TAG, Log.VERBOSE);

    /**
     * Name of the fused location provider.
     */
    public static final String FUSED_PROVIDER = "fused";

    /**
     * Constant for point inside fused location provider.
     */
    public static final String PI_FUSED_PROVIDER = "pi_fused";

    /**
     * Constant for indoor location provider.
     */
    public static final String INDOOR_LOCATION_PROVIDER = "indoor";

    /**
     * When true, the fused provider is used directly, without interpolating its location updates.
     */
    private static boolean sDebugFuseProviders = false;

    /**
     * When true, dispatched locations keep the name of the provider that produced them instead
     * of being tagged with the name of this manager's provider.
     */
    private static boolean sDebugProviderNames = false;

    private static PILocationManager sInstance;

    // Enabled provider names, which may name providers not yet created. gps and network are
    // enabled by default.
    private final Set<String> mEnabledProviders = Collections
        .synchronizedSet(new HashSet<String>(2)
        {{
            add(LocationManager.GPS_PROVIDER);
            add(LocationManager.NETWORK_PROVIDER);
        }});

    // Only used to run proximity checks on improved locations while no venue is known.
    private BetterLocationCallback mBetterLocationCallback = new BetterLocationCallback()
    {
        @Override
        public void onBetterLocation(final PILocation location)
        {
            mVenueProximityManager.checkVenueProximity(location);
        }
    };

    private CompositeLocationProvider mCompositeLocationProvider;
    // Insertion order decides which provider's last known location is used first.
    private LinkedHashMap<String, PILocationProvider> mProvidersMap = new LinkedHashMap<>();
    private final Vector<PILocationListener> mLocationListeners = new Vector<>();
    private final HashSet<VenueProximityListener> mProximityAlerts = new HashSet<>();
    private final Handler mHandler;
    private final MicrofenceManager mMicrofenceManager;
    private final VenueProximityManager mVenueProximityManager;
    private PILocationProvider mProvider;

    private OnProvidersReadyCallBack mLocationManagerReadyCallback;
    private OnProductMicrofencesInitializedCallBack mProductMicrofencesInitializedCallback;
    private VenueProximityInfo mLastProximityInfo;
    private String mZoneId;
    private PILocation mLastLocation;
    private Venue mVenue;
    private VenueEntity mNearestVenueEntity;
    // Applied to the dispatch controller whenever providers are enabled.
    private long mMinTime = 50L;
    private Looper mLocationListenerLooper = null;
    private PendingIntent mLocationManagerReadyIntent;
    private final WeakReference<Context> mContext;
    private final PIContext mPIContext;
    // Passed to the service on acquire and reset; 1800000 ms is 30 minutes.
    private int mIndoorProximityTimeLimit = 1800000;
    private boolean mInterpolateLocationUpdates = false;
    private boolean mServiceRequested;
    private boolean mLastProximityEntered;
    private long mServiceRequestedTime;
    private LocationDispatchController mLocationDispatchController;

    @TargetApi(JELLY_BEAN_MR2)
    private PILocationManager(@NonNull final Context context, @NonNull final PIContext piContext)
    {
        if (context == null)
        {
            throw new IllegalArgumentException("Context is null");
        }
        // Held weakly, so getContext() returns null once the context has been collected.
        mContext = new WeakReference<>(context);
        mPIContext = piContext;
        mHandler = new Handler(Looper.getMainLooper());
        mMicrofenceManager = new MicrofenceManager(context);
        mVenueProximityManager = new VenueProximityManager(context, piContext, new
            IVenueProximityManagerListener()
            {
                @Override
                public void onVenueProximityManagerInitialized(VenueProximityInfo vpi)
                {
                    // Listeners learn the initial state before the indoor provider load starts.
                    dispatchProximityManagerInitialized(vpi);
                    // At initialization only NEAR_VENUE starts indoor location. Later entries
                    // start it through onVenueEntered.
                    if (vpi.getState() == VenueProximityState.NEAR_VENUE)
                    {
                        initiateIndoorLocationProvider();
                    }
                }

                @Override
                public void onVenueEntered(VenueProximityInfo vpi)
                {
                    dispatchProximityEntered(vpi);
                    initiateIndoorLocationProvider();
                }

                @Override
                public void onVenueEntityChanged(VenueEntity venue)
                {
                    mNearestVenueEntity = venue;
                }

                @Override
                public void onVenueLeaving(VenueProximityInfo vpi)
                {
                    dispatchProximityExited(vpi);
                    // Leaving a venue drops the microfences that were set from its downloaded
                    // products.
                    mMicrofenceManager.removeMicrofencesSetByProductID();
                }
            });
        // Null locations from the queue are dropped here. Calling dispatchLocationChanged(null)
        // directly would instead fall back to a provider's last known location.
        mLocationDispatchController = new LocationDispatchController()
        {
            @Override
            protected void dispatch(@Nullable final PILocation location)
            {
                if (location != null)
                {
                    PILocationManager.this.dispatchLocationChanged(location);
                }
            }
        };
    }


    private void addDefaultProviders()
    {
        // providers() clears the enabled names and disables any registered provider not listed.
        // The order here puts network first in the map.
        providers(NetworkLocationProvider.newInstance(getContext()), GpsLocationProvider
            .newInstance(getContext()));
    }

    @VisibleForTesting
    static boolean debugFuseProviders()
    {
        return sDebugFuseProviders;
    }

    @VisibleForTesting
    static boolean debugProviderNames()
    {
        return sDebugProviderNames;
    }

    private void disableAllProviders()
    {
        for (final PILocationProvider provider : mProvidersMap.values())
        {
            provider.disableLocation();
        }

        if (mProvider != null)
        {
            mProvider.disableLocation();
        }
    }

    private void disableCoarseProviders()
    {
        final HashSet<String> coarseProviders = new HashSet<>();
        for (final String name : mEnabledProviders)
        {
            // Precision below 4 counts as coarse and exactly 4 as indoor. A provider with a higher
            // precision is in neither group.
            if (mProvidersMap.containsKey(name) && mProvidersMap.get(name).getPrecision() < 4)
            {
                coarseProviders.add(name);
            }
        }

        if (mCompositeLocationProvider != null)
        {
            mCompositeLocationProvider.disableProviders(coarseProviders);
        }
    }

    private void disableIndoorProviders()
    {
        final HashSet<String> indoorProviders = new HashSet<>();
        for (final String name : mEnabledProviders)
        {
            if (mProvidersMap.containsKey(name) && mProvidersMap.get(name).getPrecision() == 4)
            {
                indoorProviders.add(name);
            }
        }

        if (mCompositeLocationProvider != null)
        {
            mCompositeLocationProvider.disableProviders(indoorProviders);
        }
    }

    /**
     * Dispatches a location to all the {@link PILocationListener}s. If null is
     * passed into this method, the last known location of the providers is dispatched.
     * If the venue and zone are known, the location is also passed along to the microfences,
     * converted to x/y coordinates of the zone when it has no zone information.
     *
     * @param location the location being dispatched. If null we use the last known location.
     */
    private void dispatchLocationChanged(PILocation location)
    {
        // A null location falls back to the providers' last known location. If none has one,
        // nothing is dispatched.
        if (location == null)
        {
            location = getProviderLastKnownLocation();
        }

        if (location == null)
        {
            return;
        }

        // This mutates the location itself, so listeners, mLastLocation and the microfences all
        // see the renamed provider. getProvider() may initialize the providers as a side effect.
        if (!sDebugProviderNames)
        {
            location.setProvider(getProvider().getName());
        }

        for (final PILocationListener locationListener : mLocationListeners)
        {
            locationListener.onLocationChanged(location);
        }
        // Every dispatched location overwrites the zone id, including with null. This replaces any
        // value set through zoneId().
        mZoneId = location.zone;
        // Only a strictly newer timestamp replaces the stored location. Older or equal ones still
        // reach the listeners but are not kept.
        if (mLastLocation == null)
        {
            mLastLocation = location;
        }
        else
        {
            if (mLastLocation.getTime() < location.getTime())
            {
                mLastLocation = location;
            }
        }

        // Microfences need the nearest venue entity, a loaded venue and a zone id; without all
        // three they receive nothing.
        if (mNearestVenueEntity != null && mVenue != null && mZoneId != null)
        {
            if (location.hasZoneInfo())
            {
                mMicrofenceManager.onLocationChanged(location);
            }
            else
            {
                final Zone zone = getZone();
                if (zone != null)
                {
                    // A location with neither x/y zone info nor lat/lng cannot be placed in the
                    // zone. The exception is thrown after the listeners have already been
                    // notified.
                    if (location.getLatitude() == 0 && location.getLongitude() == 0)
                    {
                        throw new IllegalStateException("Please provide lat/lng locations if the" +
                            " location provider does not provide x/y s.");
                    }

                    // The converted location goes only to the microfences; listeners received the
                    // original lat/lng location.
                    final PILocation fakeLocation = zone.getXYOfLatLon
                        (location.getLatitude(), location.getLongitude());
                    mMicrofenceManager.onLocationChanged(fakeLocation);
                }
            }
        }
    }

    private void dispatchProximityEntered(final VenueProximityInfo proximityInfo)
    {
        if (LOGV)
        {
            Log.v(LOGV_TAG, "dispatchProximityEntered: " + proximityInfo);
        }
        mLastProximityInfo = proximityInfo;
        mLastProximityEntered = true;
        for (final VenueProximityListener listener : mProximityAlerts)
        {
            listener.onVenueProximityStateChanged(proximityInfo);
        }
    }

    private void dispatchProximityExited(final VenueProximityInfo proximityInfo)
    {
        if (LOGV)
        {
            Log.v(LOGV_TAG, "dispatchProximityExited: " + proximityInfo);
        }
        mLastProximityInfo = proximityInfo;
        mLastProximityEntered = false;
        for (final VenueProximityListener listener : mProximityAlerts)
        {
            listener.onVenueProximityStateChanged(proximityInfo);
        }
    }

    private void dispatchProximityManagerInitialized(final VenueProximityInfo proximityInfo)
    {
        if (LOGV)
        {
            Log.v(LOGV_TAG, "dispatchProximityManagerInitialized: " + proximityInfo);
        }
        mLastProximityInfo = proximityInfo;
        // An initialization state is not treated as entered, so it is not replayed to later
        // proximity listeners.
        mLastProximityEntered = false;
        for (final VenueProximityListener listener : mProximityAlerts)
        {
            listener.onVenueProximityStateChanged(proximityInfo);
        }
    }

    private void enableCoarseProviders()
    {
        final HashSet<String> coarseProviders = new HashSet<>();
        for (final String name : mEnabledProviders)
        {
            if (mProvidersMap.containsKey(name) && mProvidersMap.get(name).getPrecision() < 4)
            {
                coarseProviders.add(name);
            }
        }

        if (mCompositeLocationProvider != null)
        {
            mCompositeLocationProvider.enableProviders(coarseProviders);
        }

        // Requires initProviders() to have run, since mProvider is used without a null check.
        mProvider.enableLocation();

        if (mLocationManagerReadyCallback != null)
        {
            mLocationManagerReadyCallback.onProvidersEnabled();
        }

        // The minimum time is reapplied on every enable, so a minTime() change after start() takes
        // effect at the next enable.
        this.mLocationDispatchController.setMinTime(this.mMinTime);
    }

    private void enableIndoorProviders()
    {
        final HashSet<String> indoorProviders = new HashSet<>();
        for (final String name : mEnabledProviders)
        {
            if (mProvidersMap.containsKey(name))
            {
                final PILocationProvider locationProvider = mProvidersMap.get(name);
                // Indoor providers receive the nearest venue entity before being enabled; it may
                // still be null.
                if (locationProvider instanceof IIndoorLocationProvider)
                {
                    final IIndoorLocationProvider indoorProvider = (IIndoorLocationProvider)
                        locationProvider;
                    indoorProvider.setVenue(mNearestVenueEntity);
                }
                if (locationProvider.getPrecision() == 4)
                {
                    indoorProviders.add(name);
                }
            }
        }

        // Lazily initializes the providers, so this path may run before start().
        if (mCompositeLocationProvider == null || mProvider == null)
        {
            initProviders();
        }

        mCompositeLocationProvider.enableProviders(indoorProviders);

        mProvider.enableLocation();

        if (mLocationManagerReadyCallback != null)
        {
            mLocationManagerReadyCallback.onProvidersEnabled();
        }

        this.mLocationDispatchController.setMinTime(this.mMinTime);
    }

    // Opaque ARGB colors: gps green, network magenta, indoor cyan, any other name blue.
    static int getColorForProvider(final String name)
    {
        if (LocationManager.GPS_PROVIDER.equals(name))
        {
            return 0xFF00FF00;
        }
        else if (LocationManager.NETWORK_PROVIDER.equals(name))
        {
            return 0xFFFF00FF;
        }
        else if (INDOOR_LOCATION_PROVIDER.equals(name))
        {
            return 0xFF00FFFF;
        }
        return 0xFF0000FF;
    }

    private Context getContext()
    {
        return mContext.get();
    }

    /**
     * Return a list of all the enabled {@link PILocationProvider}s.
     *
     * @return list of {@link PILocationProvider}s that are enabled
     */
    private List<PILocationProvider> getEnabledProviders()
    {
        // A gps or network name with no registered provider creates and registers one. That
        // provider is not added to this result, so it only appears in the list on the next call.
        // Re-adding a name already in mEnabledProviders leaves the set unchanged while it is
        // iterated.
        final List<PILocationProvider> providers = new ArrayList<>();
        for (final String providerName : mEnabledProviders)
        {
            if (mProvidersMap.containsKey(providerName))
            {
                providers.add(mProvidersMap.get(providerName));
            }
            else if (providerName.equals(LocationManager.GPS_PROVIDER))
            {
                addProvider(GpsLocationProvider.newInstance(getContext()));
            }
            else if (providerName.equals(LocationManager.NETWORK_PROVIDER))
            {
                addProvider(NetworkLocationProvider.newInstance(getContext()));
            }
        }
        return providers;
    }

    /**
     * Returns the singleton instance of the location manager.
     *
     * @param context the context
     * @return the manager instance
     * @deprecated Please use getInstance with both the context and PIContext passed in.
     */
    @Deprecated
    public static PILocationManager getInstance(final Context context)
    {
        return getInstance(context, PIMapsAccessor.getInstance().getPIContext());
    }

    /**
     * Gets the last known location from all the location providers.
     *
     * @return the last known location, null if there is no last known location
     */
    private PILocation getProviderLastKnownLocation()
    {
        //prevent concurrent modification exceptions
        final List<PILocationProvider> providers = new ArrayList<>(mProvidersMap.values());
        // The first provider in map insertion order with a non-null last known location wins, not
        // the newest fix. With the default providers, network is added before gps, so a network
        // fix is returned even if a newer gps fix exists.
        for (final PILocationProvider provider : providers)
        {
            final PILocation lastKnown = provider.getLastKnownLocation();
            if (lastKnown != null)
            {
                return lastKnown;
            }
        }

        return null;
    }

    private void initProviders()
    {
        // With no providers registered, this registers network then gps and resets the enabled
        // names to those two.
        if (mProvidersMap.isEmpty())
        {
            addDefaultProviders();
        }
        if (mCompositeLocationProvider == null)
        {
            mCompositeLocationProvider = new CompositeLocationProvider(PI_FUSED_PROVIDER,
                getEnabledProviders());
        }
        else
        {
            // The existing composite is reused so a callback already set on it is kept.
            this.mCompositeLocationProvider.replaceProviders(getEnabledProviders());
        }

        // The proximity callback is attached only while no nearest venue entity is known. Nothing
        // here detaches it, and it stays on the reused composite instance.
        if (mNearestVenueEntity == null)
        {
            mCompositeLocationProvider.setBetterLocationCallback(mBetterLocationCallback);
        }

        // The dampening wrapper takes effect only at initialization; the debug flag bypasses it
        // and the composite is used directly.
        if (mInterpolateLocationUpdates && !sDebugFuseProviders)
        {
            mProvider = new DampeningLocationProvider(mCompositeLocationProvider);
        }
        else
        {
            mProvider = mCompositeLocationProvider;
        }
    }

    @TargetApi(LOLLIPOP)
    private void initiateIndoorLocationProvider()
    {
        // Indoor providers are enabled twice: right away with the current venue entity, and again
        // when the venue load answers. The load is asynchronous.
        loadVenueAndProducts();
        enableIndoorProviders();
    }

    private void loadVenueAndProducts()
    {
        if (mNearestVenueEntity != null)
        {
            final MicrofenceVenueLoader loader = new MicrofenceVenueLoader(getContext(),
                mPIContext, mMicrofenceManager.getProductIdLists());
            loader.load(mNearestVenueEntity.id, loadResponse ->
            {
                if (loadResponse != null)
                {
                    // A failure to add product microfences must not stop the venue from being
                    // stored, the callback from firing or the indoor providers from being
                    // re-enabled.
                    try
                    {
                        mMicrofenceManager.addMicrofencesForDownloadedProducts(loadResponse
                            .productLists);
                    }
                    catch (final IllegalStateException e)
                    {
                        // ignored, the venue is still taken from the response below
                    }
                }

                // A null response keeps the previously loaded venue, but the callback, timer reset
                // and re-enable still run.
                if (loadResponse != null)
                {
                    mVenue = loadResponse.venue;
                }

                if (mProductMicrofencesInitializedCallback != null)
                {
                    mProductMicrofencesInitializedCallback.onProductMicrofencesInitialized();
                }

                PILocationManagerService.resetIndoorProximityManager
                    (getContext(), mIndoorProximityTimeLimit);

                enableIndoorProviders();
            });
        }
    }

    private static String objectToString(final Object o)
    {
        // Builds the default Object form even if the listener overrides toString().
        return o.getClass().getName() + '@' + Integer.toHexString(o.hashCode());
    }

    private void startServiceIfNecessary()
    {
        if (LOGV)
        {
            Log.v(LOGV_TAG, "Using indoor proximity time limit: " +
                mIndoorProximityTimeLimit);
        }
        // The service is acquired at most once, and only while someone listens; an acquire that
        // could not start it is tried again on the next call. Every other call just resets its
        // indoor proximity timer, even when nobody listens.
        if (!mServiceRequested && (!mLocationListeners.isEmpty() || !mProximityAlerts.isEmpty()))
        {
            mServiceRequested = PILocationManagerService.acquire(getContext(), mPIContext,
                mLocationManagerReadyIntent, mIndoorProximityTimeLimit);
            mServiceRequestedTime = SystemClock.uptimeMillis();
        }
        else
        {
            if (LOGV)
            {
                Log.v(LOGV_TAG, "Resetting: " + PILocationManagerService.class
                    .getSimpleName());
            }
            PILocationManagerService.resetIndoorProximityManager(getContext(),
                mIndoorProximityTimeLimit);
        }
    }

    private void stopServiceIfNecessary()
    {
        // The service is released only once both listener collections are empty.
        if (mServiceRequested && mLocationListeners.isEmpty() && mProximityAlerts.isEmpty())
        {
            PILocationManagerService.release(getContext());
            mServiceRequested = false;
            mServiceRequestedTime = 0;

            if (mProvider != null)
            {
                mProvider.disableLocation();
            }
        }
    }

    /**
     * Adds a {@link PILocationListener} to the list of listeners, unless it is already added.
     * <p>
     * Listeners should be added before this manager is started.
     *
     * @param l then listener
     */
    public PILocationManager addLocationListener(final PILocationListener l)
    {
        // Duplicates are detected with equals(), so equal listeners are registered once.
        if (!mLocationListeners.contains(l))
        {
            mLocationListeners.add(l);
        }
        return this;
    }

    /**
     * Registers a request with the MicrofenceManager so the microfences will be added when they
     * are received from the api.
     *
     * @param request the request object that defines the microfence to be added
     * @param intent  the intent that will be used to notify the client of the microfencing
     *               update (enter/exit)
     */
    public PILocationManager addMicrofences(final MicrofenceRequest request,
                                             final PendingIntent intent)
    {
        mMicrofenceManager.addMicrofences(request, intent);
        return this;
    }

    /**
     * Adds a provider by name to the providers this location manager handles. An already added
     * provider is enabled again; the names "gps" and "network" create the default providers.
     *
     * @param providerName the name of the provider
     * @return the PILocationManager to allow chaining
     */
    public PILocationManager addProvider(@NonNull final String providerName)
    {
        return addProviders(providerName);
    }

    /**
     * Adds a group of providers by name. This method calls {@link
     * #addProvider(PILocationProvider)}.
     *
     * @param providerNames the names of the providers
     * @return the PILocationManager to allow chaining
     */
    public PILocationManager addProviders(@NonNull final String... providerNames)
    {
        if (providerNames == null)
        {
            throw new IllegalArgumentException("Given a null list of provider names.");
        }

        for (final String providerName : providerNames)
        {
            if (mProvidersMap.containsKey(providerName))
            {
                final PILocationProvider provider = mProvidersMap.get(providerName);
                // Names that match no registered provider and are neither gps nor network are
                // ignored.
                mEnabledProviders.add(provider.getName());
            }
            else if (providerName.equals(LocationManager.GPS_PROVIDER))
            {
                addProvider(GpsLocationProvider.newInstance(getContext()));
            }
            else if (providerName.equals(LocationManager.NETWORK_PROVIDER))
            {
                addProvider(NetworkLocationProvider.newInstance(getContext()));
            }
        }

        return this;
    }

    /**
     * Adds a {@link VenueProximityListener} that will inform the user when they have arrived or
     * left the venue.
     * <p>
     * If a venue was already entered, the listener is called right away with the last known
     * proximity info.
     *
     * @param l the listener then receives a change in the user's proximity to the venue.
     */
    public PILocationManager addProximityAlert(final VenueProximityListener l)
    {
        // The last info is replayed only if the last dispatch was an "entered" one. Initialization
        // and exit states are not replayed. The replay happens even when the listener is already
        // registered.
        if (mLastProximityEntered)
        {
            l.onVenueProximityStateChanged(getLastKnownProximity());
        }
        if (!mProximityAlerts.contains(l))
        {
            mProximityAlerts.add(l);
        }
        return this;
    }

    /**
     * Adds the given location to the dispatch queue, which dispatches it according to the
     * minimum time.
     *
     * @param location the location to queue for dispatch
     */
    void addToLocationQueue(final PILocation location)
    {
        mLocationDispatchController.addLocation(location);
    }

    void dispatchError(final PIError error)
    {
        for (final PILocationListener listener : mLocationListeners)
        {
            listener.onPILocationManagerError(error);
        }
    }

    void dispatchStatusChanged(final int status, final Bundle bundle)
    {
        for (final PILocationListener listener : mLocationListeners)
        {
            if (listener instanceof PILocationListenerInternal)
            {
                ((PILocationListenerInternal) listener).onStatusChanged(status, bundle);
            }
        }
    }

    /**
     * Dumps the state of this location manager.
     */
    public void dump()
    {
        if (LOGV)
        {
            Log.v(LOGV_TAG, "State of " + PILocationManager.class.getName() + ':');
            Log.v(LOGV_TAG, "  mServiceRequested=" + mServiceRequested);
            if (mServiceRequested)
            {
                final long now = SystemClock.uptimeMillis();
                final long active = now - mServiceRequestedTime;
                Log.v(LOGV_TAG, "    (active for " + active + " ms)");
            }
            Log.v(LOGV_TAG, "  mLastProximityInfo=" + mLastProximityInfo);
            for (final PILocationListener listener : mLocationListeners)
            {
                Log.v(LOGV_TAG, "    " + objectToString(listener));
            }
            for (final VenueProximityListener listener : mProximityAlerts)
            {
                Log.v(LOGV_TAG, "    " + objectToString(listener));
            }
        }
    }

    /**
     * Gets the last known location of the PILocationManager. Note, the location manager's last
     * known location may not be the most recent location, but the most recent location that can
     * be provided.
     *
     * @return returns the last known location of the PILocationManager
     */
    public PILocation getLastKnownLocation()
    {
        return this.mLastLocation;
    }

    /**
     * Gets the last published proximity info.
     *
     * @return last known info; null if there was no state update.
     */
    public VenueProximityInfo getLastKnownProximity()
    {
        return mLastProximityInfo;
    }

    /**
     * Gets the point inside {@link PILocationProvider} used by the PILocationManager class,
     * initializing the providers if needed.
     *
     * @return the provider used by this manager
     */
    public PILocationProvider getProvider()
    {
        if (mProvider == null)
        {
            initProviders();
        }
        return mProvider;
    }

    @Nullable
    public PILocationProvider getProviderByName(final String name)
    {
        return mProvidersMap.get(name);
    }

    public List<PILocationProvider> getProviders()
    {
        return new ArrayList<>(mProvidersMap.values());
    }

    /**
     * Gets the zone of the last dispatched PILocation object.  If none was dispatched, then null
     * will be returned.
     */
    @Nullable
    public Zone getZone()
    {
        if (mVenue != null && mZoneId != null)
        {
            return mVenue.getZoneById(mZoneId);
        }
        return null;
    }

    /**
     * Sets the time limit for indoor proximity timing in ms, which is passed to the
     * {@link PILocationManagerService}.
     * <p>
     * It is recommended to only set this for testing.
     */
    @VisibleForTesting
    public PILocationManager indoorProximityTimeLimit(final int indoorProximityTimeLimit)
    {
        mIndoorProximityTimeLimit = indoorProximityTimeLimit;
        return this;
    }

    /**
     * Takes effect when the providers are initialized, unless fused providers are debugged.
     *
     * @param interpolateLocationUpdates if true, this will interpolate location updates using
     *                                   {@link DampeningLocationProvider}; false, no
     *                                   interpolation
     */
    public PILocationManager interpolateLocationUpdates
    (final boolean interpolateLocationUpdates)
    {
        mInterpolateLocationUpdates = interpolateLocationUpdates;
        return this;
    }

    /**
     * Sets the looper used for the location listener callback. Will be used by all location
     * listeners that you register with the PILocationManager. Make sure you set this value
     * before starting the manager.
     * If you do not set this value, the current thread's Looper will used. If the thread is <span
     * class="note"><b>NOT</b></span> the UI thread and updates are a requirement for the
     * application to function, then you may want to set this value to your apps main thread looper.
     *
     * @param looper the looper instance for the callback thread
     */
    public PILocationManager locationListenerLooper(final Looper looper)
    {
        mLocationListenerLooper = looper;
        return this;
    }

    public PILocationManager locationManagerReadyIntent(final PendingIntent locMgrReadyIntent)
    {
        mLocationManagerReadyIntent = locMgrReadyIntent;
        return this;
    }

    /**
     * Sets the minimum time for location listener updates in milliseconds. The default value is
     * 50ms, but your application may want to increase or decrease this, based on the use case.
     *
     * @param minTimeMS the min time in milliseconds
     */
    public PILocationManager minTime(final long minTimeMS)
    {
        mMinTime = minTimeMS;
        return this;
    }

    void onInVenueConfirmed()
    {
        // A confirmed in-venue state also goes through the "entered" path. Coarse providers are
        // disabled afterwards, leaving the indoor ones running.
        dispatchProximityEntered(new VenueProximityInfo(VenueProximityState.IN_VENUE_CONFIRMED,
            mNearestVenueEntity));
        disableCoarseProviders();
    }

    void onOutOfVenue()
    {
        if (LOGV)
        {
            // Debug-level output, but emitted only when verbose logging for the tag is on.
            Log.d(PILocationManager.class.getName() + "#onOutOfVenue", "");
            Log.d(PILocationManager.class.getName() + "#mLastProximityInfo", mLastProximityInfo +
                "");
        }
        // Leaving a venue first steps a non-near state down to NEAR_VENUE and keeps the indoor
        // providers running. Only when the state is already NEAR_VENUE, or unknown, are the indoor
        // providers disabled.
        if (mLastProximityInfo != null)
        {
            if (!mLastProximityInfo.getState().equals(VenueProximityState.NEAR_VENUE))
            {
                // Sent through the "entered" path, so mLastProximityEntered stays true and new
                // proximity listeners get this state replayed.
                dispatchProximityEntered(new VenueProximityInfo(VenueProximityState.NEAR_VENUE,
                    mNearestVenueEntity));
            }
            else
            {
                disableIndoorProviders();
            }
        }
        else
        {
            disableIndoorProviders();
        }
        // Coarse providers are enabled again on every out-of-venue event, whichever branch ran.
        enableCoarseProviders();
    }

    /**
     * Sets the callback that is called once the venue and the microfences of its downloaded
     * products have been loaded.
     */
    public PILocationManager productMicrofencesInitializedCallback(
            final OnProductMicrofencesInitializedCallBack callback)
    {
        mProductMicrofencesInitializedCallback = callback;
        return this;
    }

    /**
     * Clears the enabled providers and enables the given provider by name.
     *
     * @param name the new provider name.
     * @return the PILocationManager to allow chaining
     */
    public PILocationManager provider(@NonNull final String name)
    {
        return providers(name);
    }

    /**
     * Sets a group of providers by name. This method calls {@link
     * #provider(PILocationProvider)}.
     *
     * @param names the names of the provider
     * @return the PILocationManager to allow chaining
     */
    public PILocationManager providers(@NonNull final String... names)
    {
        // Unlike the provider overload, this keeps all registered providers in the map and only
        // resets which names are enabled.
        mEnabledProviders.clear();
        return addProviders(names);
    }

    /**
     * Removes all proximity alerts, location listeners and microfences.
     */
    public void removeAllListeners()
    {
        mProximityAlerts.clear();
        mLocationListeners.clear();
        mMicrofenceManager.removeMicrofences();
    }

    /**
     * Removes the {@link PILocationListener} set to receive location updates.
     *
     * @param l the listener
     */
    public void removeLocationListener(final PILocationListener l)
    {
        mLocationListeners.remove(l);
    }

    /**
     * Removes all microfence requests from the manager based on the pending intent.
     *
     * @param intent the intent used
     */
    public void removeMicrofences(final PendingIntent intent)
    {
        mMicrofenceManager.removeMicrofences(intent);
    }

    /**
     * Removes the {@link VenueProximityListener} set to receive proximity updates.
     *
     * @param l the listener
     */
    public void removeProximityAlert(final VenueProximityListener l)
    {
        mProximityAlerts.remove(l);
    }

    /**
     * This should only be used for testing. It sends the given location to the {@link
     * PILocationManagerService}.
     *
     * @param location the location to send
     */
    @VisibleForTesting
    public PILocationManager sendTestLocation(final PILocation location)
    {
        PILocationManagerService.sendTestLocation(getContext(), location);
        return this;
    }

    /**
     * Should be called when the manager is ready to start taking listener callbacks. This enables
     * the coarse providers, and the indoor providers too when the user is already near or in a
     * venue.
     */
    public void start()
    {
        if (mLocationListenerLooper == null)
        {
            // Falls back to the calling thread's looper, which is null on a thread without one.
            mLocationListenerLooper = Looper.myLooper();
        }
        // The looper must be set before providers are enabled and locations are queued.
        this.mLocationDispatchController.setLooper(mLocationListenerLooper);

        // We call this before init providers to allow the proximity manager to process this
        // (check if in nearest venue).
        final PILocation lastKnownLocation = getProviderLastKnownLocation();
        if (lastKnownLocation != null)
        {
            mVenueProximityManager.checkVenueProximity(lastKnownLocation);
        }

        initProviders();
        enableCoarseProviders();
        // Indoor location starts here only if a near or confirmed state is already known.
        // Otherwise the proximity manager's callbacks start it later.
        if (mLastProximityInfo != null && (mLastProximityInfo.getState()
            == VenueProximityState.NEAR_VENUE || mLastProximityInfo.getState()
            == VenueProximityState.IN_VENUE_CONFIRMED))
        {
            initiateIndoorLocationProvider();
        }

        // The service is requested last, once the providers are enabled.
        startServiceIfNecessary();
    }

    public void start(final OnProvidersReadyCallBack callback)
    {
        // The callback is kept and also fires on later provider enables, not just this start.
        mLocationManagerReadyCallback = callback;
        start();
    }

    /**
     * Stops the PILocationManager from searching indoor/outdoor location.
     */
    public void stop()
    {
        // Providers are disabled even if listeners remain and the service stays acquired.
        stopServiceIfNecessary();
        disableAllProviders();
    }


    /**
     * Sets the buffer time in ms used by the venue proximity manager when loading venues.
     */
    public PILocationManager venueProximityDetectionBufferTime(final long venueProximityDetectionBufferTime)
    {
        mVenueProximityManager.setVenueLoaderBufferTime(venueProximityDetectionBufferTime);
        return this;
    }

    /**
     * Sets the current zone id, which is used to look up the zone until a dispatched location
     * updates it.
     */
    public PILocationManager zoneId(final String zoneId)
    {
        // Overwritten by the zone of the next dispatched location.
        mZoneId = zoneId;
        return this;
    }

    public static PILocationManager getInstance(@NonNull final Context context,
                                                 @NonNull final PIContext pIContext)
    {
        // The first call fixes the instance; later calls return it and ignore their arguments. The
        // application context is kept rather than the given one.
        if (sInstance == null)
        {
            sInstance = new PILocationManager(context.getApplicationContext(), pIContext);
        }
        return sInstance;
    }

    public PILocationManager addProvider(@NonNull final PILocationProvider provider)
    {
        return addProviders(provider);
    }

    @VisibleForTesting
    public PILocationManager debugFuseProviders(boolean debugFuseProviders)
    {
        PILocationManager.sDebugFuseProviders = debugFuseProviders;
        return this;
    }

    @VisibleForTesting
    public PILocationManager debugProviderNames(boolean debugProviderNames)
    {
        PILocationManager.sDebugProviderNames = debugProviderNames;
        return this;
    }

    public PILocationManager provider(@NonNull final PILocationProvider provider)
    {
        return providers(provider);
    }

    /**
     * Clears all the providers currently added to the PILocationManager and adds the given
     * providers. Removed providers are disabled.
     *
     * @param providers the new providers.
     * @return the PILocationManager to allow chaining
     */
    public PILocationManager providers(@NonNull final PILocationProvider... providers)
    {
        // Only the given providers remain. Any other registered provider is removed from the map
        // and disabled, and the enabled names are reset to the given ones.
        mEnabledProviders.clear();
        final Set<String> names = new HashSet<>();
        for (final PILocationProvider provider : providers)
        {
            names.add(provider.getName());
        }
        final ArrayList<String> temp = new ArrayList<>();
        for (final String key : mProvidersMap.keySet())
        {
            temp.add(key);
        }

        for (final String name : temp)
        {
            if (!names.contains(name))
            {
                final PILocationProvider pilocProvider = mProvidersMap.remove(name);
                pilocProvider.disableLocation();
            }
        }
        return addProviders(providers);
    }

    /**
     * Adds a group of providers. This method calls {@link
     * #addProvider(PILocationProvider)}.
     *
     * @param providers the providers
     * @return the PILocationManager to allow chaining
     */
    public PILocationManager addProviders(@NonNull final PILocationProvider... providers)
    {
        if (providers == null)
        {
            throw new IllegalArgumentException("Given a null list of providers.");
        }

        for (final PILocationProvider provider : providers)
        {
            if (mProvidersMap.containsKey(provider.getName()))
            {
                final PILocationProvider pilocProvider;
                // The same instance is kept as is. A different instance under the same name
                // disables and replaces the old one.
                if (provider != mProvidersMap.get(provider.getName()))
                {
                    pilocProvider = mProvidersMap.remove(provider.getName());
                    pilocProvider.disableLocation();
                }
            }
            // Re-putting a key that is still present keeps its original position in the
            // LinkedHashMap. A provider replaced above was removed first, so it moves to the end
            // and is asked for a last known location after the others.
            mProvidersMap.put(provider.getName(), provider);
            mEnabledProviders.add(provider.getName());
        }

        return this;
    }

    // Receives locations the composite provider reports as better, for venue proximity checks.
    interface BetterLocationCallback
    {
        void onBetterLocation(PILocation location);
    }

}
