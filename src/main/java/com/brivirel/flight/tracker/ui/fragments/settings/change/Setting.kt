/*
 * A Parcelable navigation payload: a title string resource and the ordered setting types to list.
 */
package com.brivirel.flight.tracker.ui.fragments.settings.change

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class Setting(
    @StringRes val title: Int,
    val settingTypes: List<SettingType>
) : Parcelable
