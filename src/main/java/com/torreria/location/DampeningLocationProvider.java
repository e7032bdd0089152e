/*
 * Wraps another location provider and smooths its output. The first fix goes straight to
 * registered listeners, and each later fix starts a 500 ms decelerating animation from the last
 * reached position to the new one. An Android Handler drives the animation by re-posting itself
 * and emits an interpolated PILocation on every message while the animation runs. The animation
 * listener then records the end point and emits a final location whose INTERPOLATED extra is
 * false. A new fix cancels any running animation, and calls that are not about listeners are
 * forwarded to the wrapped provider.
 */
package com.torreria.location;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;

import androidx.annotation.Nullable;

import com.torreria.maps.PILocation;
import com.torreria.net.requestor.PIError;

/**
 * Wraps another PILocationProvider and dampens the location change
 */
class DampeningLocationProvider implements PILocationProvider<PILocationListenerInternal> {

    private static final String TAG = DampeningLocationProvider.class.getSimpleName();

    private static final int CHANGE_DURATION = 500; // ms

    /**
     * Bundle extra on emitted Android locations: true on intermediate animation frames and false
     * on the final one; the first fix is forwarded as received, without it.
     */
    public static final String LOCATION_EXTRAS_INTERPOLATED =
            "com.torreria.android.api.location.extra.INTERPOLATED";

    /**
     * Listeners registered on this wrapper; the wrapper itself registers only mDampeningListener
     * on the wrapped provider.
     */
    private final AbstractLocationProvider.LocationObservable mCallerListeners = new AbstractLocationProvider.LocationObservable();
    private PILocationProvider mWrapped;
    /**
     * Cleared after the first fix and not set back in this class, so only the very first fix after
     * construction skips the animation.
     */
    private boolean mFirstFix = true;
    private LocationTranslateAnimation mAnimation;
    /**
     * Decelerating curve: the animated position moves fastest at the start and slows as it nears
     * the new fix.
     */
    private final Interpolator mInterpolator = new DecelerateInterpolator();
    /**
     * getTransformation needs a Transformation to fill, but its contents are unused because
     * positions are read from the animation's own fields.
     */
    private final Transformation mDummyTransformation = new Transformation();
    /**
     * Built with the no-argument Handler constructor, so it posts to the Looper of the thread that
     * creates this provider, and that thread needs a Looper.
     */
    private AnimationHandler mAnimHandler = new AnimationHandler();

    private class AnimationHandler extends Handler {
        private static final int MSG_INVALIDATE = 1;

