/*
 * Immutable row model: a setting type, a string resource for its label, and unit text shown in the
 * second text view.
 */
package com.brivirel.flight.tracker.ui.fragments.settings.change.list

import androidx.annotation.StringRes
import com.brivirel.flight.tracker.ui.fragments.settings.change.SettingType

data class ChangeSettingViewData(
    val type: SettingType,
    @StringRes val nameRes: Int,
    val unit: String
)
