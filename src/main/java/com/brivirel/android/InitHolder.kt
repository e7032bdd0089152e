package com.brivirel.android

/**
 * What the platform modules read at start: the app's environment (set by PlatformsSdk.init) and
 * the device id.
 */
object InitHolder {

    class InitContext {
        @Volatile
        var env: Any? = null
    }

    @JvmField
    val CTX = InitContext()

    @JvmStatic
    fun instance(): InitHolder = this

    fun deviceId(): String = MosaicIdProvider.provide()
}
