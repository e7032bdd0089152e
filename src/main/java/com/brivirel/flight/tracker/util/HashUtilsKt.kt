/*
 * MD5 of a string's UTF-8 bytes as 32 lowercase hex characters, with two extension aliases over
 * it.
 */
package com.brivirel.flight.tracker.util

import java.security.MessageDigest

fun md5Hex(text: String): String {
  return MessageDigest
    .getInstance("MD5")
    .digest(text.toByteArray())
    .toHexString()
}

/**
 * JvmName avoids a JVM signature clash with the top-level md5Hex(String).
 */
@JvmName("md5HexOf")
fun String.md5Hex(): String = md5Hex(this)

@JvmName("md5Of")
fun String.md5(): String = md5Hex(this)

private fun ByteArray.toHexString(): String {
  return this.joinToString("") { byte -> "%02x".format(byte) }
}
