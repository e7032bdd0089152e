// Stand-in for the native indoor map renderer's view: loads the venue through the library's own
// VenueLoader and reports to the callbacks; nothing is drawn.
package com.torreria.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.torreria.PIContext;
import com.torreria.PIMapsAccessor;
import com.torreria.maps.model.CameraPosition;

/**
 * The map view. Stand-in: keeps the loaded venue, current zone and camera.
 */
public class MapView extends FrameLayout {

    private final PIMap mMap = new PIMap();
    private final UiSettings mUiSettings = new UiSettings();
    private PIMap.CompanyBrandLogoMapLocation mLogoLocation = PIMap.CompanyBrandLogoMapLocation.BOTTOM_LEFT;
    @Nullable private CameraPosition mCameraPosition;

    public MapView(@NonNull Context context) {
        super(context);
    }

    public MapView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCompanyLogoMapLocation(@NonNull PIMap.CompanyBrandLogoMapLocation location) {
        mLogoLocation = location;
    }

    @NonNull
    public PIMap.CompanyBrandLogoMapLocation getCompanyLogoMapLocation() {
        return mLogoLocation;
    }

    @NonNull
    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    /**
     * Loads the venue (and its places when a places callback is given). Once loaded, the map shows
     * its default zone: the init callback gets the settings and may choose the camera, then the
     * camera is set and the venue callback is told.
     */
    public void loadVenue(@NonNull Context context, @NonNull PIContext piContext, @NonNull LifecycleOwner owner,
            @NonNull String venueId, @Nullable final VenueCallback venueCallback,
            @Nullable final MapInitializerCallback initCallback, @Nullable PlacesCallback placesCallback) {
        PIMapsAccessor.getInstance().init(context, piContext);
        VenueLoader.load(context, piContext, owner, new VenueCallback() {
            @Override
            public void onVenueLoaded(Venue venue) {
                mMap.setVenue(venue);
                if (initCallback != null) {
                    initCallback.initWithUiSettings(mUiSettings);
                    CameraPosition position = initCallback.initWithCameraPosition(venue);
                    setCamera(position);
                    initCallback.onCameraSet(venue);
                } else {
                    setCamera(null);
                }
                if (venueCallback != null) venueCallback.onVenueLoaded(venue);
            }

            @Override
            public void onVenueLoadError(@NonNull String venueId, Exception error) {
                if (venueCallback != null) venueCallback.onVenueLoadError(venueId, error);
            }

            @Override
            public void onVenueUpdated(Venue venue) {
                mMap.setVenue(venue);
                if (venueCallback != null) venueCallback.onVenueUpdated(venue);
            }
        }, placesCallback, placesCallback != null, venueId);
    }

    private void setCamera(@Nullable CameraPosition position) {
        if (position == null && mMap.getCurrentZone() != null) {
            position = CameraPosition.createWith(mMap.getCurrentZone(), true).build();
        }
        mCameraPosition = position;
        if (position != null && position.zone != null) mMap.setCurrentZone(position.zone);
    }

    @Nullable
    public CameraPosition getCameraPosition() {
        return mCameraPosition;
    }

    /**
     * Moves the camera (and the current zone to the position's zone), then tells the callback.
     */
    public void moveCamera(@NonNull CameraPosition position, @Nullable CameraCallback callback) {
        setCamera(position);
        Venue venue = mMap.getVenue();
        if (callback != null && venue != null) callback.onCameraSet(venue);
    }

    @Nullable
    public Zone getCurrentZone() {
        return mMap.getCurrentZone();
    }

    /**
     * The map location under a point of the window. Stand-in: with no projection, the window
     * point is the map point of the current zone.
     */
    @NonNull
    public PILocation locationFromWindowCoords(float x, float y) {
        Zone zone = mMap.getCurrentZone();
        return new PILocation.Builder()
                .x(x)
                .y(y)
                .zone(zone == null ? null : zone.getUUID())
                .venue(mMap.getVenue() == null ? null : mMap.getVenue().getUUID())
                .build();
    }
}
