/*
 * Converts flight-tracking data between server transfer classes, the app's domain models and
 * database row classes, plus a few Android location and map-coordinate helpers. Server data comes
 * in through entry points such as toFlightData, toAirportData, toSearchResult and toAirlineData,
 * which build nested domain objects by chaining the smaller per-field mappers in this file. Domain
 * flights go to storage through toFlightAllDataInfo, which splits one FlightData into a flight row
 * and child rows keyed by the flight id; FlightAllDataInfo.toFlightData reassembles them. Search,
 * alert and push-settings objects are also turned back into server requests. Only toSearchResult
 * reads the database and only flightDataItemList calls AirportsManager; both are suspend functions
 * and must be called from a coroutine.
 */
package com.brivirel.flight.tracker.util

import android.location.Location

import com.brivirel.flight.tracker.airports.AirportsManager
import com.brivirel.flight.tracker.data.model.AirGround
import com.brivirel.flight.tracker.data.model.Aircraft
import com.brivirel.flight.tracker.data.model.Airline
import com.brivirel.flight.tracker.data.model.AirlineData
import com.brivirel.flight.tracker.data.model.AirlineDelayIndex
import com.brivirel.flight.tracker.data.model.AirlineDelayIndexByDays
import com.brivirel.flight.tracker.data.model.AirlineFleet
import com.brivirel.flight.tracker.data.model.AirlineInfo
import com.brivirel.flight.tracker.data.model.AirlinePopular
import com.brivirel.flight.tracker.data.model.AirlinePopularRoute
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.data.model.AirportCurrentDelayStatus
import com.brivirel.flight.tracker.data.model.AirportDelayIndex
import com.brivirel.flight.tracker.data.model.AirportDelayIndexByTime
import com.brivirel.flight.tracker.data.model.AirportEstimatedHourlyTime
import com.brivirel.flight.tracker.data.model.AirportFavorite
import com.brivirel.flight.tracker.data.model.AirportFullData
import com.brivirel.flight.tracker.data.model.AirportOriginDestinationDate
import com.brivirel.flight.tracker.data.model.Coordinate
import com.brivirel.flight.tracker.data.model.DelayCount
import com.brivirel.flight.tracker.data.model.DelayIndexData
import com.brivirel.flight.tracker.data.model.DelayTime
import com.brivirel.flight.tracker.data.model.Flight
import com.brivirel.flight.tracker.data.model.FlightAction
import com.brivirel.flight.tracker.data.model.FlightActionType
import com.brivirel.flight.tracker.data.model.FlightAlertData
import com.brivirel.flight.tracker.data.model.FlightBoardingPass
import com.brivirel.flight.tracker.data.model.FlightData
import com.brivirel.flight.tracker.data.model.FlightDate
import com.brivirel.flight.tracker.data.model.FlightDelayIndex
import com.brivirel.flight.tracker.data.model.FlightDelayIndexByDays
import com.brivirel.flight.tracker.data.model.FlightPosition
import com.brivirel.flight.tracker.data.model.FlightStatus
import com.brivirel.flight.tracker.data.model.MealsData
import com.brivirel.flight.tracker.data.model.MealsType
import com.brivirel.flight.tracker.data.model.PushSettings
import com.brivirel.flight.tracker.data.model.Query
import com.brivirel.flight.tracker.data.model.QueryAirline
import com.brivirel.flight.tracker.data.model.QueryAirportOrigin
import com.brivirel.flight.tracker.data.model.SearchDates
import com.brivirel.flight.tracker.data.model.SearchDatesByAirports
import com.brivirel.flight.tracker.data.model.SearchDatesByFlightNumber
import com.brivirel.flight.tracker.data.model.SearchDatesDate
import com.brivirel.flight.tracker.data.model.SearchDatesResult
import com.brivirel.flight.tracker.data.model.SearchQuery
import com.brivirel.flight.tracker.data.model.SearchResult
import com.brivirel.flight.tracker.data.model.SeatsData
import com.brivirel.flight.tracker.data.model.ServiceType
import com.brivirel.flight.tracker.data.model.Timestamp
import com.brivirel.flight.tracker.data.model.TravellerChecklistInfoData
import com.brivirel.flight.tracker.data.model.TravellerChecklistItem
import com.brivirel.flight.tracker.data.model.UserData
import com.brivirel.flight.tracker.data.model.UserHistoryData
import com.brivirel.flight.tracker.data.model.UserHistoryPopularData
import com.brivirel.flight.tracker.data.model.UserHistoryStatisticData
import com.brivirel.flight.tracker.flights.data.FavoriteFlight
import com.brivirel.flight.tracker.flights.data.FavoriteFlightData
import com.brivirel.flight.tracker.server.data.ServerAirGround
import com.brivirel.flight.tracker.server.data.ServerAircraftData
import com.brivirel.flight.tracker.server.data.ServerAirlineData
import com.brivirel.flight.tracker.server.data.ServerAirlineDelayIndex
import com.brivirel.flight.tracker.server.data.ServerAirlineDelayIndexByDays
import com.brivirel.flight.tracker.server.data.ServerAirlineFleet
import com.brivirel.flight.tracker.server.data.ServerAirlineInfo
import com.brivirel.flight.tracker.server.data.ServerAirlinePopular
import com.brivirel.flight.tracker.server.data.ServerAirlinePopularRoute
import com.brivirel.flight.tracker.server.data.ServerAirlineResponse
import com.brivirel.flight.tracker.server.data.ServerAirport
import com.brivirel.flight.tracker.server.data.ServerAirportDelayIndex
import com.brivirel.flight.tracker.server.data.ServerAirportDelayIndexByTime
import com.brivirel.flight.tracker.server.data.ServerAirportInfoData
import com.brivirel.flight.tracker.server.data.ServerAlertsRequest
import com.brivirel.flight.tracker.server.data.ServerCoordinate
import com.brivirel.flight.tracker.server.data.ServerCurrentDelayStatus
import com.brivirel.flight.tracker.server.data.ServerDelayCount
import com.brivirel.flight.tracker.server.data.ServerDelayIndexData
import com.brivirel.flight.tracker.server.data.ServerDelayTime
import com.brivirel.flight.tracker.server.data.ServerEstimatedHourlyTime
import com.brivirel.flight.tracker.server.data.ServerFlight
import com.brivirel.flight.tracker.server.data.ServerFlightAction
import com.brivirel.flight.tracker.server.data.ServerFlightActionType
import com.brivirel.flight.tracker.server.data.ServerFlightAlertData
import com.brivirel.flight.tracker.server.data.ServerFlightDelayIndex
import com.brivirel.flight.tracker.server.data.ServerFlightDelayIndexByDays
import com.brivirel.flight.tracker.server.data.ServerFlightPosition
import com.brivirel.flight.tracker.server.data.ServerFlightStatus
import com.brivirel.flight.tracker.server.data.ServerMealsData
import com.brivirel.flight.tracker.server.data.ServerPosition
import com.brivirel.flight.tracker.server.data.ServerPushSettings
import com.brivirel.flight.tracker.server.data.ServerSearchData
import com.brivirel.flight.tracker.server.data.ServerSearchDatesDate
import com.brivirel.flight.tracker.server.data.ServerSearchDatesRequest
import com.brivirel.flight.tracker.server.data.ServerSearchDatesResponse
import com.brivirel.flight.tracker.server.data.ServerSearchRequest
import com.brivirel.flight.tracker.server.data.ServerSeatsData
import com.brivirel.flight.tracker.server.data.ServerTimestamp
import com.brivirel.flight.tracker.server.data.ServerUserHistoryFlightData
import com.brivirel.flight.tracker.server.data.ServerUserHistoryPopular
import com.brivirel.flight.tracker.server.data.ServerUserHistoryResponse
import com.brivirel.flight.tracker.server.data.ServerUserHistoryStatistic
import com.brivirel.flight.tracker.server.data.ServerUserResponse
import com.brivirel.flight.tracker.storage.db.PlanesDatabase
import com.brivirel.flight.tracker.storage.db.model.AirlineFleetData
import com.brivirel.flight.tracker.storage.db.model.AirportWithFavoriteInfo
import com.brivirel.flight.tracker.storage.db.model.DbAirGround
import com.brivirel.flight.tracker.storage.db.model.DbAirlineDelayIndexType
import com.brivirel.flight.tracker.storage.db.model.DbFlightActionType
import com.brivirel.flight.tracker.storage.db.model.DbFlightStatus
import com.brivirel.flight.tracker.storage.db.model.DbMealsClass
import com.brivirel.flight.tracker.storage.db.model.DbMealsType
import com.brivirel.flight.tracker.storage.db.model.DbServicesType
import com.brivirel.flight.tracker.storage.db.model.DbTravellerChecklistInfo
import com.brivirel.flight.tracker.storage.db.model.FlightAllDataInfo
import com.brivirel.flight.tracker.storage.db.model.dbo.AirlineDbo
import com.brivirel.flight.tracker.storage.db.model.dbo.AirlineDelayIndexDbo
import com.brivirel.flight.tracker.storage.db.model.dbo.AirlineFleetDbo
import com.brivirel.flight.tracker.storage.db.model.dbo.AirlineInfoDbo
import com.brivirel.flight.tracker.storage.db.model.dbo.AirportDbo
import com.brivirel.flight.tracker.storage.db.model.dbo.FlightActionDbo
import com.brivirel.flight.tracker.storage.db.model.dbo.FlightAircraftDbo
import com.brivirel.flight.tracker.storage.db.model.dbo.FlightBoardingPassDbo
import com.brivirel.flight.tracker.storage.db.model.dbo.FlightCoordinateDbo
import com.brivirel.flight.tracker.storage.db.model.dbo.FlightDataDbo
import com.brivirel.flight.tracker.storage.db.model.dbo.FlightDbo
import com.brivirel.flight.tracker.storage.db.model.dbo.FlightPositionDbo
import com.brivirel.flight.tracker.storage.db.model.dbo.MealsDataDbo
import com.brivirel.flight.tracker.storage.db.model.dbo.SeatsDataDbo
import com.brivirel.flight.tracker.storage.db.model.dbo.ServicesDbo
import com.brivirel.flight.tracker.storage.db.model.dbo.TravellerChecklistInfoDbo
import com.brivirel.flight.tracker.storage.db.model.dbo.TravellerChecklistItemDbo
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.CurrentPosition
import com.brivirel.flight.tracker.ui.view.flights.data.FlightInfoDataItem
import com.brivirel.flight.tracker.util.date.format
import com.brivirel.flight.tracker.util.date.isoToZonedDateTime
import com.google.android.libraries.maps.model.LatLng

