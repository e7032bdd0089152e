/*
 * Thirty cabin and seat amenity flags with no extra data, several in per-class variants such as
 * AC_POWER_FIRST through AC_POWER_ECONOMY. entries follows declaration order, so reordering the
 * constants changes every ordinal and entries position.
 */
package com.brivirel.flight.tracker.storage.db.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CabinFeature {
  MOVIE,
  TELEPHONE,
  ENTERTAINMENT,
  AUDIO_PROGRAMMING,
  LIVE_TV,
  RESERVATION_BOOKING_SERVICE,
  DUTY_FREE_SALES,
  SMOKING,
  NON_SMOKING,
  SHORT_FEATURE_VIDEO,
  NO_DUTY_FREE_SALES,
  IN_SEAT_POWER_SOURCE,
  INTERNET_ACCESS,
  IN_SEAT_VIDEO_PLAYER,
  LIE_FLAT_SEAT,
  ADDITIONAL_SERVICES,
  WI_FI,
  LIE_FLAT_SEAT_FIRST,
  LIE_FLAT_SEAT_BUSINESS,
  LIE_FLAT_SEAT_PREMIUM,
  AC_POWER,
  AC_POWER_FIRST,
  AC_POWER_BUSINESS,
  AC_POWER_PREMIUM,
  AC_POWER_ECONOMY,
  USB_POWER,
  USB_POWER_FIRST,
  USB_POWER_BUSINESS,
  USB_POWER_PREMIUM,
  USB_POWER_ECONOMY;

  private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());



  public static EnumEntries getEntries() {
    return entries;
  }
}
