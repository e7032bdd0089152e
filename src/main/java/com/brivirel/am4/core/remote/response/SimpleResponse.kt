package com.brivirel.am4.core.remote.response

import androidx.annotation.Keep

/**
 * Reply of the calls that only acknowledge.
 */
@Keep
internal class SimpleResponse(val status: String?)