import java.util.Locale
import java.util.UUID

import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Day-precision pattern: four-digit year, two-digit month and two-digit day joined by hyphens. It
 * formats search dates, alert departure dates and favorite-flight departure dates, so any time of
 * day or zone on the source value is dropped.
 */
private const val DATE_PATTERN = "yyyy-MM-dd"
/**
 * Year-and-month pattern used both to build ServerSearchDatesRequest.month and to parse the
 * server's nextMonth back in toSearchDatesResult, so the two directions stay in step only while
 * they share this one constant.
 */
private const val SEARCH_DATE_PATTERN = "yyyy-MM"

/**
 * Top-level mapper for one live flight from the server. The nested flight is always mapped, while
 * position, air/ground state and delay index stay null when the server omits them.
 */
fun ServerPosition.toFlightData() =
    FlightData(
            id = id,
            icao = icao,
            position = position?.toFlightPosition(),
            flight = flight.toFlight(),
            isLanding = isLanding,
            airGround = airGround?.toAirGround(),
            delayIndex = delayIndex?.toIndex()
    )

/**
 * The server sends latitude and longitude as flat fields; they are folded into one Coordinate
 * here, and the remaining telemetry is copied unchanged.
 */
fun ServerFlightPosition.toFlightPosition() =
    FlightPosition(
            coordinate = Coordinate(lat, lon),
            altitude = altitude,
            speed = speed,
            course = course,
            acceleration = acceleration,
            reportTime = reportTime
    )

fun ServerCoordinate.toCoordinate() = Coordinate(lat, lon)

/**
 * Keeps only what the map marker needs: altitude, acceleration and report time are dropped, and
 * speed is widened to Double, with a null speed staying null.
 */
fun FlightPosition.toCurrentPosition() =
    CurrentPosition(coordinate = coordinate, speed = speed?.toDouble(), course = course)

/**
 * Latitude goes first in both Coordinate and LatLng, so the arguments keep the same order in this
 * helper and in the two inverse helpers below.
 */
fun Coordinate.toLatLng() = LatLng(latitude, longitude)

fun Location.toCoordinate() = Coordinate(latitude, longitude)

fun LatLng.toCoordinate() = Coordinate(latitude, longitude)

/**
 * Builds the domain Flight from the server flight. Each timestamp string is parsed by
 * isoToZonedDateTime only when it is present, so a missing time stays null rather than being
 * parsed. Actions whose type is null are filtered out before toAction reads the type. The services
 * string and the per-class meals strings are parsed into typed lists by the private parsers below,
 * and the server's sqawk field is copied into squawk.
 */
fun ServerFlight.toFlight() =
    Flight(
            id = id,
            icao = icao,
            iata = iata,
            aircraft = aircraft?.toAircraft(),
            airlineIcao = airlineIcao,
            origin = origin,
            destination = destination,
            departure = departure?.isoToZonedDateTime(),
            departureActual = departureActual?.isoToZonedDateTime(),
            departureTerminal = departureTerminal,
            departureGate = departureGate,
            departureCheckInDesk = departureCheckInDesk,
            arrival = arrival?.isoToZonedDateTime(),
            arrivalActual = arrivalActual?.isoToZonedDateTime(),
            arrivalTerminal = arrivalTerminal,
            arrivalGate = arrivalGate,
            arrivalBaggageClaim = arrivalBaggageClaim,
            routeTime = routeTime,
            waypoints = waypoints?.map { it.toCoordinate() },
            positions = positions?.map { it.toCoordinate() },
            actions = actions?.filter { it.action != null }?.map { it.toAction() },
            status = status.toStatus(),
            sharedCodes = sharedCodes,
            meals = meals?.toMealsData(),
            seats = seats?.toSeatsData(),
            services = service?.parseToServiceTypes(),
            squawk = sqawk
    )

/**
 * Each cabin's seat count is converted with toInt(); all four classes are required, so there is no
 * null handling here, unlike the optional seats object on the flight.
 */
fun ServerSeatsData.toSeatsData() =
    SeatsData(
            firstClass = firstClass.toInt(),
            business = business.toInt(),
            premium = premium.toInt(),
            economy = economy.toInt()
    )

/**
 * Each cabin string is parsed on its own, so an "N" in economy empties only the economy list, and
 * a class string of "BL" in first class gives [Breakfast, Lunch] there.
 */
fun ServerMealsData.toMealsData() =
    MealsData(
            firstClass = firstClass.parseToMealsTypes(),
            business = business.parseToMealsTypes(),
            premium = premium.parseToMealsTypes(),
            economy = economy.parseToMealsTypes()
    )

// Codes are separated by "/"; any "-" yields no services, unknown codes are skipped.
private fun String.parseToServiceTypes(): List<ServiceType> {
    // The check runs on the whole string before it is split, so one dash anywhere wins: "1/-"
    // gives an empty list even though "1" alone would map to Movie.
    if (contains("-")) return emptyList()
    // Tokens are compared as exact strings with no trimming. For example, "1/18/99" splits into
    // "1", "18" and "99" and gives [Movie, WiFi], while " 1" with a leading space matches nothing.
    // An empty string splits into a single empty token and gives an empty list.
    return this.split("/").mapNotNull {
        when (it) {
            "1" -> ServiceType.Movie
            "2" -> ServiceType.Telephone
            "3" -> ServiceType.Entertainment
            "4" -> ServiceType.AudioProgramming
            "5" -> ServiceType.LiveTV
            "6" -> ServiceType.ReservationBookingService
            "7" -> ServiceType.DutyFreeSales
            "8" -> ServiceType.Smoking
            "9" -> ServiceType.NonSmoking
            "10" -> ServiceType.ShortFeatureVideo
            "11" -> ServiceType.NoDutyFreeSales
            "12" -> ServiceType.InSeatPowerSource
            "13" -> ServiceType.InternetAccess
            "15" -> ServiceType.InSeatVideoPlayer
            "16" -> ServiceType.LieFlatSeat
            "17" -> ServiceType.AdditionalServices
            "18" -> ServiceType.WiFi
            "19" -> ServiceType.LieFlatSeatFirst
            "20" -> ServiceType.LieFlatSeatBusiness
            "21" -> ServiceType.LieFlatSeatPremium
            "22" -> ServiceType.AcPower
            "23" -> ServiceType.AcPowerFirst
            "24" -> ServiceType.AcPowerBusiness
            "25" -> ServiceType.AcPowerPremium
            "26" -> ServiceType.AcPowerEconomy
            "27" -> ServiceType.UsbPower
            "28" -> ServiceType.UsbPowerFirst
            "29" -> ServiceType.UsbPowerBusiness
            "30" -> ServiceType.UsbPowerPremium
            "31" -> ServiceType.UsbPowerEconomy
            else -> null
        }
    }
}

// One letter per meal; any "N" yields no meals, unknown letters are skipped.
private fun String.parseToMealsTypes(): List<MealsType> {
    // As with services, the "N" check covers the whole string before any letter is mapped, so "BN"
    // gives an empty list rather than [Breakfast].
    if (contains("N")) return emptyList()
    // Iterating a String walks its characters in order. Matching is case-sensitive and duplicates
    // are kept: "BBx" gives [Breakfast, Breakfast] and the lowercase 'x' is dropped.
    return this.mapNotNull {
        when (it) {
            'B' -> MealsType.Breakfast
            'C' -> MealsType.AlcoholicComplimentary
            'D' -> MealsType.Dinner
            'F' -> MealsType.FoodForPurchase
            'G' -> MealsType.FoodAndBeveragesForPurchase
            'H' -> MealsType.HotMeal
            'K' -> MealsType.ContinentalBreakfast
            'L' -> MealsType.Lunch
            'M' -> MealsType.Meal
            'O' -> MealsType.ColdMeal
            'P' -> MealsType.AlcoholicForPurchase
            'R' -> MealsType.RefreshmentsComplimentary
            'S' -> MealsType.SnackOrBrunch
            'V' -> MealsType.RefreshmentsForPurchase
            else -> null
        }
    }
}

