package com.torreria.location.geofence;

import android.os.Bundle;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.torreria.maps.PILocation;
import com.torreria.products.Product;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * Microfence request is used to add a {@code List} of {@link Microfence} to a {@link MicrofenceManager}.
 *
 * @see MicrofenceManager#addMicrofences(MicrofenceRequest, PendingIntent)
 */
public class MicrofenceRequest {

    /**
     * Defines {@link MicrofenceRequest} initial triggers.
     */
    @IntDef(
        flag = true,
        value = {
            MicrofenceRequest.INITIAL_TRIGGER_ENTER,
            MicrofenceRequest.INITIAL_TRIGGER_EXIT,
        }
    )
    @Retention(RetentionPolicy.SOURCE)
    public @interface InitialTrigger {
    }

    /**
     * Defines the initial enter transition for a {@link Microfence}.
     *
     * @see #setInitialTrigger(int)
     */
    public static final int INITIAL_TRIGGER_ENTER = 1 << 0;
    /**
     * Defines the initial exit transition for a {@link Microfence}.
     *
     * @see #setInitialTrigger(int)
     */
    public static final int INITIAL_TRIGGER_EXIT = 1 << 1;

    private final List<Microfence> microfences;

    private List<String> mProductIds = new ArrayList<>();
    /**
     * In map-point units of the zone. Read only when addMicrofencesFromProducts runs, so later
     * setter calls leave fences already built unchanged.
     */
    private float mDefaultRadius = 10.0f;
    private int mDefaultTransitionMask = Microfence.MICROFENCE_TRANSITION_ENTER | Microfence.MICROFENCE_TRANSITION_EXIT | Microfence.MICROFENCE_TRANSITION_DWELL;
    /**
     * In milliseconds.
     */
    private int mDefaultLoiterDelay = 2000;
    private boolean mIsAssociatedWithProductIds = false;
    /**
     * Default ENTER: a fence that already contains the device when added sends ENTER, but a fence
     * the device is outside sends no EXIT.
     */
    private int initialTrigger = INITIAL_TRIGGER_ENTER;

    public MicrofenceRequest() {
        microfences = new ArrayList<>();
    }

    /**
     * Add a microfence to the request.
     */
    public MicrofenceRequest addMicrofence(@NonNull Microfence microfence) {
        // Fences added directly keep their own settings. The request defaults are not applied to
        // them.
        microfences.add(microfence);
        return this;
    }

    /**
     * Add a list of microfence to the request.
     */
    public MicrofenceRequest addMicrofences(@NonNull List<Microfence> microfences) {
        this.microfences.addAll(microfences);
        return this;
    }

    public MicrofenceRequest addMicrofencesFromProducts(@NonNull List<Product> products) {
        for (Product product : products) {
            // Throws at the first bad product. Fences from earlier products stay in the request.
            if (product == null || product.locations == null) {
                throw new IllegalStateException(getClass().getSimpleName() + " product and product location cannot be null when creating a MicroFence");
            }

            // One fence per location. A product with no locations adds nothing.
            for (PILocation location : product.locations) {
                // Lets the receiver identify the product and location through the EXTRA_* keys.
                Bundle bundle = new Bundle();
                bundle.putParcelable(Microfence.EXTRA_PRODUCT, product);
                bundle.putParcelable(Microfence.EXTRA_LOCATION, location);

                microfences.add(new Microfence()
                        .setCircularRegion(location.zone, location.x, location.y, mDefaultRadius)
                        .setLoiteringDelay(mDefaultLoiterDelay)
                        .setTransitionMask(mDefaultTransitionMask)
                        .setExtras(bundle));
            }
        }
        return this;
    }

    /**
     * Provide the product IDs from which the microfence request will be created.
     * @param productIds A list of the product IDs.
     * @return The microfence request that is to be passed to the Product API to download the product.
     */
    public MicrofenceRequest addProductIdsForMicrofenceCreation(@NonNull List<String> productIds) {
        // A non-empty list makes the manager record this request's defaults for a later product
        // download.
        this.mProductIds.addAll(productIds);
        return this;
    }

    public int getDefaultLoiterDelay() {
        return mDefaultLoiterDelay;
    }

    public float getDefaultRadius() {
        return mDefaultRadius;
    }

    public int getDefaultTransitionMask() {
        return mDefaultTransitionMask;
    }

    @InitialTrigger
    public int getInitialTrigger() {
        return initialTrigger;
    }

    boolean getIsAssociatedWithProductIds() {
        return mIsAssociatedWithProductIds;
    }

    @NonNull
    public List<Microfence> getMicrofences() {
        // The live list. The manager adds these same objects.
        return microfences;
    }

    /**
     * @return A list containing the product IDs added to this MicrofenceRequest with
     * addProductIdsForMicrofenceCreation.
     */
    @NonNull
    public List<String> getProductIds() {
        // The live list. The manager keeps this reference, so later additions show up there.
        return mProductIds;
    }

    /**
     * Defines the amount of time the user has to be in a microfence required to trigger the
     * {@link Microfence#MICROFENCE_TRANSITION_DWELL} transition.
     *
     * @param defaultLoiterDelay Time in ms; default is 2000
     * @return this
     */
    public MicrofenceRequest setDefaultLoiterDelay(int defaultLoiterDelay) {
        mDefaultLoiterDelay = defaultLoiterDelay;
        return this;
    }

    public MicrofenceRequest setDefaultRadius(float defaultRadius) {
        mDefaultRadius = defaultRadius;
        return this;
    }

    public MicrofenceRequest setDefaultTransitionMask(int defaultTransitionMask) {
        mDefaultTransitionMask = defaultTransitionMask;
        return this;
    }

    /**
     * Sets the initial trigger flag indicating how the request should react if the device is
     * already within one of the microfences being requested when it is added.
     * The trigger flag defaults to ENTER.
     *
     * @param initialTrigger {@link #INITIAL_TRIGGER_ENTER} or {@link #INITIAL_TRIGGER_EXIT}
     * @return this
     */
    public MicrofenceRequest setInitialTrigger(@InitialTrigger int initialTrigger) {
        this.initialTrigger = initialTrigger;
        return this;
    }

    MicrofenceRequest setIsAssociatedWithProductIds(boolean isAssociatedWithProductIds) {
        mIsAssociatedWithProductIds = isAssociatedWithProductIds;
        return this;
    }
}
