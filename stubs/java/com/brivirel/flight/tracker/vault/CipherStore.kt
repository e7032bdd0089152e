// Stand-in for the app's store of hidden entries, which is not in the tree. Each entry here is only
// its own name; AppSecrets (a stand-in too) looks the name up in this machine's settings.
package com.brivirel.flight.tracker.vault

object CipherStore {
    const val cipherText1 = "cipherText1"
    const val cipherText2 = "cipherText2"
    const val cipherText3 = "cipherText3"
    const val cipherText4 = "cipherText4"
    const val cipherText5 = "cipherText5"
}