/**
 * Unlike the optional flight times, the action time is required here and is always passed to
 * isoToZonedDateTime.
 */
fun ServerFlightAction.toAction() =
    FlightAction(action = action.toType(), text = text, time = time.isoToZonedDateTime(), value = value)

/**
 * Maps the server action types one-to-one onto the domain type. The when has no else branch, so a
 * new server constant stops this from compiling until it is mapped.
 */
fun ServerFlightActionType.toType() =
    when (this) {
        ServerFlightActionType.ACTION_FLIGHT_ARRIVAL_GATE -> FlightActionType.ACTION_FLIGHT_ARRIVAL_GATE
        ServerFlightActionType.ACTION_FLIGHT_ARRIVAL_TERMINAL -> FlightActionType.ACTION_FLIGHT_ARRIVAL_TERMINAL
        ServerFlightActionType.ACTION_FLIGHT_ARRIVAL_TIME -> FlightActionType.ACTION_FLIGHT_ARRIVAL_TIME
        ServerFlightActionType.ACTION_FLIGHT_DEPARTURE_GATE -> FlightActionType.ACTION_FLIGHT_DEPARTURE_GATE
        ServerFlightActionType.ACTION_FLIGHT_DEPARTURE_TERMINAL -> FlightActionType.ACTION_FLIGHT_DEPARTURE_TERMINAL
        ServerFlightActionType.ACTION_FLIGHT_DEPARTURE_TIME -> FlightActionType.ACTION_FLIGHT_DEPARTURE_TIME
        ServerFlightActionType.ACTION_FLIGHT_STATUS_ACTIVE -> FlightActionType.ACTION_FLIGHT_STATUS_ACTIVE
        ServerFlightActionType.ACTION_FLIGHT_STATUS_CANCELLED -> FlightActionType.ACTION_FLIGHT_STATUS_CANCELLED
        ServerFlightActionType.ACTION_FLIGHT_STATUS_COMPLETED -> FlightActionType.ACTION_FLIGHT_STATUS_COMPLETED
        ServerFlightActionType.ACTION_FLIGHT_STATUS_FILED -> FlightActionType.ACTION_FLIGHT_STATUS_FILED
    }

/**
 * Everything is copied unchanged except firstFlight, which uses its own date-time pattern below
 * instead of the ISO parser used for flight times.
 */
fun ServerAircraftData.toAircraft() =
    Aircraft(
            regno = regno,
            icao = icao,
            index = index,
            type = type,
            priority = priority,
            manufacturer = manufacturer,
            model = model,
            photoUrl = photoUrl,
            photoWidth = photoWidth,
            photoHeight = photoHeight,
            firstFlight = firstFlight?.firstFlightToZonedDateTime()
    )

/**
 * Parses text such as a date, a space and then a time, as the pattern shows, with no zone in the
 * string.
 */
private fun String.firstFlightToZonedDateTime(): ZonedDateTime {
    // The formatter supplies the device's current default zone, read at each call, so the same
    // string can give different instants on devices set to different zones.
    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZonedDateTime.now().zone)
    // Text that does not match the pattern exactly, such as an ISO form with a 'T' separator or a
    // missing seconds field, makes ZonedDateTime.parse throw DateTimeParseException, and nothing
    // here catches it.
    return ZonedDateTime.parse(this, formatter)
}

/**
 * One-to-one mapping of server status onto the domain status, exhaustive with no else branch.
 */
fun ServerFlightStatus.toStatus(): FlightStatus =
    when (this) {
        ServerFlightStatus.UNKNOWN -> FlightStatus.UNKNOWN
        ServerFlightStatus.FILED -> FlightStatus.FILED
        ServerFlightStatus.ACTIVE -> FlightStatus.ACTIVE
        ServerFlightStatus.CANCELLED -> FlightStatus.CANCELLED
        ServerFlightStatus.COMPLETED -> FlightStatus.COMPLETED
        ServerFlightStatus.SCHEDULED -> FlightStatus.SCHEDULED
    }

/**
 * Maps the server's air/ground state onto the domain enum, exhaustive with no else branch.
 */
fun ServerAirGround.toAirGround(): AirGround =
    when (this) {
        ServerAirGround.AIR -> AirGround.AIR
        ServerAirGround.GROUND -> AirGround.GROUND
    }

/**
 * Builds a platform Location from a Coordinate, for example so Location APIs can be used on it.
 */
fun Coordinate.toLocation(): Location {
    // The provider string only labels the Location object; latitude and longitude are the only
    // fields set afterwards, so accuracy, time and altitude keep Location's defaults.
    val location = Location("Coordinate Mapper")
    location.latitude = latitude
    location.longitude = longitude
    return location
}

/**
 * Copies a server airline field for field into its database row; the domain Airline is built from
 * this row later by AirlineDbo.toAirline.
 */
fun ServerAirlineData.toDbo() =
    AirlineDbo(
            icao = icao,
            iata = iata,
            name = name,
            photoUrl = photoUrl,
            logoUrl = logoUrl,
            airlineUrl = airlineUrl,
            checkinUrl = checkinUrl,
            logoUrlLarge = logoUrlLarge,
            logoUrlSmall = logoUrlSmall,
            phone = phone,
            updated = updated
    )

/**
 * Builds the airport database row from the server airport.
 */
fun ServerAirport.toDbo() =
    AirportDbo(
            icao = icao,
            iata = iata,
            name = name,
            lat = lat ?: 0.0,
            lon = lon ?: 0.0,
            city = city,
            country = country,
            timezoneName = timezoneName,
            phone = phone,
            working = working,
            flightCount = flightCount,
            photoUrl = photoUrl,
            updated = updated
    )

/**
 * Builds the domain airport from a joined airport row and its optional favorite row.
 */
fun AirportWithFavoriteInfo.toAirport(): Airport {
    return Airport(
            icao = airport.icao,
            coordinate = Coordinate(airport.lat, airport.lon),
            iata = airport.iata,
            name = airport.name,
            city = airport.city,
            country = airport.country,
            timezoneName = airport.timezoneName,
            phone = airport.phone,
            working = airport.working,
            flightCount = airport.flightCount,
            photoUrl = airport.photoUrl,
            updated = airport.updated,
            isFavorite = favoriteInfo?.isFavorite == true
    )
}
/**
 * Wraps the airport with its favorite ordering; an airport with no favorite row gets order 0, the
 * same as a favorite stored at position 0.
 */
fun AirportWithFavoriteInfo.toAirportFavorite(): AirportFavorite{
    return AirportFavorite(
        airport = this.toAirport(),
        order = favoriteInfo?.order ?: 0
    )
}

/**
 * Inverse of AirportWithFavoriteInfo.toAirport for the airport columns; isFavorite is not carried,
 * since AirportDbo has no field for it here.
 */
fun Airport.toDbo() =
    AirportDbo(
            icao = icao,
            iata = iata,
            name = name,
            lat = coordinate.latitude,
            lon = coordinate.longitude,
            city = city,
            country = country,
            timezoneName = timezoneName,
            phone = phone,
            working = working,
            flightCount = flightCount,
            photoUrl = photoUrl,
            updated = updated
    )


/**
 * Builds the full airport screen data from local storage only. The departures, arrivals, delay
 * index and current status are all null because the stored row has none of them.
 */
fun AirportWithFavoriteInfo.toAirportData(): AirportFullData {
    return AirportFullData(
            airport = this.toAirport(),
            departures = null,
            arrivals = null,
            delayIndex = null,
            currentStatus = null
    )
}

/**
 * Builds the domain airline from its database row, field for field; ServerAirlineData.toAirline
 * builds the same shape straight from the server.
 */
fun AirlineDbo.toAirline() =
    Airline(
            icao = icao,
            iata = iata,
            name = name,
            photoUrl = photoUrl,
            logoUrl = logoUrl,
            airlineUrl = airlineUrl,
            checkinUrl = checkinUrl,
            logoUrlLarge = logoUrlLarge,
            logoUrlSmall = logoUrlSmall,
            phone = phone,
            updated = updated
    )

/**
 * The server airport carries no favorite flag, so the caller passes one in; the default false is
 * used by search results. Missing coordinates fall back to 0.0, as in ServerAirport.toDbo.
 */
fun ServerAirport.toAirport(isFavorite: Boolean = false) =
    Airport(
            icao = icao,
            coordinate = Coordinate(lat ?: 0.0, lon ?: 0.0),
            iata = iata,
            name = name,
            city = city,
            country = country,
            timezoneName = timezoneName,
            phone = phone,
            working = working,
            flightCount = flightCount,
            photoUrl = photoUrl,
            updated = updated,
            isFavorite = isFavorite
    )

