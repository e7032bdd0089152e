/*
 * Turns seat counts, per-class meal lists and one flat list of cabin service types into view data
 * for four cabin classes. Each class gets its seat count, its meal items and its amenity items.
 * buildPassengersViewData drives the flow: it chooses each class's amenities with the
 * three-argument List<ServiceType>.filter, then maps meals and services to AmenityItem pairs of a
 * drawable and a string resource through the two toServiceViewData mappers. The class-specific
 * variants of AC power, lie-flat seat and USB power share one icon and label, so the filter step
 * is what stops one class from listing the same amenity twice.
 */
@file:JvmName("PassengersViewDataKt")

package com.brivirel.flight.tracker.ui.fragments.flight.full.list.passengers.data

import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.model.MealsData
import com.brivirel.flight.tracker.data.model.MealsType
import com.brivirel.flight.tracker.data.model.SeatsData
import com.brivirel.flight.tracker.data.model.ServiceType
import com.brivirel.flight.tracker.data.model.acPowers
import com.brivirel.flight.tracker.data.model.lieFlats
import com.brivirel.flight.tracker.data.model.usbs

/**
 * Returns null when seat data is missing or all four counts are zero, so the caller gets nothing
 * to show. Otherwise all four classes are built, even one whose own seat count is zero. A null
 * mealsData or serviceTypes gives null meal or amenity lists rather than empty ones.
 */
fun buildPassengersViewData(
    seatsData: SeatsData?,
    mealsData: MealsData?,
    serviceTypes: List<ServiceType>?
): PassengersViewData? {
    // `&&` binds tighter than `||`, so the four zero checks form one group. For example, business
    // 0, economy 120 and the other two 0 fails the group and data is built.
    if (seatsData == null ||
        seatsData.business == 0 && seatsData.economy == 0 && seatsData.firstClass == 0 && seatsData.premium == 0
    ) {
        return null
    }

    val firstClass = ClassViewData(
        seats = seatsData.firstClass,
        meals = mealsData?.firstClass?.map { it.toServiceViewData() },
        amenities = serviceTypes?.filter(
            ServiceType.AcPowerFirst,
            ServiceType.LieFlatSeatFirst,
            ServiceType.UsbPowerFirst
        )?.map {
            it.toServiceViewData()
        }
    )

    val business = ClassViewData(
        seats = seatsData.business,
        meals = mealsData?.business?.map { it.toServiceViewData() },
        amenities = serviceTypes?.filter(
            ServiceType.AcPowerBusiness,
            ServiceType.LieFlatSeatBusiness,
            ServiceType.UsbPowerBusiness
        )?.map {
            it.toServiceViewData()
        }
    )

    val premium = ClassViewData(
        seats = seatsData.premium,
        meals = mealsData?.premium?.map { it.toServiceViewData() },
        amenities = serviceTypes?.filter(
            ServiceType.AcPowerPremium,
            ServiceType.LieFlatSeatPremium,
            ServiceType.UsbPowerPremium
        )?.map {
            it.toServiceViewData()
        }
    )

    // Economy passes the generic LieFlatSeat as its lie-flat variant. When the list holds
    // LieFlatSeat, every other member of lieFlats() is dropped and only the generic one stays.
    // When it doesn't, both branches miss and the lie-flat group passes through unchanged.
    val economy = ClassViewData(
        seats = seatsData.economy,
        meals = mealsData?.economy?.map { it.toServiceViewData() },
        amenities = serviceTypes?.filter(
            ServiceType.AcPowerEconomy,
            ServiceType.LieFlatSeat,
            ServiceType.UsbPowerEconomy
        )?.map {
            it.toServiceViewData()
        }
    )

    return PassengersViewData(
        first = firstClass,
        business = business,
        premium = premium,
        economy = economy
    )
}

