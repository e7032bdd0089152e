/*
 * Holds one process-wide, mutable SdkConfiguration reference that stays null until something
 * assigns it.
 */
package com.ads.config

import com.mopub.common.SdkConfiguration

object SdkConfigurationHolder {
    @JvmStatic
    var sdkConfiguration: SdkConfiguration? = null
}
