/*
 * A started service that keeps location updates flowing while callers hold it, driven only by
 * intents from the static helpers acquire, release, resetIndoorProximityManager and
 * sendTestLocation. Each intent reaches handleCommand through onStartCommand. Acquire cancels any
 * pending self-stop, attaches the shared listener to the provider, enables location and fires the
 * optional ready PendingIntent. Release does not stop at once: DeathHandler calls stopSelf after
 * 10 seconds unless an acquire comes first. Then onDestroy detaches the listener, disables the
 * provider and unregisters the receiver set up in onCreate. Fixes go to PILocationManager's queue,
 * and fixes of high enough precision also go to IndoorProximityManager, whose venue callbacks are
 * passed back to the manager.
 */
package com.torreria.location;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torreria.PIContext;
import com.torreria.PIMapsAccessor;
import com.torreria.maps.PILocation;
import com.torreria.net.requestor.PIError;

public class PILocationManagerService extends Service implements IndoorProximityManager.IIndoorProximityListener {
    /**
     * Prefix for the action strings, so they cannot collide with other apps' actions.
     */
    private static final String CLAZZ = PILocationManagerService.class.getName();

    private static final String TAG = PILocationManagerService.class.getSimpleName();

    private static final String ARG_PI_CONTEXT = "piContext";
    private static final String ARG_SERVICE_READY_INTENT = "serviceReady";
    private static final String ARG_INDOOR_PROXIMITY_TIME_LIMIT = "indoorProximityTimeLimit";
    private static final String ARG_TEST_LOCATION = "testLocation";

    private final static String ACTION_ACQUIRE = CLAZZ + ".ACQUIRE";
    private final static String ACTION_RELEASE = CLAZZ + ".RELEASE";
    /**
     * Unlike the other actions, this one is prefixed with IndoorProximityManager's class name
     * rather than this service's.
     */
    private final static String ACTION_RESET_INDOOR_PROXIMITY_MANAGER = IndoorProximityManager.class.getName() + ".RESET";
    private final static String ACTION_TEST_LOCATION = CLAZZ + ".TEST_LOCATION";

    /**
     * The limit survives across commands and is replaced whenever an intent carries one.
     */
    private int mIndoorProximityTimeLimit = 1800000;

    /**
     * Number of milliseconds that an acquired location is held by this service before
     * releasing itself. This timeout is reset if location is acquired again before
     * death timer.
     */
    private static final int DEATH_DELAY = 10000;

    @Deprecated
    public static boolean acquire(Context context,
                               @Nullable PendingIntent serviceReady,
                               int indoorProximityTimeLimit) {
        // Takes the PIContext from the PIMapsAccessor singleton, then delegates to the overload
        // below.
        return acquire(context, PIMapsAccessor.getInstance().getPIContext(), serviceReady, indoorProximityTimeLimit);
    }

