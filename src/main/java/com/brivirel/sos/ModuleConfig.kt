/*
 * Collects the SOS module's settings through chained setters that each return this instance, and
 * publishes it to ModuleConfigHolder when init is called. FragmentContainerActivity later reads
 * its theme from the holder, and prepareChooser runs the stored chooser on a caller-supplied
 * config.
 */
package com.brivirel.sos

import android.content.Context
import androidx.annotation.StyleRes

class ModuleConfig<T>(val context: Context) {
    var urlScheme: String? = null
        private set
    var chooserConfig: T? = null
        private set

    @StyleRes var fragmentContainerTheme: Int? = null
        private set

    /**
     * Defaults to a chooser returning null, so prepareChooser yields null until
     * screenVariantChooser replaces it.
     */
    var screenVariantChooser: suspend (Any) -> ChooserResult? = { null }
        private set

    fun deepLinkUrlScheme(scheme: String): ModuleConfig<T> {
        urlScheme = scheme
        return this
    }

    fun withConfig(config: T): ModuleConfig<T> {
        chooserConfig = config
        return this
    }

    fun screenVariantChooser(chooser: suspend (Any) -> ChooserResult?): ModuleConfig<T> {
        screenVariantChooser = chooser
        return this
    }

    fun fragmentContainerTheme(@StyleRes theme: Int): ModuleConfig<T> {
        fragmentContainerTheme = theme
        return this
    }

    fun init(){
        SosLog.debug("Sos init called")
        if (screenVariantChooser == null) {
            val errMsg = "screen variant chooser has not been configured"
            SosLog.error(errMsg)
            throw IllegalStateException(errMsg)
        }
        ModuleConfigHolder.setConfig(this)
    }

    suspend fun prepareChooser(config: Any) = screenVariantChooser.invoke(config)
}
