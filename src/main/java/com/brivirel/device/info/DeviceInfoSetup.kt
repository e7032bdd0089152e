package com.brivirel.device.info

/**
 * Starts the device-info module: the user's region is refreshed at each session start.
 */
internal object DeviceInfoSetup {
    fun start() {
        UserInfo.init()
    }
}
