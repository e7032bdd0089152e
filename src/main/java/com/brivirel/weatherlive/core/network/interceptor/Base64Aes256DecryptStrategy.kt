/*
 * Implements the decrypt step for DecryptPayloadInterceptor: the body text is Base64-decoded, then
 * passed to aesCipher.
 */
package com.brivirel.weatherlive.core.network.interceptor

import android.util.Base64

import com.brivirel.weatherlive.core.network.util.Aes256Cipher

import java.io.InputStream

import org.apache.commons.io.IOUtils

internal class Base64Aes256DecryptStrategy(private val aesCipher: Aes256Cipher) :
    DecryptPayloadInterceptor.DecryptStrategy {

    override fun decrypt(stream: InputStream): String {
        // The whole stream is buffered first; Base64.decode throws IllegalArgumentException on
        // malformed input.
        val payload = Base64.decode(IOUtils.toByteArray(stream), Base64.DEFAULT)
        return aesCipher.decrypt(payload)
    }
}
