package com.brivirel.ktandroid.platform.net

import android.net.Uri

/**
 * Runs [Uri.parse] on this String.
 */
fun String.asUri(): Uri = Uri.parse(this)!!