fun ServerTimestamp.toTimestamp() =
    Timestamp(
            timestamp = timestamp
    )

/**
 * The nested airport is required, while the departure and arrival boards, the delay index and the
 * current status are each mapped only when present. The favorite flag comes from the caller
 * because the server payload has none.
 */
fun ServerAirportInfoData.toAirportData(isFavorite: Boolean = false): AirportFullData =
    AirportFullData(
            airport = data.airport.toAirport(isFavorite),
            departures = data.departures?.map { it.toFlightData() },
            arrivals = data.arrivals?.map { it.toFlightData() },
            delayIndex = data.delayIndex?.toIndex(),
            currentStatus = data.currentStatus?.toCurrentStatus()
    )

/**
 * Airport delay index: one time-window breakdown for departures and one for arrivals.
 */
fun ServerAirportDelayIndex.toIndex() =
    AirportDelayIndex(
            departures = departures.toIndexByTime(),
            arrivals = arrivals.toIndexByTime()
    )

/**
 * Each direction is reported over three windows, hour3, hour12 and hour24, and each window is
 * mapped with the same toIndexData.
 */
fun ServerAirportDelayIndexByTime.toIndexByTime() =
    AirportDelayIndexByTime(
            hour3 = hour3.toIndexData(),
            hour12 = hour12.toIndexData(),
            hour24 = hour24.toIndexData()
    )

/**
 * Unlike the airport index, the flight index keeps only a 30-day window per direction.
 */
fun ServerFlightDelayIndex.toIndex() =
    FlightDelayIndex(
            departures = departures.toIndexByDays(),
            arrivals = arrivals.toIndexByDays()
    )

fun ServerFlightDelayIndexByDays.toIndexByDays() =
    FlightDelayIndexByDays(
            days30 = days30.toIndexData()
    )

/**
 * Shared by the airport, flight and airline delay indexes: copies the index value and maps the
 * time and count blocks; the airline database path flattens the same data in
 * toAirlineDelayIndexDbo.
 */
fun ServerDelayIndexData.toIndexData() =
    DelayIndexData(
            index = index,
            time = time.toDelayDime(),
            count = count.toDelayCount()
    )

/**
 * Copies the average delayed and average early figures unchanged.
 */
fun ServerDelayTime.toDelayDime() =
    DelayTime(
            averageDelayed = averageDelayed,
            averageEarly = averageEarly
    )

/**
 * Copies the delay counters unchanged, with no totals checked or recomputed.
 */
fun ServerDelayCount.toDelayCount() =
    DelayCount(
            all = all,
            delayed = delayed,
            cancelled = cancelled,
            empty = empty,
            early = early
    )

/**
 * The hourly estimates list is required and is mapped in server order.
 */
fun ServerCurrentDelayStatus.toCurrentStatus() =
    AirportCurrentDelayStatus(
            waitTime = waitTime,
            estimatedHourlyTimes = estimatedHourlyTimes.map { it.toEstimatedTime() }
    )

/**
 * Copies one time slot and its wait time unchanged.
 */
fun ServerEstimatedHourlyTime.toEstimatedTime() =
    AirportEstimatedHourlyTime(
            timeSlot = timeSlot,
            waitTime = waitTime
    )

/**
 * Turns each kind of search query into the single flat request the server takes: each branch fills
 * only its own fields and sets every other field to null. The when covers the query subtypes with
 * no else branch, so a new subtype must be given its own branch here.
 */
fun SearchQuery.toServerSearchRequest(): ServerSearchRequest {
    return when (this) {
        is Query -> {
            // Free-text search: only the query text is sent.
            ServerSearchRequest(
                    query = query,
                    airportOrigin = null,
                    airportDestination = null,
                    airline = null,
                    flight = null,
                    date = null
            )
        }
        is QueryAirline -> {
            // Text search narrowed to one airline.
            ServerSearchRequest(
                    query = query,
                    airportOrigin = null,
                    airportDestination = null,
                    airline = airline,
                    flight = null,
                    date = null
            )
        }
        is QueryAirportOrigin -> {
            // Text search narrowed to one origin airport.
            ServerSearchRequest(
                    query = query,
                    airportOrigin = airportOrigin,
                    airportDestination = null,
                    airline = null,
                    flight = null,
                    date = null
            )
        }
        is AirportOriginDestinationDate -> {
            // Route search: origin, destination and a day formatted with DATE_PATTERN; the query
            // text is left null.
            ServerSearchRequest(
                    query = null,
                    airportOrigin = airportOrigin,
                    airportDestination = airportDestination,
                    airline = null,
                    flight = null,
                    date = DateTimeFormatter.ofPattern(DATE_PATTERN).format(date)
            )
        }
        is FlightDate -> {
            // Flight-number search on one day; the date is formatted with the same day pattern as
            // the route search.
            ServerSearchRequest(
                    query = null,
                    airportOrigin = null,
                    airportDestination = null,
                    airline = null,
                    date =
                        DateTimeFormatter
                                .ofPattern(DATE_PATTERN)
                                .format(date),
                    flight = flight
            )
        }
    }
}

/**
 * Builds the request for the calendar of dates that have flights, either by flight number or by
 * airport pair. The month is formatted through the date util's format with SEARCH_DATE_PATTERN.
 */
fun SearchDates.toServerSearchRequest(): ServerSearchDatesRequest {
    return when (this) {
        is SearchDatesByFlightNumber -> {
            ServerSearchDatesRequest(
                    airportOrigin = null,
                    airportDestination = null,
                    flight = flight,
                    month = format(month, SEARCH_DATE_PATTERN)
            )
        }
        is SearchDatesByAirports -> {
            ServerSearchDatesRequest(
                    airportOrigin = airportOrigin,
                    airportDestination = airportDestination,
                    flight = null,
                    month = format(month, SEARCH_DATE_PATTERN)
            )
        }
    }
}

/**
 * nextMonth is parsed with the same year-month pattern used for the request; text in any other
 * shape makes YearMonth.parse throw DateTimeParseException.
 */
fun ServerSearchDatesResponse.toSearchDatesResult(): SearchDatesResult {
    return SearchDatesResult(
            dates = data.dates.map { it.toSearchDatesDate() },
            nextMonth = YearMonth.parse(data.nextMonth, DateTimeFormatter.ofPattern(SEARCH_DATE_PATTERN))
    )
}

fun ServerSearchDatesDate.toSearchDatesDate(): SearchDatesDate {
    // LocalDate.parse without a formatter expects ISO year-month-day, the same shape as
    // DATE_PATTERN, and throws on anything else.
    return SearchDatesDate(date = LocalDate.parse(date), count = count)
}

/**
 * Same field-for-field shape as AirlineDbo.toAirline, built straight from server data;
 * toSearchResult falls back to it when no stored airline is usable.
 */
fun ServerAirlineData.toAirline() =
    Airline(
            icao = icao,
            iata = iata,
            name = name,
            photoUrl = photoUrl,
            logoUrl = logoUrl,
            airlineUrl = airlineUrl,
            checkinUrl = checkinUrl,
            logoUrlLarge = logoUrlLarge,
            logoUrlSmall = logoUrlSmall,
            phone = phone,
            updated = updated
    )

/**
 * Prefers the locally stored copy of each airline, while airports and flights are mapped straight
 * from the server. The database is queried once per airline, one after another, so this suspends
 * for as many lookups as there are airlines.
 */
suspend fun ServerSearchData.toSearchResult(database: PlanesDatabase): SearchResult {
    return SearchResult(
            airlines =
                airlines
                    .mapNotNull {
                        // A stored airline is used only when it exists and has an iata code. If
                        // findAirline returns null, takeIf sees null and also gives null, so the
                        // elvis falls back to the server airline. For example, a stored row with a
                        // null iata is skipped in favor of the server copy, and because the
                        // fallback is never null every server airline yields exactly one entry.
                        database
                                .airlineDao
                                .findAirline(it.icao)
                                ?.toAirline()
                                .takeIf { airline -> airline?.iata != null }
                                ?: it.toAirline()
                    },
            airports = airports.map { it.toAirport() },
            flights = flights.map { it.toFlightData() }
    )
}

/**
 * Pairs each flight on an airport board with the airport at its other end: the destination on the
 * departures board, the origin on the arrivals board. Flights whose code is null, or whose airport
 * is not returned, are left out, and the remaining flights keep their input order.
 */
suspend fun List<FlightData>.flightDataItemList(airportsManager: AirportsManager, departure: Boolean): List<FlightInfoDataItem> {
    // mapNotNull drops null codes and distinct removes repeats, so each airport is requested once.
    // For example, destinations of one code, the same code again and null give a single-code
    // request.
    val airportCodes = mapNotNull { if (departure) it.flight.destination else it.flight.origin }.distinct()
    // A single batched lookup, awaited here before any item is built; the call suspends until it
    // completes.
    val airports = airportsManager.airportsAsync(airportCodes).await()

    val list = arrayListOf<FlightInfoDataItem>()
    forEach { flightData ->
        airports.firstOrNull { it.icao == if (departure) flightData.flight.destination else flightData.flight.origin }?.also {
            list.add(FlightInfoDataItem(flightData = flightData, airport = it))
        }
    }
    return list
}

