/*
 * Hands Koin the SessionTracker from its own getInstance() factory instead of constructing one.
 */
package com.brivirel.flight.tracker.di

import com.brivirel.android.sessiontracker.SessionTracker
import org.koin.core.definition.Definition

/**
 * The lambda resolves nothing from Koin itself.
 */
internal val SessionTrackerDefinition: Definition<SessionTracker> = {
    SessionTracker.getInstance()
}
