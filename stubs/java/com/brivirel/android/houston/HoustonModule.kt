// Stand-in for the Houston remote-config SDK's module, which can't be had here. It loads the app's
// config from local sources only: the file named by the system property "houston.config" on this
// machine if set, else the app's default config asset. Found by name through ModuleType.Houston. As the
// SDK's own load does, the first config reaches the app after its start has run (posted to the main
// thread), so the app's Sos is set up when the config arrives.
package com.brivirel.android.houston

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.brivirel.android.PlatformsSdk
import com.brivirel.android.config.Config
import com.brivirel.android.module.ModuleInitializer
import java.io.File
import java.util.UUID
import timber.log.Timber

class HoustonModule : ModuleInitializer {

    override fun initModule(app: Application, config: Config) {
        val extender = PlatformsSdk.getInfrastructureConfigProvider() as? HoustonExtenderApi<*> ?: return
        Loader(app, extender).start()
    }

    class Loader<T>(private val context: Context, private val extender: HoustonExtenderApi<T>) : HoustonConfigLoader {

        fun start() {
            extender.houstonCallback.onHoustonInitialized(this)
            Handler(Looper.getMainLooper()).post {
                load()?.let { extender.houstonCallback.onConfigReady(ldTrackId(), it) }
            }
        }

        override fun forceConfigRetrieval() {
            load()?.let { extender.houstonCallback.onConfigUpdated(it) }
        }

        private fun load(): T? {
            val json = System.getProperty(CONFIG_PROPERTY)?.let { File(it) }?.takeIf { it.isFile }?.readText()
                ?: runCatching {
                    context.assets.open(extender.houstonDefaultConfigAssetPath).bufferedReader().use { it.readText() }
                }.getOrNull()
            if (json == null) {
                Timber.d("Houston: no local config")
                return null
            }
            return extender.houstonConfigConverter.convert(json)
        }

        /**
         * The app's earlier id if it has one, else one made for this install and kept.
         */
        private fun ldTrackId(): String {
            extender.legacyLdTrackId?.let { return it }
            val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            return prefs.getString(KEY_LD_TRACK_ID, null)
                ?: UUID.randomUUID().toString().also { prefs.edit().putString(KEY_LD_TRACK_ID, it).apply() }
        }
    }

    companion object {
        const val CONFIG_PROPERTY = "houston.config"
        private const val PREFS = "houston"
        private const val KEY_LD_TRACK_ID = "ld_track_id"
    }
}