/**
 * Wraps one favorite flight's alert data in a request along with the user's token, optional user
 * and optional push token.
 */
fun FavoriteFlight.toServerRequest(
        userToken: String,
        user: String?,
        pushToken: String?
) =
    ServerAlertsRequest(
            userToken = userToken,
            user = user,
            pushToken = pushToken,
            data = listOf(toServerAlertData())
    )

/**
 * Builds the alert entry for one favorite flight. The locale is the device default at call time,
 * in java.util.Locale's toString form. The id, online check-in start and departure gate are sent
 * as null here.
 */
fun FavoriteFlight.toServerAlertData(): ServerFlightAlertData =
    ServerFlightAlertData(
            id = null,
            hash = hash,
            locale = Locale.getDefault().toString(),
            onlineCheckinStart = null,
            flightId = flightId,
            flight = icao,
            departureGate = null,
            departure = departure?.format(DateTimeFormatter.ofPattern(DATE_PATTERN))
    )

/**
 * Builds the record for starring a flight.
 */
fun FlightData.toFavoriteFlightData(
        source: String,
        airlineIata: String?,
        isRewarded: Boolean = false
) =
    FavoriteFlightData(
            favorite =
                FavoriteFlight(
                        flightId = id,
                        hash = UUID.randomUUID().toString(),
                        icao = flight.icao,
                        departure = flight.departure?.format(DateTimeFormatter.ofPattern(DATE_PATTERN)),
                        alertId = null,
                        isRewarded = isRewarded
                ),
            source = source,
            flight = flight.iata,
            airline = airlineIata,
            aircraft = flight.aircraft?.type
    )

/**
 * Rebuilds a favorite from server alert data, keeping the server's hash and alert id. isRewarded
 * is always false on this path, whatever the favorite had when it was created.
 */
fun FlightAlertData.toFavoriteFlight() =
    FavoriteFlight(
            flightId = flightData.id,
            hash = hash,
            icao = flightData.flight.icao,
            departure = flightData.flight.departure?.format(DateTimeFormatter.ofPattern(DATE_PATTERN)),
            alertId = alertId,
            isRewarded = false
    )

/**
 * Reassembles a stored flight from its row and child rows. The delay index is always null because
 * it is never stored, and isLocalData marks the result as coming from storage rather than the
 * server.
 */
fun FlightAllDataInfo.toFlightData(): FlightData {
    return FlightData(
            id = flight.id,
            icao = flight.icao,
            position = position?.toPosition(),
            flight = flight.toFlight(
                    aircraft = aircraft,
                    waypoints = waypoints,
                    actions = actions,
                    meals = mealsData,
                    seats = seatsData,
                    services = services
            ),
            isLanding = flightData.isLanding,
            airGround = flightData.airGround?.toAirground(),
            delayIndex = null,
            isLocalData = true
    )
}

/**
 * Inverse of toPositionDbo: rebuilds the nested Coordinate from the row's flat latitude and
 * longitude.
 */
fun FlightPositionDbo.toPosition() = FlightPosition(
        coordinate = Coordinate(lat, lon),
        altitude = altitude,
        speed = speed,
        course = course,
        acceleration = acceleration,
        reportTime = reportTime
)

/**
 * Every position row built here gets id 0L, and the flightId argument links it to its flight.
 */
fun FlightPosition.toPositionDbo(flightId: String) =
    FlightPositionDbo(
            id = 0L,
            lat = coordinate.latitude,
            lon = coordinate.longitude,
            altitude = altitude,
            speed = speed,
            course = course,
            acceleration = acceleration,
            reportTime = reportTime,
            flightId = flightId
    )

/**
 * Builds the domain flight from its row plus the separately stored children. Times are already
 * ZonedDateTime in the row, so nothing is parsed here. positions is always null because the flown
 * track is not stored, unlike the waypoints.
 */
fun FlightDbo.toFlight(
        aircraft: FlightAircraftDbo?,
        waypoints: List<FlightCoordinateDbo>?,
        actions: List<FlightActionDbo>?,
        meals: List<MealsDataDbo>?,
        seats: SeatsDataDbo?,
        services: List<ServicesDbo>?
) = Flight(
        id = id,
        icao = icao,
        iata = iata,
        aircraft = aircraft?.toAircraft(),
        airlineIcao = airlineIcao,
        origin = origin,
        destination = destination,
        departure = departure,
        departureActual = departureActual,
        departureTerminal = departureTerminal,
        departureGate = departureGate,
        departureCheckInDesk = departureCheckInDesk,
        arrival = arrival,
        arrivalActual = arrivalActual,
        arrivalTerminal = arrivalTerminal,
        arrivalGate = arrivalGate,
        arrivalBaggageClaim = arrivalBaggageClaim,
        routeTime = routeTime,
        waypoints = waypoints?.map { it.toCoordinate() },
        positions = null,
        actions = actions?.map { it.toAction() },
        status = status.toStatus(),
        sharedCodes = sharedCodes,
        meals = meals?.toMealsData(),
        seats = seats?.toSeatsData(),
        services = services?.toServices(),
        squawk = squawk
)

/**
 * Splits the flat meal rows back into the four cabin lists, keeping row order within each cabin; a
 * cabin with no rows gets an empty list. This reverses MealsData.toMealsDataDbo.
 */
fun List<MealsDataDbo>.toMealsData() =
    MealsData(
            firstClass = filter { it.mealsClass == DbMealsClass.FIRST_CLASS }.map { it.toMealsType() },
            business = filter { it.mealsClass == DbMealsClass.BUSINESS }.map { it.toMealsType() },
            premium = filter { it.mealsClass == DbMealsClass.PREMIUM }.map { it.toMealsType() },
            economy = filter { it.mealsClass == DbMealsClass.ECONOMY }.map { it.toMealsType() }
    )

/**
 * Exhaustive one-to-one mapping from the stored meal type, whose constant is spelled
 * SNACK_OR_BUNCH, to the domain type.
 */
fun MealsDataDbo.toMealsType() =
    when (this.type) {
        DbMealsType.SNACK_OR_BUNCH -> MealsType.SnackOrBrunch
        DbMealsType.REFRESHMENTS_FOR_PURCHASE -> MealsType.RefreshmentsForPurchase
        DbMealsType.REFRESHMENTS_COMPLIMENTARY -> MealsType.RefreshmentsComplimentary
        DbMealsType.MEAL -> MealsType.Meal
        DbMealsType.LUNCH -> MealsType.Lunch
        DbMealsType.HOT_MEAL -> MealsType.HotMeal
        DbMealsType.FOOD_FOR_PURCHASE -> MealsType.FoodForPurchase
        DbMealsType.FOOD_AND_BEVERAGES_FOR_PURCHASE -> MealsType.FoodAndBeveragesForPurchase
        DbMealsType.DINNER -> MealsType.Dinner
        DbMealsType.CONTINENTAL_BREAKFAST -> MealsType.ContinentalBreakfast
        DbMealsType.COLD_MEAL -> MealsType.ColdMeal
        DbMealsType.BREAKFAST -> MealsType.Breakfast
        DbMealsType.ALCOHOLIC_FOR_PURCHASE -> MealsType.AlcoholicForPurchase
        DbMealsType.ALCOHOLIC_COMPLIMENTARY -> MealsType.AlcoholicComplimentary
    }

/**
 * Counts are copied as they are; the Int conversion happens only on the server path.
 */
fun SeatsDataDbo.toSeatsData() =
    SeatsData(
            firstClass = firstClass,
            business = business,
            premium = premium,
            economy = economy
    )

/**
 * Converts each stored service row to its type, in row order, with no de-duplication.
 */
fun List<ServicesDbo>.toServices() = map { it.type.toServiceType() }

/**
 * One-to-one mapping of every stored service type, inverse of ServiceType.toDbServiceType.
 */
