/*
 * Subheader row whose only field, a string resource title, drives both equality and identity.
 */
package com.brivirel.flight.tracker.ui.fragments.settings.notifications.list

import androidx.annotation.StringRes

data class SubheaderData(@StringRes val title: Int) : DisplayableItem()
