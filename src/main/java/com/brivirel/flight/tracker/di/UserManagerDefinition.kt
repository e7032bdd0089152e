package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.analytics.AppEventLogger
import com.brivirel.flight.tracker.data.DataManagerAbs
import com.brivirel.flight.tracker.register.RegisterManager
import com.brivirel.flight.tracker.storage.pref.UserPreferences
import com.brivirel.flight.tracker.user.UserManager
import org.koin.core.definition.Definition

/**
 * Needs RegisterManager and UserPreferences besides DataManagerAbs and AppEventLogger. Each get
 * throws if its type is unregistered.
 */
internal val UserManagerDefinition: Definition<UserManager> = {
    UserManager(
        get<DataManagerAbs>(),
        get<UserPreferences>(),
        get<RegisterManager>(),
        get<AppEventLogger>()
    )
}
