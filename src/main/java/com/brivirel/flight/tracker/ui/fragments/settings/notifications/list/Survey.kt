/*
 * Data-free singleton row; diffing treats any two Surveys as the same, unchanged item.
 */
package com.brivirel.flight.tracker.ui.fragments.settings.notifications.list

object Survey : DisplayableItem()
