// Stand-in for the native indoor map renderer's map object: the called members only.
package com.torreria.maps;

import androidx.annotation.Nullable;

import com.sun.jna.ptr.PointerByReference;

import java.util.HashMap;
import java.util.Map;

/**
 * The map of a venue in the renderer. Stand-in: keeps the venue, the current zone and a handle per
 * zone; drawing does nothing.
 */
public class PIMap {

    public enum CompanyBrandLogoMapLocation {
        NONE,
        TOP_LEFT,
        TOP_RIGHT,
        BOTTOM_LEFT,
        BOTTOM_RIGHT
    }

    final Map<String, PointerByReference> mZoneUUIDToZoneRefMap = new HashMap<>();
    private final PIMGLContext mContext = new PIMGLContext();
    @Nullable private Venue mVenue;
    @Nullable private Zone mCurrentZone;

    void setVenue(@Nullable Venue venue) {
        mVenue = venue;
        mZoneUUIDToZoneRefMap.clear();
        mCurrentZone = null;
        if (venue != null) {
            for (Zone zone : venue.getZones()) {
                mZoneUUIDToZoneRefMap.put(zone.getUUID(), new PointerByReference());
            }
            mCurrentZone = venue.getDefaultZone();
        }
    }

    @Nullable
    Venue getVenue() {
        return mVenue;
    }

    void setCurrentZone(@Nullable Zone zone) {
        mCurrentZone = zone;
    }

    @Nullable
    public Zone getCurrentZone() {
        return mCurrentZone;
    }

    PIMGLContext getPIMGLContext() {
        return mContext;
    }

    @Nullable
    PointerByReference getZoneRefFromUUID(String zoneUUID) {
        return mZoneUUIDToZoneRefMap.get(zoneUUID);
    }

    void drawRoute() {
    }
}
