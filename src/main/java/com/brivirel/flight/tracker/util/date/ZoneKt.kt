package com.brivirel.flight.tracker.util.date

import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

/**
 *  Apply the given zone to this date time.
 *
 *  @param zone the zone to apply, null argument will return the original date time
 *
 *  @return new date time with applied zone.
 */
fun ZonedDateTime.applyZone(zone: ZoneId?): ZonedDateTime {
    // A null zone returns this same instance, not a new one.
    return if (zone == null) this else withZoneSameInstant(zone)
}
