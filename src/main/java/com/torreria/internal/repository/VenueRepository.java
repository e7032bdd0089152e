/*
 * Keeps a local database and cache directory in step with the venue webservice and hands results
 * to callers as LiveData. Each loader method builds a NetworkBoundVenueResource that supplies a
 * request key, a database query, a network call, a save step and a fetch rule, then returns its
 * asLiveData() stream. Each request key maps to a request record in the feeds DAO with a last
 * request date and status, which the fetch rules and the modified-since parameters read. Icons, 3D
 * objects, stylesheets and zone images go to files under a per-venue cache directory, and their
 * paths are stored back on the venue or zone image rows. The remaining methods pass straight
 * through to the place and zone DAOs.
 */
package com.torreria.internal.repository;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.torreria.PIContext;
import com.torreria.feeds.PlaceEntity;
import com.torreria.feeds.VenueEntity;
import com.torreria.feeds.ZoneEntity;
import com.torreria.feeds.ZoneImageEntity;
import com.torreria.internal.data.FeedRequestEntity;
import com.torreria.internal.data.FeedsDAO;
import com.torreria.internal.data.LocalFile;
import com.torreria.internal.data.PlaceDAO;
import com.torreria.internal.data.VenueDAO;
import com.torreria.internal.data.ZoneDAO;
import com.torreria.internal.utils.Executors;
import com.torreria.internal.utils.FileUtils;
import com.torreria.internal.utils.RateLimiter;
import com.torreria.maps.Link;
import com.torreria.maps.PILocation;
import com.torreria.maps.Place;
import com.torreria.maps.Venue;
import com.torreria.maps.ZoneImage;
import com.torreria.net2.Get3DObjectsFileBuilder;
import com.torreria.net2.GetAllPlacesBuilder;
import com.torreria.net2.GetAllVenuesBuilder;
import com.torreria.net2.GetIconsFileBuilder;
import com.torreria.net2.GetMapImageBuilder;
import com.torreria.net2.GetSpecificVenueBuilder;
import com.torreria.net2.GetStylesheetBuilder;
import com.torreria.net2.GetVenuesByLatLngBuilder;
import com.torreria.net2.PointInsideWebservice;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Each loader is an anonymous subclass built per call, so a call's own arguments become its
 * request key and database query; only the venue rate limiter is static and shared by all
 * instances.
 */
public class VenueRepository {

    /**
     * The root directory in the app cache dir where PI stores assets
     */
    private static final String PI_CACHE_ROOT_DIRECTORY = "PI";

    /**
     * The default radius in miles
     */
    private static final int DEFAULT_RADIUS_IN_MILES = 20_000;

    /**
     * The default maximum results that can be returned from a request.
     */
    private static final int DEFAULT_MAX_RESULTS = 7_000;

    /**
     * Meters per mile constant
     */
    private static final int METERS_PER_MILE = 1_609;

    /**
     * The name of the 3d object archive cache file on the disk
     */
    private static final String OBJECTS_FILE = "objects.zip";

    /**
     * The name of the icons cache file on disk
     */
    private static final String ICONS_FILE = "icons.svg";

    /**
     * The name of the stylesheet cache file on disk
     */
    private static final String STYLESHEET_FILE = "PIStylesheet.json";

    /**
     * A rate limiter for host internal venue calls.
     */
    private static RateLimiter<String> venueRateLimiter = new RateLimiter<>(2, TimeUnit.MINUTES);

    /**
     * Logger identification tag
     */
    private static final String TAG = "VenueRepository";

    /**
     * These DAOs hold the cached rows that every loadFromDb reads and every saveCallResult writes;
     * callers observe the database, not the network response.
     */
    @NonNull
    private final FeedsDAO mFeedsDAO;
    @NonNull
    private final VenueDAO mVenueDAO;
    @NonNull
    private final ZoneDAO mZoneDAO;
    @NonNull
    private final PlaceDAO mPlaceDAO;
    @NonNull
    private final Context mContext;
    @NonNull
    private final Executors mExecutors;
    @NonNull
    private final PointInsideWebservice mPointInsideWebservice;
    @NonNull
    private final PIContext mPIContext;

