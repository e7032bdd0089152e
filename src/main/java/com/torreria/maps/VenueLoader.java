/*
 * Loads a venue and the files it needs through a VenueRepository, and merges the repository's
 * LiveData results into one stream of Resource<Venue> values. A loader first waits for the venue
 * record and sorts its zones. For a venue not yet loaded, it then requests zone images, the
 * stylesheet, icons, 3D objects and, if asked, places as separate sources, and each finished
 * source posts the venue again or posts an error. Observers therefore receive several values and
 * act only once the venue reports isLoaded(); those waiting for places also check the places flag.
 * The static helpers build a loader, observe it and detach when done, and preCacheVenues does the
 * same for many ids with observeForever on the main thread.
 */
package com.torreria.maps;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.torreria.PIContext;
import com.torreria.feeds.VenueEntity;
import com.torreria.feeds.ZoneImageEntity;
import com.torreria.internal.repository.Resource;
import com.torreria.internal.repository.Status;
import com.torreria.internal.repository.VenueRepository;
import com.torreria.internal.utils.Executors;
import com.torreria.internal.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own VenueCallback and PlacesCallback, and those methods only forward to the
 * listeners given at construction, so a loader without listeners reports only through the values
 * it posts.
 */
public final class VenueLoader extends MediatorLiveData<Resource<Venue>>
    implements VenueCallback, PlacesCallback {

    // ~ Constants
    // --------------------------------------------------------------------------------------------

    private static final String TAG = "VenueLoader";

    // ~ Static Methods
    // --------------------------------------------------------------------------------------------

    public static void load(
        @NonNull Context context,
        @NonNull PIContext piContext,
        @NonNull LifecycleOwner lifecycleOwner,
        @Nullable VenueCallback venueCallback,
        @NonNull String venueId
    ) {
        // Runs without places and with no places callback; the venue callback is driven by the
        // observer inside the seven-argument load.
        load(context, piContext, lifecycleOwner, venueCallback, null, false, venueId);
    }

    public static void loadPlaces(
        @NonNull Context context,
        @NonNull PIContext piContext,
        @NonNull LifecycleOwner lifecycleOwner,
        @Nullable PlacesCallback placesCallback,
        @NonNull Venue venue
    ) {
        // For a venue that is already loaded, the private constructor skips the venue and
        // dependency requests and asks only for places. Otherwise a full load runs with places
        // enabled and no venue callback.
        if (venue.isLoaded()) {
            VenueLoader venueLoaderMediator = new VenueLoader(
                venue, piContext.getVenueRepository(context), placesCallback
            );

            // That loader posts a value when places succeed or fail; the places callback runs
            // first.
            venueLoaderMediator.observe(
                lifecycleOwner, venueResource -> {
                    if (venueResource == null) return;
                    if (LogUtils.isIOLoggable(Log.VERBOSE)) {
                        new StringBuilder().append("venueLoaderMediator load places result status = ")
                            .append(venueResource.status);
                    }
                    // Removal goes by owner because observe registers a wrapper, not this lambda.
                    // With no observer left, the mediator goes inactive and stops listening to its
                    // sources.
                    venueLoaderMediator.removeObservers(lifecycleOwner);
                }
            );
        } else {
            load(
                context, piContext, lifecycleOwner, null, placesCallback, true, venue.getUUID()
            );
        }
    }

    public static void preCacheVenue(
        @NonNull Context context,
        @NonNull PIContext piContext,
        @NonNull String venueId,
        boolean loadPlaces
    ) {
        // Sized for the single id and handed to preCacheVenues, which does all the work.
        List<String> venueIds = new ArrayList<>(1);

        venueIds.add(venueId);

        preCacheVenues(context, piContext, venueIds, loadPlaces);
    }

    public static void preCacheVenues(
        @NonNull Context context,
        @NonNull PIContext piContext,
        @NonNull List<String> venueIds,
        boolean loadPlaces
    ) {
        // observeForever and the loaders' addSource calls must run on the main thread, so the
        // lookup and all setup happen inside this posted task.
        Executors.getInstance().mainThread().execute(() -> {
            LiveData<Resource<List<VenueEntity>>> venuesLiveData =
                piContext.getVenueRepository(context).getVenuesByVenueIdsOrStoreIds(venueIds);

            // An anonymous class rather than a lambda lets onChanged remove itself through this.
            // Loading values are ignored, and the observer stays attached until a success or an
            // error arrives.
            venuesLiveData.observeForever(new Observer<Resource<List<VenueEntity>>>() {
                @Override
                public void onChanged(@Nullable Resource<List<VenueEntity>> venueResultResource) {
                    if (venueResultResource == null) {
                        return;
                    }

                    if (venueResultResource.status == Status.SUCCESS) {
                        venuesLiveData.removeObserver(this);

                        final List<VenueEntity> venueEntities = venueResultResource.data;

                        VenueRepository venueRepository = piContext.getVenueRepository(context);

                        if (venueEntities != null) {
                            for (VenueEntity venueEntity : venueEntities) {
                                // Each entity gets its own loader with no listeners. An already
                                // loaded venue posts success at once, after requesting places if
                                // asked, while any other venue first fetches every dependency.
                                VenueLoader venueLoaderMediator = new VenueLoader(
                                    venueEntity.id,
                                    venueRepository,
                                    null,
                                    null,
                                    loadPlaces
                                );

                                // observeForever does not go through the observe override, so no
                                // VenueResourceObserver wraps this observer. With null listeners
                                // it would forward nothing anyway. No lifecycle bounds it, so only
                                // the removals below detach it.
                                venueLoaderMediator.observeForever(new Observer<Resource<Venue>>() {
                                    @Override
                                    public void onChanged(@Nullable Resource<Venue> venueResultResource) {
                                        if (venueResultResource == null) {
                                            return;
                                        }
                                        if (venueResultResource.status == Status.SUCCESS) {
                                            if (venueResultResource.data != null && venueResultResource.data.isLoaded()) {
                                                // Successes from single dependencies are skipped
                                                // until the venue reports loaded, and with places
                                                // requested the places flag must also be true.
                                                // Example: loadPlaces is true and the venue is
                                                // already loaded, so success is posted at once while
                                                // arePlacesLoaded is still false; the observer waits
                                                // for the places post.
                                                if (!loadPlaces || venueLoaderMediator.arePlacesLoaded()) {
                                                    new StringBuilder().append("Venue cache loaded = ")
                                                        .append(venueResultResource.data.getName());
                                                    venueLoaderMediator.removeObserver(this);
                                                }
                                            }
                                        } else if (venueResultResource.status == Status.ERROR) {

                                            // Any error from the venue or from one dependency ends
                                            // the wait, even while other sources are pending. With
                                            // its only observer gone, the mediator stops listening
                                            // to them.
                                            venueLoaderMediator.removeObserver(this);
                                        }
                                    }
                                });
                            }
                        }
                    } else if (venueResultResource.status == Status.ERROR) {
                        // A failed id lookup caches nothing, because no loaders are created.
                        venuesLiveData.removeObserver(this);
                    }
                }
            });
        });
    }

    // ~ Instance Fields
    // --------------------------------------------------------------------------------------------

    @NonNull
    private final VenueRepository mVenueRepository;

    /**
     * Set only through the public constructors; the static helpers pass null and invoke their own
     * callback instead.
     */
    @Nullable
    private final VenueCallback mVenueLoadListener;

    @Nullable
    private final PlacesCallback mPlacesLoadListener;

    @NonNull
    private final String mVenueId;

    /**
     * Assigned only by the public constructors. It stays null in the places-only constructor,
     * which never reads it.
     */
    private LiveData<Resource<Venue>> mVenueLiveData;

    private final boolean mLoadPlaces;
    /**
     * Set to true in the places success callback, which MediatorLiveData runs on the main thread,
     * just before the matching success post. An observer that receives that post therefore reads
     * true.
     */
    private boolean mArePlacesLoaded = false;

    // ~ Constructors
    // -------------------------------------------------------------------------------------------


    public VenueLoader(
        @NonNull String venueId,
        @NonNull VenueRepository venueRepository,
        @Nullable VenueCallback listener
    ) {
        // No places and no places callback.
        this(venueId, venueRepository, listener, null, false);
    }

    public VenueLoader(
        @NonNull String venueId,
        @NonNull VenueRepository venueRepository,
        @Nullable VenueCallback venueLoadListener,
        @Nullable PlacesCallback placesLoadListener,
        boolean loadPlaces
    ) {
        mVenueId = venueId;
        mVenueRepository = venueRepository;
        mVenueLoadListener = venueLoadListener;
        mPlacesLoadListener = placesLoadListener;
        mLoadPlaces = loadPlaces;
        // The repository call starts here, but the lambda below runs only once the mediator has an
        // active observer, because MediatorLiveData listens to its sources only while active.
        mVenueLiveData = venueRepository.loadVenue(venueId);

        if (LogUtils.isIOLoggable(Log.VERBOSE)) {
            new StringBuilder().append("VenueLoader loadVenue ").append(venueId);
        }
        addSource(mVenueLiveData, venueResultResource -> {
            if (venueResultResource == null) return;
            if (LogUtils.isIOLoggable(Log.VERBOSE)) {
                new StringBuilder().append("VenueLoaderMediator venue load result status = ")
                    .append(venueResultResource.status);
            }
            // A success with null data, or any other status such as loading, is ignored and the
            // source stays attached; only a usable venue or an error ends it.
            if (venueResultResource.status == Status.SUCCESS
                && venueResultResource.data != null) {

                // Removed before the dependencies load, so a later re-emission of the venue record
                // cannot start a second set of dependency requests.
                removeSource(mVenueLiveData);

                venueResultResource.data.sortZones();

                loadVenueDependencies(venueResultResource.data);
            } else if (venueResultResource.status == Status.ERROR) {

                removeSource(mVenueLiveData);

                postValue(Resource.error(venueResultResource.error));
            }
        });
    }

    private VenueLoader(
        @NonNull Venue venue,
        @NonNull VenueRepository venueRepository,
        @Nullable PlacesCallback placesLoadListener
    ) {
        mVenueId = venue.getUUID();
        mVenueRepository = venueRepository;
        mVenueLoadListener = null;
        mPlacesLoadListener = placesLoadListener;
        // Forced to true because this constructor exists only for the places request. No venue
        // source is added, so every posted value comes from loadPlaces.
        mLoadPlaces = true;

        loadPlaces(venue);
    }

    // ~ Methods
    // -------------------------------------------------------------------------------------------

    private boolean arePlacesLoaded() {
        return mArePlacesLoaded;
    }

    @NonNull
    public String getVenueId() {
        return mVenueId;
    }

    @Override
    public void observe(
        @NonNull LifecycleOwner owner,
        @NonNull Observer<? super Resource<Venue>> observer
    ) {
        // Wraps each lifecycle observer so the forwarding callbacks run first. Because the wrapper
        // is what gets registered, removeObserver with the original instance removes nothing,
        // which is why the helpers detach with removeObservers(owner).
        super.observe(owner, new VenueResourceObserver(observer));
    }

    private void loadVenueDependencies(@NonNull Venue venue) {
        if (LogUtils.isIOLoggable(Log.VERBOSE)) {
            new StringBuilder().append("loadVenueDependencies for ").append(venue.getUUID());
        }

        if (!venue.isLoaded()) {
            // load assets

            for (ZoneImage mZoneImage : venue.getAllZoneImages()) {
                // Only DEFAULT5 zone images are fetched, and each one is its own source. A venue
                // with three such images therefore gets three success posts as they finish.
                if (mZoneImage.getImageType() == ZoneImageEntity.ImageType.DEFAULT5) {
                    LiveData<Resource<ZoneImage>> zoneImageResource = mVenueRepository.loadVenueZoneImage(
                        venue.getUUID(),
                        mZoneImage.getZoneImageEntity()
                    );

                    addSource(zoneImageResource, zoneImageResult -> {
                        if (zoneImageResult == null) return;
                        if (LogUtils.isIOLoggable(Log.VERBOSE)) {
                            new StringBuilder().append("zoneImageResource result status = ")
                                .append(zoneImageResult.status);
                        }
                        // A success without a local file is treated like loading and keeps the
                        // source attached.
                        if (zoneImageResult.status == Status.SUCCESS
                            && zoneImageResult.data != null
                            && zoneImageResult.data.getLocalFile() != null) {

                            removeSource(zoneImageResource);

                            // postValue hands the value to the main thread, and several posts made
                            // before it runs collapse into the last one. Observers must judge each
                            // value by isLoaded() rather than count posts.
                            postValue(Resource.success(venue));
                        } else if (zoneImageResult.status == Status.ERROR) {
                            removeSource(zoneImageResource);

                            postValue(Resource.error(zoneImageResult.error));
                        }
                    });
                }
            }

            // stylesheet
            LiveData<Resource<VenueEntity>> stylesheetLiveData = mVenueRepository.loadStylesheet(venue);

            addSource(stylesheetLiveData, stylesheetResult -> {
                if (stylesheetResult == null) return;
                if (LogUtils.isIOLoggable(Log.VERBOSE)) {
                    new StringBuilder().append("Load stylesheet result status = ")
                        .append(stylesheetResult.status);
                }
                // As with zone images, a success without a stylesheet file keeps waiting. The file
                // is stored on the venue before the post, so observers that receive the post can
                // see it.
                if (stylesheetResult.status == Status.SUCCESS
                    && stylesheetResult.data != null
                    && stylesheetResult.data.getStylesheetFile() != null) {

                    removeSource(stylesheetLiveData);

                    //noinspection ConstantConditions
                    venue.setStylesheet(
                        Resource.success(stylesheetResult.data.getStylesheetFile())
                    );

                    postValue(Resource.success(venue));
                } else if (stylesheetResult.status == Status.ERROR) {
                    removeSource(stylesheetLiveData);

                    // The error is stored on the venue as well as posted, so the venue records
                    // which part failed.
                    venue.setStylesheet(Resource.error(stylesheetResult.error));

                    postValue(Resource.error(stylesheetResult.error));
                }
            });

            // Icons
            LiveData<Resource<VenueEntity>> iconsLiveData = mVenueRepository.loadIcons(venue);

            // Follows the same rules as the stylesheet source, for the icon file.
            addSource(iconsLiveData, iconsResult -> {
                if (iconsResult == null) return;
                if (LogUtils.isIOLoggable(Log.VERBOSE)) {
                    new StringBuilder().append("Load icons result status = ").append(iconsResult.status);
                }
                if (iconsResult.status == Status.SUCCESS
                    && iconsResult.data != null
                    && iconsResult.data.getIconsFile() != null) {

                    removeSource(iconsLiveData);

                    //noinspection ConstantConditions
                    venue.setIconFile(Resource.success(iconsResult.data.getIconsFile()));

                    postValue(Resource.success(venue));
                } else if (iconsResult.status == Status.ERROR) {
                    removeSource(iconsLiveData);

                    venue.setIconFile(Resource.error(iconsResult.error));

                    postValue(Resource.error(iconsResult.error));
                }
            });

            // 3D Objects
            LiveData<Resource<VenueEntity>> objectsLiveData = mVenueRepository.loadObjects(venue);

            // Follows the same rules as the stylesheet source, for the 3D objects archive.
            addSource(objectsLiveData, objectsResult -> {
                if (objectsResult == null) return;
                if (LogUtils.isIOLoggable(Log.VERBOSE)) {
                    new StringBuilder().append("Load objects result status = ").append(objectsResult.status);
                }
                if (objectsResult.status == Status.SUCCESS
                    && objectsResult.data != null
                    && objectsResult.data.getObjectsFile() != null) {

                    removeSource(objectsLiveData);

                    if (LogUtils.isIOLoggable(Log.VERBOSE)) {
                        new StringBuilder().append("Load objects resource = ")
                            .append(objectsResult.data.getObjectsFile().uri);
                    }

                    venue.set3DObjectsArchiveFile(
                        Resource.success(objectsResult.data.getObjectsFile())
                    );

                    postValue(Resource.success(venue));
                } else if (objectsResult.status == Status.ERROR) {
                    removeSource(objectsLiveData);

                    venue.set3DObjectsArchiveFile(Resource.error(objectsResult.error));

                    postValue(Resource.error(objectsResult.error));
                }
            });

            // Places
            if (mLoadPlaces) {
                // Places are requested alongside the other dependencies, so their post can arrive
                // before or after the others.
                loadPlaces(venue);
            }

        } else {
            // An already loaded venue gets no dependency requests; places are still requested
            // when mLoadPlaces is set.
            if (mLoadPlaces) {
                loadPlaces(venue);
            }
            // Posting success right away lets observers see a loaded venue while places are still
            // pending. For that reason, load and preCacheVenues also test arePlacesLoaded before
            // they detach.
            postValue(Resource.success(venue));
            LogUtils.isIOLoggable(Log.VERBOSE);
        }
    }

    /**
     * Builds a loader with no venue listener and reports through venueCallback from its own
     * observer instead, so the callback receives the venue only once isLoaded() is true.
     */
    public static void load(
        @NonNull Context context,
        @NonNull PIContext piContext,
        @NonNull LifecycleOwner lifecycleOwner,
        @Nullable VenueCallback venueCallback,
        @Nullable PlacesCallback placesCallback,
        boolean loadPlaces,
        @NonNull String venueId
    ) {
        VenueLoader venueLoaderMediator = new VenueLoader(
            venueId, piContext.getVenueRepository(context), null, placesCallback, loadPlaces
        );

        venueLoaderMediator.observe(
            lifecycleOwner,
            venueResource -> {
                if (venueResource == null) return;
                if (LogUtils.isIOLoggable(Log.VERBOSE)) {
                    new StringBuilder().append("venueLoaderMediator result status = ")
                        .append(venueResource.status);
                }
                if (venueResource.status == Status.SUCCESS
                    && venueResource.data != null) {

                    if (venueResource.data.isLoaded()) {
                        if (venueCallback != null) {
                            // With places requested, this callback can run more than once for one
                            // loader: once for a loaded venue posted while places are pending, and
                            // again for the places post.
                            venueCallback.onVenueLoaded(venueResource.data);
                        }

                        // removeObservers drops every observer this owner has on the fresh loader,
                        // including the wrapping VenueResourceObserver. With places to load, it
                        // waits for them, as preCacheVenues does.
                        if (!loadPlaces || venueLoaderMediator.arePlacesLoaded()) {
                            venueLoaderMediator.removeObservers(lifecycleOwner);
                        }
                    }
                } else if (venueResource.status == Status.ERROR) {
                    // If the error value holds a loaded venue, the caller gets the venue instead
                    // of the error. Otherwise the error is reported with this call's venueId.
                    if (venueResource.data != null
                        && venueResource.data.isLoaded()) {
                        if (venueCallback != null) {
                            venueCallback.onVenueLoaded(venueResource.data);
                        }
                    } else if (venueCallback != null) {
                        venueCallback.onVenueLoadError(
                            venueId, new Exception(venueResource.error)
                        );
                    }

                    // Any error ends observation, even if other dependencies are still running.
                    venueLoaderMediator.removeObservers(lifecycleOwner);
                }
            }
        );
    }

    /**
     * Places success sets mArePlacesLoaded, calls the places callback, then posts the venue. A
     * places error calls the error callback, then posts the error.
     */
    private void loadPlaces(@NonNull Venue venue) {
        LiveData<Resource<List<Place>>> placesResource =
            mVenueRepository.loadPlacesForVenue(venue.getUUID());

        addSource(placesResource, placesResourceResult -> {
            if (placesResourceResult == null) return;
            // Loading values, and a success with null data, keep the source attached.
            if (placesResourceResult.status == Status.SUCCESS
                && placesResourceResult.data != null) {

                if (LogUtils.isIOLoggable(Log.VERBOSE)) {
                    new StringBuilder().append("Load places result status = ")
                        .append(placesResourceResult.status);
                }

                removeSource(placesResource);

                // Set before the callback and the post, so both the places callback and any
                // observer of the post read arePlacesLoaded as true.
                mArePlacesLoaded = true;

                onPlacesLoaded(placesResourceResult.data);

                postValue(Resource.success(venue));
            } else if (placesResourceResult.status == Status.ERROR) {
                removeSource(placesResource);

                onPlacesLoadedError(new Exception(placesResourceResult.error));

                // A places error reaches observers as an error value, so load and preCacheVenues
                // stop observing even when the venue itself loaded.
                postValue(Resource.error(placesResourceResult.error));
            }
        });
    }

    // ~ Overridden Methods
    // ----------------------------------------------------------------------------------------

    @Override
    public void onVenueLoaded(Venue venue) {
        // Called from VenueResourceObserver for each loaded success; with a null listener it does
        // nothing.
        if (mVenueLoadListener != null) {
            mVenueLoadListener.onVenueLoaded(venue);
        }
    }

    @Override
    public void onVenueLoadError(@NonNull String venueId, Exception exception) {
        if (mVenueLoadListener != null) {
            mVenueLoadListener.onVenueLoadError(venueId, exception);
        }
    }

    @Override
    public void onVenueUpdated(Venue venue) {
        if (mVenueLoadListener != null) {
            mVenueLoadListener.onVenueUpdated(venue);
        }
    }

    @Override
    public void onPlacesLoaded(List<Place> places) {
        // Called from loadPlaces before the success post, so the places callback runs before any
        // observer sees that value.
        if (mPlacesLoadListener != null) {
            mPlacesLoadListener.onPlacesLoaded(places);
        }
    }

    @Override
    public void onPlacesLoadedError(Exception exception) {
        if (mPlacesLoadListener != null) {
            mPlacesLoadListener.onPlacesLoadedError(exception);
        }
    }

    /**
     * Runs the loader's own callbacks and then always passes the value on, including loading
     * values and successes whose venue is not yet loaded. The wrapped observer must do its own
     * filtering.
     */
    private class VenueResourceObserver implements Observer<Resource<Venue>> {
        private final Observer<? super Resource<Venue>> wrapped;

        VenueResourceObserver(Observer<? super Resource<Venue>> wrapped) {
            this.wrapped = wrapped;
        }

        @Override
        public void onChanged(Resource<Venue> venueResource) {
            if (venueResource == null) return;
            if (venueResource.status == Status.SUCCESS
                && venueResource.data != null) {

                if (venueResource.data.isLoaded()) {
                    onVenueLoaded(venueResource.data);
                }
            } else if (venueResource.status == Status.ERROR) {
                // Reports this loader's venue id, wrapping the error in a new Exception on each
                // call.
                onVenueLoadError(mVenueId, new Exception(venueResource.error));
            }

            wrapped.onChanged(venueResource);
        }
    }
}
