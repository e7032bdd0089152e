/*
 * Captures the map's visible window as four corner locations plus the current zone id at
 * construction time, and formats them as a MapPoints query string. Nothing is recomputed later, so
 * a new Viewport is needed after the map moves.
 */
package com.torreria.search;

import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.torreria.maps.MapView;
import com.torreria.maps.PILocation;

public class Viewport {
    /**
     * The corners are stored clockwise: top left, top right, bottom right, bottom left.
     */
    @NonNull private final PILocation[] piLocations = new PILocation[4];
    private final String zoneId;

    private static final String MAPPOINTS = "MapPoints";
    private static final String MAPPOINTS_DELIMITER = ",";

    public Viewport(@NonNull MapView mapView)  {
        Rect viewRect = new Rect();
        mapView.getWindowVisibleDisplayFrame(viewRect);
        // With no current zone, zoneId stays null and the query string is disabled.
        this.zoneId = (mapView.getCurrentZone() != null) ? mapView.getCurrentZone().getUUID() : null;
        //top left
        piLocations[0] = mapView.locationFromWindowCoords(viewRect.left, viewRect.top);
        //top right
        piLocations[1] = mapView.locationFromWindowCoords(viewRect.right, viewRect.top);
        //bottom right
        piLocations[2] = mapView.locationFromWindowCoords(viewRect.right,viewRect.bottom);
        //bottom left
        piLocations[3] = mapView.locationFromWindowCoords(viewRect.left,viewRect.bottom);
    }

    /**
     * Returns null without a zone; otherwise each coordinate is rounded, so corners (10.4, 20.6),
     * (30.5, 20.6), … give "MapPoints:10,21,31,21,…,zoneId".
     */
    public String getViewPortQueryParams() {
        if (this.zoneId == null) {
            return null;
        }
        return MAPPOINTS + ":"
                + Math.round(piLocations[0].x) + MAPPOINTS_DELIMITER + Math.round(piLocations[0].y) + MAPPOINTS_DELIMITER
                + Math.round(piLocations[1].x) + MAPPOINTS_DELIMITER + Math.round(piLocations[1].y) + MAPPOINTS_DELIMITER
                + Math.round(piLocations[2].x) + MAPPOINTS_DELIMITER + Math.round(piLocations[2].y) + MAPPOINTS_DELIMITER
                + Math.round(piLocations[3].x) + MAPPOINTS_DELIMITER + Math.round(piLocations[3].y) + MAPPOINTS_DELIMITER
                + zoneId;
    }

    @Override
    public String toString() {
        // Can return null when no zone was present at construction.
        return getViewPortQueryParams();
    }
}
