/*
 * Declares BigFoot reporting for Adjust attribution, purchase verification results and permission
 * state. Instances come from OptionalClassFactory bound to Module.BigFoot, with BigFootProxyImpl
 * named as the implementation class and a stub creator that supplies a Stub whose methods do
 * nothing.
 */
package com.brivirel.android.bigfoot

import com.adjust.sdk.AdjustAttribution
import com.brivirel.android.module.Module
import com.brivirel.android.module.OptionalClassFactory
import com.brivirel.android.verification.data.VerificationResult

/**
 * Proxy for BigFoot events.
 */
interface BigFootProxy {

    /**
     * Send Adjust attribution.
     */
    fun attribution(attribution: AdjustAttribution, source: String)

    /**
     * Send result of purchases verification.
     */
    fun validation(result: VerificationResult, source: String)

    /**
     * Send permission state.
     */
    fun permission(permission: String, granted: Boolean, source: String)

    private class BigFootProxyCreator : OptionalClassFactory.StubCreator {
        override fun createStub(): Any {
            return Stub()
        }
    }

    companion object {

        const val IMPLEMENTATION_CLASS =
            "com.brivirel.android.bigfoot.BigFootProxyImpl"

        /**
         * Unlike BigFootAds.create, this method runs no classpath probe and never returns null.
         * The hard cast throws ClassCastException if the factory returns anything that is not a
         * BigFootProxy.
         */
        fun create(): BigFootProxy {
            return OptionalClassFactory()
                .dependsOnModule(Module.BigFoot)
                .implementationClass(IMPLEMENTATION_CLASS)
                .stubCreator(BigFootProxyCreator())
                .create() as BigFootProxy
        }
    }

    /**
     * Default stub implementation.
     */
    private class Stub : BigFootProxy {

        override fun attribution(attribution: AdjustAttribution, source: String) {
        }

        override fun validation(result: VerificationResult, source: String) {
        }

        override fun permission(permission: String, granted: Boolean, source: String) {
        }
    }
}
