/*
 * Turns a flight's seat counts, per-class meal types and cabin amenity list into display data for
 * four cabin classes. createViewData first checks the seat counts to decide whether there is
 * anything to show. It then narrows the shared amenity list for each class with filterFeatures.
 * Finally it turns meals and amenities into icon-and-title AmenityItem values with mapMeal and
 * mapFeature. The functions keep no state of their own, and each class filters the same input list
 * afresh.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.full.list.passengers.data

import com.brivirel.flight.tracker.StringRes2
import com.brivirel.flight.tracker.TrackerDrawables
import com.brivirel.flight.tracker.data.model.AmenityGroups
import com.brivirel.flight.tracker.data.model.CabinAmenity
import com.brivirel.flight.tracker.data.model.MealsData
import com.brivirel.flight.tracker.data.model.MealsType
import com.brivirel.flight.tracker.data.model.SeatsData

/**
 * Returns null only when there are no seats to show; otherwise all four classes get a
 * ClassViewData, even a class whose own count is zero.
 */
fun createViewData(
    seats: SeatsData?,
    meals: MealsData?,
    amenities: List<CabinAmenity>?
): PassengersViewData? {
    // `&&` binds tighter than `||`, so this reads as "no seat data, or all four counts are zero";
    // business, economy, first and premium at 0, 0, 0, 0 give null, while 0, 120, 0, 0 builds
    // every class.
    return if (
        seats == null ||
        seats.business == 0 &&
        seats.economy == 0 &&
        seats.firstClass == 0 &&
        seats.premium == 0
    ) null
    else {
        // A null amenity list leaves amenities null for every class rather than empty; otherwise
        // each class gets its own filtered copy of the full list.
        val firstAmenities = amenities?.filterFeatures(
            CabinAmenity.AcPowerFirst,
            CabinAmenity.LieFlatSeatFirst,
            CabinAmenity.UsbPowerFirst,
        )
        // meals maps the class's MealsType values in order, keeping duplicates, and is null when
        // either meals or its firstClass list is null; the other three classes follow the same
        // pattern.
        val first = ClassViewData(
            seats = seats.firstClass,
            meals = meals?.firstClass?.map { it.mapMeal() },
            amenities = firstAmenities?.map { it.mapFeature() },
        )

        val businessAmenities = amenities?.filterFeatures(
            CabinAmenity.AcPowerBusiness,
            CabinAmenity.LieFlatSeatBusiness,
            CabinAmenity.UsbPowerBusiness,
        )
        val business = ClassViewData(
            seats = seats.business,
            meals = meals?.business?.map { it.mapMeal() },
            amenities = businessAmenities?.map { it.mapFeature() },
        )

        val premiumAmenities = amenities?.filterFeatures(
            CabinAmenity.AcPowerPremium,
            CabinAmenity.LieFlatSeatPremium,
            CabinAmenity.UsbPowerPremium,
            )
        val premium = ClassViewData(
            seats = seats.premium,
            meals = meals?.premium?.map { it.mapMeal() },
            amenities = premiumAmenities?.map { it.mapFeature() },
        )

        // Economy passes the generic LieFlatSeat as its own lie-flat variant, so only the generic
        // one can survive the lie-flat step for this class.
        val economyAmenities = amenities?.filterFeatures(
            CabinAmenity.AcPowerEconomy,
            CabinAmenity.LieFlatSeat,
            CabinAmenity.UsbPowerEconomy,
        )
        val economy = ClassViewData(
            seats = seats.economy,
            meals = meals?.economy?.map { it.mapMeal() },
            amenities = economyAmenities?.map { it.mapFeature() },
        )

        PassengersViewData(
            first = first,
            business = business,
            premium = premium,
            economy = economy,
        )
    }
}

