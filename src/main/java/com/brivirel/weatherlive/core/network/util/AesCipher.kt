package com.brivirel.weatherlive.core.network.util

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

class AesCipher(private val keyBase64: String) {

    // Keyed on the first encrypted answer, so a client whose key is empty still reads plain ones.
    private val secretKey by lazy { SecretKeySpec(Base64.decode(keyBase64, Base64.DEFAULT), "AES") }
    private val encryptCipher by lazy { Cipher.getInstance("AES/ECB/PKCS5Padding").apply { init(Cipher.ENCRYPT_MODE, secretKey) } }
    private val decryptCipher by lazy { Cipher.getInstance("AES/ECB/PKCS5Padding").apply { init(Cipher.DECRYPT_MODE, secretKey) } }

    fun decrypt(bytes: ByteArray): String = String(decryptCipher.doFinal(bytes), charset)

    companion object {
        private val charset = Charsets.UTF_8
    }
}
