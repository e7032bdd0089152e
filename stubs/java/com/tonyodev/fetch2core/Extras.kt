// Stand-in for Fetch2's core (com.tonyodev.fetch2:fetch2core), which the registry doesn't serve:
// the string extras a download request carries.
package com.tonyodev.fetch2core

open class Extras(protected val data: Map<String, String>) {

    fun getString(key: String, defaultValue: String): String = data[key] ?: defaultValue

    fun getMap(): Map<String, String> = data

    companion object {
        @JvmStatic
        val emptyExtras = Extras(emptyMap())
    }
}
