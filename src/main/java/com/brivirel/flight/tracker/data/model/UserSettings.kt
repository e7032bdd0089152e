/*
 * Sealed root of user settings; subclasses must share this package and module.
 */
package com.brivirel.flight.tracker.data.model

sealed class UserSettings
