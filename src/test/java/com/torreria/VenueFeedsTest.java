/*
 * Robolectric tests that drive the venue library's webservice calls, place loading with its local
 * cache, the microfence venue loader and the analytics row store against the venue server that the
 * class rule starts. setUp() makes sure WorkManager is initialized and builds a PIContext aimed at
 * that server's URL. Blocking calls go through background(), which runs them on a worker thread
 * while idling the main looper. This matters because Robolectric runs posted main-thread work only
 * when the test idles the looper. Loads that answer through callbacks are polled instead, each
 * with its own deadline.
 */
package com.torreria;

import static com.brivirel.flight.tracker.ui.fragments.ScreenHostKt.idleMainUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.torreria.analytics.AnalyticData;
import com.torreria.analytics.GeneralAnalyticsData;
import com.torreria.db.transactions.PersistedAnalyticsDBTransactions;
import com.torreria.feeds.PlaceEntity;
import com.torreria.feeds.VenueEntity;
import com.torreria.internal.data.VenueDatabase;
import com.torreria.location.geofence.MicrofenceVenueLoader;
import com.torreria.maps.Place;
import com.torreria.maps.PlacesCallback;
import com.torreria.maps.Venue;
import com.torreria.maps.VenueLoader;
import com.torreria.net2.PICallFailedException;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The venue lookup, the place feeds, the microfence venue load and the local analytics rows through
 * the library's own code, against the venue server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class VenueFeedsTest {

    /**
     * As a ClassRule, the server is started once and shared by every test in the class.
     */
    @ClassRule
    public static final VenueServerRule server = new VenueServerRule();

    private Context context;
    private PIContext piContext;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // WorkManager.getInstance throws IllegalStateException when nothing has initialized it
        // yet. Only then is it initialized here, because initializing it a second time also
        // throws.
        try {
            WorkManager.getInstance(context);
        } catch (IllegalStateException e) {
            WorkManager.initialize(context, new Configuration.Builder().build());
        }
        // The API key and device id are fixed test values; baseURL points the context at the
        // rule's server.
        piContext = new PIContext.Builder().apiKey("test-key").baseURL(server.url).deviceId("test-device").build();
    }

    @Test
    public void looksUpTheNearestAirportsByLocation() throws Exception {
        // A point near Oakland with a 50 km radius gives exactly two venues.
        List<VenueEntity> venues = lookup(37.70, -122.30);

        assertEquals(2, venues.size());
        assertEquals("ven-oak", venues.get(0).id);
        assertEquals(VenueEntity.VenueType.AIRPORT, venues.get(0).type);
        // The first venue's distance is over 6000 and smaller than the second's, so the results
        // come nearest first.
        assertTrue(venues.get(0).distance > 6000 && venues.get(0).distance < venues.get(1).distance);
    }

    @Test
    public void unknownVenueFailsWithTheServersStatus() throws Exception {
        try {
            // execute() blocks, so it runs through background(); its failure reaches the test
            // wrapped in the ExecutionException that Future.get throws.
            background(() -> piContext.getWebservice(context).getSpecificVenue().venueId("nowhere").build(context).execute());
            fail("expected a failed call");
        } catch (ExecutionException e) {
            assertTrue(e.getCause() instanceof PICallFailedException);
            // The exception keeps the HTTP status of the server's answer: 404 for a venue id the
            // server does not know.
            assertEquals(404, ((PICallFailedException) e.getCause()).getHTTPStatusCode());
        }
    }

    @Test
    public void loadsThePlacesOfALookedUpVenueAndCachesThem() throws Exception {
        // The first venue found near SFO; the cache check below expects its id to be ven-sfo.
        VenueEntity sfo = lookup(37.6213, -122.3790).get(0);
        AtomicReference<List<Place>> loaded = new AtomicReference<>();
        AtomicReference<Exception> failed = new AtomicReference<>();

        // The owner handed to loadPlaces is already in the RESUMED state (see resumedOwner).
        VenueLoader.loadPlaces(context, piContext, resumedOwner(), new PlacesCallback() {
            @Override
            public void onPlacesLoaded(List<Place> places) {
                loaded.set(places);
            }

            @Override
            public void onPlacesLoadedError(Exception exception) {
                failed.set(exception);
            }
        }, new Venue(sfo));

        // Results may be posted to the main looper, so the loop idles it until either callback has
        // fired or 30 seconds have passed.
        long deadline = System.currentTimeMillis() + 30_000;
        while (loaded.get() == null && failed.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A reported error is rethrown, so the test fails with its real cause instead of a null
        // assertion.
        if (failed.get() != null) throw failed.get();
        assertNotNull("places were not loaded", loaded.get());
        List<String> names = new ArrayList<>();
        for (Place place : loaded.get()) names.add(place.getName());
        assertTrue(names.contains("Gate A1"));
        assertEquals(5, names.size());

        // The cache query also runs through background(); it must hold the same 5 places that were
        // delivered.
        List<PlaceEntity> cached = background(() ->
                VenueDatabase.getInstance(context, piContext).places().getPlaceEntitiesForVenue("ven-sfo"));
        assertEquals(5, cached.size());
    }

    @Test
    public void storedAnalyticsRowsAreReadBack() {
        PersistedAnalyticsDBTransactions transactions = new PersistedAnalyticsDBTransactions(context, piContext);
        transactions.insertNewGeneralAnalyticsData(
                new GeneralAnalyticsData.Builder().genericType("diagnostic").custData("{}").build());

        // The row inserted just above is read back from the local store; remove() takes the first
        // row of the result.
        AnalyticData row = transactions.getLocalGeneralAnalyticsData().remove();

        assertEquals("diagnostic", row.type);
        // A row read back is not marked dirty.
        assertFalse(row.dirty);
    }

    @Test
    public void aFailedMicrofenceVenueLoadAnswersWithNull() throws Exception {
        AtomicBoolean answered = new AtomicBoolean();
        AtomicReference<MicrofenceVenueLoader.Response> response = new AtomicReference<>();
        // There is one keyword group, containing "coffee". The server does not know the venue id
        // "nowhere", so the load fails.
        new MicrofenceVenueLoader(context, piContext, Collections.singletonList(Collections.singletonList("coffee")))
                .load("nowhere", venueResponse -> {
                    response.set(venueResponse);
                    answered.set(true);
                });

        // idleMainUntil is given a 20 second limit and the answered flag to wait on. A failed load
        // must still call back, with null.
        idleMainUntil(20_000, answered::get);
        assertTrue("the load never answered", answered.get());
        assertNull(response.get());
    }

    private List<VenueEntity> lookup(double lat, double lng) throws Exception {
        // A 50 km radius around the given point; execute() blocks, hence background().
        return background(() -> piContext.getWebservice(context).getVenuesByLatLng()
                .requestLat(lat).requestLng(lng).radius(50_000).build(context).execute());
    }

    /**
     * Runs the call on a fresh single-thread executor and idles the main looper every 10 ms while
     * it runs, for up to 20 seconds, so that work the call posts to the main thread can proceed.
     * future.get then waits one more second. It throws TimeoutException if the call is still
     * running, or an ExecutionException wrapping the call's own exception.
     */
    private static <T> T background(Callable<T> call) throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            Future<T> future = executor.submit(call);
            long deadline = System.currentTimeMillis() + 20_000;
            while (!future.isDone() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            return future.get(1, TimeUnit.SECONDS);
        } finally {
            // shutdownNow interrupts a call still running after a timeout, so the worker thread
            // does not outlive the test.
            executor.shutdownNow();
        }
    }

    private static LifecycleOwner resumedOwner() {
        return new LifecycleOwner() {
            // The registry is created for this owner and starts in INITIALIZED; the instance
            // initializer below moves it to RESUMED.
            private final LifecycleRegistry registry = new LifecycleRegistry(this);

            {
                // setCurrentState moves through the intermediate states, so observers added later
                // are brought up to RESUMED as well.
                registry.setCurrentState(Lifecycle.State.RESUMED);
            }

            @NonNull
            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
    }
}