    /**
     * @return false when startService throws (for example while the app is in the background), so
     * the service was not started and the caller can acquire again later.
     */
    public static boolean acquire(Context context,
                               PIContext piContext,
                               @Nullable PendingIntent serviceReady,
                               int indoorProximityTimeLimit) {
        Intent intent = new Intent(ACTION_ACQUIRE, null, context, PILocationManagerService.class);
        // handleCommand reads this extra back with getParcelableExtra, so PIContext has to travel
        // as a Parcelable.
        intent.putExtra(ARG_PI_CONTEXT, piContext);
        intent.putExtra(ARG_SERVICE_READY_INTENT, serviceReady);
        intent.putExtra(ARG_INDOOR_PROXIMITY_TIME_LIMIT, indoorProximityTimeLimit);
        try {
            context.startService(intent);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Runs from onDestroy. If no acquire ever arrived, mProvider is null and only the receiver is
     * unregistered.
     */
    private void disableLocation() {
        if (mProvider != null) {
            mProvider.removeLocationListener(mLocationProviderListener);
            mProvider.disableLocation();
        }
        unregisterReceiver(mBeaconProximityReceiver);
    }

    private PILocationManager mLocMgr;
    private PILocationProvider mProvider;
    private PendingIntent mServiceReadyIntent;
    private IndoorProximityManager mIndoorProximityManager;
    private IndoorProximityReceiver mBeaconProximityReceiver;

    /**
     * Every action, not only acquire, reassigns mLocMgr and mServiceReadyIntent from the intent.
     * Intents from release carry no PIContext, so getInstance then receives null.
     */
    private void handleCommand(@NonNull Intent intent) {
        String action = intent.getAction();

        PIContext piContext = intent.getParcelableExtra(ARG_PI_CONTEXT);

        mLocMgr = PILocationManager.getInstance(this, piContext);

        // Only acquire intents put this extra, so for the other actions the field becomes null.
        mServiceReadyIntent = intent.getParcelableExtra(ARG_SERVICE_READY_INTENT);

        // Starts at 1800000 ms (30 minutes). Intents from release() and sendTestLocation()
        // carry no limit, so they keep the current value.
        mIndoorProximityTimeLimit =
                intent.getIntExtra(ARG_INDOOR_PROXIMITY_TIME_LIMIT, mIndoorProximityTimeLimit);
        mIndoorProximityManager.setIndoorProximityTimeLimit(mIndoorProximityTimeLimit);

        if (ACTION_ACQUIRE.equals(action)) { //start location updates
            // Cancelling first means a release followed by an acquire within DEATH_DELAY keeps the
            // service alive.
            mHandler.cancelDeath();
            if (mProvider == null) {
                // The provider is fetched once per service instance and reused by later acquires.
                mProvider = mLocMgr.getProvider();
            }
            mProvider.addLocationListener(mLocationProviderListener);
            mProvider.enableLocation();
            if (mServiceReadyIntent != null)
                try {
                    // The caller is signalled only after the listener is attached and location is
                    // enabled.
                    mServiceReadyIntent.send();
                } catch (PendingIntent.CanceledException e) {
                    // the pending intent has been canceled, nothing we can do at this point
                    e.printStackTrace();
                }
        } else if (ACTION_RELEASE.equals(action)) { //stop updates
            // Example: a release at time t followed by no acquire leads to stopSelf at t+10000. An
            // acquire at t+4000 removes the pending message instead.
            mHandler.scheduleDeath();
        } else if (ACTION_RESET_INDOOR_PROXIMITY_MANAGER.equals(action)) {
            mIndoorProximityManager.reset();
        } else if (ACTION_TEST_LOCATION.equals(action)) {
            PILocation location = intent.getParcelableExtra(ARG_TEST_LOCATION);
            if (location != null) {
                // An injected location takes the same path as a real fix, so it is queued and, at
                // precision 4 or more, also reaches the indoor proximity manager.
                mLocationProviderListener.onLocationChanged(location);
            }
        }
    }

    public static void release(Context context) {
        Intent intent = new Intent(ACTION_RELEASE, null, context, PILocationManagerService.class);
        // Any startService failure is ignored here, unlike acquire, which reports it through its
        // return value.
        try {
            context.startService(intent);
        } catch (Exception e) {
            //Don't care if service can't stop which will take care of itself
        }
    }

    public static void resetIndoorProximityManager(Context context, int indoorProximityTimeLimit) {
        Intent intent =
                new Intent(ACTION_RESET_INDOOR_PROXIMITY_MANAGER, null, context, PILocationManagerService.class);
        intent.putExtra(ARG_INDOOR_PROXIMITY_TIME_LIMIT, indoorProximityTimeLimit);
        // startService returns null when no matching service component exists, which is turned
        // into an IllegalStateException.
        if (context.startService(intent) == null) {
            throw new IllegalStateException("No such service " + CLAZZ + " (have you added it to your manifest?)");
        }
    }

    static void sendTestLocation(Context context, PILocation testLocation) {
        Intent intent = new Intent(ACTION_TEST_LOCATION, null, context, PILocationManagerService.class);
        intent.putExtra(ARG_TEST_LOCATION, testLocation);
        if (context.startService(intent) == null) {
            throw new IllegalStateException("No such service " + CLAZZ + " (have you added it to your manifest?)");
        }
    }

    /**
     * Posts a delayed Message to destroy (release) this service after {@link #DEATH_DELAY}
     * milliseconds (unless an acquire command is sent and {@link #cancelDeath()} is called.).
     */
    private class DeathHandler extends Handler {
        private final static int MSG_DEATH = 1;

        /**
         * The no-argument Handler binds to the Looper of the thread that creates the service, and
         * delayed messages run there.
         */
        public DeathHandler() { }

        /**
         * Cancels a pending death notification, if any.
         */
        public void cancelDeath() {
            removeMessages(MSG_DEATH);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_DEATH) {
                // stopSelf leads to onDestroy, which stops the location updates.
                stopSelf();
            }
        }

        /**
         * Schedules a death notification.
         */
        public void scheduleDeath() {
            // Removing first keeps at most one death message pending, so each release restarts the
            // full 10 second countdown.
            cancelDeath();
            sendMessageDelayed(obtainMessage(MSG_DEATH), DEATH_DELAY);
        }
    }

    private final DeathHandler mHandler = new DeathHandler();

    /**
     * The same listener instance is added and removed, so removeLocationListener in
     * disableLocation matches the one added on acquire.
     */
    private final PILocationListenerInternal mLocationProviderListener = new PILocationListenerInternal() {

        @Override
        public void onLocationChanged(PILocation location) {
            // Before the first command sets mLocMgr, fixes and status changes are dropped.
            if (mLocMgr != null) {
                mLocMgr.addToLocationQueue(location);

                // Only precision 4 or more feeds indoor proximity. For example, a precision 2
                // network fix is queued but skipped here.
                if (location.getPrecision() >= 4) {
                    mIndoorProximityManager.onLocationUpdate(location);
                }
            }
        }

        @Override
        public void onStatusChanged(int status, Bundle extras) {
            if (mLocMgr != null) mLocMgr.dispatchStatusChanged(status, extras);
        }

        // Provider errors are received but not acted on.
        @Override
        public void onPILocationManagerError(PIError exception) {
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service start-only, with no binding clients.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Built in onCreate, which runs before any onStartCommand, so handleCommand can always use
        // it.
        mIndoorProximityManager = new IndoorProximityManager(getApplicationContext(), this);

        // The proximity receiver hears only broadcasts with the "beaconExpired" action.
        IntentFilter intentFilter = new IntentFilter("beaconExpired");
        mBeaconProximityReceiver = new IndoorProximityReceiver(this);
        registerReceiver(mBeaconProximityReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disableLocation();
    }

    @Override
    public void onExitedVenue() {
        // Venue callbacks are ignored until some command has set mLocMgr.
        if (mLocMgr != null) {
            mLocMgr.onOutOfVenue();
        }
    }

    @Override
    public void onInVenueConfirmed() {
        if (mLocMgr != null) {
            mLocMgr.onInVenueConfirmed();
        }
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        if (intent != null) {
            handleCommand(intent);
        }
        // With START_NOT_STICKY the system does not recreate the service after killing it unless
        // start intents are still pending, so a null intent is only guarded against.
        return Service.START_NOT_STICKY;
    }
}