// Drops the grouped amenity variants of other cabin classes, keeping this class's variant or the generic one.
fun List<CabinAmenity>.filterFeatures(
    acPower: CabinAmenity,
    lieSeat: CabinAmenity,
    usb: CabinAmenity,
): List<CabinAmenity> {
    // Each group step picks one member to keep and removes every other member of that group,
    // leaving items outside the group untouched; the contains checks look at the receiver list,
    // not the partly filtered one. If the AC group holds AcPower and AcPowerFirst, first class
    // given [AcPower, AcPowerFirst] ends with [AcPowerFirst].
    val features = if (contains(acPower)) {
        filter { it !in AmenityGroups.getAcPowerAmenities().filter { it != acPower } }
    } else if (contains(CabinAmenity.AcPower)) {
        // The generic AcPower is kept only when the class variant is absent; if neither is in the
        // list, no AC member is removed, unlike the lie-flat step.
        filter { it !in AmenityGroups.getAcPowerAmenities().filter { it != CabinAmenity.AcPower } }
    } else this
    // Lie-flat keeps lieSeat if present, otherwise the generic LieFlatSeat; every other group
    // member is dropped, so no other cabin's variant passes through.
    val lieFlatKept = if (contains(lieSeat)) lieSeat else CabinAmenity.LieFlatSeat
    // If lieFlatKept is not in the list, the whole group goes: business given [LieFlatSeatFirst]
    // targets LieFlatSeat, which is absent, so no lie-flat item remains if the group lists
    // LieFlatSeatFirst.
    val lieFlat = features.filter { it !in AmenityGroups.getLieFlatSeatAmenities().filter { it != lieFlatKept } }
    // USB follows the AC rule: class variant first, then generic UsbPower, else the list from the
    // lie-flat step passes unchanged.
    val filtered = if (contains(usb)) {
        lieFlat.filter { it !in AmenityGroups.getUsbPowerAmenities().filter { it != usb } }
    } else if (contains(CabinAmenity.UsbPower)) {
        lieFlat.filter { it !in AmenityGroups.getUsbPowerAmenities().filter { it != CabinAmenity.UsbPower } }
    } else lieFlat
    // Surviving items keep their input order and duplicates are not merged, so AcPowerFirst listed
    // twice yields two identical items after mapFeature; an empty receiver returns an empty list.
    return filtered
}

fun MealsType.mapMeal(): AmenityItem {
    // The when is a returned expression with no else branch, so it must cover every MealsType; a
    // new type will not compile until a branch is added here.
    return when (this) {
        MealsType.AlcoholicComplimentary -> AmenityItem(
            iconRes = TrackerDrawables.alcoholicComplimentary,
            titleRes = StringRes2.alcoholicComplimentary,
        )

        MealsType.AlcoholicForPurchase -> AmenityItem(
            iconRes = TrackerDrawables.alcoholicForPurchase,
            titleRes = StringRes2.alcoholicForPurchase,
        )

        MealsType.Breakfast -> AmenityItem(
            iconRes = TrackerDrawables.breakfast,
            titleRes = StringRes2.breakfast,
        )

        MealsType.ColdMeal -> AmenityItem(
            iconRes = TrackerDrawables.coldMeal,
            titleRes = StringRes2.coldMeal,
        )

        MealsType.ContinentalBreakfast -> AmenityItem(
            iconRes = TrackerDrawables.continentalBreakfast,
            titleRes = StringRes2.continentalBreakfast,
        )

        MealsType.Dinner -> AmenityItem(
            iconRes = TrackerDrawables.dinner,
            titleRes = StringRes2.dinner,
        )

        MealsType.FoodAndBeveragesForPurchase -> AmenityItem(
            iconRes = TrackerDrawables.foodAndBeveragesForPurchase,
            titleRes = StringRes2.foodAndBeveragesForPurchase,
        )

        MealsType.FoodForPurchase -> AmenityItem(
            iconRes = TrackerDrawables.foodForPurchase,
            titleRes = StringRes2.foodForPurchase,
        )

        MealsType.HotMeal -> AmenityItem(
            iconRes = TrackerDrawables.hotMeal,
            titleRes = StringRes2.hotMeal,
        )

        MealsType.Lunch -> AmenityItem(
            iconRes = TrackerDrawables.lunch,
            titleRes = StringRes2.lunch,
        )

        MealsType.Meal -> AmenityItem(
            iconRes = TrackerDrawables.meal,
            titleRes = StringRes2.meal,
        )

        MealsType.RefreshmentsComplimentary -> AmenityItem(
            iconRes = TrackerDrawables.refreshmentsComplimentary,
            titleRes = StringRes2.refreshmentsComplimentary,
        )

        MealsType.RefreshmentsForPurchase -> AmenityItem(
            iconRes = TrackerDrawables.refreshmentsForPurchase,
            titleRes = StringRes2.refreshmentsForPurchase,
        )

        MealsType.SnackOrBrunch -> AmenityItem(
            iconRes = TrackerDrawables.snackOrBrunch,
            titleRes = StringRes2.snackOrBrunch,
        )
    }
}

