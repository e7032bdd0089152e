/*
 * Converts flight-tracker data between three shapes: server response classes, the app's domain
 * model, and database row objects. It also builds server requests and converts coordinates to and
 * from Android Location and map LatLng values. Most functions copy fields one by one. The ones
 * with real logic are the meal and cabin-service code parsers, the search-result builder that
 * mixes database lookups with a caller-supplied airline loader, and the flight-list builder that
 * fetches airports in one batch. A flight is saved by splitting a FlightData into a
 * FlightAllDataInfo of child rows keyed by flight id, and read back by reassembling those rows, so
 * both directions must change together. Every enum converter is an exhaustive when-expression, so
 * a new enum constant stops compilation until each converter gets a branch.
 */
package com.brivirel.flight.tracker.util

import android.location.Location
import com.brivirel.flight.tracker.airports.AirportRepository
import com.brivirel.flight.tracker.data.model.AirGroundStatus
import com.brivirel.flight.tracker.data.model.Aircraft
import com.brivirel.flight.tracker.data.model.Airline
import com.brivirel.flight.tracker.data.model.AirlineData
import com.brivirel.flight.tracker.data.model.AirlineDelayIndex
import com.brivirel.flight.tracker.data.model.AirlineFleet
import com.brivirel.flight.tracker.data.model.AirlineInfo
import com.brivirel.flight.tracker.data.model.AirlinePopularRoute
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.data.model.AirportCurrentDelayStatus
import com.brivirel.flight.tracker.data.model.AirportDelayIndex
import com.brivirel.flight.tracker.data.model.AirportDelayIndexByTime
import com.brivirel.flight.tracker.data.model.AirportEstimatedHourlyTime
import com.brivirel.flight.tracker.data.model.AirportFavorite
import com.brivirel.flight.tracker.data.model.AirportFullData
import com.brivirel.flight.tracker.data.model.AirportOriginDestinationDate
import com.brivirel.flight.tracker.data.model.AirportQuery
import com.brivirel.flight.tracker.data.model.CabinAmenity
import com.brivirel.flight.tracker.data.model.Coordinate
import com.brivirel.flight.tracker.data.model.DelayCount
import com.brivirel.flight.tracker.data.model.DelayIndexData
import com.brivirel.flight.tracker.data.model.DelayStats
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
import com.brivirel.flight.tracker.data.model.PopularRoutes
import com.brivirel.flight.tracker.data.model.PushSettings
import com.brivirel.flight.tracker.data.model.QueryAirline
import com.brivirel.flight.tracker.data.model.QueryAirportOrigin
import com.brivirel.flight.tracker.data.model.SearchDates
import com.brivirel.flight.tracker.data.model.SearchDatesByAirports
import com.brivirel.flight.tracker.data.model.SearchDatesByFlightNumber
import com.brivirel.flight.tracker.data.model.SearchDatesResult
import com.brivirel.flight.tracker.data.model.SearchParam
import com.brivirel.flight.tracker.data.model.SearchResult
import com.brivirel.flight.tracker.data.model.SeatsData
import com.brivirel.flight.tracker.data.model.Timestamp
import com.brivirel.flight.tracker.data.model.TravellerChecklistInfo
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
import com.brivirel.flight.tracker.storage.db.model.DbAirGround as AirGround
import com.brivirel.flight.tracker.storage.db.model.DbAirlineDelayIndexType as AirlineDelayIndexType
import com.brivirel.flight.tracker.storage.db.model.AirportWithFavoriteInfo
import com.brivirel.flight.tracker.storage.db.model.AirlineFleetData
import com.brivirel.flight.tracker.storage.db.model.CabinFeature
import com.brivirel.flight.tracker.storage.db.model.DbFlightActionType
import com.brivirel.flight.tracker.storage.db.model.DbFlightStatus
import com.brivirel.flight.tracker.storage.db.model.DbMealsType
import com.brivirel.flight.tracker.storage.db.model.DbTravellerChecklistInfo
import com.brivirel.flight.tracker.storage.db.model.FlightAllDataInfo
import com.brivirel.flight.tracker.storage.db.model.DbMealsClass as MealsClass
import com.brivirel.flight.tracker.storage.db.model.dbo.AirlineDbo
import com.brivirel.flight.tracker.storage.db.model.dbo.AirlineDelayIndexDbo
import com.brivirel.flight.tracker.storage.db.model.dbo.AirlineFleetDbo
import com.brivirel.flight.tracker.storage.db.model.dbo.AirlineFleetModelDbo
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
import com.brivirel.flight.tracker.ui.fragments.search.dialog.data.CalendarDateData
import com.brivirel.flight.tracker.ui.fragments.search.data.SearchFlightViewData
import com.brivirel.flight.tracker.ui.view.flights.data.FlightItem
import com.brivirel.flight.tracker.util.date.formatLocalDate
import com.brivirel.flight.tracker.util.date.parseDateTime
import com.google.android.gms.maps.model.LatLng
import java.util.Locale
import java.util.UUID
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * A missing lat or lon becomes 0.0 on its own, so an airport with no coordinates sits at (0.0,
 * 0.0) instead of failing, and one with only lat set gets lon 0.0. isFavorite is false unless the
 * caller passes true; every other field is copied unchanged.
 */
fun ServerAirport.toAirport(isFavorite: Boolean = false): Airport {
    return Airport(
        icao = icao,
        coordinate = Coordinate(lat ?: 0.0, lon ?: 0.0),
        timezoneName = timezoneName,
        iata = iata,
        name = name,
        city = city,
        country = country,
        phone = phone,
        working = working,
        flightCount = flightCount,
        photoUrl = photoUrl,
        updated = updated,
        isFavorite = isFavorite,
    )
}

/**
 * Reads a joined stored airport plus its favorite record. Coordinates come straight from the row
 * with no null fallback. When favoriteInfo is null the airport is reported as not favorite.
 */
fun AirportWithFavoriteInfo.toAirport(): Airport {
    return Airport(
        icao = airport.icao,
        coordinate = Coordinate(airport.lat, airport.lon),
        timezoneName = airport.timezoneName,
        iata = airport.iata,
        name = airport.name,
        city = airport.city,
        country = airport.country,
        phone = airport.phone,
        working = airport.working,
        flightCount = airport.flightCount,
        photoUrl = airport.photoUrl,
        updated = airport.updated,
        isFavorite = favoriteInfo?.isFavorite ?: false,
    )
}

fun AirportWithFavoriteInfo.toAirportWithCount(): AirportFavorite {
    // With no favoriteInfo the order is 0, the same value a real first position could have, so
    // order alone cannot tell a favorite from a non-favorite.
    return AirportFavorite(toAirport(), favoriteInfo?.order ?: 0)
}

/**
 * Uses the same 0.0 fallback for missing coordinates as ServerAirport.toAirport, so a stored row
 * and a directly mapped airport agree on where a coordinate-less airport lies.
 */
fun ServerAirport.toAirportDbo(): AirportDbo {
    return AirportDbo(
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
        updated = updated,
    )
}

/**
 * A missing icao becomes an empty string, while iata and the other text fields stay nullable. Each
 * date string is passed to parseDateTime only when present. The server field sqawk feeds squawk,
 * and service is parsed into cabin amenities by parseServices. Nested aircraft, waypoints,
 * actions, meals and seats are converted only when present and otherwise stay null. status is
 * required and always mapped.
 */
