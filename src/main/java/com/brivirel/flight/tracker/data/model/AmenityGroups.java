/*
 * Static helpers that group related CabinAmenity constants into three families: lie-flat seating,
 * AC power and USB power. Each family holds the generic constant plus its cabin-class variants.
 * Callers can check whether an amenity belongs to a family, for example whether AcPowerFirst
 * counts as AC power.
 */
package com.brivirel.flight.tracker.data.model;

import androidx.annotation.NonNull;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Groups of related cabin amenities.
 */
public abstract class AmenityGroups {

    @NonNull
    public static final List<CabinAmenity> getLieFlatSeatAmenities() {
        // Puts the generic LieFlatSeat first, then the Business, First and Premium variants, which
        // is not the enum's declaration order.
        return CollectionsKt.listOf(new CabinAmenity[]{CabinAmenity.LieFlatSeat,
                CabinAmenity.LieFlatSeatBusiness,
                CabinAmenity.LieFlatSeatFirst,
                CabinAmenity.LieFlatSeatPremium});
    }

    @NonNull
    public static final List<CabinAmenity> getAcPowerAmenities() {
        return CollectionsKt.listOf(new CabinAmenity[]{CabinAmenity.AcPower,
                CabinAmenity.AcPowerPremium,
                CabinAmenity.AcPowerEconomy,
                CabinAmenity.AcPowerBusiness,
                CabinAmenity.AcPowerFirst});
    }

    @NonNull
    public static final List<CabinAmenity> getUsbPowerAmenities() {
        return CollectionsKt.listOf(new CabinAmenity[]{CabinAmenity.UsbPower,
                CabinAmenity.UsbPowerPremium,
                CabinAmenity.UsbPowerEconomy,
                CabinAmenity.UsbPowerBusiness,
                CabinAmenity.UsbPowerFirst});
    }
}
