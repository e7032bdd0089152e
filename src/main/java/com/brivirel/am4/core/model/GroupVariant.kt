/*
 * One weighted variant of a config: optional name, probability and campaigns.
 */
package com.brivirel.am4.core.model

import androidx.annotation.Keep

@Keep
class GroupVariant(
    val name: String?,
    val probability: Int,
    val campaigns: List<Campaign>,
)
