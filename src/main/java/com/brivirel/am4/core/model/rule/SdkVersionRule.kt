/*
 * Checks a required version against a fixed SDK version string, using the version-string
 * comparison base rule.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep

@Keep
class SdkVersionRule(
    override val type: RuleType,
    override val comparation: Comparation,
    val version: String
) : VersionStringComparationRule() {

    override val target: String
        get() = version

    override fun actualValue(context: RuleContext): String? = "2.68.4"
}
