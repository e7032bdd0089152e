/*
 * Builds the user's history from the server, passing every dependency to DataManagerAbs. The user
 * is registered first, because the history request needs that registration together with the
 * stored email. The request is then sent with the device locale, and the server response is
 * converted into UserHistoryData.
 */
package com.brivirel.flight.tracker.data

import android.content.Context
import com.brivirel.flight.tracker.data.model.UserHistoryData
import com.brivirel.flight.tracker.register.RegisterManager
import com.brivirel.flight.tracker.server.PlanesServer
import com.brivirel.flight.tracker.server.data.ServerUserHistoryRequest
import com.brivirel.flight.tracker.storage.db.PlanesDatabase
import com.brivirel.flight.tracker.storage.pref.DevToolsPreferences
import com.brivirel.flight.tracker.storage.pref.PushPreferences
import com.brivirel.flight.tracker.storage.pref.UserPreferences
import com.brivirel.flight.tracker.util.toUserHistory
import com.brivirel.weatherlive.core.repository.WeatherDataRepository
import com.torreria.PIContext
import java.util.Locale
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

internal class DataManager(
    context: Context,
    server: PlanesServer,
    database: PlanesDatabase,
    weatherDataRepository: WeatherDataRepository,
    registerManager: RegisterManager,
    pushPreferences: PushPreferences,
    userPreferences: UserPreferences,
    devToolsPreferences: DevToolsPreferences,
    piContext: PIContext
) : DataManagerAbs(
    context,
    server,
    database,
    weatherDataRepository,
    registerManager,
    pushPreferences,
    userPreferences,
    devToolsPreferences,
    piContext
) {

    override fun userHistoryAsync(): Deferred<UserHistoryData> = async {
        // Waits for registration before building the request; a null result makes !! throw, which
        // fails the returned Deferred.
        val userRegister = registerManager.checkAndRegisterAsync().await()!!

        val serverRequest = ServerUserHistoryRequest(userRegister, userPreferences.userEmail)

        // Locale.toString() gives a tag such as "en_US", or just "en" when there is no country.
        val serverResponse = server.userHistory(serverRequest, Locale.getDefault().toString())

        serverResponse.toUserHistory()
    }
}
