package com.dormevan.injet.module

import com.dormevan.core.functional.FunctionalResult
import com.dormevan.core.functional.getOrNull
import com.dormevan.injet.webbridge.WebBridgeRegistry
import kotlinx.coroutines.runBlocking

/**
 * Tells the web paywall about the platform it runs on.
 */
abstract class PlatformModule : ModuleContract {

    /** The user's language, as an ISO 639 code. */
    abstract suspend fun getLanguage(): FunctionalResult<Throwable, String>

    override fun getModuleName(): String = "platform"

    override fun registerBridge(registry: WebBridgeRegistry) {
        registry.register("getLanguage") { _: String?, _: Any? -> runBlocking { getLanguage() }.getOrNull() }
    }
}
