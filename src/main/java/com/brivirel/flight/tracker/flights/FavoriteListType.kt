/*
 * Gives Gson the generic type of a stored favorites list.
 */
package com.brivirel.flight.tracker.flights

import com.brivirel.flight.tracker.flights.data.FavoriteFlight
import com.google.gson.reflect.TypeToken

internal class FavoriteListType : TypeToken<List<FavoriteFlight>>()
