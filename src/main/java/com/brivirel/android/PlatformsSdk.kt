package com.brivirel.android

import android.app.Application
import com.brivirel.android.config.Config
import com.brivirel.android.init.PlatformsInfrastructureConfigProvider
import com.brivirel.android.module.ModuleType
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.android.verification.VerificationListener
import timber.log.Timber

/**
 * Starts the platform SDK: sets the app context, starts session tracking, then every platform module
 * that is in the build, with the platform configuration.
 */
object PlatformsSdk {

    private var provider: PlatformsInfrastructureConfigProvider? = null
    private var verificationListener: VerificationListener? = null
    private var premiumProductId: String? = null

    @JvmStatic
    @JvmOverloads
    fun init(
        app: Application,
        verificationListener: VerificationListener,
        provider: PlatformsInfrastructureConfigProvider,
        config: Config = Config()
    ) {
        attach(app, verificationListener, provider)
        ConfigKeys.config = config
        SessionTracker.getInstance().init(app)
        for (module in ModuleType.values()) {
            val initializer = module.getModuleInitializer() ?: continue
            try {
                initializer.initModule(app, config)
            } catch (e: RuntimeException) {
                Timber.e(e, "Module %s failed to start", module)
            }
        }
    }

    /**
     * Sets the app context and the app's provider and listener, without starting any module.
     */
    internal fun attach(
        app: Application,
        verificationListener: VerificationListener?,
        provider: PlatformsInfrastructureConfigProvider
    ) {
        AppContext.set(app)
        this.provider = provider
        InitHolder.CTX.env = provider
        if (verificationListener != null) this.verificationListener = verificationListener
    }

    @JvmStatic
    fun getInfrastructureConfigProvider(): PlatformsInfrastructureConfigProvider =
        provider ?: throw IllegalStateException("PlatformsSdk is not initialized")

    /**
     * Called when the purchase check changes the premium product; null means none.
     */
    @JvmStatic
    fun onPremiumConfigurationChanged(productId: String?) {
        premiumProductId = productId
        Timber.d("Premium product is now %s", productId)
    }

    /**
     * A key from the platform configuration; empty when the configuration has none.
     */
    @JvmStatic
    fun byKey(name: String): String = ConfigKeys.getKey(name)
}
