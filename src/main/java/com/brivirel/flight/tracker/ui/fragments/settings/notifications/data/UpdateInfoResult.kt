/*
 * Sealed result base; subclasses must share its module and package, letting when be exhaustive.
 */
package com.brivirel.flight.tracker.ui.fragments.settings.notifications.data

sealed class UpdateInfoResult
