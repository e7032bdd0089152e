/*
 * Enumerates onboard services and amenities, then groups the AC power, USB power and lie-flat seat
 * variants into lists, each holding the generic constant plus its cabin-specific ones. The list
 * order differs from the enum's declaration order.
 */
package com.brivirel.flight.tracker.data.model

enum class ServiceType {
    Movie,
    Telephone,
    Entertainment,
    AudioProgramming,
    LiveTV,
    ReservationBookingService,
    DutyFreeSales,
    Smoking,
    NonSmoking,
    ShortFeatureVideo,
    NoDutyFreeSales,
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
    UsbPowerEconomy,
    ;
}

/**
 * Builds a new list on each call, so a check with contains finds both plain AcPower and any
 * cabin-specific AcPower constant.
 */
fun acPowers(): List<ServiceType> = listOf(
    ServiceType.AcPower,
    ServiceType.AcPowerPremium,
    ServiceType.AcPowerEconomy,
    ServiceType.AcPowerBusiness,
    ServiceType.AcPowerFirst,
)

/**
 * Holds four lie-flat constants; the premium one comes last, unlike the power lists.
 */
fun lieFlats(): List<ServiceType> = listOf(
    ServiceType.LieFlatSeat,
    ServiceType.LieFlatSeatBusiness,
    ServiceType.LieFlatSeatFirst,
    ServiceType.LieFlatSeatPremium,
)

fun usbs(): List<ServiceType> = listOf(
    ServiceType.UsbPower,
    ServiceType.UsbPowerPremium,
    ServiceType.UsbPowerEconomy,
    ServiceType.UsbPowerBusiness,
    ServiceType.UsbPowerFirst,
)
