/*
 * Reads the whole response stream into memory, Base64-decodes it and hands the bytes to AesCipher
 * for the text. DecryptingInterceptor uses it as its Decryptor.
 */
package com.brivirel.weatherlive.core.network.interceptor

import android.util.Base64
import com.brivirel.weatherlive.core.network.util.AesCipher
import org.apache.commons.io.IOUtils
import java.io.InputStream

class CipherResponseDecryptor(private val cipher: AesCipher) : DecryptingInterceptor.Decryptor {

    override fun decrypt(stream: InputStream): String {
        val encryptedData = IOUtils.toByteArray(stream)
        return Base64.decode(encryptedData, Base64.DEFAULT)
            .let { cipher.decrypt(it) }
    }
}