fun DbServicesType.toServiceType() =
    when (this) {
        DbServicesType.AC_POWER -> ServiceType.AcPower
        DbServicesType.AC_POWER_BUSINESS -> ServiceType.AcPowerBusiness
        DbServicesType.AC_POWER_ECONOMY -> ServiceType.AcPowerEconomy
        DbServicesType.AC_POWER_FIRST -> ServiceType.AcPowerFirst
        DbServicesType.AC_POWER_PREMIUM -> ServiceType.AcPowerPremium
        DbServicesType.ADDITIONAL_SERVICES -> ServiceType.AdditionalServices
        DbServicesType.AUDIO_PROGRAMMING -> ServiceType.AudioProgramming
        DbServicesType.DUTY_FREE_SALES -> ServiceType.DutyFreeSales
        DbServicesType.ENTERTAINMENT -> ServiceType.Entertainment
        DbServicesType.INTERNET_ACCESS -> ServiceType.InternetAccess
        DbServicesType.IN_SEAT_POWER_SOURCE -> ServiceType.InSeatPowerSource
        DbServicesType.IN_SEAT_VIDEO_PLAYER -> ServiceType.InSeatVideoPlayer
        DbServicesType.LIE_FLAT_SEAT -> ServiceType.LieFlatSeat
        DbServicesType.LIE_FLAT_SEAT_BUSINESS -> ServiceType.LieFlatSeatBusiness
        DbServicesType.LIE_FLAT_SEAT_FIRST -> ServiceType.LieFlatSeatFirst
        DbServicesType.LIE_FLAT_SEAT_PREMIUM -> ServiceType.LieFlatSeatPremium
        DbServicesType.LIVE_TV -> ServiceType.LiveTV
        DbServicesType.MOVIE -> ServiceType.Movie
        DbServicesType.NON_SMOKING -> ServiceType.NonSmoking
        DbServicesType.NO_DUTY_FREE_SALES -> ServiceType.NoDutyFreeSales
        DbServicesType.RESERVATION_BOOKING_SERVICE -> ServiceType.ReservationBookingService
        DbServicesType.SHORT_FEATURE_VIDEO -> ServiceType.ShortFeatureVideo
        DbServicesType.SMOKING -> ServiceType.Smoking
        DbServicesType.TELEPHONE -> ServiceType.Telephone
        DbServicesType.USB_POWER -> ServiceType.UsbPower
        DbServicesType.USB_POWER_BUSINESS -> ServiceType.UsbPowerBusiness
        DbServicesType.USB_POWER_ECONOMY -> ServiceType.UsbPowerEconomy
        DbServicesType.USB_POWER_FIRST -> ServiceType.UsbPowerFirst
        DbServicesType.USB_POWER_PREMIUM -> ServiceType.UsbPowerPremium
        DbServicesType.WI_FI -> ServiceType.WiFi
    }

/**
 * Database air/ground state to the domain type; toAirgroundDb is its inverse.
 */
fun DbAirGround.toAirground(): AirGround =
        when (this) {
            DbAirGround.AIR -> AirGround.AIR
            DbAirGround.GROUND -> AirGround.GROUND
        }

/**
 * Inverse of DbAirGround.toAirground, exhaustive over both states.
 */
fun AirGround.toAirgroundDb(): DbAirGround =
        when (this) {
            AirGround.GROUND -> DbAirGround.GROUND
            AirGround.AIR -> DbAirGround.AIR
        }

/**
 * Builds a domain action from a stored row; the time is already a date-time, so no parsing is
 * needed.
 */
fun FlightActionDbo.toAction() =
    FlightAction(
            action = action.toActionType(),
            text = text,
            time = time,
            value = value
    )

/**
 * Every action row built here gets id 0L and is tied to its flight by flightId.
 */
fun FlightAction.toActionDbo(flightId: String) =
    FlightActionDbo(
            id = 0L,
            flightId = flightId,
            action = action.toActionTypeDb(),
            text = text,
            time = time,
            value = value
    )

/**
 * Stored status to domain status; toStatusDb is the exact inverse.
 */
fun DbFlightStatus.toStatus() =
    when (this) {
        DbFlightStatus.ACTIVE -> FlightStatus.ACTIVE
        DbFlightStatus.CANCELLED -> FlightStatus.CANCELLED
        DbFlightStatus.COMPLETED -> FlightStatus.COMPLETED
        DbFlightStatus.FILED -> FlightStatus.FILED
        DbFlightStatus.SCHEDULED -> FlightStatus.SCHEDULED
        DbFlightStatus.UNKNOWN -> FlightStatus.UNKNOWN
    }

/**
 * Inverse of DbFlightStatus.toStatus, so a status survives a store-and-load round trip unchanged.
 */
fun FlightStatus.toStatusDb() =
    when (this) {
        FlightStatus.UNKNOWN -> DbFlightStatus.UNKNOWN
        FlightStatus.SCHEDULED -> DbFlightStatus.SCHEDULED
        FlightStatus.FILED -> DbFlightStatus.FILED
        FlightStatus.COMPLETED -> DbFlightStatus.COMPLETED
        FlightStatus.CANCELLED -> DbFlightStatus.CANCELLED
        FlightStatus.ACTIVE -> DbFlightStatus.ACTIVE
    }

/**
 * Stored action type to domain type; toActionTypeDb is its inverse.
 */
fun DbFlightActionType.toActionType() =
    when (this) {
        DbFlightActionType.ACTION_FLIGHT_ARRIVAL_GATE -> FlightActionType.ACTION_FLIGHT_ARRIVAL_GATE
        DbFlightActionType.ACTION_FLIGHT_ARRIVAL_TERMINAL -> FlightActionType.ACTION_FLIGHT_ARRIVAL_TERMINAL
        DbFlightActionType.ACTION_FLIGHT_ARRIVAL_TIME -> FlightActionType.ACTION_FLIGHT_ARRIVAL_TIME
        DbFlightActionType.ACTION_FLIGHT_DEPARTURE_GATE -> FlightActionType.ACTION_FLIGHT_DEPARTURE_GATE
        DbFlightActionType.ACTION_FLIGHT_DEPARTURE_TERMINAL -> FlightActionType.ACTION_FLIGHT_DEPARTURE_TERMINAL
        DbFlightActionType.ACTION_FLIGHT_DEPARTURE_TIME -> FlightActionType.ACTION_FLIGHT_DEPARTURE_TIME
        DbFlightActionType.ACTION_FLIGHT_STATUS_ACTIVE -> FlightActionType.ACTION_FLIGHT_STATUS_ACTIVE
        DbFlightActionType.ACTION_FLIGHT_STATUS_CANCELLED -> FlightActionType.ACTION_FLIGHT_STATUS_CANCELLED
        DbFlightActionType.ACTION_FLIGHT_STATUS_COMPLETED -> FlightActionType.ACTION_FLIGHT_STATUS_COMPLETED
        DbFlightActionType.ACTION_FLIGHT_STATUS_FILED -> FlightActionType.ACTION_FLIGHT_STATUS_FILED
    }

/**
 * Inverse of DbFlightActionType.toActionType, exhaustive with no else branch.
 */
fun FlightActionType.toActionTypeDb() =
    when (this) {
        FlightActionType.ACTION_FLIGHT_STATUS_FILED -> DbFlightActionType.ACTION_FLIGHT_STATUS_FILED
        FlightActionType.ACTION_FLIGHT_STATUS_COMPLETED -> DbFlightActionType.ACTION_FLIGHT_STATUS_COMPLETED
        FlightActionType.ACTION_FLIGHT_STATUS_CANCELLED -> DbFlightActionType.ACTION_FLIGHT_STATUS_CANCELLED
        FlightActionType.ACTION_FLIGHT_STATUS_ACTIVE -> DbFlightActionType.ACTION_FLIGHT_STATUS_ACTIVE
        FlightActionType.ACTION_FLIGHT_DEPARTURE_TIME -> DbFlightActionType.ACTION_FLIGHT_DEPARTURE_TIME
        FlightActionType.ACTION_FLIGHT_DEPARTURE_TERMINAL -> DbFlightActionType.ACTION_FLIGHT_DEPARTURE_TERMINAL
        FlightActionType.ACTION_FLIGHT_DEPARTURE_GATE -> DbFlightActionType.ACTION_FLIGHT_DEPARTURE_GATE
        FlightActionType.ACTION_FLIGHT_ARRIVAL_TIME -> DbFlightActionType.ACTION_FLIGHT_ARRIVAL_TIME
        FlightActionType.ACTION_FLIGHT_ARRIVAL_TERMINAL -> DbFlightActionType.ACTION_FLIGHT_ARRIVAL_TERMINAL
        FlightActionType.ACTION_FLIGHT_ARRIVAL_GATE -> DbFlightActionType.ACTION_FLIGHT_ARRIVAL_GATE
    }

/**
 * Rebuilds a waypoint Coordinate from a stored row.
 */
fun FlightCoordinateDbo.toCoordinate() = Coordinate(lat, lon)

/**
 * Every waypoint row built here gets id 0L and is tied to its flight by flightId. No sequence
 * number is stored, so waypoint order on reload depends on the order in which the rows are read
 * back.
 */
fun Coordinate.toCoordinateDbo(flightId: String) =
    FlightCoordinateDbo(
            id = 0L,
            flightId = flightId,
            lat = latitude,
            lon = longitude
    )

/**
 * Copies every aircraft field, including firstFlight as an already-parsed value.
 */
fun FlightAircraftDbo.toAircraft() =
    Aircraft(
            regno = regno,
            icao = icao,
            index = index,
            type = type,
            priority = priority,
            manufacturer = manufacturer,
            model = model,
            photoUrl = photoUrl,
            photoWidth = photoWidth,
            photoHeight = photoHeight,
            firstFlight = firstFlight
    )

/**
 * Inverse of FlightAircraftDbo.toAircraft plus the owning flight id; the row id is always 0L here.
 */
fun Aircraft.toAircraftDbo(flightId: String) =
    FlightAircraftDbo(
            id = 0L,
            flightId = flightId,
            regno = regno,
            icao = icao,
            index = index,
            type = type,
            priority = priority,
            manufacturer = manufacturer,
            model = model,
            photoUrl = photoUrl,
            photoWidth = photoWidth,
            photoHeight = photoHeight,
            firstFlight = firstFlight
    )

