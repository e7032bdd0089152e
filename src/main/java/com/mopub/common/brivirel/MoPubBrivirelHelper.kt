/*
 * Holds one process-wide, mutable SDK configuration reference, which stays null until something
 * assigns it.
 */
package com.mopub.common.brivirel

import com.mopub.common.SdkConfiguration

object MoPubBrivirelHelper {

    @JvmStatic
    var sdkConfiguration: SdkConfiguration? = null

}
