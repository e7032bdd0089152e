// Stand-in for the in-house secrets library (com.dormevan.security.appsecrets), which is not
// available. The real one decrypts values with key material shipped inside the library; none ships
// here, so no value can be decrypted and every secret comes back empty.
package com.dormevan.security.appsecrets

class AppSecrets private constructor() {

    fun decrypt(cipherText: String): String = ""

    companion object {
        private val shared: AppSecrets by lazy { AppSecrets() }

        @JvmStatic
        fun getInstance(): AppSecrets = shared
    }
}
