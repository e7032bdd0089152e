/*
 * Keeps the registered fences and turns location updates into ENTER and EXIT transitions per
 * fence. A single-thread scheduler promotes ENTER to DWELL after each fence's loitering delay. A
 * transition sends the fence's PendingIntent when it passes the fence's mask and, for the first
 * transition out of NONE, the initial-trigger flags. Product-ID requests are remembered in order,
 * so product lists downloaded later are paired with them by index and added as fences. The fence
 * list, last location and dwell-timer map are guarded by the manager's monitor, and timer tasks
 * take that same lock.
 */
package com.torreria.location.geofence;

import static com.torreria.location.geofence.Microfence.MICROFENCE_TRANSITION_DWELL;
import static com.torreria.location.geofence.Microfence.MICROFENCE_TRANSITION_ENTER;
import static com.torreria.location.geofence.Microfence.MICROFENCE_TRANSITION_EXIT;
import static com.torreria.location.geofence.Microfence.MICROFENCE_TRANSITION_NONE;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.torreria.maps.PILocation;
import com.torreria.products.Product;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class MicrofenceManager {

    private final List<Microfence> microfences;
    private final Context context;
    /**
     * One thread runs all dwell timers; each task locks the manager before touching fence state.
     */
    private final ScheduledExecutorService scheduler;

    /**
     * Latest position, used to give fences added later an immediate ENTER or EXIT.
     */
    @Nullable
    private PILocation lastPILocation = null;
    /**
     * Keyed by fence identity, since Microfence does not override equals. An entry exists from
     * ENTER until EXIT or removal of the fence. Weak keys let entries for dropped fences go away.
     */
    private final Map<Microfence, WeakReference<ScheduledFuture<?>>> dwellTimers = new WeakHashMap<>();

    public MicrofenceManager(Context context) {
        this.scheduler = Executors.newScheduledThreadPool(1);
        this.microfences = new ArrayList<>();
        this.context = context;
    }

    /**
     * Snapshot of a product request's defaults and intent, applied when its products have been
     * downloaded.
     */
    private class ProductIdMicrofenceParameters {

        private final List<String> productIds;
        private final PendingIntent pendingIntent;
        private final int transitionMask;
        private final int initialTrigger;
        private final float microfenceRadius;
        private final int loiterDelay;

        private ProductIdMicrofenceParameters(
            @NonNull List<String> productIds,
            PendingIntent pendingIntent,
            int transitionMask,
            int initialTrigger,
            float microfenceRadius,
            int loiterDelay) {

            this.productIds = productIds;
            this.pendingIntent = pendingIntent;
            this.transitionMask = transitionMask;
            this.initialTrigger = initialTrigger;
            this.microfenceRadius = microfenceRadius;
            this.loiterDelay = loiterDelay;
        }
    }

    /**
     * Index i here matches list i of getProductIdLists and of the downloaded product lists.
     */
    private final List<ProductIdMicrofenceParameters> mProductIdMicrofenceParametersList = new ArrayList<>();

    /**
     * Add a list of {@link Microfence}s to the app
     *
     * @param request       This is the request to build the attributes {@link Microfence} and
     *                      which action to trigger if the device follows the transition the {@link Microfence}
     * @param pendingIntent will be sent back every time an event occurs for any of the microfences
     *                      contained in {@code request}
     * @see #onLocationChanged(PILocation)
     */
    public void addMicrofences(@NonNull MicrofenceRequest request, final PendingIntent pendingIntent) {

        // Fences get their intent and flags before their first transition, because that transition
        // may already send the intent.
        for (Microfence microfence : request.getMicrofences()) {
            microfence.setPendingIntent(pendingIntent);
            microfence.setInitialTrigger(request.getInitialTrigger());
            microfence.setIsAssociatedWithProductId(request.getIsAssociatedWithProductIds());
            // No known location gives NONE, which is a no-op (NONE to NONE); otherwise the fence
            // goes to ENTER if inside the last position or EXIT if outside.
            @Microfence.MicrofenceTransition int transition = lastPILocation == null ? Microfence.MICROFENCE_TRANSITION_NONE : microfence.contains(lastPILocation) ? Microfence.MICROFENCE_TRANSITION_ENTER : Microfence.MICROFENCE_TRANSITION_EXIT;
            transitionMicrofence(microfence, Microfence.MICROFENCE_TRANSITION_NONE, transition);
        }

        // MicrofenceRequests added via the Product API have a non-empty ProductIds list
        synchronized (this) {
            // Requests built by addMicrofencesForDownloadedProducts carry no product IDs, so they
            // do not append a second parameter entry.
            if (!request.getProductIds().isEmpty()) {
                mProductIdMicrofenceParametersList.add(new ProductIdMicrofenceParameters(
                    request.getProductIds(),
                    pendingIntent,
                    request.getDefaultTransitionMask(),
                    request.getInitialTrigger(),
                    request.getDefaultRadius(),
                    request.getDefaultLoiterDelay()));

            }
            microfences.addAll(request.getMicrofences());
        }
    }

    /**
     * Pairs downloaded list i with stored parameters i. With two stored requests and three lists,
     * the third list throws IllegalStateException; lists added before that stay registered.
     */
    public void addMicrofencesForDownloadedProducts(@NonNull List<List<Product>> downloadedProductLists) throws IllegalStateException {
        for (int i = 0; i < downloadedProductLists.size(); i++) {
            final List<Product> downloadedProducts = downloadedProductLists.get(i);
            final ProductIdMicrofenceParameters parameters;
            try {
                parameters = mProductIdMicrofenceParametersList.get(i);
            } catch (IndexOutOfBoundsException x) {
                throw new IllegalStateException("The number of product lists exceeds the number of product ID lists");
            }
            // The defaults are set before addMicrofencesFromProducts, because that method reads
            // them when it builds each fence.
            MicrofenceRequest microfenceRequest = new MicrofenceRequest()
                .setDefaultLoiterDelay(parameters.loiterDelay)
                .setDefaultRadius(parameters.microfenceRadius)
                .setDefaultTransitionMask(parameters.transitionMask)
                .setInitialTrigger(parameters.initialTrigger)
                .setIsAssociatedWithProductIds(true)
                .addMicrofencesFromProducts(downloadedProducts);
            addMicrofences(microfenceRequest, parameters.pendingIntent);
        }
    }

    /**
     * @return A list containing the list of product IDs provided using the MicrofenceRequests added
     * to the MicrofenceManager.
     */
    @NonNull
    public List<List<String>> getProductIdLists() {
        List<List<String>> ids = new ArrayList<>();
        for (ProductIdMicrofenceParameters parameters : mProductIdMicrofenceParametersList) {
            ids.add(parameters.productIds);
        }
        return ids;
    }

    /**
     * The location is stored first, so fences added afterwards start from it.
     */
    public synchronized void onLocationChanged(PILocation currentPILocation) {
        this.lastPILocation = currentPILocation;

        for (Microfence microfence : microfences) {
            boolean contains = microfence.contains(currentPILocation);
            // Inside and already ENTER is a no-op in transitionMicrofence; a DWELL fence stays
            // DWELL while inside; NONE or EXIT moves to ENTER.
            if (contains && microfence.getLastTransition() != MICROFENCE_TRANSITION_DWELL) {
                transitionMicrofence(microfence, microfence.getLastTransition(), MICROFENCE_TRANSITION_ENTER);

            } else if (!contains) {
                // Outside moves ENTER, DWELL or NONE to EXIT; EXIT to EXIT is a no-op.
                transitionMicrofence(microfence, microfence.getLastTransition(), MICROFENCE_TRANSITION_EXIT);
            }
        }
    }

    /**
     * Removes all the microfences that are associated with products from the MicrofenceManager list.
     */
    public synchronized void removeMicrofencesSetByProductID() {
        // Iterator.remove lets entries be deleted while the list is being walked.
        Iterator<Microfence> iterator = microfences.iterator();
        while (iterator.hasNext()) {
            Microfence microfence = iterator.next();
            if (microfence.isAssociatedWithProductId()) {
                // The timer is cancelled before removal so a pending dwell does not fire for a
                // fence that is gone.
                cancelDwellTimer(microfence);
                iterator.remove();
            }
        }
    }

    /**
     * Removes the Microfence associated with {@code pendingIntent} requested by
     * {@link #addMicrofences(MicrofenceRequest, PendingIntent)}.
     *
     * @param pendingIntent the intent to remove
     */
    public synchronized void removeMicrofences(@NonNull PendingIntent pendingIntent) {
        Iterator<Microfence> iterator = microfences.iterator();
        while (iterator.hasNext()) {
            Microfence microfence = iterator.next();
            // Matches by PendingIntent.equals, so every fence added with an equal intent is
            // removed.
            if (microfence.getPendingIntent().equals(pendingIntent)) {
                cancelDwellTimer(microfence);
                iterator.remove();
            }
        }
    }

    public synchronized void removeMicrofences() {
        for (Microfence microfence : microfences) {
            cancelDwellTimer(microfence);
        }
        microfences.clear();
    }

    /**
     * Removing the map entry alone is enough to stop a dwell: the task checks for the entry under
     * the manager lock. The weak reference may already be cleared once the future has run, hence
     * the null check.
     */
    private void cancelDwellTimer(Microfence microfence) {
        WeakReference<ScheduledFuture<?>> dwellTimer = dwellTimers.remove(microfence);
        ScheduledFuture<?> scheduledFuture = dwellTimer == null ? null : dwellTimer.get();
        if (scheduledFuture != null) {
            scheduledFuture.cancel(false);
        }
    }

    /**
     * Maps request trigger bits to transition bits. Example: INITIAL_TRIGGER_ENTER |
     * INITIAL_TRIGGER_EXIT = 3 gives ENTER | EXIT = 3. DWELL is never included.
     */
    private static int initialTriggerToTransitionMask(@MicrofenceRequest.InitialTrigger int initialTrigger) {
        int mask = 0;
        if ((initialTrigger & MicrofenceRequest.INITIAL_TRIGGER_ENTER) != 0) {
            mask = mask | Microfence.MICROFENCE_TRANSITION_ENTER;
        }
        if ((initialTrigger & MicrofenceRequest.INITIAL_TRIGGER_EXIT) != 0) {
            mask = mask | Microfence.MICROFENCE_TRANSITION_EXIT;
        }
        return mask;
    }

    @VisibleForTesting
    void sendPendingIntent(Microfence microfence, @NonNull Context context, int resultCode, @NonNull Intent intent) throws PendingIntent.CanceledException {
        microfence.sendPendingIntent(context, resultCode, intent);
    }

    private synchronized void transitionMicrofence(final Microfence microfence, @Microfence.MicrofenceTransition final int lastTransition, @Microfence.MicrofenceTransition int transition) {
        // Repeated updates with the same state return here and send nothing.
        if (lastTransition == transition) {
            return;
        }

        // Rejected: any move to NONE, NONE or EXIT to DWELL, and DWELL to ENTER. DWELL can only
        // follow ENTER and can only be left by EXIT.
        if (transition == MICROFENCE_TRANSITION_NONE ||
            (lastTransition == MICROFENCE_TRANSITION_NONE && transition == MICROFENCE_TRANSITION_DWELL) ||
            (lastTransition == MICROFENCE_TRANSITION_EXIT && transition == MICROFENCE_TRANSITION_DWELL) ||
            (lastTransition == MICROFENCE_TRANSITION_DWELL && transition == MICROFENCE_TRANSITION_ENTER)) {
            throw new IllegalStateException("Illegal " + Microfence.class.getSimpleName() + " transition");
        }

        // Set before scheduling so the timer task sees ENTER.
        microfence.setLastTransition(transition);
        if (transition == MICROFENCE_TRANSITION_ENTER) {
            ScheduledFuture<?> scheduledFuture = scheduler.schedule(new Runnable() {
                @Override
                public void run() {
                    synchronized (MicrofenceManager.this) {
                        // An EXIT or a removal while the task waited leaves no entry or a state
                        // other than ENTER, and the task then does nothing.
                        if (dwellTimers.containsKey(microfence) && microfence.getLastTransition() == MICROFENCE_TRANSITION_ENTER) {
                            transitionMicrofence(microfence, microfence.getLastTransition(), MICROFENCE_TRANSITION_DWELL);
                        }
                    }
                }
            }, microfence.getLoiteringDelayMs(), TimeUnit.MILLISECONDS);
            // The entry is removed only on EXIT or fence removal, so a second ENTER without either trips this.
            if (dwellTimers.containsKey(microfence)) {
                throw new AssertionError("Microfence shouldn't already have a dwell timer when entering");
            } else {
                dwellTimers.put(microfence, new WeakReference<ScheduledFuture<?>>(scheduledFuture));
            }
        }
        // After DWELL the entry is still present until this EXIT; cancelling a future that has
        // already run has no effect.
        if (transition == MICROFENCE_TRANSITION_EXIT && dwellTimers.containsKey(microfence)) {
            // The containsKey check guarantees a non-null map value, but the referent may have
            // been collected.
            ScheduledFuture<?> scheduledFuture = dwellTimers.remove(microfence).get();
            if (scheduledFuture != null) {
                // Exiting the microfence too early
                scheduledFuture.cancel(false);
            }
        }

        try {
            // Example: initial trigger ENTER and mask 7. NONE to ENTER sends (1 & 7 and 1 & 1),
            // NONE to EXIT does not (2 & 1 is 0), and a later ENTER to EXIT sends.
            if ((microfence.getTransitionMask() & transition) != 0 &&
                (lastTransition != MICROFENCE_TRANSITION_NONE || (initialTriggerToTransitionMask(microfence.getInitialTrigger()) & transition) != 0)) {
                final Intent intent = new Intent();
                Bundle bundle = microfence.getExtras();
                if (bundle != null) {
                    intent.putExtras(bundle);
                }

                intent.putExtra(Microfence.MICROFENCE_EXTRA_LAST_TRANSITION, lastTransition);
                intent.putExtra(Microfence.MICROFENCE_EXTRA_TRANSITION, transition);
                // The result code is always 0.
                sendPendingIntent(microfence, context, 0, intent);
            }
        } catch (PendingIntent.CanceledException e) {
            // A cancelled intent is only logged; the new lastTransition has already been stored.
            e.printStackTrace();
        }
    }

}
