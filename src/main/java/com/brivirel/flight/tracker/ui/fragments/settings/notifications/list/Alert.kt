/*
 * Data-free singleton row, so diffing treats any two as identical.
 */
package com.brivirel.flight.tracker.ui.fragments.settings.notifications.list

object Alert : DisplayableItem()
