/*
 * Wraps one nullable payment customer ID; as a plain class, it lacks data-class equality.
 */
package com.brivirel.platforms.auth.model

class MosaicProfile(
    val paymentCustomerId: String?
)
