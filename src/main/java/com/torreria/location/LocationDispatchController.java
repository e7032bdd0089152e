package com.torreria.location;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.torreria.maps.PILocation;

/**
 * Only dispatch currently available location every defined time window
 */
abstract class LocationDispatchController {

    /**
     * Default refresh rate in milliseconds
     */
    private static final long DEFAULT_MIN_TIME = 1000;

    /**
     * Number of locations to store for dispatching. Locations are kept ordered.
     */
    private static final int QUEUE_LIMIT = 20;

    /**
     * Each window dispatches only the highest-precision location and then discards the rest.
     * Exceptions are caught so the loop keeps its schedule, and are rethrown on the main thread so
     * they still surface.
     */
    private final Runnable dispatchRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (LocationDispatchController.this) {
                try {
                    PILocation location = mLocationSet.peek();
                    if (location != null) {
                        dispatch(location);
                        // The set is cleared only after a dispatch, so an empty window never calls
                        // dispatch with null.
                        mLocationSet.clear();
                    }
                } catch(final Exception e) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            throw new RuntimeException("Dispatch error", e);
                        }
                    });
                }
            }
        }
    };

    /**
     * Each cycle reads the handler field, so a looper changed by setLooper takes effect on the
     * next cycle. Dispatch runs inline when already on the handler's looper, otherwise it is
     * posted there. The loop stops once handler is null.
     */
    private final Runnable selfLoopingRunnable = new Runnable() {
        public void run() {
            running = (handler != null);

            if (running) {
                if (handler.getLooper().equals(Looper.myLooper())) {
                    dispatchRunnable.run();
                } else {
                    handler.post(dispatchRunnable);
                }

                // mMinTime is read each cycle, so setMinTime applies from the next window. With
                // the 1000 ms default, at most one location is dispatched per second.
                handler.postDelayed(this, mMinTime);
            }
        }
    };

    /**
     * LimitedLocation Set of locations to be dispatched during on dispatch window.
     */
    private final LimitedLocationSet mLocationSet;

    /**
     * Handler used to control dispatch of location. This serves as the bridge between
     * the entry location and the dispatched locations.
     */
    private Handler handler = null;
    private boolean running = false;

    /**
     * Location dispatch min time in milliseconds.
     */
    private long mMinTime = DEFAULT_MIN_TIME;

    LocationDispatchController() {
        mLocationSet = new LimitedLocationSet(QUEUE_LIMIT);
    }

    /**
     * Method signature for dispatching a given Location object.
     *
     * @param location Location object being dispatched through this controller.
     */
    protected abstract void dispatch(@Nullable PILocation location);

    /**
     * Allow Location objects provided by registered CombinedLocationProvider(s) to be
     * added to this dispatch controller.
     *
     * @param location Location object to be added to the dispatch queue.
     */
    void addLocation(PILocation location) {
        mLocationSet.add(location);
    }

    /**
     * Set Looper (thread) associated with this dispatch controller. This will set the handler
     * for controlling dispatch of locations to the provided Looper.
     *
     * @param looper The Looper object to be used with this dispatch controller.
     */
    public synchronized void setLooper(Looper looper) {
        // A new handler is made only when the looper differs. The loop is posted only if not
        // already running, so one loop serves every looper change.
        if (handler == null || !looper.equals(handler.getLooper())) {
            handler = new Handler(looper);
            if (!running) {
                handler.post(selfLoopingRunnable);
            }
        }
    }

    /**
     * Sets the minimum time for this dispatcher. The caller is responsible for insuring the
     * provided time is non-zero.
     *
     * @param minTime minimum dispatch interval in milliseconds
     */
    public void setMinTime(long minTime) {
        mMinTime = minTime;
    }
}
