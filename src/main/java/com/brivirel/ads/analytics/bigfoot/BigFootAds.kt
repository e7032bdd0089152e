/*
 * Exposes ad impression, click and ILRD tracking behind an interface whose implementation is
 * loaded by class name, but only after a BigFoot initializer class has been instantiated
 * successfully. create first runs that probe, then asks OptionalClassFactory for the
 * implementation tied to Module.BigFoot, passing a creator for a Stub whose methods do nothing.
 * When the probe fails, callers get null and must check for it before tracking.
 */
package com.brivirel.ads.analytics.bigfoot

import com.brivirel.ads.OptimizerLog
import com.brivirel.ads.advertiser.AdType
import com.brivirel.android.module.Module
import com.brivirel.android.module.OptionalClassFactory

interface BigFootAds {

    fun trackImpression(mediation: String, network: String, type: AdType, context: Map<String, Any>?)

    fun trackClick(mediation: String, network: String, type: AdType, context: Map<String, Any>?)

    fun trackIlrd(mediation: String, payload: String)

    private class BigFootProxyCreator : OptionalClassFactory.StubCreator {
        override fun createStub(): Any {
            return Stub()
        }
    }

    companion object {

        private const val IMPLEMENTATION_CLASS = "com.brivirel.ads.analytics.bigfoot.BigFootAdsImpl"

        fun create(): BigFootAds? {
            // Only create the implementation when the BigFoot module is on the classpath
            val present = try {
                // The new instance only proves the class is present and is then discarded; an
                // Error such as NoClassDefFoundError or an Exception such as
                // ClassNotFoundException is logged and makes create return null.
                Class.forName("com.brivirel.bigfoot.BigFootModuleInitializer").newInstance()
                true
            } catch (e: Error) {
                OptimizerLog.e("Failed to load BigFootModuleInitializer", e.message, e)
                false
            } catch (e: Exception) {
                OptimizerLog.e("Failed to load BigFootModuleInitializer", e.message, e)
                false
            }

            return if (present) {
                OptionalClassFactory()
                    .dependsOnModule(Module.BigFoot)
                    .implementationClass(IMPLEMENTATION_CLASS)
                    .stubCreator(BigFootProxyCreator())
                    .create() as? BigFootAds
            } else null
        }
    }


    /**
     * [BigFootAds] stub implementation.
     */
    private class Stub : BigFootAds {

        override fun trackImpression(mediation: String, network: String, type: AdType, context: Map<String, Any>?) {
        }

        override fun trackClick(mediation: String, network: String, type: AdType, context: Map<String, Any>?) {
        }

        override fun trackIlrd(mediation: String, payload: String) {
        }
    }
}
