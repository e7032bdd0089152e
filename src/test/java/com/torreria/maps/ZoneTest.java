/*
 * Robolectric tests of Zone.getXYOfLatLon, which maps a latitude and longitude onto pixel
 * coordinates of the zone's map image, and of Venue.getDefaultZone. zone() gives every zone the
 * same four corner coordinates and, when asked, one image of 1600 by 1000 pixels. The expected
 * pixels therefore follow from where a point lies between those corners. The default-zone test
 * checks that a marked zone wins and that the display order decides otherwise.
 */
package com.torreria.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.torreria.feeds.BaseEntity;
import com.torreria.feeds.ZoneEntity;
import com.torreria.feeds.ZoneImageEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/**
 * Placing coordinates on a zone's map and picking a venue's default zone.
 */
@RunWith(RobolectricTestRunner.class)
public class ZoneTest {

    private static Zone zone(String id, int displayOrder, boolean isDefault, boolean withImage) {
        // Corners 1 to 4: north-west, north-east, south-east, south-west.
        ZoneEntity entity = new ZoneEntity(id, id, 0, 0, "e", BaseEntity.ServerAction.NONE, "venue",
                37.625, -122.386, 37.625, -122.372, 37.6175, -122.372, 37.6175, -122.386,
                displayOrder, isDefault, 1);
        Zone zone = new Zone(entity);
        if (withImage) {
            // The pixel corners 0,0 / 1600,0 / 1600,1000 / 0,1000 follow the same corner order as
            // the coordinates, so the south-east corner lands at (1600, 1000).
            ZoneImageEntity image = new ZoneImageEntity(id + "-image", null, 0, 0, "e", BaseEntity.ServerAction.NONE,
                    id, 4070, 2730, 1600, 1000, 0.39f, 0.37f, 0, 0, 1600, 0, 1600, 1000, 0, 1000,
                    ZoneImageEntity.MimeType.PNG, "http://localhost/z.png", ZoneImageEntity.ImageType.DEFAULT5);
            zone.setZoneImages(Collections.singletonList(new ZoneImage(image)));
        }
        return zone;
    }

    @Test
    public void latLonIsPlacedOnTheZonesMapImage() {
        Zone zone = zone("z", 1, true, true);

        // 37.6175, -122.372 is the south-east corner, so it must land on the image's bottom-right
        // pixel, (1600, 1000).
        PILocation corner = zone.getXYOfLatLon(37.6175, -122.372);
        // The midpoint, 37.62125, -122.379, must land at the image centre, (800, 500), within half
        // a pixel.
        PILocation middle = zone.getXYOfLatLon((37.625 + 37.6175) / 2, (-122.386 - 122.372) / 2);

        assertEquals(1600, corner.x, 0.5);
        assertEquals(1000, corner.y, 0.5);
        assertEquals(800, middle.x, 0.5);
        assertEquals(500, middle.y, 0.5);
        // A location placed on an image also carries the id of its zone.
        assertTrue(middle.hasZoneInfo());
        assertEquals("z", middle.zone);
    }

    @Test
    public void withoutAnImageALocationHasNoMapPoint() {
        PILocation location = zone("z", 1, true, false).getXYOfLatLon(37.62, -122.38);

        // Without an image there is nothing to map onto: x is NaN and no zone info is attached.
        assertTrue(Float.isNaN(location.x));
        assertEquals(false, location.hasZoneInfo());
    }

    @Test
    public void defaultZoneIsTheMarkedOneElseTheFirstByDisplayOrder() {
        Zone upper = zone("upper", 2, false, false);
        Zone lower = zone("lower", 1, false, false);
        Venue venue = new Venue(null);
        venue.setZones(Arrays.asList(upper, lower));
        // Neither zone is marked as default, so after sorting by display order, "lower" (order 1)
        // comes first and is returned.
        venue.sortZones();
        assertSame(lower, venue.getDefaultZone());

        Zone marked = zone("marked", 3, true, false);
        // The new list is not sorted again, yet the marked zone wins even at display order 3 and
        // in third place.
        venue.setZones(Arrays.asList(upper, lower, marked));
        assertSame(marked, venue.getDefaultZone());
    }
}