/**
 * Splits one FlightData into the rows saved for it. Every child row is keyed by FlightData.id, not
 * flight.id, and FlightDataDbo uses that same id for both its id and its flightId. The delay index
 * and the flight's positions track are not saved, so reloading through
 * FlightAllDataInfo.toFlightData brings them back as null. userEmail tags only the flight row.
 */
fun FlightData.toFlightAllDataInfo(userEmail: String?) =
    FlightAllDataInfo(
            flight = flight.toFlightDbo(userEmail),
            waypoints = flight.waypoints?.map { waypoint -> waypoint.toCoordinateDbo(id) },
            actions = flight.actions?.map { action -> action.toActionDbo(id) },
            aircraft = flight.aircraft?.toAircraftDbo(id),
            position = position?.toPositionDbo(id),
            flightData = FlightDataDbo(id = id, icao = icao, flightId = id, isLanding = isLanding, airGround = airGround?.toAirgroundDb()),
            mealsData = flight.meals?.toMealsDataDbo(id),
            seatsData = flight.seats?.toSeatsDataDbo(id),
            services = flight.services?.toServicesDbo(id)
    )

/**
 * Flattens the four cabin lists into one list ordered first class, business, premium, economy,
 * each row tagged with its cabin. Empty cabins add nothing, so a fully empty MealsData gives an
 * empty list, which toMealsData reads back as four empty lists.
 */
fun MealsData.toMealsDataDbo(flightId: String): List<MealsDataDbo> {
    return mutableListOf<MealsDataDbo>().apply {
                addAll(firstClass.map { it.toMealsData(flightId, DbMealsClass.FIRST_CLASS) })
                addAll(business.map { it.toMealsData(flightId, DbMealsClass.BUSINESS) })
                addAll(premium.map { it.toMealsData(flightId, DbMealsClass.PREMIUM) })
                addAll(economy.map { it.toMealsData(flightId, DbMealsClass.ECONOMY) })
            }
}

/**
 * Builds one meal row for one cabin; the when is exhaustive over MealsType with no else branch.
 */
fun MealsType.toMealsData(flightId: String, mealsClass: DbMealsClass) =
    MealsDataDbo(
            flightId = flightId,
            type = when (this) {
                MealsType.SnackOrBrunch -> DbMealsType.SNACK_OR_BUNCH
                MealsType.RefreshmentsForPurchase -> DbMealsType.REFRESHMENTS_FOR_PURCHASE
                MealsType.RefreshmentsComplimentary -> DbMealsType.REFRESHMENTS_COMPLIMENTARY
                MealsType.Meal -> DbMealsType.MEAL
                MealsType.Lunch -> DbMealsType.LUNCH
                MealsType.HotMeal -> DbMealsType.HOT_MEAL
                MealsType.FoodForPurchase -> DbMealsType.FOOD_FOR_PURCHASE
                MealsType.FoodAndBeveragesForPurchase -> DbMealsType.FOOD_AND_BEVERAGES_FOR_PURCHASE
                MealsType.Dinner -> DbMealsType.DINNER
                MealsType.ContinentalBreakfast -> DbMealsType.CONTINENTAL_BREAKFAST
                MealsType.ColdMeal -> DbMealsType.COLD_MEAL
                MealsType.Breakfast -> DbMealsType.BREAKFAST
                MealsType.AlcoholicForPurchase -> DbMealsType.ALCOHOLIC_FOR_PURCHASE
                MealsType.AlcoholicComplimentary -> DbMealsType.ALCOHOLIC_COMPLIMENTARY
            },
            mealsClass = mealsClass
    )

/**
 * Copies the four cabin seat counts into one row tied to the flight.
 */
fun SeatsData.toSeatsDataDbo(flightId: String) =
    SeatsDataDbo(
            flightId = flightId,
            firstClass = firstClass,
            business = business,
            premium = premium,
            economy = economy
    )

/**
 * One service row per entry, in list order; duplicates become duplicate rows.
 */
fun List<ServiceType>.toServicesDbo(flightId: String) = map { it.toServiceDbo(flightId) }

/**
 * Builds one service row tied to its flight, with the type mapped by toDbServiceType.
 */
fun ServiceType.toServiceDbo(flightId: String) =
    ServicesDbo(
            flightId = flightId,
            type = toDbServiceType()
    )

/**
 * Inverse of DbServicesType.toServiceType, exhaustive with no else branch.
 */
fun ServiceType.toDbServiceType(): DbServicesType =
    when (this) {
        ServiceType.WiFi -> DbServicesType.WI_FI
        ServiceType.UsbPowerPremium -> DbServicesType.USB_POWER_PREMIUM
        ServiceType.UsbPowerFirst -> DbServicesType.USB_POWER_FIRST
        ServiceType.UsbPowerEconomy -> DbServicesType.USB_POWER_ECONOMY
        ServiceType.UsbPowerBusiness -> DbServicesType.USB_POWER_BUSINESS
        ServiceType.UsbPower -> DbServicesType.USB_POWER
        ServiceType.Telephone -> DbServicesType.TELEPHONE
        ServiceType.Smoking -> DbServicesType.SMOKING
        ServiceType.ShortFeatureVideo -> DbServicesType.SHORT_FEATURE_VIDEO
        ServiceType.ReservationBookingService -> DbServicesType.RESERVATION_BOOKING_SERVICE
        ServiceType.NoDutyFreeSales -> DbServicesType.NO_DUTY_FREE_SALES
        ServiceType.NonSmoking -> DbServicesType.NON_SMOKING
        ServiceType.Movie -> DbServicesType.MOVIE
        ServiceType.LiveTV -> DbServicesType.LIVE_TV
        ServiceType.LieFlatSeatPremium -> DbServicesType.LIE_FLAT_SEAT_PREMIUM
        ServiceType.LieFlatSeatFirst -> DbServicesType.LIE_FLAT_SEAT_FIRST
        ServiceType.LieFlatSeatBusiness -> DbServicesType.LIE_FLAT_SEAT_BUSINESS
        ServiceType.LieFlatSeat -> DbServicesType.LIE_FLAT_SEAT
        ServiceType.InSeatVideoPlayer -> DbServicesType.IN_SEAT_VIDEO_PLAYER
        ServiceType.InSeatPowerSource -> DbServicesType.IN_SEAT_POWER_SOURCE
        ServiceType.InternetAccess -> DbServicesType.INTERNET_ACCESS
        ServiceType.Entertainment -> DbServicesType.ENTERTAINMENT
        ServiceType.DutyFreeSales -> DbServicesType.DUTY_FREE_SALES
        ServiceType.AudioProgramming -> DbServicesType.AUDIO_PROGRAMMING
        ServiceType.AdditionalServices -> DbServicesType.ADDITIONAL_SERVICES
        ServiceType.AcPowerPremium -> DbServicesType.AC_POWER_PREMIUM
        ServiceType.AcPowerFirst -> DbServicesType.AC_POWER_FIRST
        ServiceType.AcPowerEconomy -> DbServicesType.AC_POWER_ECONOMY
        ServiceType.AcPowerBusiness -> DbServicesType.AC_POWER_BUSINESS
        ServiceType.AcPower -> DbServicesType.AC_POWER
    }

/**
 * Flight columns only; aircraft, waypoints, actions, meals, seats and services go to their own
 * rows in toFlightAllDataInfo. userEmail can be null.
 */
fun Flight.toFlightDbo(userEmail: String?) =
    FlightDbo(
            id = id,
            icao = icao,
            iata = iata,
            airlineIcao = airlineIcao,
            origin = origin,
            destination = destination,
            departure = departure,
            departureActual = departureActual,
            departureTerminal = departureTerminal,
            departureGate = departureGate,
            departureCheckInDesk = departureCheckInDesk,
            arrival = arrival,
            arrivalActual = arrivalActual,
            arrivalTerminal = arrivalTerminal,
            arrivalGate = arrivalGate,
            arrivalBaggageClaim = arrivalBaggageClaim,
            routeTime = routeTime,
            status = status.toStatusDb(),
            sharedCodes = sharedCodes,
            squawk = squawk,
            userEmail = userEmail
    )

/**
 * A history entry carries only the flight, so the live fields stay null, the server's flightId
 * becomes the id, and isLocalData is false.
 */
fun ServerUserHistoryFlightData.toFlightData() =
    FlightData(
            id = flightId,
            icao = null,
            position = null,
            flight = flightData.toFlight(),
            isLanding = null,
            airGround = null,
            delayIndex = null,
            isLocalData = false
    )

/**
 * Maps every history flight; the statistic block is optional and stays null when the server omits
 * it.
 */
fun ServerUserHistoryResponse.toUserHistory() =
    UserHistoryData(
            flightData = data.history.map { it.toFlightData() },
            statistic = data.statistic?.toStatistic()
    )

/**
 * Copies the user's totals and maps the nested popular block, which is required here.
 */
fun ServerUserHistoryStatistic.toStatistic() =
    UserHistoryStatisticData(
            distance = distance,
            flightTime = flightTime,
            flights = flights,
            airports = airports,
            countries = countries,
            airplanes = airplanes,
            popular = popular.toPopular()
    )

