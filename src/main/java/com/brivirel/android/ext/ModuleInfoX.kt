package com.brivirel.android.ext

/**
 * What the OEM module tells about the device.
 */
interface ModuleInfoX {
    val isOemDevice: Boolean
}
