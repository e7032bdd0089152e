/*
 * Passes the configured country as target and the device country from DeviceInfo as actual value
 * to StringComparationRule's comparison.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.device.info.DeviceInfo

@Keep
class CountryRule(
    override val type: RuleType,
    override val comparation: Comparation,
    val country: String
) : StringComparationRule() {

    override val target: String
        get() = country

    override fun actualValue(context: RuleContext): String = DeviceInfo.getCountry()
}
