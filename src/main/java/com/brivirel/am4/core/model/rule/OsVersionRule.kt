/*
 * Compares the OS version from OSInfo with the configured version string through the
 * version-string rule base, using that string as the target.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.device.info.OSInfo

@Keep
class OsVersionRule(
    override val type: RuleType,
    override val comparation: Comparation,
    val version: String,
) : VersionStringComparationRule() {
    override fun actualValue(context: RuleContext): String? = OSInfo.getOsVersion()
    override val target = version
}