fun ServerFlight.toFlight(skipPositions: Boolean): Flight {
    return Flight(
        id = id,
        icao = icao ?: "",
        iata = iata,
        aircraft = aircraft?.let(ServerAircraftData::toAircraft),
        airlineIcao = airlineIcao,
        flightType = flightType,
        origin = origin,
        destination = destination,
        departure = departure?.parseDateTime(),
        departureActual = departureActual?.parseDateTime(),
        departureTerminal = departureTerminal,
        departureGate = departureGate,
        departureCheckInDesk = departureCheckInDesk,
        arrival = arrival?.parseDateTime(),
        arrivalActual = arrivalActual?.parseDateTime(),
        arrivalTerminal = arrivalTerminal,
        arrivalGate = arrivalGate,
        arrivalBaggageClaim = arrivalBaggageClaim,
        routeTime = routeTime,
        waypoints = waypoints?.map(ServerCoordinate::toCoordinateFromServer),
        positions = if (skipPositions) {
            // An empty list, not null, whenever skipPositions is true, whatever the server sent.
            // With skipPositions false, a server null stays null. Search results and history
            // entries in this file pass true.
            emptyList()
        } else {
            positions?.map(ServerCoordinate::toCoordinateFromServer)
        },
        actions = actions?.map(ServerFlightAction::toFlightAction),
        status = status.toFlightStatus(),
        sharedCodes = sharedCodes,
        meals = meals?.toMealsData(),
        seats = seats?.toSeatsData(),
        services = service?.parseServices(),
        squawk = sqawk,
    )
}

/**
 * Rebuilds a Flight from the flight row plus child rows the caller has already loaded. A null
 * child list stays null rather than becoming empty. Dates are already typed on the row, so nothing
 * is parsed. positions is always null, because toFlightAllDataInfo saves waypoints but no position
 * track, so a saved flight reads back without one.
 */
fun FlightDbo.toFlight(
    aircraftDbo: FlightAircraftDbo?,
    coordinateDbos: List<FlightCoordinateDbo>?,
    actionDbos: List<FlightActionDbo>?,
    mealsDbos: List<MealsDataDbo>?,
    seatsDbo: SeatsDataDbo?,
    serviceDbos: List<ServicesDbo>?,
): Flight {
    return Flight(
        id = id,
        icao = icao,
        iata = iata,
        aircraft = aircraftDbo?.toAircraft(),
        airlineIcao = airlineIcao,
        flightType = flightType,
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
        waypoints = coordinateDbos?.map(FlightCoordinateDbo::toCoordinateFromDb),
        positions = null,
        actions = actionDbos?.map(FlightActionDbo::toFlightActionFromDbo),
        status = status.toFlightStatusFromDb(),
        sharedCodes = sharedCodes,
        meals = mealsDbos?.toMealsDataFromDbo(),
        seats = seatsDbo?.toSeatsDataFromDb(),
        services = serviceDbos?.toFlightServices(),
        squawk = squawk,
    )
}

/**
 * delayIndex is always null here, whatever the flight was before
 * saving. airGround is null when the stored row has none.
 */
fun FlightAllDataInfo.toFlightData(): FlightData {
    // The flight row and its waypoint, action, aircraft, meals, seats and service rows are
    // reassembled by FlightDbo.toFlight. The single position row is converted separately.
    // isLanding and airGround come from the separate flightData row, not from the flight row.
    return FlightData(
        id = flight.id,
        icao = flight.icao,
        position = position?.toFlightPositionFromDbo(),
        flight = flight.toFlight(
            aircraftDbo = aircraft,
            coordinateDbos = waypoints,
            actionDbos = actions,
            mealsDbos = mealsData,
            seatsDbo = seatsData,
            serviceDbos = services,
        ),
        isLanding = flightData.isLanding,
        airGround = flightData.airGround?.toAirGroundStatus(),
        delayIndex = null,
    )
}

/**
 * Splits a FlightData into one row per part. Every child row carries the flight id as its link
 * back. For example, three waypoints become three FlightCoordinateDbo rows, each with flightId set
 * to id and row id 0L. userEmail is stored only on the flight row. Positions and delayIndex are
 * not written, so they are lost after a save and load round trip.
 */
fun FlightData.toFlightAllDataInfo(userEmail: String?): FlightAllDataInfo {
    return FlightAllDataInfo(
        flight.toFlightDbo(userEmail),
        flight.waypoints?.map { it.toFlightCoordinateDbo(id) },
        flight.actions?.map { it.toFlightActionDbo(id) },
        flight.aircraft?.toAircraftDbo(id),
        position?.toFlightPositionDbo(id),
        FlightDataDbo(id, icao, id, isLanding, airGround?.toAirGroundDb()),
        flight.meals?.toMealsDataDbos(id),
        flight.seats?.toSeatsDbo(id),
        flight.services?.toFlightServiceDbos(id),
    )
}

/**
 * Only scalar fields go on this row. Aircraft, waypoints, actions, meals, seats and services are
 * written as separate rows by toFlightAllDataInfo. status is stored through the Db enum, and
 * userEmail may be null.
 */
fun Flight.toFlightDbo(userEmail: String?): FlightDbo {
    return FlightDbo(
        id = id,
        icao = icao,
        iata = iata,
        airlineIcao = airlineIcao,
        origin = origin,
        destination = destination,
        flightType = flightType,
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
        status = status.toFlightStatusDb(),
        sharedCodes = sharedCodes,
        squawk = squawk,
        userEmail = userEmail,
    )
}

fun Aircraft.toAircraftDbo(flightId: String): FlightAircraftDbo {
    // The row id is 0L for every new row, and flightId is the only link to the owning flight.
    return FlightAircraftDbo(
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
        firstFlight = firstFlight,
    )
}

/**
 * Every field is copied except firstFlight, which is parsed by parseFirstFlight only when present.
 * Malformed text therefore throws from inside this mapper and aborts the whole flight conversion.
 */
fun ServerAircraftData.toAircraft(): Aircraft {
    return Aircraft(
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
        firstFlight = firstFlight?.let(::parseFirstFlight),
    )
}

// The first flight date comes without a zone, so it is read in the device's zone
private fun parseFirstFlight(value: String): ZonedDateTime {
    // ZonedDateTime.now().zone is the system default zone at the moment of the call, so the same
    // text gives a different instant on a device set to another zone. The pattern must match
    // exactly: text with a 'T' separator, a missing seconds part or an offset suffix throws
    // DateTimeParseException.
    return ZonedDateTime.parse(
        value,
        DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZonedDateTime.now().zone),
    )
}

fun FlightAircraftDbo.toAircraft(): Aircraft {
    // The stored firstFlight is already a ZonedDateTime and is copied without reparsing.
    return Aircraft(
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
        firstFlight = firstFlight,
    )
}

/**
 * The server, stored and domain positions share one field set. This mapper,
 * toFlightPositionFromDbo and toFlightPositionDbo must change together, or a field is silently
 * dropped on one path.
 */
fun ServerFlightPosition.toFlightPosition(): FlightPosition {
    return FlightPosition(
        coordinate = Coordinate(lat, lon),
        altitude = altitude,
        speed = speed,
        course = course,
        acceleration = acceleration,
        reportTime = reportTime,
    )
}

fun FlightPositionDbo.toFlightPositionFromDbo(): FlightPosition {
    return FlightPosition(
        coordinate = Coordinate(lat, lon),
        altitude = altitude,
        speed = speed,
        course = course,
        acceleration = acceleration,
        reportTime = reportTime,
    )
}

fun FlightPosition.toFlightPositionDbo(flightId: String): FlightPositionDbo {
    // The coordinate is flattened into lat and lon columns. Row id is 0L, and flightId ties the
    // single position row to its flight.
    return FlightPositionDbo(
        id = 0L,
        lat = coordinate.latitude,
        lon = coordinate.longitude,
        altitude = altitude,
        speed = speed,
        course = course,
        acceleration = acceleration,
        reportTime = reportTime,
        flightId = flightId,
    )
}

