/*
 * Connects NotificationsSettingsSubscriber to a notifications manager and an event logger, both
 * looked up in Koin by type.
 */
package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.analytics.NotificationsSettingsSubscriber
import org.koin.core.definition.Definition

/**
 * Both dependencies are resolved when Koin creates the subscriber, not when this value loads.
 */
internal val NotificationsSettingsSubscriberDefinition: Definition<NotificationsSettingsSubscriber> =
    {
        NotificationsSettingsSubscriber(
            notificationsManager = get(),
            appEventLogger = get()
        )
    }
