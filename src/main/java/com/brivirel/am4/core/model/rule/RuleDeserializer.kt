/*
 * Turns a rule's JSON object into the matching Rule subclass with Gson. The type field is read
 * first as a RuleType, and then the whole object is deserialized again as the concrete class
 * chosen for that type. Any type the when does not list falls through to fallbackRule.
 */
package com.brivirel.am4.core.model.rule

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class RuleDeserializer : JsonDeserializer<Rule> {

    companion object {
        private const val KEY_TYPE = "type"
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Rule {
        // Both json and context are required, and asJsonObject throws IllegalStateException when
        // the element is not a JSON object.
        val obj = json!!.asJsonObject
        // Going through the context applies Gson's own RuleType mapping, and under Gson's default
        // enum handling an absent field or an unknown name yields null here.
        val type = context!!.deserialize<RuleType>(obj.get(KEY_TYPE), RuleType::class.java)
        // Each branch passes a concrete class rather than Rule, so Gson fills that class's fields
        // directly instead of invoking a Rule deserializer such as this one again.
        return when (type) {
            RuleType.ANY -> context.deserialize(obj, AnyRule::class.java)
            RuleType.EXPRESSION -> context.deserialize(obj, ExpressionRule::class.java)
            RuleType.LANGUAGE -> context.deserialize(obj, LanguageRule::class.java)
            RuleType.SPOT -> context.deserialize(obj, SpotRule::class.java)
            RuleType.APP_VERSION -> context.deserialize(obj, AppVersionRule::class.java)
            RuleType.USER_PROPERTY -> context.deserialize(obj, UserPropertyRule::class.java)
            RuleType.OS_VERSION -> context.deserialize(obj, OsVersionRule::class.java)
            RuleType.SDK_VERSION -> context.deserialize(obj, SdkVersionRule::class.java)
            RuleType.SESSION -> context.deserialize(obj, SessionRule::class.java)
            RuleType.USER_STATUS -> context.deserialize(obj, UserStatusRule::class.java)
            RuleType.TRIGGER -> context.deserialize(obj, TriggerRule::class.java)
            RuleType.TIMEOUT -> context.deserialize(obj, TimeoutRule::class.java)
            RuleType.COUNTRY -> context.deserialize(obj, CountryRule::class.java)
            RuleType.DATE -> context.deserialize(obj, DateRule::class.java)
            RuleType.MARKER -> context.deserialize(obj, MarkerRule::class.java)
            RuleType.NETWORK -> context.deserialize(obj, NetworkRule::class.java)

            RuleType.OPEN_URL -> context.deserialize(obj, OpenUrlRule::class.java)
            RuleType.SUBSCRIPTION_CANCEL_REASON -> context.deserialize(
                obj,
                SubscriptionCancelReasonRule::class.java
            )

            RuleType.EVENT_PARAMS -> context.deserialize(obj, EventParamsRule::class.java)
            RuleType.ACTION -> context.deserialize(obj, ActionRule::class.java)
            RuleType.REACHABILITY -> context.deserialize(obj, ReachabilityRule::class.java)
            RuleType.INAPP_PURPOSE -> context.deserialize(obj, InAppPurposeRule::class.java)
            // unknown or missing type
            else -> fallbackRule()
        }
    }
}
