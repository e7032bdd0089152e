package com.brivirel.flight.tracker.flights.data

/**
 * Where a followed flight stands with the server: the Pending states wait for the next sync.
 */
enum class FavoriteStatus {
    PendingFavorite,
    Favorite,
    PendingNotFavorite
}
