/*
 * Encrypts strings to bytes and decrypts bytes back to strings with AES, using a Base64-decoded
 * key. Each direction gets its own Cipher, set up once at construction and reused by every call.
 * Text is converted with UTF-8 both ways.
 */
package com.brivirel.weatherlive.core.network.util

import android.util.Base64
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

class Aes256Cipher(private val key: String) {

    /**
     * Base64.decode throws on input that isn't valid Base64, and Cipher.init throws if the decoded
     * key length doesn't fit AES, so a bad key fails here at construction.
     */
    private val secretKey = SecretKeySpec(Base64.decode(key, Base64.DEFAULT), ALGORITHM)
    private val encryptCipher = Cipher.getInstance(TRANSFORMATION)
        .apply { init(Cipher.ENCRYPT_MODE, secretKey) }
    private val decryptCipher = Cipher.getInstance(TRANSFORMATION)
        .apply { init(Cipher.DECRYPT_MODE, secretKey) }

    fun encrypt(text: String): ByteArray = encryptCipher.doFinal(text.toByteArray(CHARSET))
    fun decrypt(textBytes: ByteArray): String = String(decryptCipher.doFinal(textBytes), CHARSET)

    companion object {
        private const val ALGORITHM = "AES"
        private const val TRANSFORMATION = "AES/ECB/PKCS5Padding"
        private val CHARSET: Charset = Charsets.UTF_8
    }


}
