/*
 * Returns the package name from ApplicationContext(), evaluated afresh on each call.
 */
package com.moloco.sdk.internal

import com.moloco.sdk.xenoss.sdkdevkit.android.core.ApplicationContext

fun applicationPackageName(): String {
    val applicationPackageName = ApplicationContext().packageName
    return applicationPackageName
}
