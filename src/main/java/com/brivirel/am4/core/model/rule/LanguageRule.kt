/*
 * Passes the configured language as target and the device language as actual value to
 * StringComparationRule; unlike CountryRule, this actual value may be null.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.device.info.DeviceInfo

@Keep
class LanguageRule(
    override val type: RuleType,
    override val comparation: Comparation,
    val language: String
) : StringComparationRule() {

    override val target: String
        get() = language

    override fun actualValue(context: RuleContext): String? = DeviceInfo.getLanguage()
}