        @Override
        public void handleMessage(Message msg) {
            // The null check keeps a queued message from acting after disableLocation has cleared
            // the animation.
            if (msg.what == MSG_INVALIDATE && mAnimation != null) {
                // getTransformation advances the animation to the current animation clock and
                // returns false once it has ended, by which point the animation listener has
                // emitted the final location.
                if (mAnimation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), mDummyTransformation)) {
                    mCallerListeners.notifyLocationChanged(new PILocation(mAnimation.getCurrentLocation(false),
                            mAnimation.mPrecision));
                    // Posts the next frame at once, so frames come as fast as the Looper handles
                    // them until the animation ends.
                    invalidate();
                } else {
                    mAnimation = null;
                }
            }
        }

        public void invalidate() {
            sendEmptyMessage(MSG_INVALIDATE);
        }
    }

    private final PILocationListenerInternal mDampeningListener = new PILocationListenerInternal() {
        @Override
        public void onLocationChanged(PILocation location) {
            // cancel animation if necessary
            if (mAnimation != null) {
                mAnimation.cancel();
                mAnimation = null;
            }

            // first fix
            if (mFirstFix) {
                // mLastX holds the latitude and mLastY the longitude of the last reached position,
                // which is the start point of the next animation.
                mLastX = location.getLatitude();
                mLastY = location.getLongitude();

                mCallerListeners.notifyLocationChanged(location);
                mFirstFix = false;
            }
            // subsequent location change, create animation and animate it
            else {
                final int precision = location.getPrecision();
                // Example: moving from latitude 10.000 to a new fix at 10.004, frames carry values
                // in between and reach 10.004 after 500 ms; every frame uses the new fix's
                // precision.
                mAnimation = new LocationTranslateAnimation(location.getAndroidLocation(), precision,
                        mLastX, mLastY);
                // initialize copies the start and end values into the deltas that
                // applyTransformation reads; without it those stay zero.
                mAnimation.initialize(0, 0, 0, 0);
                mAnimation.setInterpolator(mInterpolator);
                mAnimation.setDuration(CHANGE_DURATION);
                mAnimation.setAnimationListener(mAnimListener);
                mAnimation.start();
                // Clearing queued messages before posting keeps a single frame loop running when
                // an animation is replaced.
                mAnimHandler.removeMessages(AnimationHandler.MSG_INVALIDATE);
                mAnimHandler.invalidate();
            }
        }

        @Override
        public void onStatusChanged(int status, Bundle extras) {
            // Status changes pass through without dampening.
            mCallerListeners.notifyStatusChanged(status, extras);
        }

        @Override
        public void onPILocationManagerError(PIError error) {
            // no op
        }
    };

    private double mLastX;
    private double mLastY;

    private final Animation.AnimationListener mAnimListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            final LocationTranslateAnimation anim = (LocationTranslateAnimation) animation;
            // The reached end point becomes the start of the next animation.
            mLastX = anim.getCurrentX();
            mLastY = anim.getCurrentY();
            // finished is true here, so this final location carries INTERPOLATED set to false.
            mCallerListeners.notifyLocationChanged(new PILocation(anim.getCurrentLocation(true),
                    anim.mPrecision));
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };

    /**
     * Create this DampeningLocationProvider and wrap the given
     * {@link PILocationProvider}, animating between the received {@link PILocation}s.
     *
     * @param wrapped the PILocationProvider to wrap
     */
    public DampeningLocationProvider(PILocationProvider wrapped) {
        if (wrapped == null) {
            throw new IllegalArgumentException("wrapped must not be null.");
        }

        mWrapped = wrapped;
    }

    @Override
    public void disableLocation() {
        // cancel animation if necessary
        if (mAnimation != null) {
            mAnimation.cancel();
            mAnimation = null;
        }

        // remove dampening listener and turn off the location
        mWrapped.removeLocationListener(mDampeningListener);
        // The listener is removed before disabling, so no further fix from the wrapped provider
        // reaches the animation.
        mWrapped.disableLocation();
    }

    /**
     * Registers the dampening listener before enabling the wrapped provider, so a fix delivered
     * during enabling is not missed, and returns the wrapped provider's result.
     */
    @Override
    public boolean enableLocation() {
        // add dampening listener
        mWrapped.addLocationListener(mDampeningListener);

        // turn on the location
        return mWrapped.enableLocation();
    }

    @Override
    @Nullable
    public PILocation getLastKnownLocation() {
        return mWrapped.getLastKnownLocation();
    }

    @Override
    public String getName() {
        return mWrapped.getName();
    }

    @Override
    public int getPrecision() {
        return mWrapped.getPrecision();
    }

    @Override
    public boolean hasLocationListeners() {
        // Counts only this wrapper's listeners, not the wrapped provider's.
        return mCallerListeners.observerCount() > 0;
    }

    @Override
    public boolean isLocationEnabled() {
        return mWrapped.isLocationEnabled();
    }

    @Override
    public boolean meetsCriteria(PICriteria criteria) {
        return mWrapped.meetsCriteria(criteria);
    }

    @Override
    public void removeAllLocationListeners() {
        mCallerListeners.unregisterAll();
    }

    @Override
    public void setPrecision(int precision) {
        mWrapped.setPrecision(precision);
    }

    @Override
    public boolean supportsPrecision() {
        return mWrapped.supportsPrecision();
    }

    @Override
    public void addLocationListener(PILocationListenerInternal listener) {
        // Registering the same listener twice is ignored, so it receives each location once.
        if (!mCallerListeners.isRegistered(listener)) {
            mCallerListeners.registerObserver(listener);
        }
    }

    @Override
    public void removeLocationListener(PILocationListenerInternal listener) {
        if (mCallerListeners.isRegistered(listener)) {
            mCallerListeners.unregisterObserver(listener);
        }
    }

    @Override
    public boolean isRequiredHardwareEnabled() throws PIError {
        // Returns true without asking the wrapped provider.
        return true;
    }

    /**
     * Animates plain numbers: X is latitude and Y is longitude, and the stored Android Location
     * serves as a template for emitted locations.
     */
    private static class LocationTranslateAnimation extends Animation {
        private Location mLocation;
        private int mPrecision;
        private double mCurrentX;
        private double mCurrentY;
        private double mFromXValue;
        private double mToXValue = 0.0;
        private double mFromYValue = 0.0;
        private double mToYValue = 0.0;

        private double mFromXDelta;
        private double mToXDelta;
        private double mFromYDelta;
        private double mToYDelta;

        public LocationTranslateAnimation(Location location, int precision, double x, double y) {
            mLocation = location;
            mPrecision = precision;
            mFromXValue = x;
            mToXValue = location.getLatitude();
            mFromYValue = y;
            mToYValue = location.getLongitude();
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Each axis stays at its start when start and end are equal; otherwise value = from +
            // (to - from) * interpolatedTime, e.g. 10.0 to 10.004 at interpolatedTime 0.5 gives
            // 10.002.
            double newX = mFromXDelta;
            double newY = mFromYDelta;
            if (mFromXDelta != mToXDelta) {
                newX = mFromXDelta + ((mToXDelta - mFromXDelta) * interpolatedTime);
            }
            if (mFromYDelta != mToYDelta) {
                newY = mFromYDelta + ((mToYDelta - mFromYDelta) * interpolatedTime);
            }
            mCurrentX = newX;
            mCurrentY = newY;
        }

        public Location getCurrentLocation(boolean finished) {
            // Copies the stored fix so its other fields and extras carry over while time and
            // coordinates are replaced.
            final Location location = new Location(mLocation);

            Bundle extras = location.getExtras();
            if (extras == null) {
                location.setExtras(new Bundle());
                extras = location.getExtras();
            }
            // Extras are created when absent so the flag can always be written.
            extras.putBoolean(LOCATION_EXTRAS_INTERPOLATED, !finished);

            // update time and lat / lng locations
            location.setTime(System.currentTimeMillis());
            location.setLatitude(getCurrentX());
            location.setLongitude(getCurrentY());
            return location;
        }

        public double getCurrentX() {
            return mCurrentX;
        }

        public double getCurrentY() {
            return mCurrentY;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            mFromXDelta = mFromXValue;
            mToXDelta = mToXValue;
            mFromYDelta = mFromYValue;
            mToYDelta = mToYValue;
            mCurrentX = mFromXDelta;
            mCurrentY = mFromYDelta;
        }
    }
}
