package com.brivirel.ktandroid.support.v4.provider

/**
 * A font request failed; reason is the code the font provider reported.
 */
class TypefaceRequestFailedException(val reason: Int) : Exception("Font request failed with reason $reason")