// Keeps only the class-specific variant of each amenity group (or the generic one if the specific is absent)
fun List<ServiceType>.filter(
    acPower: ServiceType,
    lieSeat: ServiceType,
    usb: ServiceType
): List<ServiceType> {
    // The three steps run in a fixed order: AC power, then lie-flat, then USB. Each step removes
    // only members of its own group (whatever acPowers(), lieFlats() or usbs() return) and passes
    // every other type through. The inner it.filter calls take a lambda, so they resolve to the
    // standard library predicate filter, not to this three-argument overload.
    return this.let {
        if (it.contains(acPower)) {
            // The class variant wins over the generic one. For AcPowerFirst and the list
            // [AcPowerFirst, AcPower, WiFi], every acPowers() member except AcPowerFirst is
            // removed, so AcPower goes whenever acPowers() lists it. That leaves [AcPowerFirst,
            // WiFi].
            it.filter { type -> type !in acPowers().filter { type -> type != acPower } }
        } else if (it.contains(ServiceType.AcPower)) {
            // This branch is reached only without the class variant, and keeps the generic AcPower
            // as the single AC item.
            it.filter { type -> type !in acPowers().filter { type -> type != ServiceType.AcPower } }
        } else {
            // With neither the class variant nor the generic one present, the group is left as it
            // is. Another class's variant, such as AcPowerBusiness while building first class,
            // then stays in the list and is shown.
            it
        }
    }.let {
        // Steps two and three test the original receiver (this) rather than the list passed down
        // from the step before. The outcome is the same only while earlier steps remove nothing
        // from this step's own group.
        if (this.contains(lieSeat)) {
            it.filter { type -> type !in lieFlats().filter { type -> type != lieSeat } }
        } else if (this.contains(ServiceType.LieFlatSeat)) {
            it.filter { type -> type !in lieFlats().filter { type -> type != ServiceType.LieFlatSeat } }
        } else {
            it
        }
    }.let {
        if (this.contains(usb)) {
            it.filter { type -> type !in usbs().filter { type -> type != usb } }
        } else if (this.contains(ServiceType.UsbPower)) {
            it.filter { type -> type !in usbs().filter { type -> type != ServiceType.UsbPower } }
        } else {
            it
        }
    }
}

/**
 * The when is an expression with no else branch, so every MealsType needs its own branch. A new
 * meal constant will not compile until it gets an icon and a label here. Each branch pairs a
 * drawable with the string resource shown beside it.
 */
fun MealsType.toServiceViewData(): AmenityItem {
    return when (this) {
        MealsType.AlcoholicComplimentary -> AmenityItem(
            R.drawable.ic_meal_alcohol_24_dp,
            R.string.passengers_meal_alcoholic_beverages_complimentary
        )

        MealsType.AlcoholicForPurchase -> AmenityItem(
            R.drawable.ic_meal_alcohol_purchase_24_dp,
            R.string.passengers_meal_alcoholic_beverages_for_purchase
        )

        MealsType.Breakfast -> AmenityItem(
            R.drawable.ic_meal_breakfast_24_dp,
            R.string.passengers_meal_breakfast
        )

        MealsType.ColdMeal -> AmenityItem(
            R.drawable.ic_meal_cold_meal_24_dp,
            R.string.passengers_meal_cold_meal
        )

        MealsType.ContinentalBreakfast -> AmenityItem(
            R.drawable.ic_meal_continental_breakfast_24_dp,
            R.string.passengers_meal_continental_breakfast
        )

        MealsType.Dinner -> AmenityItem(
            R.drawable.ic_meal_dinner_24_dp,
            R.string.passengers_meal_dinner
        )

        MealsType.FoodAndBeveragesForPurchase -> AmenityItem(
            R.drawable.ic_meal_food_and_bevereges_24_dp,
            R.string.passengers_meal_food_and_beverages_for_purchase
        )

        MealsType.FoodForPurchase -> AmenityItem(
            R.drawable.ic_meal_food_24_dp,
            R.string.passengers_meal_food_for_purchase
        )

        MealsType.HotMeal -> AmenityItem(
            R.drawable.ic_meal_hot_meal_24_dp,
            R.string.passengers_meal_hot_meal
        )

        MealsType.Lunch -> AmenityItem(
            R.drawable.ic_meal_lunch_24_dp,
            R.string.passengers_meal_lunch
        )

        MealsType.Meal -> AmenityItem(
            R.drawable.ic_meal_24_dp,
            R.string.passengers_meal_meal
        )

        MealsType.RefreshmentsComplimentary -> AmenityItem(
            R.drawable.ic_meal_refreshments_24_dp,
            R.string.passengers_meal_refreshments_complimentary
        )

        MealsType.RefreshmentsForPurchase -> AmenityItem(
            R.drawable.ic_meal_refreshments_purchase_24_dp,
            R.string.passengers_meal_refreshments_for_purchase
        )

        MealsType.SnackOrBrunch -> AmenityItem(
            R.drawable.ic_meal_snack_or_brunch_24_dp,
            R.string.passengers_meal_snack_or_brunch
        )
    }
}

