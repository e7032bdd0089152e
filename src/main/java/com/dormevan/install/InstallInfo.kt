/*
 * Holds an app's first install date, last update date and a flag, with value equality over all
 * three fields; equals, hashCode and toString use them in the same order.
 */
package com.dormevan.install

import java.util.Date

class InstallInfo(
    val firstInstallDate: Date,
    val lastUpdateDate: Date,
    val isInstalledBeforeBSP: Boolean
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InstallInfo) return false

        if (firstInstallDate != other.firstInstallDate) return false
        if (lastUpdateDate != other.lastUpdateDate) return false
        if (isInstalledBeforeBSP != other.isInstalledBeforeBSP) return false

        return true
    }

    override fun hashCode(): Int {
        var result = firstInstallDate.hashCode()
        // Each field folds in as 31 * result + hash, so equal instances share a hash; Date
        // equality compares millisecond time.
        result = 31 * result + lastUpdateDate.hashCode()
        result = 31 * result + isInstalledBeforeBSP.hashCode()
        return result
    }

    override fun toString(): String {
        return "InstallInfo(firstInstallDate=$firstInstallDate, lastUpdateDate=$lastUpdateDate, isInstalledBeforeBSP=$isInstalledBeforeBSP)"
    }
}