/**
 * Cabin class plays no part here: class variants of one feature map to a shared icon and title, so
 * filterFeatures alone decides which class a variant appears under.
 */
fun CabinAmenity.mapFeature(): AmenityItem {
    return when (this) {
        CabinAmenity.InternetAccess -> AmenityItem(
            iconRes = TrackerDrawables.internetAccess,
            titleRes = StringRes2.internetAccess,
        )

        CabinAmenity.Telephone -> AmenityItem(
            iconRes = TrackerDrawables.telephone,
            titleRes = StringRes2.telephone,
        )

        CabinAmenity.AudioProgramming -> AmenityItem(
            iconRes = TrackerDrawables.audioProgramming,
            titleRes = StringRes2.audioProgramming,
        )

        CabinAmenity.InSeatVideoPlayer -> AmenityItem(
            iconRes = TrackerDrawables.inSeatVideoPlayer,
            titleRes = StringRes2.inSeatVideoPlayer,
        )

        CabinAmenity.InSeatPowerSource -> AmenityItem(
            iconRes = TrackerDrawables.inSeatPowerSource,
            titleRes = StringRes2.inSeatPowerSource,
        )

        CabinAmenity.WiFi -> AmenityItem(
            iconRes = TrackerDrawables.wiFi,
            titleRes = StringRes2.wiFi,
        )

        CabinAmenity.Movie -> AmenityItem(
            iconRes = TrackerDrawables.movie,
            titleRes = StringRes2.movie,
        )

        CabinAmenity.ShortFeatureVideo -> AmenityItem(
            iconRes = TrackerDrawables.shortFeatureVideo,
            titleRes = StringRes2.shortFeatureVideo,
        )

        CabinAmenity.LiveTV -> AmenityItem(
            iconRes = TrackerDrawables.liveTv,
            titleRes = StringRes2.liveTv,
        )

        CabinAmenity.Entertainment -> AmenityItem(
            iconRes = TrackerDrawables.entertainment,
            titleRes = StringRes2.entertainment,
        )

        // All five USB values, generic and per class, collapse into one usbPower item, as the AC
        // values below do for acPower.
        CabinAmenity.UsbPower,
        CabinAmenity.UsbPowerBusiness,
        CabinAmenity.UsbPowerEconomy,
        CabinAmenity.UsbPowerFirst,
        CabinAmenity.UsbPowerPremium
            -> AmenityItem(
            iconRes = TrackerDrawables.usbPower,
            titleRes = StringRes2.usbPower,
        )

        CabinAmenity.AcPower,
        CabinAmenity.AcPowerFirst,
        CabinAmenity.AcPowerBusiness,
        CabinAmenity.AcPowerPremium,
        CabinAmenity.AcPowerEconomy
            -> AmenityItem(
            iconRes = TrackerDrawables.acPower,
            titleRes = StringRes2.acPower,
        )

        CabinAmenity.DutyFreeSales -> AmenityItem(
            iconRes = TrackerDrawables.dutyFreeSales,
            titleRes = StringRes2.dutyFreeSales,
        )

        CabinAmenity.ReservationBookingService -> AmenityItem(
            iconRes = TrackerDrawables.reservationBookingService,
            titleRes = StringRes2.reservationBookingService,
        )

        // Four lie-flat values are mapped: the generic one and the first, business and premium
        // variants, all to one lieFlatSeat item.
        CabinAmenity.LieFlatSeat,
        CabinAmenity.LieFlatSeatFirst,
        CabinAmenity.LieFlatSeatBusiness,
        CabinAmenity.LieFlatSeatPremium
            -> AmenityItem(
            iconRes = TrackerDrawables.lieFlatSeat,
            titleRes = StringRes2.lieFlatSeat,
        )

        CabinAmenity.Smoking -> AmenityItem(
            iconRes = TrackerDrawables.smoking,
            titleRes = StringRes2.smoking,
        )

        CabinAmenity.AdditionalServices -> AmenityItem(
            iconRes = TrackerDrawables.additionalServices,
            titleRes = StringRes2.additionalServices,
        )

        CabinAmenity.NonSmoking -> AmenityItem(
            iconRes = TrackerDrawables.nonSmoking,
            titleRes = StringRes2.nonSmoking,
        )

        CabinAmenity.NoDutyFreeSales -> AmenityItem(
            iconRes = TrackerDrawables.noDutyFreeSales,
            titleRes = StringRes2.noDutyFreeSales,
        )
    }
}