    /**
     * All arguments are required; the webservice is taken from the PIContext once here, so every
     * loader in this instance uses the same webservice.
     */
    public VenueRepository(@NonNull Context context,
                           @NonNull PIContext piContext,
                           @NonNull VenueDAO venueDAO,
                           @NonNull ZoneDAO zoneDAO,
                           @NonNull PlaceDAO placeDAO,
                           @NonNull FeedsDAO feedsDAO,
                           @NonNull Executors executors) {
        // Only the application context is stored, since it is handed to the network builders and
        // the cache-dir lookup for the repository's whole lifetime.
        mContext = context.getApplicationContext();
        mPIContext = piContext;
        mPointInsideWebservice = mPIContext.getWebservice(mContext);
        mExecutors = executors;
        mVenueDAO = venueDAO;
        mZoneDAO = zoneDAO;
        mPlaceDAO = placeDAO;
        mFeedsDAO = feedsDAO;
    }

    /**
     * The Builder copies no cached file references, so an entity rebuilt for an update takes them
     * from the stored one and the update keeps the stored paths.
     */
    private static void keepStoredFiles(@NonNull VenueEntity rebuilt, @NonNull VenueEntity stored) {
        rebuilt.setObjectsFile(stored.getObjectsFile());
        rebuilt.setIconsFile(stored.getIconsFile());
        rebuilt.setStylesheetFile(stored.getStylesheetFile());
    }

