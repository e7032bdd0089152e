/*
 * create asks OptionalClassFactory for the implementation named below, tied to the BigFoot module,
 * with a Stub creator whose calls do nothing as the fallback.
 */
package com.brivirel.consent.analytics

import com.brivirel.android.module.Module
import com.brivirel.android.module.OptionalClassFactory

interface BigFootConsent {

    fun consentShown()

    fun consentStatusChanged(allowed: Boolean)

    class Stub : BigFootConsent {

        override fun consentShown() {}

        override fun consentStatusChanged(allowed: Boolean) {}

    }

    class BigFootConsentCreator : OptionalClassFactory.StubCreator {
        override fun createStub(): Any = Stub()
    }

    companion object {

        /**
         * Given as a string, so it must exactly match the implementing class's package and name.
         */
        private const val IMPLEMENTATION_CLASS = "com.brivirel.consent.analytics.BigFootConsentImpl"

        fun create(): BigFootConsent {
            return OptionalClassFactory()
                .dependsOnModule(Module.BigFoot)
                .implementationClass(IMPLEMENTATION_CLASS)
                .stubCreator(BigFootConsentCreator())
                .create() as BigFootConsent
        }
    }

}
