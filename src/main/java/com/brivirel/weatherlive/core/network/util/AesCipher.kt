package com.brivirel.weatherlive.core.network.util

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

class AesCipher(private val keyBase64: String) {

    private val secretKey = SecretKeySpec(Base64.decode(keyBase64, Base64.DEFAULT), "AES")
    private val encryptCipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
    private val decryptCipher = Cipher.getInstance("AES/ECB/PKCS5Padding")

    init {
        encryptCipher.init(Cipher.ENCRYPT_MODE, secretKey)
        decryptCipher.init(Cipher.DECRYPT_MODE, secretKey)
    }

    fun decrypt(bytes: ByteArray): String = String(decryptCipher.doFinal(bytes), charset)

    companion object {
        private val charset = Charsets.UTF_8
    }
}