fun FlightPosition.toCurrentPosition(): CurrentPosition {
    // speed is widened to Double, and a null speed stays null. altitude, acceleration and
    // reportTime are not carried into CurrentPosition.
    return CurrentPosition(coordinate, speed?.toDouble(), course)
}

/**
 * time is required here and always goes through parseDateTime. text and value are copied as sent.
 */
fun ServerFlightAction.toFlightAction(): FlightAction {
    return FlightAction(
        action = action.toFlightActionType(),
        text = text,
        time = time.parseDateTime(),
        value = value,
    )
}

/**
 * The stored time is already typed, so unlike the server path nothing is parsed.
 */
fun FlightActionDbo.toFlightActionFromDbo(): FlightAction {
    return FlightAction(
        action = action.toFlightActionTypeFromDb(),
        text = text,
        time = time,
        value = value,
    )
}

fun ServerFlightActionType.toFlightActionType(): FlightActionType {
    // Matches constants one to one by name. Because the when has no else, a constant added to
    // ServerFlightActionType fails compilation here until it is mapped.
    return when (this) {
        ServerFlightActionType.ACTION_FLIGHT_STATUS_FILED -> FlightActionType.ACTION_FLIGHT_STATUS_FILED
        ServerFlightActionType.ACTION_FLIGHT_STATUS_ACTIVE -> FlightActionType.ACTION_FLIGHT_STATUS_ACTIVE
        ServerFlightActionType.ACTION_FLIGHT_STATUS_COMPLETED -> FlightActionType.ACTION_FLIGHT_STATUS_COMPLETED
        ServerFlightActionType.ACTION_FLIGHT_STATUS_CANCELLED -> FlightActionType.ACTION_FLIGHT_STATUS_CANCELLED
        ServerFlightActionType.ACTION_FLIGHT_DEPARTURE_TIME -> FlightActionType.ACTION_FLIGHT_DEPARTURE_TIME
        ServerFlightActionType.ACTION_FLIGHT_DEPARTURE_TERMINAL -> FlightActionType.ACTION_FLIGHT_DEPARTURE_TERMINAL
        ServerFlightActionType.ACTION_FLIGHT_DEPARTURE_GATE -> FlightActionType.ACTION_FLIGHT_DEPARTURE_GATE
        ServerFlightActionType.ACTION_FLIGHT_ARRIVAL_TIME -> FlightActionType.ACTION_FLIGHT_ARRIVAL_TIME
        ServerFlightActionType.ACTION_FLIGHT_ARRIVAL_TERMINAL -> FlightActionType.ACTION_FLIGHT_ARRIVAL_TERMINAL
        ServerFlightActionType.ACTION_FLIGHT_ARRIVAL_GATE -> FlightActionType.ACTION_FLIGHT_ARRIVAL_GATE
    }
}

