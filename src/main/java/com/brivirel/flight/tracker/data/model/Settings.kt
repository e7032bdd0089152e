/*
 * Sealed root for settings values, allowing exhaustive when-expressions over its subclasses.
 */
package com.brivirel.flight.tracker.data.model

sealed class Settings
