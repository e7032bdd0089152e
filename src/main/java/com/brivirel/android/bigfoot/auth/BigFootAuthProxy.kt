/*
 * Declares the contract for reporting register, log-in and log-out events, plus an empty fallback.
 * The companion's create() gives the factory a dependency on Module.BigFoot, the name of the real
 * implementation class, and a creator for that fallback. Callers use the returned interface and do
 * not name either class.
 */
package com.brivirel.android.bigfoot.auth

import com.brivirel.android.module.Module
import com.brivirel.android.module.OptionalClassFactory

interface BigFootAuthProxy {

    fun register(system: ExternalAuthSystem, type: ExternalAuthType, authId: String, source: String)

    fun logIn(system: ExternalAuthSystem, type: ExternalAuthType, authId: String, source: String)

    fun logOut(system: ExternalAuthSystem, authId: String, source: String)

    /**
     * Every method has an empty body, so calls made through this object have no effect.
     */
    class Stub : BigFootAuthProxy {
        override fun register(system: ExternalAuthSystem, type: ExternalAuthType, authId: String, source: String) {}
        override fun logIn(system: ExternalAuthSystem, type: ExternalAuthType, authId: String, source: String) {}
        override fun logOut(system: ExternalAuthSystem, authId: String, source: String) {}
    }

    class BigFootAuthProxyCreator : OptionalClassFactory.StubCreator {
        override fun createStub(): Any = Stub()
    }

    companion object {
        /**
         * Holds the fully qualified name of BigFootAuthProxyImpl, so it must be updated if that
         * class is renamed or moved.
         */
        const val IMPLEMENTATION_CLASS = "com.brivirel.android.bigfoot.auth.BigFootAuthProxyImpl"

        fun create(): BigFootAuthProxy =
            OptionalClassFactory()
                .dependsOnModule(Module.BigFoot)
                .implementationClass(IMPLEMENTATION_CLASS)
                .stubCreator(BigFootAuthProxyCreator())
                .create()
    }
}