fun FlightActionType.toFlightActionTypeDb(): DbFlightActionType {
    // The branch order differs from the server mapper, but each domain constant still maps to the
    // Db constant with the same name.
    return when (this) {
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
}

fun DbFlightActionType.toFlightActionTypeFromDb(): FlightActionType {
    // Inverse of toFlightActionTypeDb. A type saved and read back returns the same constant.
    return when (this) {
        DbFlightActionType.ACTION_FLIGHT_STATUS_FILED -> FlightActionType.ACTION_FLIGHT_STATUS_FILED
        DbFlightActionType.ACTION_FLIGHT_STATUS_COMPLETED -> FlightActionType.ACTION_FLIGHT_STATUS_COMPLETED
        DbFlightActionType.ACTION_FLIGHT_STATUS_CANCELLED -> FlightActionType.ACTION_FLIGHT_STATUS_CANCELLED
        DbFlightActionType.ACTION_FLIGHT_STATUS_ACTIVE -> FlightActionType.ACTION_FLIGHT_STATUS_ACTIVE
        DbFlightActionType.ACTION_FLIGHT_DEPARTURE_TIME -> FlightActionType.ACTION_FLIGHT_DEPARTURE_TIME
        DbFlightActionType.ACTION_FLIGHT_DEPARTURE_TERMINAL -> FlightActionType.ACTION_FLIGHT_DEPARTURE_TERMINAL
        DbFlightActionType.ACTION_FLIGHT_DEPARTURE_GATE -> FlightActionType.ACTION_FLIGHT_DEPARTURE_GATE
        DbFlightActionType.ACTION_FLIGHT_ARRIVAL_TIME -> FlightActionType.ACTION_FLIGHT_ARRIVAL_TIME
        DbFlightActionType.ACTION_FLIGHT_ARRIVAL_TERMINAL -> FlightActionType.ACTION_FLIGHT_ARRIVAL_TERMINAL
        DbFlightActionType.ACTION_FLIGHT_ARRIVAL_GATE -> FlightActionType.ACTION_FLIGHT_ARRIVAL_GATE
    }
}

fun FlightAction.toFlightActionDbo(flightId: String): FlightActionDbo {
    // Each action becomes its own row with id 0L, linked by flightId. The enum is stored through
    // toFlightActionTypeDb.
    return FlightActionDbo(
        id = 0L,
        flightId = flightId,
        action = action.toFlightActionTypeDb(),
        text = text,
        time = time,
        value = value,
    )
}

fun ServerFlightStatus.toFlightStatus(): FlightStatus {
    // Six statuses map one to one. With toFlightStatusDb and toFlightStatusFromDb, a status read
    // from the server, saved and loaded comes back unchanged.
    return when (this) {
        ServerFlightStatus.UNKNOWN -> FlightStatus.UNKNOWN
        ServerFlightStatus.SCHEDULED -> FlightStatus.SCHEDULED
        ServerFlightStatus.FILED -> FlightStatus.FILED
        ServerFlightStatus.ACTIVE -> FlightStatus.ACTIVE
        ServerFlightStatus.COMPLETED -> FlightStatus.COMPLETED
        ServerFlightStatus.CANCELLED -> FlightStatus.CANCELLED
    }
}

fun FlightStatus.toFlightStatusDb(): DbFlightStatus {
    // Used when writing the flight row in toFlightDbo. The when has no else, so a new FlightStatus
    // constant has to be added here and in toFlightStatusFromDb.
    return when (this) {
        FlightStatus.UNKNOWN -> DbFlightStatus.UNKNOWN
        FlightStatus.SCHEDULED -> DbFlightStatus.SCHEDULED
        FlightStatus.FILED -> DbFlightStatus.FILED
        FlightStatus.ACTIVE -> DbFlightStatus.ACTIVE
        FlightStatus.COMPLETED -> DbFlightStatus.COMPLETED
        FlightStatus.CANCELLED -> DbFlightStatus.CANCELLED
    }
}

fun DbFlightStatus.toFlightStatusFromDb(): FlightStatus {
    // Used when reading the flight row in FlightDbo.toFlight.
    return when (this) {
        DbFlightStatus.UNKNOWN -> FlightStatus.UNKNOWN
        DbFlightStatus.SCHEDULED -> FlightStatus.SCHEDULED
        DbFlightStatus.FILED -> FlightStatus.FILED
        DbFlightStatus.ACTIVE -> FlightStatus.ACTIVE
        DbFlightStatus.COMPLETED -> FlightStatus.COMPLETED
        DbFlightStatus.CANCELLED -> FlightStatus.CANCELLED
    }
}

fun ServerAirGround.toAirGround(): AirGroundStatus {
    // Only AIR and GROUND exist. A missing value never reaches this mapper, because callers use ?.
    // and keep null.
    return when (this) {
        ServerAirGround.AIR -> AirGroundStatus.AIR
        ServerAirGround.GROUND -> AirGroundStatus.GROUND
    }
}

fun AirGround.toAirGroundStatus(): AirGroundStatus {
    // Reads the stored air/ground value. The import alias AirGround refers to DbAirGround.
    return when (this) {
        AirGround.AIR -> AirGroundStatus.AIR
        AirGround.GROUND -> AirGroundStatus.GROUND
    }
}

fun AirGroundStatus.toAirGroundDb(): AirGround {
    // Writes the value saved in the FlightDataDbo row built by toFlightAllDataInfo.
    return when (this) {
        AirGroundStatus.GROUND -> AirGround.GROUND
        AirGroundStatus.AIR -> AirGround.AIR
    }
}

fun ServerFlightDelayIndex.toFlightDelayIndex(): FlightDelayIndex {
    // Both directions are required here. Each direction keeps only its 30-day window.
    return FlightDelayIndex(
        departures = departures.toFlightDelayIndexByDays(),
        arrivals = arrivals.toFlightDelayIndexByDays(),
    )
}

fun ServerFlightDelayIndexByDays.toFlightDelayIndexByDays(): FlightDelayIndexByDays {
    // Only days30 is read from the server object. Any other window it may have is not carried
    // over.
    return FlightDelayIndexByDays(
        days30 = days30.toDelayIndexDataFromServer(),
    )
}

/**
 * skipPositions defaults to false, so the track is kept unless the caller asks otherwise. flight
 * is required, while position, airGround and delayIndex stay null when absent.
 */
fun ServerPosition.toFlightData(skipPositions: Boolean = false): FlightData {
    return FlightData(
        id = id,
        icao = icao,
        position = position?.toFlightPosition(),
        flight = flight.toFlight(skipPositions),
        isLanding = isLanding,
        airGround = airGround?.toAirGround(),
        delayIndex = delayIndex?.toFlightDelayIndex(),
    )
}

fun ServerAirlineData.toAirlineDbo(): AirlineDbo {
    // Copies the same eleven fields as ServerAirlineData.toAirline and AirlineDbo.toAirline. The
    // three lists must stay in step, or a stored airline reads back with a field missing.
    return AirlineDbo(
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
        updated = updated,
    )
}

fun ServerAirlineDelayIndexByDays.toDelayIndexByDays(): DelayStats {
    // An airline's per-direction delay stats keep only the 30-day window, wrapped in DelayStats.
    return DelayStats(days30.toDelayIndexDataFromServer())
}

fun ServerDelayIndexData.toDelayIndexDataFromServer(): DelayIndexData {
    // index is copied, and the nested time and count objects are converted by toDelayTime and
    // toDelayCount.
    return DelayIndexData(
        index = index,
        time = time.toDelayTime(),
        count = count.toDelayCount(),
    )
}

/**
 * Departures and arrivals stay null, not empty, when the answer leaves them out.
 */
fun ServerAirportInfoData.toAirportFullData(): AirportFullData {
    // The airport is required. delayIndex and currentStatus stay null when absent, matching the
    // null handling of departures and arrivals.
    return AirportFullData(
        airport = data.airport.toAirport(),
        departures = data.departures?.map { it.toFlightData() },
        arrivals = data.arrivals?.map { it.toFlightData() },
        delayIndex = data.delayIndex?.toAirportDelayIndex(),
        currentDelayStatus = data.currentStatus?.toAirportCurrentDelayStatus(),
    )
}

fun ServerAirportDelayIndex.toAirportDelayIndex(): AirportDelayIndex {
    // Departures first, then arrivals, each converted with all three time windows.
    return AirportDelayIndex(departures.toAirportDelayIndexByTime(), arrivals.toAirportDelayIndexByTime())
}

fun ServerAirportDelayIndexByTime.toAirportDelayIndexByTime(): AirportDelayIndexByTime {
    // Each of the three windows (3, 12 and 24 hours) goes through the same index, time and count
    // conversion.
    return AirportDelayIndexByTime(
        hour3 = hour3.toDelayIndexDataFromServer(),
        hour12 = hour12.toDelayIndexDataFromServer(),
        hour24 = hour24.toDelayIndexDataFromServer(),
    )
}

fun ServerCurrentDelayStatus.toAirportCurrentDelayStatus(): AirportCurrentDelayStatus {
    // Each hourly slot becomes one AirportEstimatedHourlyTime in the same order, keeping its
    // timeSlot and waitTime. An empty server list gives an empty list.
    return AirportCurrentDelayStatus(
        waitTime = waitTime,
        estimatedHourlyTimes = estimatedHourlyTimes.map { AirportEstimatedHourlyTime(it.timeSlot, it.waitTime) },
    )
}

fun ServerDelayIndexData.toAirlineDelayIndexDbo(icao: String, type: AirlineDelayIndexType): AirlineDelayIndexDbo {
    // Flattens the nested time and count objects into columns of one row, tagged with the given
    // airline icao and type. Row id is 0L. toDelayIndexData rebuilds the nesting from these
    // columns.
    return AirlineDelayIndexDbo(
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
        type = type,
    )
}

fun ServerDelayTime.toDelayTime(): DelayTime {
    return DelayTime(
        averageDelayed = averageDelayed,
        averageEarly = averageEarly,
    )
}

fun ServerDelayCount.toDelayCount(): DelayCount {
    // The five counters are copied unchanged.
    return DelayCount(
        all = all,
        delayed = delayed,
        cancelled = cancelled,
        empty = empty,
        early = early,
    )
}

fun AirlineDelayIndexDbo.toDelayIndexData(): DelayIndexData {
    // Inverse of toAirlineDelayIndexDbo. The airline icao and type columns are not part of the
    // result, so callers must pick the right row themselves.
    return DelayIndexData(
        index = index,
        time = DelayTime(
            averageDelayed = averageDelayed,
            averageEarly = averageEarly,
        ),
        count = DelayCount(
            all = all,
            delayed = delayed,
            cancelled = cancelled,
            empty = empty,
            early = early,
        ),
    )
}

fun ServerAirlineResponse.toAirlineData(): AirlineData {
    // The airline is required, while info and delayIndex stay null when the response leaves them
    // out.
    return AirlineData(
        airline = data.airline.toAirline(),
        info = data.info?.toAirlineInfo(),
        delayIndex = data.delayIndex?.toAirlineDelayIndex()
    )
}

fun ServerAirlineData.toAirline(): Airline {
    return Airline(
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
        updated = updated,
    )
}

fun AirlineDbo.toAirline(): Airline {
    // The stored airline maps back to the same fields it was saved from by toAirlineDbo.
    return Airline(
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
        updated = updated,
    )
}

fun ServerAirlineInfo.toAirlineInfo(): AirlineInfo {
    // The server's avgAge fills avgAgeSec. Each fleet entry is converted in order, and the single
    // popular route is wrapped through toPopularInfo.
    return AirlineInfo(
        all = all,
        avgAgeSec = avgAge,
        routes = routes,
        countries = countries,
        cities = cities,
        fleet = fleet.map(ServerAirlineFleet::toFleet),
        popular = popular.toPopularInfo(),
    )
}

fun ServerAirlineFleet.toFleet(): AirlineFleet {
    // The model list is passed through as the server sent it.
    return AirlineFleet(
        manufacturer = manufacturer,
        models = models,
        count = count,
    )
}

fun ServerAirlinePopular.toPopularInfo(): PopularRoutes {
    // Only one popular route is carried, the route field of the server object.
    return PopularRoutes(
        popularRoute = route.toPopularRoute(),
    )
}

fun ServerAirlinePopularRoute.toPopularRoute(): AirlinePopularRoute {
    // Both airport values are copied as sent, with no lookup.
    return AirlinePopularRoute(
        airportDeparture = airportDeparture,
        airportArrival = airportArrival,
    )
}

fun ServerAirlineDelayIndex.toAirlineDelayIndex(): AirlineDelayIndex {
    // Both directions are reduced to their 30-day DelayStats.
    return AirlineDelayIndex(
        departures = departures.toDelayIndexByDays(),
        arrivals = arrivals.toDelayIndexByDays(),
    )
}

fun ServerAirlineInfo.toAirlineInfoDbo(icao: String): AirlineInfoDbo {
    // The popular route is flattened into two columns. The fleet is not part of this row; each
    // fleet entry is stored through toFleetDbo using the id of the saved info row.
    return AirlineInfoDbo(
        id = 0L,
        airlineIcao = icao,
        all = all,
        avgAgeSec = avgAge,
        routes = routes,
        countries = countries,
        cities = cities,
        popularRouteDeparture = popular.route.airportDeparture,
        popularRouteArrival = popular.route.airportArrival,
    )
}

fun ServerAirlineFleet.toFleetDbo(airlineInfoId: Long): AirlineFleetDbo {
    // Model names are not stored on this row. toFleetFromDbo reads them back from
    // AirlineFleetModelDbo rows that come with AirlineFleetData.
    return AirlineFleetDbo(
        id = 0L,
        airlineInfoId = airlineInfoId,
        manufacturer = manufacturer,
        count = count,
    )
}

fun AirlineInfoDbo.toAirlineInfoFromDbo(fleet: List<AirlineFleetData>): AirlineInfo {
    // The caller supplies the fleet rows loaded for this info row. The popular route is rebuilt
    // from its two columns into the same nested shape the server path produces.
    return AirlineInfo(
        all = all,
        avgAgeSec = avgAgeSec,
        routes = routes,
        countries = countries,
        cities = cities,
        fleet = fleet.map(AirlineFleetData::toFleetFromDbo),
        popular = PopularRoutes(
            popularRoute = AirlinePopularRoute(
                airportDeparture = popularRouteDeparture,
                airportArrival = popularRouteArrival,
            )
        ),
    )
}

fun AirlineFleetData.toFleetFromDbo(): AirlineFleet {
    // The fleet header gives manufacturer and count, and each model row contributes only its model
    // value, in the order given.
    return AirlineFleet(
        manufacturer = airlineFleet.manufacturer,
        models = models.map(AirlineFleetModelDbo::model),
        count = airlineFleet.count,
    )
}

fun FlightAlertData.toFavoriteFlight(): FavoriteFlight {
    // departure is reduced to its calendar date in the departure's own zone, formatted as
    // yyyy-MM-dd. A null departure gives null. hash and alertId come from the alert data.
    return FavoriteFlight(
        flightId = flightData.id,
        hash = hash,
        icao = flightData.flight.icao,
        departure = flightData.flight.departure?.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")),
        alertId = alertId
    )
}

fun FlightData.toFavoriteFlightEntity(
    source: String,
    airlineCode: String?,
): FavoriteFlightData {
    // A new random UUID becomes the hash on every call, so mapping the same flight twice gives two
    // different hashes. alertId starts as null. aircraftType is null when the flight has no
    // aircraft.
    return FavoriteFlightData(
        favoriteFlight = FavoriteFlight(
            flightId = this.id,
            hash = UUID.randomUUID().toString(),
            icao = this.flight.icao,
            departure = this.flight.departure?.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")),
            alertId = null,
        ),
        source = source,
        iata = this.flight.iata,
        airlineCode = airlineCode,
        aircraftType = this.flight.aircraft?.type,
    )
}

fun FlightBoardingPass.toFlightBoardingPassDbo(): FlightBoardingPassDbo {
    // Copies flightId and the boarding pass value with no conversion. toFlightBoardingPass is its
    // exact inverse.
    return FlightBoardingPassDbo(
        flightId = flightId,
        boardingPass = boardingPass
    )
}

fun FlightBoardingPassDbo.toFlightBoardingPass(): FlightBoardingPass {
    return FlightBoardingPass(
        flightId = flightId,
        boardingPass = boardingPass
    )
}

fun FavoriteFlight.toServerFlightAlertData(): ServerFlightAlertData {
    // Locale.getDefault().toString() gives the underscore form of the device locale, such as
    // en_US, rather than a BCP 47 language tag.
    return ServerFlightAlertData(
        hash = hash,
        locale = Locale.getDefault().toString(),
        flightId = flightId,
        flightIcao = icao,
        flightDate = departure?.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
    )
}

fun SearchDates.toServerSearchDatesRequest(): ServerSearchDatesRequest {
    // Exhaustive over the two request kinds. Searching by airports sends both airports and a null
    // flight, and searching by flight number sends the flight and null airports. Both send the
    // month through formatLocalDate with the pattern yyyy-MM.
    return when (this) {
        is SearchDatesByAirports -> ServerSearchDatesRequest(
            airportOrigin = airportOrigin,
            airportDestination = airportDestination,
            flight = null,
            month = month.formatLocalDate("yyyy-MM")
        )
        is SearchDatesByFlightNumber -> ServerSearchDatesRequest(
            airportOrigin = null,
            airportDestination = null,
            flight = flight,
            month = month.formatLocalDate("yyyy-MM")
        )
    }
}

fun FavoriteFlight.toServerAlertsRequest(
    userToken: String,
    notificationToken: String?,
    notificationStatusToken: String?,
): ServerAlertsRequest {
    // The request always carries exactly one alert, built from this favorite.
    val alerts = listOf(toServerFlightAlertData())
    // userToken is required. The notification token fills the user field, and the notification
    // status token fills the token field.
    return ServerAlertsRequest(
        userToken = userToken,
        user = notificationToken,
        token = notificationStatusToken,
        alerts = alerts
    )
}

fun SearchParam.toServerSearchRequest(): ServerSearchRequest {
    // Each search kind fills only its own fields and leaves the rest null. AirportQuery sends the
    // query alone. QueryAirline sends the query and airline. QueryAirportOrigin sends the query
    // and origin. AirportOriginDestinationDate sends both airports and the date with no query.
    // FlightDate sends the flight and date. Dates use yyyy-MM-dd.
    return when (this) {
        is AirportQuery -> ServerSearchRequest(
            query = query,
            airportOrigin = null,
            airportDestination = null,
            airline = null,
            flight = null,
            date = null,
        )
        is QueryAirline -> ServerSearchRequest(
            query = query,
            airportOrigin = null,
            airportDestination = null,
            airline = airline,
            flight = null,
            date = null,
        )
        is QueryAirportOrigin -> ServerSearchRequest(
            query = query,
            airportOrigin = airportOrigin,
            airportDestination = null,
            airline = null,
            flight = null,
            date = null,
        )
        is AirportOriginDestinationDate -> ServerSearchRequest(
            query = null,
            airportOrigin = airportOrigin,
            airportDestination = airportDestination,
            airline = null,
            flight = null,
            date = date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")),
        )
        is FlightDate -> ServerSearchRequest(
            query = null,
            airportOrigin = null,
            airportDestination = null,
            airline = null,
            flight = flight,
            date = date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")),
        )
    }
}

fun PushSettings.toServerPushSettings(): ServerPushSettings {
    // Copies each of the fifteen push toggles field for field. A toggle added to PushSettings is
    // not sent until it is listed here.
    return ServerPushSettings(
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
        boardingEnd = boardingEnd,
    )
}

fun ServerSeatsData.toSeatsData(): SeatsData {
    // Each cabin count is narrowed to Int through toInt.
    return SeatsData(
        firstClass = firstClass.toInt(),
        business = business.toInt(),
        premium = premium.toInt(),
        economy = economy.toInt(),
    )
}

fun SeatsData.toSeatsDbo(flightId: String): SeatsDataDbo {
    // Seats go into a single row keyed by flightId, with no separate row id.
    return SeatsDataDbo(
        flightId = flightId,
        firstClass = firstClass,
        business = business,
        premium = premium,
        economy = economy,
    )
}

fun SeatsDataDbo.toSeatsDataFromDb(): SeatsData {
    // The four counts are copied back unchanged.
    return SeatsData(
        firstClass = firstClass,
        business = business,
        premium = premium,
        economy = economy,
    )
}

fun ServerMealsData.toMealsData(): MealsData {
    // Each cabin class string is parsed on its own. For example, business "BL" and economy "S"
    // give business [Breakfast, Lunch] and economy [SnackOrBrunch].
    return MealsData(
        firstClass = parseMeals(firstClass),
        business = parseMeals(business),
        premium = parseMeals(premium),
        economy = parseMeals(economy),
    )
}

// Each character is a meal code; unknown codes are skipped
private fun parseMeals(codes: String): List<MealsType> {
    val result = mutableListOf<MealsType>()
    // A single 'N' anywhere discards the whole string. For example, "BN" gives an empty list, not
    // [Breakfast].
    if (!codes.contains("N")) {
        // Iterates by character, so matching is case-sensitive ('b' is skipped) and order is kept.
        // Repeats are kept too: "BB" gives two Breakfast entries.
        for (code in codes) {
            val type = when (code) {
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
            if (type != null) {
                result.add(type)
            }
        }
    }
    // An empty input string gives an empty list, never null.
    return result
}

fun MealsType.toMealsDataDbo(flightId: String, mealsClass: MealsClass): MealsDataDbo {
    // Exhaustive mapping to the Db enum; the Db constant name SNACK_OR_BUNCH is paired with
    // SnackOrBrunch.
    val type = when (this) {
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
    }
    // One row per meal per class. The class is stored with the row so that toMealsDataFromDbo can
    // split the rows back up.
    return MealsDataDbo(
        flightId = flightId,
        type = type,
        mealsClass = mealsClass,
    )
}

fun MealsDataDbo.toMealsType(): MealsType {
    // Inverse of the mapping in toMealsDataDbo; a type saved and read back gives the same
    // constant.
    return when (type) {
        DbMealsType.ALCOHOLIC_COMPLIMENTARY -> MealsType.AlcoholicComplimentary
        DbMealsType.ALCOHOLIC_FOR_PURCHASE -> MealsType.AlcoholicForPurchase
        DbMealsType.BREAKFAST -> MealsType.Breakfast
        DbMealsType.COLD_MEAL -> MealsType.ColdMeal
        DbMealsType.CONTINENTAL_BREAKFAST -> MealsType.ContinentalBreakfast
        DbMealsType.DINNER -> MealsType.Dinner
        DbMealsType.FOOD_AND_BEVERAGES_FOR_PURCHASE -> MealsType.FoodAndBeveragesForPurchase
        DbMealsType.FOOD_FOR_PURCHASE -> MealsType.FoodForPurchase
        DbMealsType.HOT_MEAL -> MealsType.HotMeal
        DbMealsType.LUNCH -> MealsType.Lunch
        DbMealsType.MEAL -> MealsType.Meal
        DbMealsType.REFRESHMENTS_COMPLIMENTARY -> MealsType.RefreshmentsComplimentary
        DbMealsType.REFRESHMENTS_FOR_PURCHASE -> MealsType.RefreshmentsForPurchase
        DbMealsType.SNACK_OR_BUNCH -> MealsType.SnackOrBrunch
    }
}

fun MealsData.toMealsDataDbos(flightId: String): List<MealsDataDbo> {
    // Rows are added in the order first class, business, premium, economy. For example, first
    // [Meal] and economy [SnackOrBrunch, SnackOrBrunch] give three rows, and empty classes add
    // nothing.
    val result = mutableListOf<MealsDataDbo>()
    result.addAll(firstClass.map { it.toMealsDataDbo(flightId, MealsClass.FIRST_CLASS) })
    result.addAll(business.map { it.toMealsDataDbo(flightId, MealsClass.BUSINESS) })
    result.addAll(premium.map { it.toMealsDataDbo(flightId, MealsClass.PREMIUM) })
    result.addAll(economy.map { it.toMealsDataDbo(flightId, MealsClass.ECONOMY) })
    return result
}

fun List<MealsDataDbo>.toMealsDataFromDbo(): MealsData {
    // Splits the rows by their stored class, keeping the order of the rows as given. A class with
    // no rows gives an empty list, never null.
    return MealsData(
        firstClass = filter { it.mealsClass == MealsClass.FIRST_CLASS }.map { it.toMealsType() },
        business = filter { it.mealsClass == MealsClass.BUSINESS }.map { it.toMealsType() },
        premium = filter { it.mealsClass == MealsClass.PREMIUM }.map { it.toMealsType() },
        economy = filter { it.mealsClass == MealsClass.ECONOMY }.map { it.toMealsType() },
    )
}

fun CabinFeature.toFlightService(): CabinAmenity {
    // Thirty stored features map one to one to amenities. The when has no else, so a constant
    // added to either enum must be paired here and in toFlightServiceDb.
    return when (this) {
        CabinFeature.ADDITIONAL_SERVICES -> CabinAmenity.AdditionalServices
        CabinFeature.AUDIO_PROGRAMMING -> CabinAmenity.AudioProgramming
        CabinFeature.DUTY_FREE_SALES -> CabinAmenity.DutyFreeSales
        CabinFeature.ENTERTAINMENT -> CabinAmenity.Entertainment
        CabinFeature.IN_SEAT_POWER_SOURCE -> CabinAmenity.InSeatPowerSource
        CabinFeature.INTERNET_ACCESS -> CabinAmenity.InternetAccess
        CabinFeature.IN_SEAT_VIDEO_PLAYER -> CabinAmenity.InSeatVideoPlayer
        CabinFeature.LIE_FLAT_SEAT -> CabinAmenity.LieFlatSeat
        CabinFeature.LIE_FLAT_SEAT_FIRST -> CabinAmenity.LieFlatSeatFirst
        CabinFeature.LIE_FLAT_SEAT_BUSINESS -> CabinAmenity.LieFlatSeatBusiness
        CabinFeature.LIE_FLAT_SEAT_PREMIUM -> CabinAmenity.LieFlatSeatPremium
        CabinFeature.LIVE_TV -> CabinAmenity.LiveTV
        CabinFeature.MOVIE -> CabinAmenity.Movie
        CabinFeature.NO_DUTY_FREE_SALES -> CabinAmenity.NoDutyFreeSales
        CabinFeature.RESERVATION_BOOKING_SERVICE -> CabinAmenity.ReservationBookingService
        CabinFeature.SHORT_FEATURE_VIDEO -> CabinAmenity.ShortFeatureVideo
        CabinFeature.SMOKING -> CabinAmenity.Smoking
        CabinFeature.NON_SMOKING -> CabinAmenity.NonSmoking
        CabinFeature.TELEPHONE -> CabinAmenity.Telephone
        CabinFeature.WI_FI -> CabinAmenity.WiFi
        CabinFeature.AC_POWER -> CabinAmenity.AcPower
        CabinFeature.AC_POWER_ECONOMY -> CabinAmenity.AcPowerEconomy
        CabinFeature.AC_POWER_PREMIUM -> CabinAmenity.AcPowerPremium
        CabinFeature.AC_POWER_BUSINESS -> CabinAmenity.AcPowerBusiness
        CabinFeature.AC_POWER_FIRST -> CabinAmenity.AcPowerFirst
        CabinFeature.USB_POWER_ECONOMY -> CabinAmenity.UsbPowerEconomy
        CabinFeature.USB_POWER_FIRST -> CabinAmenity.UsbPowerFirst
        CabinFeature.USB_POWER_PREMIUM -> CabinAmenity.UsbPowerPremium
        CabinFeature.USB_POWER -> CabinAmenity.UsbPower
        CabinFeature.USB_POWER_BUSINESS -> CabinAmenity.UsbPowerBusiness
    }
}

fun CabinAmenity.toFlightServiceDb(): CabinFeature {
    // Inverse of toFlightService, used when writing service rows.
    return when (this) {
        CabinAmenity.AcPower -> CabinFeature.AC_POWER
        CabinAmenity.AcPowerBusiness -> CabinFeature.AC_POWER_BUSINESS
        CabinAmenity.AcPowerEconomy -> CabinFeature.AC_POWER_ECONOMY
        CabinAmenity.AcPowerFirst -> CabinFeature.AC_POWER_FIRST
        CabinAmenity.AcPowerPremium -> CabinFeature.AC_POWER_PREMIUM
        CabinAmenity.AdditionalServices -> CabinFeature.ADDITIONAL_SERVICES
        CabinAmenity.AudioProgramming -> CabinFeature.AUDIO_PROGRAMMING
        CabinAmenity.DutyFreeSales -> CabinFeature.DUTY_FREE_SALES
        CabinAmenity.Entertainment -> CabinFeature.ENTERTAINMENT
        CabinAmenity.InSeatPowerSource -> CabinFeature.IN_SEAT_POWER_SOURCE
        CabinAmenity.InternetAccess -> CabinFeature.INTERNET_ACCESS
        CabinAmenity.InSeatVideoPlayer -> CabinFeature.IN_SEAT_VIDEO_PLAYER
        CabinAmenity.LieFlatSeat -> CabinFeature.LIE_FLAT_SEAT
        CabinAmenity.LieFlatSeatFirst -> CabinFeature.LIE_FLAT_SEAT_FIRST
        CabinAmenity.LieFlatSeatBusiness -> CabinFeature.LIE_FLAT_SEAT_BUSINESS
        CabinAmenity.LieFlatSeatPremium -> CabinFeature.LIE_FLAT_SEAT_PREMIUM
        CabinAmenity.LiveTV -> CabinFeature.LIVE_TV
        CabinAmenity.Movie -> CabinFeature.MOVIE
        CabinAmenity.NoDutyFreeSales -> CabinFeature.NO_DUTY_FREE_SALES
        CabinAmenity.ReservationBookingService -> CabinFeature.RESERVATION_BOOKING_SERVICE
        CabinAmenity.ShortFeatureVideo -> CabinFeature.SHORT_FEATURE_VIDEO
        CabinAmenity.Smoking -> CabinFeature.SMOKING
        CabinAmenity.NonSmoking -> CabinFeature.NON_SMOKING
        CabinAmenity.Telephone -> CabinFeature.TELEPHONE
        CabinAmenity.WiFi -> CabinFeature.WI_FI
        CabinAmenity.UsbPowerEconomy -> CabinFeature.USB_POWER_ECONOMY
        CabinAmenity.UsbPowerFirst -> CabinFeature.USB_POWER_FIRST
        CabinAmenity.UsbPowerPremium -> CabinFeature.USB_POWER_PREMIUM
        CabinAmenity.UsbPower -> CabinFeature.USB_POWER
        CabinAmenity.UsbPowerBusiness -> CabinFeature.USB_POWER_BUSINESS
    }
}

// Service codes are numbers separated by "/"; unknown codes are skipped
private fun String.parseServices(): List<CabinAmenity> {
    val result = mutableListOf<CabinAmenity>()
    // A '-' anywhere in the string discards all codes. For example, "1-18" gives an empty list.
    if (!contains("-")) {
        // Splits on "/" and matches each part exactly. "1/18/27" gives Movie, WiFi and UsbPower,
        // while " 18", "018" and "32" match no branch and are skipped. An empty string splits into
        // one empty part and gives an empty list. Repeated codes are kept.
        for (code in split("/")) {
            val service = when (code) {
                "1" -> CabinAmenity.Movie
                "2" -> CabinAmenity.Telephone
                "3" -> CabinAmenity.Entertainment
                "4" -> CabinAmenity.AudioProgramming
                "5" -> CabinAmenity.LiveTV
                "6" -> CabinAmenity.ReservationBookingService
                "7" -> CabinAmenity.DutyFreeSales
                "8" -> CabinAmenity.Smoking
                "9" -> CabinAmenity.NonSmoking
                "10" -> CabinAmenity.ShortFeatureVideo
                "11" -> CabinAmenity.NoDutyFreeSales
                "12" -> CabinAmenity.InSeatPowerSource
                "13" -> CabinAmenity.InternetAccess
                "15" -> CabinAmenity.InSeatVideoPlayer
                "16" -> CabinAmenity.LieFlatSeat
                "17" -> CabinAmenity.AdditionalServices
                "18" -> CabinAmenity.WiFi
                "19" -> CabinAmenity.LieFlatSeatFirst
                "20" -> CabinAmenity.LieFlatSeatBusiness
                "21" -> CabinAmenity.LieFlatSeatPremium
                "22" -> CabinAmenity.AcPower
                "23" -> CabinAmenity.AcPowerFirst
                "24" -> CabinAmenity.AcPowerBusiness
                "25" -> CabinAmenity.AcPowerPremium
                "26" -> CabinAmenity.AcPowerEconomy
                "27" -> CabinAmenity.UsbPower
                "28" -> CabinAmenity.UsbPowerFirst
                "29" -> CabinAmenity.UsbPowerBusiness
                "30" -> CabinAmenity.UsbPowerPremium
                "31" -> CabinAmenity.UsbPowerEconomy
                else -> null
            }
            if (service != null) {
                result.add(service)
            }
        }
    }
    return result
}

fun CabinAmenity.toFlightServiceDbo(flightId: String): ServicesDbo {
    // One row per amenity, linked to the flight by flightId and stored with its Db feature
    // constant.
    return ServicesDbo(
        flightId = flightId,
        type = toFlightServiceDb(),
    )
}

fun List<ServicesDbo>.toFlightServices(): List<CabinAmenity> {
    // Keeps row order and repeats, one amenity per row.
    return map { it.type.toFlightService() }
}

fun List<CabinAmenity>.toFlightServiceDbos(flightId: String): List<ServicesDbo> {
    // An empty list gives no rows. Order follows the amenity list.
    return map { it.toFlightServiceDbo(flightId) }
}

fun ServerUserHistoryResponse.toUserHistoryData(): UserHistoryData {
    // Every history entry is mapped through toHistoryFlightData. statistic stays null when absent,
    // and an empty history gives an empty list.
    return UserHistoryData(
        data.history.map { it.toHistoryFlightData() },
        data.statistic?.toHistoryStatistic(),
    )
}

fun ServerUserHistoryStatistic.toHistoryStatistic(): UserHistoryStatisticData {
    // The counters are copied as sent, and the popular block is flattened by toHistoryPopular.
    return UserHistoryStatisticData(
        distance = distance,
        flightTime = flightTime,
        flights = flights,
        airports = airports,
        countries = countries,
        airplanes = airplanes,
        popular = popular.toHistoryPopular(),
    )
}

fun ServerUserHistoryPopular.toHistoryPopular(): UserHistoryPopularData {
    // The nested route is flattened into separate departure and arrival fields.
    return UserHistoryPopularData(
        aircraft = aircraft,
        routeDeparture = route.airportDeparture,
        routeArrival = route.airportArrival,
        airline = airline,
    )
}

fun ServerUserResponse.toUserInfo(): UserData {
    // Takes only email and nickname from the response data.
    return UserData(
        email = data.email,
        nickname = data.nickname,
    )
}

fun ServerUserHistoryFlightData.toHistoryFlightData(): FlightData {
    // A history entry has no live data. The flight id comes from flightId, the flight is mapped
    // with its track skipped, and icao, position, isLanding, airGround and delayIndex are null.
    return FlightData(
        id = flightId,
        icao = null,
        position = null,
        flight = flightData.toFlight(true),
        isLanding = null,
        airGround = null,
        delayIndex = null,
    )
}

fun TravellerChecklistItem.toTravellerChecklistItemDbo(): TravellerChecklistItemDbo {
    // Copies the four fields both ways; toTravellerChecklistItem is the exact inverse.
    return TravellerChecklistItemDbo(
        id = id,
        description = description,
        isDefault = isDefault,
        isDeleted = isDeleted
    )
}

fun TravellerChecklistItemDbo.toTravellerChecklistItem(): TravellerChecklistItem =
    TravellerChecklistItem(
        id = id,
        description = description,
        isDefault = isDefault,
        isDeleted = isDeleted
    )

/**
 * Wraps the server timestamp value unchanged.
 */
fun ServerTimestamp.toTimestamp(): Timestamp = Timestamp(timestamp)

fun DbTravellerChecklistInfo.toTravellerChecklistInfo(): TravellerChecklistInfo {
    // Joins the info row with its item row, turning the stored item into a domain item. Argument
    // order follows the TravellerChecklistInfo constructor.
    return TravellerChecklistInfo(info.id, info.flightId, item.toTravellerChecklistItem(), info.date, info.checkedDate)
}

fun TravellerChecklistInfo.toTravellerChecklistInfoDbo(): TravellerChecklistInfoDbo {
    // The item link comes from item.id. toTravellerChecklistInfoDboWithItem builds the same row
    // but takes the item id from its argument.
    return TravellerChecklistInfoDbo(
        id = id,
        flightId = flightId,
        itemId = item.id,
        date = date,
        checkedDate = checkedDate
    )
}

fun TravellerChecklistInfo.toTravellerChecklistInfoDboWithItem(itemId: Long): TravellerChecklistInfoDbo =
    TravellerChecklistInfoDbo(
        id = id,
        flightId = flightId,
        itemId = itemId,
        date = date,
        checkedDate = checkedDate
    )

suspend fun List<FlightData>.toFlightItems(
    airportRepository: AirportRepository,
    byDestination: Boolean,
): List<FlightItem> {
    // byDestination picks the destination field, otherwise the origin. Flights with a null code
    // add nothing.
    val codes = mapNotNull { if (byDestination) it.flight.destination else it.flight.origin }
    // One repository call covers all flights, and duplicates are removed first. For example, codes
    // A, A and B ask only for [A, B].
    val airports = airportRepository.getAirports(codes.distinct()).await()
    // Each flight is matched by icao against the loaded airports with a linear search. Flights
    // with a null code, or whose airport was not returned, are dropped, so the result can be
    // shorter than the input; the order of the rest is kept.
    return mapNotNull { data ->
        airports.find { it.icao == if (byDestination) data.flight.destination else data.flight.origin }
            ?.let { FlightItem(data, it) }
    }
}

suspend fun ServerSearchData.toSearchResult(
    database: PlanesDatabase,
    loadAirline: suspend (String) -> Airline?,
): SearchResult {
    // The airline list uses the stored airline only when it has an iata code. Otherwise, including
    // when nothing is stored, it falls back to the server copy. loadAirline is not called for this
    // list.
    val airlineList = mutableListOf<Airline>()
    for (serverAirline in airlines) {
        val airline = database.getAirlineDao().findByIcao(serverAirline.icao)?.toAirline()
        if (airline?.iata != null) {
            airlineList.add(airline)
        } else {
            airlineList.add(serverAirline.toAirline())
        }
    }
    // Each flight runs up to two airport lookups and one airline lookup, one after another. An
    // unknown origin or destination becomes null. An airline missing from the database and from
    // loadAirline becomes Airline.empty(), and a flight with no airline icao also gets
    // Airline.empty().
    val flightList = flights.map { position ->
        val airportOrigin = position.flight.origin?.let { database.getAirportDao().findByIcao(it)?.toAirport() }
        val airportDestination = position.flight.destination?.let { database.getAirportDao().findByIcao(it)?.toAirport() }
        // Airlines missing from the database are requested through loadAirline
        val airline = position.flight.airlineIcao?.let { icao ->
            database.getAirlineDao().findByIcao(icao)?.toAirline() ?: loadAirline(icao)
        } ?: Airline.empty()
        // Search flights are mapped with skipPositions true, so their track is an empty list.
        SearchFlightViewData(
            flight = position.toFlightData(skipPositions = true),
            airportOrigin = airportOrigin,
            airportDestination = airportDestination,
            airline = airline,
        )
    }
    // Autosuggest entries look up airlines by IATA code rather than ICAO, falling back to
    // loadAirline. Entries whose airline is still null are dropped. A null autosuggest list stays
    // null rather than becoming empty.
    val autosuggestList = autosuggest?.map { suggest ->
        val airline = database.getAirlineDao().findByIata(suggest.airlineCode)?.toAirline()
            ?: loadAirline(suggest.airlineCode)
        airline?.let { suggest.toSearchAutosuggest(it) }
    }?.filterNotNull()
    // All three converted lists keep the order of the server answer.
    return SearchResult(
        airlines = airlineList,
        airports = airports.map { it.toAirport() },
        flights = flightList,
        autosuggest = autosuggestList,
    )
}

fun ServerSearchDatesDate.toCalendarDateData(): CalendarDateData {
    // LocalDate.parse uses the ISO yyyy-MM-dd form and throws DateTimeParseException on any other
    // shape, which fails the whole response mapping.
    return CalendarDateData(
        date = LocalDate.parse(date),
        count = count
    )
}

fun ServerSearchDatesResponse.toSearchDates(): SearchDatesResult {
    return SearchDatesResult(
        dates = data.dates.map { it.toCalendarDateData() },
        nextMonth = YearMonth.parse(data.nextMonth, DateTimeFormatter.ofPattern("yyyy-MM"))
    )
}

fun Coordinate.toLocation(): Location {
    // The provider string is only a label. Only latitude and longitude are set, so accuracy, time
    // and the other Location fields keep their defaults.
    return Location("Coordinate Mapper").apply {
        // this@toLocation is required, because inside apply a plain latitude refers to the
        // Location being built.
        latitude = this@toLocation.latitude
        longitude = this@toLocation.longitude
    }
}

fun Location.toCoordinateFromLocation(): Coordinate {
    // Only latitude and longitude are kept; altitude, speed and the other Location data are
    // dropped.
    return Coordinate(latitude = this.latitude, longitude = this.longitude)
}

fun Coordinate.toLatLng(): LatLng {
    // Builds a Google Maps LatLng from latitude and longitude.
    return LatLng(latitude, longitude)
}

fun LatLng.toCoordinateFromLatLng(): Coordinate {
    // Inverse of toLatLng.
    return Coordinate(latitude = this.latitude, longitude = this.longitude)
}

fun Coordinate.toFlightCoordinateDbo(flightId: String): FlightCoordinateDbo {
    // Each waypoint becomes a row with id 0L, linked by flightId. toCoordinateFromDb reads it
    // back.
    return FlightCoordinateDbo(
        id = 0L,
        flightId = flightId,
        lat = latitude,
        lon = longitude,
    )
}

fun FlightCoordinateDbo.toCoordinateFromDb(): Coordinate {
    // The stored lat and lon become latitude and longitude.
    return Coordinate(
        latitude = lat,
        longitude = lon,
    )
}

fun ServerCoordinate.toCoordinateFromServer(): Coordinate {
    // Server coordinates are copied with no null fallback, unlike the 0.0 defaults used for
    // airports.
    return Coordinate(
        latitude = lat,
        longitude = lon,
    )
}
