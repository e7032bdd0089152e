package com.brivirel.am4.configuration

/**
 * Keeps the am4 config builders' blocks from reaching an outer builder's members.
 */
@DslMarker
annotation class Am4SdkConfigDsl
