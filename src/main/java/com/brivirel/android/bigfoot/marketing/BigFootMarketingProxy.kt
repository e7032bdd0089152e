/*
 * Declares the contract for reporting marketing events: session source, spot and action, each
 * tagged with a system and a source string. create() gives the factory a dependency on
 * Module.BigFoot, the real implementation's class name, and a creator for the empty Stub.
 */
package com.brivirel.android.bigfoot.marketing

import com.brivirel.android.module.Module
import com.brivirel.android.module.OptionalClassFactory

interface BigFootMarketingProxy {

    fun source(sessionSource: ExternalSessionSource, marketingContext: Map<String, String>, system: ExternalMarketingSystem, source: String)

    fun spot(spot: String, system: ExternalMarketingSystem, source: String)

    fun action(type: String, marketingContext: Map<String, String>, system: ExternalMarketingSystem, source: String)

    /**
     * Each override ignores its arguments, including the marketingContext maps, and does nothing.
     */
    class Stub : BigFootMarketingProxy {

        override fun source(sessionSource: ExternalSessionSource, marketingContext: Map<String, String>, system: ExternalMarketingSystem, source: String) {}
        override fun spot(spot: String, system: ExternalMarketingSystem, source: String) {}
        override fun action(type: String, marketingContext: Map<String, String>, system: ExternalMarketingSystem, source: String) {}
    }

    class BigFootMarketingProxyCreator : OptionalClassFactory.StubCreator {
        override fun createStub(): Any = Stub()
    }

    companion object {
        /**
         * Holds the fully qualified name of BigFootMarketingProxyImpl, so it must be updated if
         * that class is renamed or moved.
         */
        const val IMPLEMENTATION_CLASS = "com.brivirel.android.bigfoot.marketing.BigFootMarketingProxyImpl"

        fun create(): BigFootMarketingProxy =
            OptionalClassFactory()
                .dependsOnModule(Module.BigFoot)
                .implementationClass(IMPLEMENTATION_CLASS)
                .stubCreator(BigFootMarketingProxyCreator())
                .create()
    }
}