/**
 * The popular route's departure and arrival airports are renamed to departure and destination in
 * the domain object.
 */
fun ServerUserHistoryPopular.toPopular() =
    UserHistoryPopularData(
            aircraft = aircraft,
            departure = route.airportDeparture,
            destination = route.airportArrival,
            airline = airline
    )

/**
 * The airline itself is required, while the info and delay index are optional and stay null when
 * absent.
 */
fun ServerAirlineResponse.toAirlineData(): AirlineData =
    AirlineData(
            airline = data.airline.toAirline(),
            info = data.info?.toAirlineInfo(),
            delayIndex = data.delayIndex?.toDelayIndex()
    )

/**
 * The server's avgAge is stored under avgAgeSec; fleet entries are mapped in server order.
 */
fun ServerAirlineInfo.toAirlineInfo(): AirlineInfo =
    AirlineInfo(
            all = all,
            avgAgeSec = avgAge,
            routes = routes,
            countries = countries,
            cities = cities,
            fleet = fleet.map { it.toAirlineFleet() },
            popular = popular.toAirlinePopular()
    )

/**
 * Copies one manufacturer's fleet entry, including its model list.
 */
fun ServerAirlineFleet.toAirlineFleet() =
    AirlineFleet(
            manufacturer = manufacturer,
            models = models,
            count = count
    )

/**
 * Wraps the mapped popular route.
 */
fun ServerAirlinePopular.toAirlinePopular() = AirlinePopular(route = route.toPopularRoute())

fun ServerAirlinePopularRoute.toPopularRoute() =
    AirlinePopularRoute(
            airportDeparture = airportDeparture,
            airportArrival = airportArrival
    )

/**
 * The airline delay index keeps only the 30-day window per direction, like the flight index.
 */
fun ServerAirlineDelayIndex.toDelayIndex() =
    AirlineDelayIndex(
            departures = departures.toIndexByDays(),
            arrivals = arrivals.toIndexByDays()
    )

/**
 * Reuses toIndexData for the single 30-day window.
 */
fun ServerAirlineDelayIndexByDays.toIndexByDays() =
    AirlineDelayIndexByDays(
            days30 = days30.toIndexData()
    )

/**
 * The parameter becomes airlineId and the row id is always 0L. The models list is not part of this
 * row; AirlineFleetData.toAirlineFleet later reads the models from a separate list.
 */
fun ServerAirlineFleet.toAirlineFleetDbo(id: Long) =
    AirlineFleetDbo(
            id = 0L,
            airlineId = id,
            manufacturer = manufacturer,
            count = count
    )

/**
 * Flattens the nested time and count blocks into one row tagged with the airline code and the
 * given index type. AirlineDelayIndexDbo.toDelayIndex rebuilds the nesting but does not return the
 * code or the type.
 */
fun ServerDelayIndexData.toAirlineDelayIndexDbo(icao: String, type: DbAirlineDelayIndexType) =
    AirlineDelayIndexDbo(
            id = 0L,
            airlineIcao = icao,
            index = index,
            averageDelayed = time.averageDelayed,
            averageEarly = time.averageEarly,
            all = count.all,
            delayed = count.delayed,
            cancelled = count.cancelled,
            empty = count.empty,
            early = count.early,
            type = type
    )

/**
 * The nested popular route is flattened into two columns, and the fleet is left out; it is stored
 * separately through toAirlineFleetDbo.
 */
fun ServerAirlineInfo.toAirlineInfoDbo(icao: String): AirlineInfoDbo =
    AirlineInfoDbo(
            id = 0L,
            airlineIcao = icao,
            all = all,
            avgAgeSec = avgAge,
            routes = routes,
            countries = countries,
            cities = cities,
            popularRouteDeparture = popular.route.airportDeparture,
            popularRouteArrival = popular.route.airportArrival
    )

/**
 * Rebuilds the nested popular route from its two columns and takes the fleet from the separately
 * loaded list, reversing toAirlineInfoDbo.
 */
fun AirlineInfoDbo.toAirlineInfo(fleet: List<AirlineFleetData>): AirlineInfo =
    AirlineInfo(
            all = all,
            avgAgeSec = avgAgeSec,
            routes = routes,
            countries = countries,
            cities = cities,
            fleet = fleet.map { it.toAirlineFleet() },
            popular =
                AirlinePopular(
                        route =
                            AirlinePopularRoute(
                                    airportDeparture = popularRouteDeparture,
                                    airportArrival = popularRouteArrival
                            )
                )
    )

/**
 * Rebuilds the nested DelayIndexData from one flat row, reversing toAirlineDelayIndexDbo.
 */
fun AirlineDelayIndexDbo.toDelayIndex() =
    DelayIndexData(
            index = index,
            time =
                DelayTime(
                        averageDelayed = averageDelayed,
                        averageEarly = averageEarly
                ),
            count =
                DelayCount(
                        all = all,
                        delayed = delayed,
                        cancelled = cancelled,
                        empty = empty,
                        early = early
                )
    )

/**
 * Joins a fleet row with its model rows; models keep the order of the list they are read from.
 */
fun AirlineFleetData.toAirlineFleet() =
    AirlineFleet(
            manufacturer = airlineFleet.manufacturer,
            models = models.map { it.model },
            count = airlineFleet.count
    )

/**
 * Combines a checklist entry with its joined item: the id, flight, dates and checked date come
 * from the entry, and the item is mapped separately.
 */
fun DbTravellerChecklistInfo.toTravellerInfoData() =
    TravellerChecklistInfoData(
            id = info.id,
            flightId = info.flightId,
            item = item.toItem(),
            date = info.date,
            checkedDate = info.checkedDate
    )

/**
 * Copies the checklist item flags, including isDeleted, so deleted items stay visible to callers,
 * which must filter them if needed.
 */
fun TravellerChecklistItemDbo.toItem() =
    TravellerChecklistItem(
            id = id,
            description = description,
            isDefault = isDefault,
            isDeleted = isDeleted
    )

/**
 * Inverse of TravellerChecklistItemDbo.toItem, copying all four fields.
 */
fun TravellerChecklistItem.toDbo() =
    TravellerChecklistItemDbo(
            id = id,
            description = description,
            isDefault = isDefault,
            isDeleted = isDeleted
    )

/**
 * Uses the itemId the caller gives instead of item.id; the overload below takes item.id.
 */
fun TravellerChecklistInfoData.toDbo(itemId: Long) =
    TravellerChecklistInfoDbo(
            id = id,
            flightId = flightId,
            itemId = itemId,
            date = date,
            checkedDate = checkedDate
    )

/**
 * Same as the overload above but links to the embedded item's own id.
 */
fun TravellerChecklistInfoData.toDbo() =
    TravellerChecklistInfoDbo(
            id = id,
            flightId = flightId,
            itemId = item.id,
            date = date,
            checkedDate = checkedDate
    )

/**
 * Copies the flight id and boarding pass into a row.
 */
fun FlightBoardingPass.toDbo() = FlightBoardingPassDbo(flightId = flightId, boardingPass = boardingPass)

/**
 * Inverse of FlightBoardingPass.toDbo.
 */
fun FlightBoardingPassDbo.toBordingPass() = FlightBoardingPass(flightId = flightId, boardingPass = boardingPass)

/**
 * Keeps only the email and nickname from the user response.
 */
fun ServerUserResponse.toUserData() = UserData(email = data.email, nickname = data.nickname)

/**
 * Field-for-field copy of every push toggle from the server; toServerSettings is the exact
 * inverse, so loading then saving sends the same values back.
 */
fun ServerPushSettings.toSettings() =
    PushSettings(
            statusField = statusField,
            statusActive = statusActive,
            statusCompleted = statusCompleted,
            statusCancelled = statusCancelled,
            departureTime = departureTime,
            arrivalTime = arrivalTime,
            departureTerminal = departureTerminal,
            arrivalTerminal = arrivalTerminal,
            departureGate = departureGate,
            arrivalGate = arrivalGate,
            onlineCheckinStart = onlineCheckinStart,
            onlineCheckinEnd = onlineCheckinEnd,
            departsRemind = departsRemind,
            checkinEnd = checkinEnd,
            boardingEnd = boardingEnd
    )

/**
 * Inverse of ServerPushSettings.toSettings; a field added to one class must be added to both
 * mappers, or it will be lost on a round trip.
 */
fun PushSettings.toServerSettings() =
    ServerPushSettings(
            statusField = statusField,
            statusActive = statusActive,
            statusCompleted = statusCompleted,
            statusCancelled = statusCancelled,
            departureTime = departureTime,
            arrivalTime = arrivalTime,
            departureTerminal = departureTerminal,
            arrivalTerminal = arrivalTerminal,
            departureGate = departureGate,
            arrivalGate = arrivalGate,
            onlineCheckinStart = onlineCheckinStart,
            onlineCheckinEnd = onlineCheckinEnd,
            departsRemind = departsRemind,
            checkinEnd = checkinEnd,
            boardingEnd = boardingEnd
    )
