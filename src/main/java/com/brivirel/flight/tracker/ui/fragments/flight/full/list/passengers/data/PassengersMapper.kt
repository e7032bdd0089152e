package com.brivirel.flight.tracker.ui.fragments.flight.full.list.passengers.data

import com.brivirel.flight.tracker.StringRes2
import com.brivirel.flight.tracker.TrackerDrawables
import com.brivirel.flight.tracker.data.model.AmenityGroups
import com.brivirel.flight.tracker.data.model.CabinAmenity
import com.brivirel.flight.tracker.data.model.MealsData
import com.brivirel.flight.tracker.data.model.MealsType
import com.brivirel.flight.tracker.data.model.SeatsData

/**
 * Returns null when seat data is absent or every cabin count is zero. Otherwise all four cabins
 * are built, even those with no seats.
 */
fun createViewData(
    seats: SeatsData?,
    meals: MealsData?,
    amenities: List<CabinAmenity>?
): PassengersViewData? {
    // && binds tighter than ||, so this reads seats == null || (all four counts are 0). A null
    // count is not 0, so one null count keeps the result non-null.
    return if (
        seats == null ||
        seats.business == 0 &&
        seats.economy == 0 &&
        seats.firstClass == 0 &&
        seats.premium == 0
    ) null
    else {
        // A null amenities list leaves every cabin's amenities null. Meals turn null per cabin
        // when either meals or that cabin's list is null.
        val firstAmenities = amenities?.filterFeatures(
            CabinAmenity.AcPowerFirst,
            CabinAmenity.LieFlatSeatFirst,
            CabinAmenity.UsbPowerFirst,
        )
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

        // Economy passes the generic LieFlatSeat as its lie-flat variant, so only that member of
        // the lie-flat group survives for this cabin.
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
    // A class-specific AC entry wins, and every other AC group member is removed. Failing that,
    // the generic AcPower is the only AC group member kept. With neither present, AC entries pass
    // through unfiltered, including other cabins' variants.
    val features = if (contains(acPower)) {
        filter { it !in AmenityGroups.getAcPowerAmenities().filter { it != acPower } }
    } else if (contains(CabinAmenity.AcPower)) {
        filter { it !in AmenityGroups.getAcPowerAmenities().filter { it != CabinAmenity.AcPower } }
    } else this
    // Unlike AC and USB, lie-flat has no fallback: every group member other than lieSeat is
    // dropped, even when lieSeat itself is absent.
    val lieFlat = features.filter { it !in AmenityGroups.getLieFlatSeatAmenities().filter { it != lieSeat } }
    // Same rule as the AC pass, tested on the receiver. E.g. [UsbPower, UsbPowerBusiness] for
    // business keeps UsbPowerBusiness and drops UsbPower if the USB group lists it.
    val filtered = if (contains(usb)) {
        lieFlat.filter { it !in AmenityGroups.getUsbPowerAmenities().filter { it != usb } }
    } else if (contains(CabinAmenity.UsbPower)) {
        lieFlat.filter { it !in AmenityGroups.getUsbPowerAmenities().filter { it != CabinAmenity.UsbPower } }
    } else lieFlat
    return filtered
}

/**
 * This when has no else branch, so a new MealsType constant fails to compile until it gets a
 * branch here.
 */
fun MealsType.mapMeal(): AmenityItem {
    return when (this) {
        MealsType.AlcoholicComplimentary -> AmenityItem(
            iconResId = TrackerDrawables.alcoholicComplimentary,
            titleResId = StringRes2.alcoholicComplimentary,
        )

        MealsType.AlcoholicForPurchase -> AmenityItem(
            iconResId = TrackerDrawables.alcoholicForPurchase,
            titleResId = StringRes2.alcoholicForPurchase,
        )

        MealsType.Breakfast -> AmenityItem(
            iconResId = TrackerDrawables.breakfast,
            titleResId = StringRes2.breakfast,
        )

        MealsType.ColdMeal -> AmenityItem(
            iconResId = TrackerDrawables.coldMeal,
            titleResId = StringRes2.coldMeal,
        )

        MealsType.ContinentalBreakfast -> AmenityItem(
            iconResId = TrackerDrawables.continentalBreakfast,
            titleResId = StringRes2.continentalBreakfast,
        )

        MealsType.Dinner -> AmenityItem(
            iconResId = TrackerDrawables.dinner,
            titleResId = StringRes2.dinner,
        )

        MealsType.FoodAndBeveragesForPurchase -> AmenityItem(
            iconResId = TrackerDrawables.foodAndBeveragesForPurchase,
            titleResId = StringRes2.foodAndBeveragesForPurchase,
        )

        MealsType.FoodForPurchase -> AmenityItem(
            iconResId = TrackerDrawables.foodForPurchase,
            titleResId = StringRes2.foodForPurchase,
        )

        MealsType.HotMeal -> AmenityItem(
            iconResId = TrackerDrawables.hotMeal,
            titleResId = StringRes2.hotMeal,
        )

        MealsType.Lunch -> AmenityItem(
            iconResId = TrackerDrawables.lunch,
            titleResId = StringRes2.lunch,
        )

        MealsType.Meal -> AmenityItem(
            iconResId = TrackerDrawables.meal,
            titleResId = StringRes2.meal,
        )

        MealsType.RefreshmentsComplimentary -> AmenityItem(
            iconResId = TrackerDrawables.refreshmentsComplimentary,
            titleResId = StringRes2.refreshmentsComplimentary,
        )

        MealsType.RefreshmentsForPurchase -> AmenityItem(
            iconResId = TrackerDrawables.refreshmentsForPurchase,
            titleResId = StringRes2.refreshmentsForPurchase,
        )

        MealsType.SnackOrBrunch -> AmenityItem(
            iconResId = TrackerDrawables.snackOrBrunch,
            titleResId = StringRes2.snackOrBrunch,
        )
    }
}

/**
 * Every cabin variant of USB, AC and lie-flat maps to one shared icon and title, so two surviving
 * variants of one group render as identical items. This when has no else branch, so a new
 * CabinAmenity constant needs a branch here.
 */
fun CabinAmenity.mapFeature(): AmenityItem {
    return when (this) {
        CabinAmenity.InternetAccess -> AmenityItem(
            iconResId = TrackerDrawables.internetAccess,
            titleResId = StringRes2.internetAccess,
        )

        CabinAmenity.Telephone -> AmenityItem(
            iconResId = TrackerDrawables.telephone,
            titleResId = StringRes2.telephone,
        )

        CabinAmenity.AudioProgramming -> AmenityItem(
            iconResId = TrackerDrawables.audioProgramming,
            titleResId = StringRes2.audioProgramming,
        )

        CabinAmenity.InSeatVideoPlayer -> AmenityItem(
            iconResId = TrackerDrawables.inSeatVideoPlayer,
            titleResId = StringRes2.inSeatVideoPlayer,
        )

        CabinAmenity.InSeatPowerSource -> AmenityItem(
            iconResId = TrackerDrawables.inSeatPowerSource,
            titleResId = StringRes2.inSeatPowerSource,
        )

        CabinAmenity.WiFi -> AmenityItem(
            iconResId = TrackerDrawables.wiFi,
            titleResId = StringRes2.wiFi,
        )

        CabinAmenity.Movie -> AmenityItem(
            iconResId = TrackerDrawables.movie,
            titleResId = StringRes2.movie,
        )

        CabinAmenity.ShortFeatureVideo -> AmenityItem(
            iconResId = TrackerDrawables.shortFeatureVideo,
            titleResId = StringRes2.shortFeatureVideo,
        )

        CabinAmenity.LiveTV -> AmenityItem(
            iconResId = TrackerDrawables.liveTv,
            titleResId = StringRes2.liveTv,
        )

        CabinAmenity.Entertainment -> AmenityItem(
            iconResId = TrackerDrawables.entertainment,
            titleResId = StringRes2.entertainment,
        )

        CabinAmenity.UsbPower,
        CabinAmenity.UsbPowerBusiness,
        CabinAmenity.UsbPowerEconomy,
        CabinAmenity.UsbPowerFirst,
        CabinAmenity.UsbPowerPremium
            -> AmenityItem(
            iconResId = TrackerDrawables.usbPower,
            titleResId = StringRes2.usbPower,
        )

        CabinAmenity.AcPower,
        CabinAmenity.AcPowerFirst,
        CabinAmenity.AcPowerBusiness,
        CabinAmenity.AcPowerPremium,
        CabinAmenity.AcPowerEconomy
            -> AmenityItem(
            iconResId = TrackerDrawables.acPower,
            titleResId = StringRes2.acPower,
        )

        CabinAmenity.DutyFreeSales -> AmenityItem(
            iconResId = TrackerDrawables.dutyFreeSales,
            titleResId = StringRes2.dutyFreeSales,
        )

        CabinAmenity.ReservationBookingService -> AmenityItem(
            iconResId = TrackerDrawables.reservationBookingService,
            titleResId = StringRes2.reservationBookingService,
        )

        CabinAmenity.LieFlatSeat,
        CabinAmenity.LieFlatSeatFirst,
        CabinAmenity.LieFlatSeatBusiness,
        CabinAmenity.LieFlatSeatPremium
            -> AmenityItem(
            iconResId = TrackerDrawables.lieFlatSeat,
            titleResId = StringRes2.lieFlatSeat,
        )

        CabinAmenity.Smoking -> AmenityItem(
            iconResId = TrackerDrawables.smoking,
            titleResId = StringRes2.smoking,
        )

        CabinAmenity.AdditionalServices -> AmenityItem(
            iconResId = TrackerDrawables.additionalServices,
            titleResId = StringRes2.additionalServices,
        )

        CabinAmenity.NonSmoking -> AmenityItem(
            iconResId = TrackerDrawables.nonSmoking,
            titleResId = StringRes2.nonSmoking,
        )

        CabinAmenity.NoDutyFreeSales -> AmenityItem(
            iconResId = TrackerDrawables.noDutyFreeSales,
            titleResId = StringRes2.noDutyFreeSales,
        )
    }
}
