// Stand-in for AppSecrets, which turns the app's hidden entries (vault.CipherStore) into the keys the
// app's services need. Nothing is decoded here: for an entry it returns the value set on this machine
// in the system property "dormevan.secret.<entry>", or "" when none is set.
package com.dormevan.security.appsecrets

class AppSecrets private constructor(private val setting: (String) -> String?) {

    fun decrypt(entry: String): String = setting("dormevan.secret.$entry") ?: ""

    companion object {
        private val shared = AppSecrets { System.getProperty(it) }

        @get:JvmName("instance")
        val instance: AppSecrets
            get() = shared

        @JvmStatic
        fun getInstance(): AppSecrets = shared
    }
}
