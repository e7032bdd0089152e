package com.brivirel.flight.tracker.storage.pref

/**
 * The name newer callers use for [PushPreferences].
 */
typealias PushTokenPreferences = PushPreferences
