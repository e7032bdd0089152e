/*
 * Lets callers register native functions for a web bridge through one module-scoped registry:
 * create wraps the supplied registration callback, and register passes each function on to it
 * under a prefixed name and ignores the callback's return value.
 */
package com.dormevan.injet.webbridge

interface WebBridgeRegistry {

    fun register(functionName: String, function: Function2<*, *, *>)

    companion object Factory {

        fun create(
            moduleName: String,
            registerNativeFunction: (String, Function2<*, *, *>) -> Any?
        ): WebBridgeRegistry {
            return PrefixedFunctionRegistry(moduleName, registerNativeFunction)
        }

        // Registers every function under "<moduleName>.<functionName>".
        private class PrefixedFunctionRegistry(
            private val moduleName: String,
            private val registerNativeFunction: (String, Function2<*, *, *>) -> Any?
        ) : WebBridgeRegistry {
            override fun register(functionName: String, function: Function2<*, *, *>) {
                // Module "auth" and name "login" give "auth.login"; neither part is checked or
                // escaped.
                val prefixedFunctionName = "$moduleName.$functionName"
                registerNativeFunction.invoke(prefixedFunctionName, function)
            }
        }

    }

}
