/*
 * Keeps campaign flags, counters and timestamps in a binary preferences store named
 * CampaignPreferences, reached through its dataStore wrapper. Each property reads the store on
 * every get and writes on every set, so nothing is cached in the object. Keys that were never
 * written fall back to false, zero or NotStarted.
 */
package com.brivirel.flight.tracker.campaign

import android.content.Context
import com.brivirel.flight.tracker.campaign.subs.SubsCampaignState
import com.brivirel.flight.tracker.storage.pref.dataStore
import com.ironz.binaryprefs.BinaryPreferencesBuilder

class CampaignPreferences(context: Context) {

    private val store =
        BinaryPreferencesBuilder(context)
            .name("CampaignPreferences")
            .build()
            .dataStore()

    /**
     * Generic access for caller-chosen keys; using one of the companion keys here would overwrite
     * that property's stored value.
     */
    fun putInt(key: String, value: Int) {
        store.putInt(key, value)
    }

    fun getInt(key: String, fallback: Int): Int {
        return store.getInt(key, fallback)
    }

    var needShowWinBackSubsScreen: Boolean
        get() = store.getBoolean(
            KEY_NEED_SHOW_WINBACK_SUBS_SCREEN,
            false
        )
        set(value) {
            store.putBoolean(KEY_NEED_SHOW_WINBACK_SUBS_SCREEN, value)
        }

    var winBackCampaignStarted: Boolean
        get() = store.getBoolean(KEY_WINBACK_CAMPAIGN_STARTED, false)
        set(value) {
            store.putBoolean(KEY_WINBACK_CAMPAIGN_STARTED, value)
        }

    /**
     * The state is saved as its enum ordinal, so reordering SubsCampaignState constants remaps
     * saved values, and a stored ordinal outside the current constants makes values()[ordinal]
     * throw.
     */
    var subsCampaignState: SubsCampaignState
        get() {
            val ordinal = store.getInt(
                KEY_SUBS_CAMPAIGN_STATE,
                SubsCampaignState.NotStarted.ordinal
            )
            return SubsCampaignState.values()[ordinal]
        }
        set(value) {
            store.putInt(KEY_SUBS_CAMPAIGN_STATE, value.ordinal)
        }

    /**
     * Zero means no LTO campaign has started; LtoCampaign treats any other value as a start time
     * in epoch milliseconds.
     */
    var ltoCampaignStartTime: Long
        get() = store.getLong(KEY_LTO_CAMPAIGN_START_TIME, 0L)
        set(value) {
            store.putLong(KEY_LTO_CAMPAIGN_START_TIME, value)
        }

    var firstSessionAfterOtherCampaignsEnded: Boolean
        get() = store.getBoolean(KEY_FIRST_SESSION_AFTER_OTHER_CAMPAIGNS_ENDED, false)
        set(value) {
            store.putBoolean(KEY_FIRST_SESSION_AFTER_OTHER_CAMPAIGNS_ENDED, value)
        }

    private companion object {
        const val KEY_NEED_SHOW_WINBACK_SUBS_SCREEN = "needShowWinBackSubsScreen"
        const val KEY_WINBACK_CAMPAIGN_STARTED = "winBackCampaignStarted"
        const val KEY_SUBS_CAMPAIGN_STATE = "subsCampaignState"
        const val KEY_LTO_CAMPAIGN_START_TIME = "ltoCampaignStartTime"
        const val KEY_FIRST_SESSION_AFTER_OTHER_CAMPAIGNS_ENDED =
            "firstSessionAfterOtherCampaignsEnded"
    }
}
