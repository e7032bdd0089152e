package com.brivirel.flight.tracker.data.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Amenities an aircraft cabin may offer, including lie-flat seats and AC and USB power, each split
 * into cabin-class variants that AmenityGroups gathers into families. Declaration order sets each
 * constant's ordinal, so reordering constants changes their ordinals. getEntries returns a Kotlin
 * EnumEntries built once from values(), so a constant added here appears in it.
 */
public enum CabinAmenity {
    Movie,
    Telephone,
    Entertainment,
    AudioProgramming,
    /**
     * The aircraft has some mechanism by which to provide television programming.
     */
    LiveTV,
    ReservationBookingService,
    DutyFreeSales,
    Smoking,
    NonSmoking,
    ShortFeatureVideo,
    NoDutyFreeSales,
    /**
     * Aircraft is wired for in-seat power.
     */
    InSeatPowerSource,
    InternetAccess,
    InSeatVideoPlayer,
    LieFlatSeat,
    AdditionalServices,
    WiFi,
    LieFlatSeatFirst,
    LieFlatSeatBusiness,
    LieFlatSeatPremium,

    AcPower,
    AcPowerFirst,
    AcPowerBusiness,
    AcPowerPremium,
    AcPowerEconomy,

    UsbPower,
    UsbPowerFirst,
    UsbPowerBusiness,
    UsbPowerPremium,
    UsbPowerEconomy;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
