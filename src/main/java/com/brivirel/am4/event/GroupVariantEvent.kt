/*
 * Records a GROUP_VARIANT event with the selected variant and its group id, under the variant and
 * group_id keys.
 */
package com.brivirel.am4.event

/**
 * Group
 *
 */
class GroupVariantEvent internal constructor(
    variant: String,
    groupId: String
) : AmEvent(AmEventType.GROUP_VARIANT.name) {

    companion object {
        const val KEY_VARIANT = "variant"
        const val KEY_GROUP = "group_id"
    }

    override val amType: AmEventType = AmEventType.GROUP_VARIANT

    init {
        putNullableString(KEY_VARIANT, variant)
        putNullableString(KEY_GROUP, groupId)
    }
}
