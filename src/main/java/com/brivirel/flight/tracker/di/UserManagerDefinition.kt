package com.brivirel.flight.tracker.di

import android.content.Context
import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.register.TokenRegistrar
import com.brivirel.flight.tracker.storage.pref.UserPreferences
import com.brivirel.flight.tracker.user.UserManager
import org.koin.core.definition.Definition

/**
 * Needs TokenRegistrar and UserPreferences besides Context and FlightRepository. Each get
 * throws if its type is unregistered.
 */
internal val UserManagerDefinition: Definition<UserManager> = {
    UserManager(
        get<Context>(),
        get<FlightRepository>(),
        get<UserPreferences>(),
        get<TokenRegistrar>()
    )
}
