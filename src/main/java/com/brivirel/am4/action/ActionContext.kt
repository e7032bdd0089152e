/*
 * Carries the ids of one triggered action (spot, session, campaign, group, actions group, action)
 * from one Android component to another. attach stores the whole object as a Gson JSON string
 * under the KEY_EXTRA_INFO extra of an Intent or Bundle, and the matching extract reads it back
 * from the same key. Both sides rely on that key and on this class's shape.
 */
package com.brivirel.am4.action

import android.content.Intent
import android.os.Bundle
import com.google.gson.Gson

class ActionContext(
    val spot: String,
    val spotParams: Map<String, String>,
    val sessionId: String,
    val campaignId: String,
    val groupId: String,
    val actionsGroupId: String,
    val actionId: String
) {

    /**
     * Only the six string ids go into the map, each under its own fixed am_-prefixed key.
     */
    fun toParams(): Map<String, String> {
        return mapOf(
            KEY_SPOT to spot,
            KEY_SESSION to sessionId,
            KEY_GROUP to groupId,
            KEY_CAMPAIGN to campaignId,
            KEY_ACTIONS_GROUP to actionsGroupId,
            KEY_ACTION to actionId
        )
    }

    /**
     * Serializes this object with Gson and stores it on the intent; if serialization throws, the
     * extra is set to null instead. The expression returns whatever putExtra returns, which is the
     * same intent.
     */
    fun attach(intent: Intent) = intent.putExtra(KEY_EXTRA_INFO, try {
        Gson().toJson(this, ActionContext::class.java)
    } catch (e: Exception) {
        null
    })

    fun attach(extra: Bundle) {
        extra.putString(KEY_EXTRA_INFO, try {
            Gson().toJson(this, ActionContext::class.java)
        } catch (e: Exception) {
            null
        })
    }

    companion object {
        const val KEY_EXTRA_INFO = "extra_info"

        private const val KEY_SPOT = "am_spot"
        private const val KEY_SESSION = "am_session_id"
        private const val KEY_GROUP = "am_group_id"
        private const val KEY_CAMPAIGN = "am_campaign_id"
        private const val KEY_ACTIONS_GROUP = "am_actions_group_id"
        private const val KEY_ACTION = "am_action_id"

        /**
         * Returns null when the extra is absent, when Gson cannot parse it, or when reading it
         * throws in any other way.
         */
        @JvmStatic
        fun extract(intent: Intent) =
            runCatching {
                intent.getStringExtra(KEY_EXTRA_INFO)
                    ?.let {
                        try {
                            Gson().fromJson(it, ActionContext::class.java)
                        } catch (e: Exception) {
                            null
                        }
                    }
            }.getOrNull()

        @JvmStatic
        fun extract(extra: Bundle) =
            runCatching {
                extra.getString(KEY_EXTRA_INFO)
                    ?.let {
                        try {
                            Gson().fromJson(it, ActionContext::class.java)
                        } catch (e: Exception) {
                            null
                        }
                    }
            }.getOrNull()
    }
}