    /**
     * Resolves PI/<environment>/<id> under the app cache dir and creates it if absent. It returns
     * null when the resolved path falls outside the PI root, when canonical paths cannot be
     * resolved, or when mkdirs fails, and every caller treats null as a save error.
     */
    @Nullable
    private static File getCacheDir(@NonNull Context context, @NonNull PIContext piContext, @NonNull String venueIdOrStoreId) {
        String path = PI_CACHE_ROOT_DIRECTORY
                + "/" + piContext.getEnvironmentName()
                + "/" + venueIdOrStoreId;
        File cacheDir = new File(context.getCacheDir(), path);
        try {
            // An id such as "../../x" climbs out of the PI root once resolved, so the check runs
            // on canonical paths before anything is created.
            if (!isWithinDirectory(new File(context.getCacheDir(), PI_CACHE_ROOT_DIRECTORY), cacheDir)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        // mkdirs returning false for a directory that already exists is avoided by testing
        // exists() first.
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            return null;
        }

        return cacheDir;
    }

    /**
     * Adds a separator to the base so a sibling like "PI2" does not pass as inside "PI", and the
     * base directory itself never counts as inside. For example, with base "/cache/PI/",
     * "/cache/PI/env/v1" passes and "/cache/PI2/x" does not.
     */
    private static boolean isWithinDirectory(@NonNull File directory, @NonNull File file) throws IOException {
        String base = directory.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * Passing null makes loadFromDb return every stored venue rather than filtering by id.
     */
    public LiveData<Resource<List<VenueEntity>>> getAllVenues() {
        return getVenuesByVenueIdsOrStoreIds(null);
    }

    public LiveData<List<Place>> getNearbyPlacesForVenue(String venueId, @NonNull Location location, int maxNumber) {
        return mPlaceDAO.getNearbyPlacesForVenue(venueId, location.getLatitude(), location.getLongitude(), maxNumber);
    }

    public List<Place> getPlaces(List<String> uuids) {
        return mPlaceDAO.getPlaces(uuids);
    }

    public LiveData<List<Place>> getPlacesForShortVpus(List<String> shortVPUs) {
        return mPlaceDAO.getPlacesForShortVpus(shortVPUs);
    }

    /**
     * A null or empty uuid list means no filter, so every place of the venue is returned.
     */
    public LiveData<List<Place>> getPlacesForVenue(String venueId, List<String> uuids) {
        return uuids == null || uuids.isEmpty()
                ? mPlaceDAO.getPlacesForVenue(venueId)
                : mPlaceDAO.getPlacesForVenue(venueId, uuids);
    }

    /**
     * Uses the default result cap; see the four-argument overload for how the radius and cap are
     * used.
     */
    public LiveData<Resource<List<VenueEntity>>> getVenuesByLatLng(
            final double requestLat,
            final double requestLng,
            final Integer radiusInMiles
    ) {
        return getVenuesByLatLng(requestLat, requestLng, radiusInMiles, DEFAULT_MAX_RESULTS);
    }

    /**
     * The network call always asks for all venues; venueIds only narrows what is read back from
     * the database, and all calls share one request record because the key's id part is null.
     */
    public LiveData<Resource<List<VenueEntity>>> getVenuesByVenueIdsOrStoreIds(@Nullable List<String> venueIds) {
        return new NetworkBoundVenueResource<List<VenueEntity>, List<VenueEntity>>(mExecutors, mFeedsDAO) {

            @NonNull
            @Override
            protected String getRequestKey() {
                // A null id keeps one record per environment, so any caller's successful fetch
                // advances the modified-since date for every other caller.
                return makeKey(mPIContext.getEnvironmentName(), GetAllVenuesBuilder.class, null);
            }

            @NonNull
            @Override
            protected LiveData<Resource<List<VenueEntity>>> createCall() {
                return mPointInsideWebservice.getAllVenues()
                        .modifiedSince(getLastRequestDate())
                        .maxResults(DEFAULT_MAX_RESULTS)
                        .buildLiveData(mContext);

            }

            @NonNull
            @Override
            protected LiveData<List<VenueEntity>> loadFromDb() {
                // A null or empty id list reads every venue, matching getAllVenues.
                if (venueIds == null || venueIds.isEmpty()) {
                    return mVenueDAO.getVenues();
                }
                return mVenueDAO.getVenuesByVenueIdsOrStoreIds(venueIds);
            }

            @Override
            protected boolean saveCallResult(@NonNull List<VenueEntity> item) {
                // Stored venues are indexed by id first so each incoming venue is checked in
                // constant time instead of by a query per row.
                try {
                    List<VenueEntity> venues = mVenueDAO.getVenueList();
                    HashMap<String, VenueEntity> venueHashMap = new HashMap<>();
                    for (VenueEntity venue : venues) {
                        venueHashMap.put(venue.id, venue);
                    }

                    for (VenueEntity venue : item) {
                        VenueEntity localVenue = venueHashMap.get(venue.id);
                        // Only new venues or venues whose eTag changed are written; an unchanged
                        // eTag means the stored row is kept as is.
                        if (localVenue == null || !venue.eTag.equals(localVenue.eTag)) {
                            mVenueDAO.insert(venue);
                        }
                    }

                    // Links are rewritten for every returned venue, even those skipped above,
                    // after updateLinks fills the links list from the entity.
                    for (VenueEntity venue : item) {
                        venue.updateLinks();

                        mVenueDAO.insertAllLinks(venue.links);
                    }

                    // The date is recorded only after all writes succeed; any exception returns
                    // false and leaves the previous date, so the next modified-since request
                    // covers the same window again.
                    setLastRequestDate(new Date());

                    return true;
                } catch (Exception e) {
                    return false;
                }
            }

            @Override
            protected boolean shouldFetch(@Nullable List<VenueEntity> data) {
                // With a network connection this always fetches; offline it fetches only when
                // nothing is stored or the last request did not succeed.
                return data == null
                        || data.isEmpty()
                        || getLastRequestStatus() != FeedRequestEntity.Status.SUCCESS
                        || hasNetwork(mContext);
            }

        }.asLiveData();
    }

    public LiveData<List<ZoneEntity>> getZonesForVenue(String venueId) {
        return mZoneDAO.getZoneEntities(venueId);
    }

    /**
     * Downloads the venue's icon sheet to icons.svg in its cache directory and records the file on
     * the venue row, keyed per venue UUID.
     */
    public LiveData<Resource<VenueEntity>> loadIcons(@NonNull Venue venue) {
        return new NetworkBoundVenueResource<VenueEntity, InputStream>(mExecutors, mFeedsDAO) {

            @NonNull
            @Override
            protected String getRequestKey() {
                return makeKey(mPIContext.getEnvironmentName(), GetIconsFileBuilder.class, venue.getUUID());
            }

            @NonNull
            @Override
            protected LiveData<Resource<InputStream>> createCall() {
                Link link = venue.getVenueIconsLink();
                // A venue-supplied link is used as the base URL without a modified-since date;
                // otherwise the default endpoint is asked with the last request date.
                return link != null
                        ? mPointInsideWebservice.getIconsFile().baseUrl(link.getUri()).build(mContext)
                        : mPointInsideWebservice.getIconsFile().ifModifiedSince(getLastRequestDate()).build(mContext);
            }

            @NonNull
            @Override
            protected LiveData<VenueEntity> loadFromDb() {
                return mVenueDAO.getVenue(venue.getUUID());
            }

            @Override
            protected boolean saveCallResult(@NonNull InputStream item) {
                try {
                    VenueEntity venueEntity = venue.getVenueEntity();
                    File cacheDir = getCacheDir(mContext, mPIContext, venueEntity.id);
                    if (cacheDir == null) {
                        postValue(Resource.error(new Exception("Unable to create cache directory for loadIcons()")));
                        return false;
                    }

                    // The stored file date is the venue's own modified date, not the time of
                    // download, so shouldFetch can later compare the two directly.
                    Date serverModifiedDate = new Date(venueEntity.modifiedDate);
                    File cacheFile = new File(cacheDir, ICONS_FILE);
                    FileUtils.write(cacheFile, item);

                    LocalFile localFile = new LocalFile();
                    localFile.uri = cacheFile.getAbsolutePath();
                    localFile.lastModifiedDate = serverModifiedDate;

                    // Update the database
                    venueEntity.setIconsFile(localFile);
                    mVenueDAO.update(venueEntity);

                    // Setting the last request date to the server's modified date rather than now
                    // keeps the record tied to the version that was saved.
                    setLastRequestDate(serverModifiedDate);

                    return true;
                } catch (Exception e) {
                    postValue(Resource.error(e));
                }

                return false;
            }

            @Override
            protected boolean shouldFetch(@Nullable VenueEntity data) {
                // A missing row, a missing file record or a last request that did not succeed
                // always triggers a download before the file itself is checked.
                if (data == null || data.getIconsFile() == null || getLastRequestStatus() != FeedRequestEntity.Status.SUCCESS) {
                    return true;
                }

                LocalFile file = data.getIconsFile();
                File cacheFile = new File(file.uri);
                Date serverModifiedDate = new Date(data.modifiedDate);
                // Re-downloads when the file was deleted from the cache or the venue's modified
                // date moved on, e.g. a file stamped with modified date 1000 and a venue now at
                // 2000 fetches again, while 1000 and 1000 reads from the database.
                return !cacheFile.exists() || !serverModifiedDate.equals(file.lastModifiedDate);
            }

        }.asLiveData();
    }

    /**
     * Downloads the venue's 3D object archive to objects.zip and records it on the venue row, with
     * the same save and freshness rules as loadIcons.
     */
    public LiveData<Resource<VenueEntity>> loadObjects(@NonNull Venue venue) {
        return new NetworkBoundVenueResource<VenueEntity, InputStream>(mExecutors, mFeedsDAO) {

            @NonNull
            @Override
            protected String getRequestKey() {
                return makeKey(mPIContext.getEnvironmentName(), Get3DObjectsFileBuilder.class, venue.getUUID());
            }

            @NonNull
            @Override
            protected LiveData<Resource<InputStream>> createCall() {
                Link link = venue.getVenue3DObjectsLink();
                // Unlike the icons and stylesheet calls, neither branch passes a modified-since
                // date, so the download is decided by shouldFetch alone.
                return link != null
                        ? mPointInsideWebservice.get3DObjectsFile().baseUrl(link.getUri()).build(mContext)
                        : mPointInsideWebservice.get3DObjectsFile().build(mContext);
            }

            @NonNull
            @Override
            protected LiveData<VenueEntity> loadFromDb() {
                return mVenueDAO.getVenue(venue.getUUID());
            }

            @Override
            protected boolean saveCallResult(@NonNull InputStream item) {
                try {
                    VenueEntity venueEntity = venue.getVenueEntity();
                    File cacheDir = getCacheDir(mContext, mPIContext, venueEntity.id);
                    if (cacheDir == null) {
                        postValue(Resource.error(new Exception("Unable to create cache directory for loadObjects()")));
                        return false;
                    }

                    Date serverModifiedDate = new Date(venueEntity.modifiedDate);
                    File cacheFile = new File(cacheDir, OBJECTS_FILE);
                    FileUtils.write(cacheFile, item);

                    LocalFile localFile = new LocalFile();
                    localFile.uri = cacheFile.getAbsolutePath();
                    localFile.lastModifiedDate = serverModifiedDate;

                    // Update the database
                    venueEntity.setObjectsFile(localFile);
                    mVenueDAO.update(venueEntity);

                    setLastRequestDate(serverModifiedDate);

                    return true;
                } catch (Exception e) {
                    postValue(Resource.error(e));
                }

                return false;
            }

            @Override
            protected boolean shouldFetch(@Nullable VenueEntity data) {
                if (data == null || data.getObjectsFile() == null || getLastRequestStatus() != FeedRequestEntity.Status.SUCCESS) {
                    return true;
                }

                LocalFile file = data.getObjectsFile();
                File cacheFile = new File(file.uri);
                Date serverModifiedDate = new Date(data.modifiedDate);
                return !cacheFile.exists() || !serverModifiedDate.equals(file.lastModifiedDate);
            }

        }.asLiveData();
    }

    /**
     * Syncs a venue's places, keyed per venue id, and emits the stored places for that venue.
     */
    public LiveData<Resource<List<Place>>> loadPlacesForVenue(@NonNull final String venueId) {
        return new NetworkBoundVenueResource<List<Place>, List<PlaceEntity>>(mExecutors, mFeedsDAO) {

            // Set by shouldFetch and read by createCall, so it depends on shouldFetch running
            // first for the same resource.
            private boolean overrideRequestDate = false;

            @NonNull
            @Override
            protected String getRequestKey() {
                return makeKey(mPIContext.getEnvironmentName(), GetAllPlacesBuilder.class, venueId);
            }

            @NonNull
            @Override
            protected LiveData<Resource<List<PlaceEntity>>> createCall() {
                // Up to 2000 places per request; when overrideRequestDate is true no
                // modified-since date is sent, so a venue with no stored places gets the full list
                // instead of only recent changes.
                return mPointInsideWebservice.getAllPlaces()
                        .venueId(venueId)
                        .maxResults(2000)
                        .modifiedSince(overrideRequestDate ? null : getLastRequestDate())
                        .buildAsLiveData(mContext);
            }

            @NonNull
            @Override
            protected LiveData<List<Place>> loadFromDb() {
                return mPlaceDAO.getPlacesForVenue(venueId);
            }

            @Override
            protected boolean saveCallResult(@NonNull List<PlaceEntity> items) {
                try {
                    List<PlaceEntity> echoPlaces = mPlaceDAO.getPlaceEntitiesForVenue(venueId);
                    HashMap<String, PlaceEntity> placeHashMap = new HashMap<>();
                    for (PlaceEntity place : echoPlaces) {
                        placeHashMap.put(place.id, place);
                    }

                    for (PlaceEntity place : items) {
                        PlaceEntity localPlaceEntity = placeHashMap.get(place.id);
                        // A place is written only if it is new or its eTag changed, and also has a
                        // place type and a non-empty name; others are dropped without error.
                        if ((localPlaceEntity == null || !localPlaceEntity.eTag.equals(place.eTag))
                                && place.placeType != null && !TextUtils.isEmpty(place.name)) {
                            place.updateImages();
                            place.updateLocationHierarchy();

                            mPlaceDAO.insert(place);

                            mPlaceDAO.insertAllImages(place.images);

                            mPlaceDAO.insertLocationHierarchies(place.locationHierarchy);
                        }
                    }

                    // Reached only when every insert above succeeded; a failure returns false
                    // without moving the date.
                    setLastRequestDate(new Date());

                    return true;
                } catch (Exception e) {
                    return false;
                }
            }

            @Override
            protected boolean shouldFetch(@Nullable List<Place> data) {
                // If the database is empty although the last request succeeded, a delta since that
                // date would return nothing, so the date is dropped for this request. For example,
                // places cleared after a successful sync set the flag to true.
                overrideRequestDate = (data == null || data.isEmpty()) && getLastRequestStatus() == FeedRequestEntity.Status.SUCCESS;
                return data == null
                        || data.isEmpty()
                        || getLastRequestStatus() != FeedRequestEntity.Status.SUCCESS
                        || hasNetwork(mContext);
            }

        }.asLiveData();
    }

    /**
     * Downloads the venue stylesheet, stores only its "data" object as PIStylesheet.json and
     * records the file on the venue row.
     */
    public LiveData<Resource<VenueEntity>> loadStylesheet(@NonNull Venue venue) {
        return new NetworkBoundVenueResource<VenueEntity, String>(mExecutors, mFeedsDAO) {

            @NonNull
            @Override
            protected String getRequestKey() {
                return makeKey(mPIContext.getEnvironmentName(), GetStylesheetBuilder.class, venue.getUUID());
            }

            @NonNull
            @Override
            protected LiveData<Resource<String>> createCall() {
                Link link = venue.getVenueStylesheetLink();
                return link != null
                        ? mPointInsideWebservice.getStylesheet().baseUrl(link.getUri()).build(mContext)
                        : mPointInsideWebservice.getStylesheet().ifModifiedSince(getLastRequestDate()).build(mContext);
            }

            @NonNull
            @Override
            protected LiveData<VenueEntity> loadFromDb() {
                return mVenueDAO.getVenue(venue.getUUID());
            }

            @Override
            protected boolean saveCallResult(@NonNull String item) {
                try {
                    File cacheDir = getCacheDir(mContext, mPIContext, venue.getUUID());
                    if (cacheDir == null) {
                        postValue(Resource.error(new Exception("Unable to create cache directory for loadStylesheet")));
                        return false;
                    }

                    VenueEntity venueEntity = venue.getVenueEntity();
                    Date serverModifiedDate = new Date(venueEntity.modifiedDate);
                    File cacheFile = new File(cacheDir, STYLESHEET_FILE);

                    // The response must be a JSON object with a "data" object; a parse error or
                    // missing key throws, is posted as an error and returns false.
                    JSONObject response = new JSONObject(item);
                    JSONObject content = response.getJSONObject("data");
                    // Only the inner object is written, as UTF-8, so the cached file no longer has
                    // the response wrapper.
                    FileUtils.write(cacheFile, new ByteArrayInputStream(content.toString().getBytes("UTF-8")));

                    LocalFile localFile = new LocalFile();
                    localFile.uri = cacheFile.getAbsolutePath();
                    localFile.lastModifiedDate = serverModifiedDate;

                    // Update the database
                    venueEntity.setStylesheetFile(localFile);
                    mVenueDAO.update(venueEntity);

                    setLastRequestDate(serverModifiedDate);

                    return true;
                } catch (Exception e) {
                    postValue(Resource.error(e));
                }

                return false;
            }

            @Override
            protected boolean shouldFetch(@Nullable VenueEntity data) {
                if (data == null || data.getStylesheetFile() == null || getLastRequestStatus() != FeedRequestEntity.Status.SUCCESS) {
                    return true;
                }

                LocalFile file = data.getStylesheetFile();
                File cacheFile = new File(file.uri);
                Date serverModifiedDate = new Date(data.modifiedDate);
                return !cacheFile.exists() || !serverModifiedDate.equals(file.lastModifiedDate);
            }

        }.asLiveData();
    }

    /**
     * Loads one venue with its links, zones and zone images, keyed per id; fetches go through the
     * shared two-minute rate limiter.
     */
    public LiveData<Resource<Venue>> loadVenue(@NonNull String venueIdOrStoreId) {
        return new NetworkBoundVenueResource<Venue, List<VenueEntity>>(mExecutors, mFeedsDAO) {

            @NonNull
            @Override
            protected String getRequestKey() {
                return makeKey(mPIContext.getEnvironmentName(), GetSpecificVenueBuilder.class, venueIdOrStoreId);
            }

            @NonNull
            @Override
            protected LiveData<Resource<List<VenueEntity>>> createCall() {
                return mPointInsideWebservice.getSpecificVenue()
                        .venueId(venueIdOrStoreId)
                        .modifiedSince(getLastRequestDate())
                        .buildLiveData(mContext);
            }

            @NonNull
            @Override
            protected LiveData<Venue> loadFromDb() {
                return mVenueDAO.getFullVenue(venueIdOrStoreId);
            }

            @Override
            protected boolean saveCallResult(@NonNull List<VenueEntity> items) {
                try {
                    // An empty response writes nothing but still records the request date, so the
                    // venue counts as checked.
                    if (!items.isEmpty()) {
                        VenueEntity unCheckedEntity = items.get(0);
                        VenueEntity existingVenue = mVenueDAO.getVenueEntity(venueIdOrStoreId);

                        if (existingVenue != null) {
                            // Rebuilding from the new entity but copying the stored distance and,
                            // via keepStoredFiles, the cached file paths keeps data this response
                            // does not carry.
                            VenueEntity updatedVenue = new VenueEntity.Builder(unCheckedEntity).setDistance(existingVenue.distance).build();
                            keepStoredFiles(updatedVenue, existingVenue);
                            mVenueDAO.update(updatedVenue);
                        } else {
                            mVenueDAO.insert(unCheckedEntity);
                        }

                        // Links and zones are written after the venue row in both branches.
                        unCheckedEntity.updateLinks();

                        mVenueDAO.insertAllLinks(unCheckedEntity.links);

                        mZoneDAO.insertAllZones(unCheckedEntity.zones);

                        for (ZoneEntity zoneEntity : unCheckedEntity.zones) {
                            for (ZoneImageEntity image : zoneEntity.zoneImages) {
                                // Of a zone's images only the DEFAULT5 type is stored; other image
                                // types in the response are ignored.
                                if (image.imageType == ZoneImageEntity.ImageType.DEFAULT5) {
                                    mZoneDAO.insertImage(image);
                                }
                            }
                        }
                    }

                    // Any exception in the writes above returns false before this line, so the
                    // date is not advanced.
                    setLastRequestDate(new Date());

                    return true;
                } catch (Exception e) {
                    return false;
                }
            }

            @Override
            protected boolean shouldFetch(@Nullable Venue data) {
                // Skips the fetch only when a loaded venue is stored, there is no network and the
                // last request succeeded; in every other case the shared rate limiter decides per
                // id.
                return data != null
                        && data.isLoaded()
                        && !hasNetwork(mContext)
                        && getLastRequestStatus() == FeedRequestEntity.Status.SUCCESS
                        ? false
                        : venueRateLimiter.shouldFetch(venueIdOrStoreId);
            }

            @Override
            protected void onFetchFailed() {
                // Clearing this id's rate limit entry lets the next call retry at once instead of
                // waiting out the two-minute window.
                venueRateLimiter.reset(venueIdOrStoreId);
            }

        }.asLiveData();
    }

    /**
     * Downloads one zone image file into the venue cache directory and records it on the zone
     * image row.
     */
    public LiveData<Resource<ZoneImage>> loadVenueZoneImage(@NonNull final String venueId, @NonNull final ZoneImageEntity zoneImageEntity) {
        return new NetworkBoundVenueResource<ZoneImage, InputStream>(mExecutors, mFeedsDAO) {

            @NonNull
            @Override
            protected String getRequestKey() {
                // The key uses only the venue id, so all zone images of a venue share one request
                // record and status.
                return makeKey(mPIContext.getEnvironmentName(), GetMapImageBuilder.class, venueId);
            }

            @NonNull
            @Override
            protected LiveData<Resource<InputStream>> createCall() {
                return mPointInsideWebservice.getMapImageFile()
                        .imageUrl(zoneImageEntity.imageUrl)
                        .build(mContext);
            }

            @NonNull
            @Override
            protected LiveData<ZoneImage> loadFromDb() {
                return mZoneDAO.getZoneImage(zoneImageEntity.id);
            }

            @Override
            protected InputStream processResponse(Resource<InputStream> response) {
                // Records the image's own modified date as soon as the response arrives, before
                // the save step runs.
                setLastRequestDate(new Date(zoneImageEntity.modifiedDate));
                return response.data;
            }

            @Override
            protected boolean saveCallResult(@NonNull InputStream item) {
                try {
                    File cacheDir = getCacheDir(mContext, mPIContext, venueId);
                    if (cacheDir == null) {
                        postValue(Resource.error(new Exception("Unable to create cache directory for loadVenueZoneImage()")));
                        return false;
                    }

                    // The file name comes from the zone image entity, so it is checked against the
                    // cache directory before writing.
                    File cacheFile = new File(cacheDir, zoneImageEntity.name);
                    // A name such as "../x.png" resolves outside the venue directory and is
                    // rejected with an error instead of being written.
                    if (!isWithinDirectory(cacheDir, cacheFile)) {
                        postValue(Resource.error(new Exception("Invalid zone image name for loadVenueZoneImage()")));
                        return false;
                    }
                    FileUtils.write(cacheFile, item);

                    LocalFile localFile = new LocalFile();
                    localFile.uri = cacheFile.getAbsolutePath();
                    localFile.lastModifiedDate = new Date(zoneImageEntity.modifiedDate);

                    zoneImageEntity.setFile(localFile);
                    mZoneDAO.updateZoneImage(zoneImageEntity);

                    return true;
                } catch (Exception e) {
                    postValue(Resource.error(e));
                }

                return false;
            }

            @Override
            protected boolean shouldFetch(@Nullable ZoneImage data) {
                // Fetches when there is no stored image, no file record, or the shared request
                // record did not end in success.
                if (data == null || data.getLocalFile() == null || getLastRequestStatus() != FeedRequestEntity.Status.SUCCESS) {
                    return true;
                }

                LocalFile file = data.getLocalFile();
                File cacheFile = new File(file.uri);
                Date serverModifiedDate = new Date(data.getZoneImageEntity().modifiedDate);
                // Re-downloads when the cached file is gone or the image's modified date differs
                // from the one stored with the file.
                return !cacheFile.exists() || !serverModifiedDate.equals(file.lastModifiedDate);
            }

        }.asLiveData();
    }

    /**
     * Reads stored places only; no network call is made for a search.
     */
    public LiveData<List<Place>> searchPlacesForVenue(@NonNull String venueId, @NonNull String searchTerm) {
        return mPlaceDAO.searchPlacesForVenue(venueId, searchTerm);
    }

    /**
     * Passes the location's venue and zone with its coordinates so the DAO can limit nearby places
     * to that venue and zone.
     */
    public LiveData<List<Place>> getNearbyPlacesForVenue(@NonNull PILocation location, int maxNumber) {
        return mPlaceDAO.getNearbyPlacesForVenue(location.venue, location.zone, location.getLatitude(), location.getLongitude(), maxNumber);
    }

    /**
     * Fetches venues near a point and emits stored venues ordered by distance, keyed per point,
     * radius and result cap.
     */
    public LiveData<Resource<List<VenueEntity>>> getVenuesByLatLng(
            final double requestLat,
            final double requestLng,
            final Integer radiusInMiles,
            final int maxResults
    ) {
        return new NetworkBoundVenueResource<List<VenueEntity>, List<VenueEntity>>(mExecutors, mFeedsDAO) {

            @NonNull
            @Override
            protected String getRequestKey() {
                // The id part holds the query parameters, so each location, radius and result cap
                // has its own request record and last-request date.
                return makeKey(mPIContext.getEnvironmentName(), GetVenuesByLatLngBuilder.class,
                        requestLat + "," + requestLng + "," + radiusInMiles + "," + maxResults);
            }

            @NonNull
            @Override
            protected LiveData<List<VenueEntity>> loadFromDb() {
                // Reads from the database with the same point and cap as the request, so results
                // near the point come back in the order the DAO sorts them.
                return mVenueDAO.getVenuesByDistance(requestLat, requestLng, maxResults);
            }

            @NonNull
            @Override
            protected LiveData<Resource<List<VenueEntity>>> createCall() {
                // The radius is given in miles and sent in meters: null uses 20,000 miles, i.e.
                // 32,180,000 meters, and 5 miles becomes 8,045 meters.
                return mPointInsideWebservice.getVenuesByLatLng()
                        .requestLat(requestLat)
                        .requestLng(requestLng)
                        .modifiedSince(getLastRequestDate())
                        .radius(radiusInMiles == null
                                ? DEFAULT_RADIUS_IN_MILES * METERS_PER_MILE
                                : radiusInMiles * METERS_PER_MILE)
                        .maxResults(maxResults)
                        .buildLiveData(mContext);
            }

            @Override
            protected boolean saveCallResult(@NonNull List<VenueEntity> items) {
                try {
                    List<VenueEntity> venues = mVenueDAO.getVenueList();
                    HashMap<String, VenueEntity> venueHashMap = new HashMap<>();
                    for (VenueEntity venue : venues) {
                        venueHashMap.put(venue.id, venue);
                    }

                    for (VenueEntity venue : items) {
                        VenueEntity localVenue = venueHashMap.get(venue.id);
                        if (localVenue == null || !venue.eTag.equals(localVenue.eTag)) {
                            mVenueDAO.insert(venue);
                        } else if (venue.distance != localVenue.distance) {
                            // Same eTag but a new distance: the stored row is rebuilt with only
                            // the distance changed and its cached file paths kept, so the rest of
                            // the row is not rewritten from the response.
                            VenueEntity updateEntity = new VenueEntity.Builder(localVenue).setDistance(venue.distance).build();

                            keepStoredFiles(updateEntity, localVenue);

                            mVenueDAO.update(updateEntity);
                        }
                    }

                    // Links are refreshed for every returned venue whether or not its row was
                    // written above.
                    for (VenueEntity venue : items) {
                        venue.updateLinks();
                        mVenueDAO.insertAllLinks(venue.links);
                    }

                    setLastRequestDate(new Date());

                    return true;
                } catch (Exception e) {
                    return false;
                }
            }

            @MainThread
            private void updateDistances(@NonNull final List<VenueEntity> data) {
                // Runs off the main thread on the shared disk executor, so writes finish after
                // shouldFetch has already returned.
                Executors.getInstance().diskIO().execute(() -> {
                    for (VenueEntity venueEntity : data) {
                        float[] distance = new float[3];
                        // distanceBetween puts the distance in meters into the first slot and the
                        // bearings into the next two, hence the array of three; the distance is
                        // rounded to whole meters.
                        Location.distanceBetween(requestLat, requestLng, venueEntity.latitude, venueEntity.longitude, distance);
                        VenueEntity newEntity = new VenueEntity.Builder(venueEntity).setDistance(Math.round(distance[0])).build();
                        keepStoredFiles(newEntity, venueEntity);
                        mVenueDAO.update(newEntity);
                    }
                });
            }

            @Override
            protected boolean shouldFetch(@Nullable List<VenueEntity> data) {
                boolean haveLocalVenues = data != null && !data.isEmpty();
                if (!haveLocalVenues) {
                    return true;
                }

                // Stored venues have their distances recomputed from this request's point before
                // the fetch decision, so the distance order reflects the current location even
                // when no fetch happens.
                updateDistances(Collections.unmodifiableList(data));

                // With local venues present, a fetch happens when the last request did not succeed
                // or a network connection is available.
                return getLastRequestStatus() != FeedRequestEntity.Status.SUCCESS
                        || hasNetwork(mContext);
            }

        }.asLiveData();
    }
}