/**
 * The five AC power constants, the four lie-flat ones and the five USB ones each collapse to one
 * item per group, and the item names no class. Two variants of one group left in a list would
 * therefore show as identical rows, which is why filter reduces each group first. Like the meal
 * mapper, this when has no else, so each new ServiceType needs a branch.
 */
fun ServiceType.toServiceViewData(): AmenityItem {
    return when (this) {
        ServiceType.AcPower,
        ServiceType.AcPowerBusiness,
        ServiceType.AcPowerEconomy,
        ServiceType.AcPowerFirst,
        ServiceType.AcPowerPremium -> AmenityItem(
            R.drawable.ic_service_power_24_dp,
            R.string.passengers_service_ac_power
        )

        ServiceType.AdditionalServices -> AmenityItem(
            R.drawable.ic_service_services_24_dp,
            R.string.passengers_service_additional_services
        )

        ServiceType.AudioProgramming -> AmenityItem(
            R.drawable.ic_service_audio_24_dp,
            R.string.passengers_service_audio_programming
        )

        ServiceType.DutyFreeSales -> AmenityItem(
            R.drawable.ic_service_duty_free_24_dp,
            R.string.passengers_service_duty_free_sales
        )

        ServiceType.Entertainment -> AmenityItem(
            R.drawable.ic_service_entertaiment_24_dp,
            R.string.passengers_service_entertainment_on_demand
        )

        ServiceType.InternetAccess -> AmenityItem(
            R.drawable.ic_service_internet_24_dp,
            R.string.passengers_service_internet_access
        )

        ServiceType.InSeatPowerSource -> AmenityItem(
            R.drawable.ic_service_in_seat_power_24_dp,
            R.string.passengers_service_in_seat_power_source
        )

        ServiceType.InSeatVideoPlayer -> AmenityItem(
            R.drawable.ic_service_in_seat_video_24_dp,
            R.string.passengers_service_in_seat_video_player_library
        )

        ServiceType.LieFlatSeat,
        ServiceType.LieFlatSeatBusiness,
        ServiceType.LieFlatSeatFirst,
        ServiceType.LieFlatSeatPremium -> AmenityItem(
            R.drawable.ic_service_lie_flat_seat_24_dp,
            R.string.passengers_service_lie_flat_seat
        )

        ServiceType.LiveTV -> AmenityItem(
            R.drawable.ic_service_live_tv_24_dp,
            R.string.passengers_service_live_tv
        )

        ServiceType.Movie -> AmenityItem(
            R.drawable.ic_service_movie_24_dp,
            R.string.passengers_service_movies
        )

        ServiceType.NonSmoking -> AmenityItem(
            R.drawable.ic_service_no_smoking_24_dp,
            R.string.passengers_service_non_smoking
        )

        ServiceType.NoDutyFreeSales -> AmenityItem(
            R.drawable.ic_service_no_duty_free_24_dp,
            R.string.passengers_service_no_duty_free_sales
        )

        ServiceType.ReservationBookingService -> AmenityItem(
            R.drawable.ic_service_booking_service_24_dp,
            R.string.passengers_service_reservation_booking_service
        )

        ServiceType.ShortFeatureVideo -> AmenityItem(
            R.drawable.ic_service_short_video_24_dp,
            R.string.passengers_service_short_feature_video
        )

        ServiceType.Smoking -> AmenityItem(
            R.drawable.ic_service_smoking_24_dp,
            R.string.passengers_service_smoking
        )

        ServiceType.Telephone -> AmenityItem(
            R.drawable.ic_service_phone_24_dp,
            R.string.passengers_service_telephone
        )

        ServiceType.UsbPower,
        ServiceType.UsbPowerBusiness,
        ServiceType.UsbPowerEconomy,
        ServiceType.UsbPowerFirst,
        ServiceType.UsbPowerPremium -> AmenityItem(
            R.drawable.ic_service_usb_24_dp,
            R.string.passengers_service_usb_power
        )

        ServiceType.WiFi -> AmenityItem(
            R.drawable.ic_service_wifi_24_dp,
            R.string.passengers_service_wi_fi
        )
    }
}
