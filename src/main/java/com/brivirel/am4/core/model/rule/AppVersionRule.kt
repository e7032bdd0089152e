/*
 * Compares the running app's version with version, using the version-string comparison of the base
 * class.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.device.info.ApplicationInfo

@Keep
internal class AppVersionRule(
    override val type: RuleType,
    override val comparation: Comparation,
    val version: String,
) : VersionStringComparationRule() {
    override val target: String
        get() = version

    /**
     * This can be null, as its type allows.
     */
    override fun actualValue(context: RuleContext): String? = ApplicationInfo.appVersion
}
