// Stand-in for the app's vault.CipherStore, which is not in the tree: it held the encrypted values
// of the app's secrets (read through AppSecrets). Those values are not known here, so each is empty.
package com.brivirel.flight.tracker.vault

object CipherStore {
    const val cipherText1 = ""
    const val cipherText2 = ""
    const val cipherText3 = ""
    const val cipherText4 = ""
    const val cipherText5 = ""
}
