/*
 * Turns one JSON object into the matching Action subclass. It reads the "type" field as an
 * ActionType first, then hands the whole object back to Gson as the chosen concrete class. An
 * object whose type is not listed below becomes a placeholder EmptyAction.
 */
package com.brivirel.am4.core.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

internal class ActionDeserializer : JsonDeserializer<Action> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): Action {
        // A null element throws here, and a non-object element fails inside asJsonObject.
        val jsonObject = json!!.asJsonObject
        // A missing key or an unknown enum name yields null, which drops to the else branch.
        val actionType: ActionType? = context!!.deserialize(jsonObject[KEY_TYPE], ActionType::class.java)
        return when (actionType) {
            // Gson parses each subclass with its default reflective adapter, not this one, because
            // this adapter is registered for Action itself only.
            ActionType.ACTION_VARIANT -> context.parse<VariantAction>(jsonObject)
            ActionType.ALERT -> context.parse<AlertAction>(jsonObject)
            ActionType.INTERSTITIAL -> context.parse<InterstitialAction>(jsonObject)
            ActionType.RATE_REVIEW -> context.parse<RateReviewAction>(jsonObject)
            ActionType.OPEN_URL -> context.parse<OpenUrlAction>(jsonObject)
            ActionType.GROUP_VARIANT -> context.parse<GroupVariantAction>(jsonObject)
            ActionType.LOG_EVENT -> context.parse<LogEventAction>(jsonObject)
            ActionType.MARKER -> context.parse<MarkerAction>(jsonObject)
            ActionType.SPOT -> context.parse<SpotAction>(jsonObject)
            ActionType.TARGETING_VARIANT -> context.parse<TargetingVariantAction>(jsonObject)
            ActionType.USER_PROPERTY -> context.parse<UserPropertyAction>(jsonObject)
            ActionType.SUB_SCREEN -> context.parse<SubScreenAction>(jsonObject)
            ActionType.WEB_VIEW -> context.parse<WebViewAction>(jsonObject)
            ActionType.MODULE_TRIGGER -> context.parse<ModuleTriggerAction>(jsonObject)
            else -> {
                EmptyAction.fallback()
            }
        }
    }

    companion object {
        private const val KEY_TYPE = "type"
    }
}
