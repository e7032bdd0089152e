/*
 * Stores one boolean flag in a private SharedPreferences file. The androidx edit helper applies
 * the write, and reads fall back to false.
 */
package com.brivirel.flight.tracker.bsplibs.secretmenu.internal

import android.content.Context
import androidx.core.content.edit
import com.brivirel.flight.tracker.bsplibs.secretmenu.SecretMenuSettings

internal class ForcedTrialEligibilityStore(context: Context) : SecretMenuSettings {
    private val prefs = context.getSharedPreferences("ForcedTrialEligibility", Context.MODE_PRIVATE)

    override fun setEnabled(enabled: Boolean) {
        prefs.edit {
            putBoolean("isEligible", enabled)
        }
    }

    /**
     * Returns false until setEnabled has been called at least once.
     */
    override fun get(): Boolean {
        return prefs.getBoolean("isEligible", false)
    }

    companion object
}
