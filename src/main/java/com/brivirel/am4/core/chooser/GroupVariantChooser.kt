/*
 * Chooses the group variant for the session config. It reuses the variant named in the latest
 * stored group-variant event for this config id, otherwise it randomizes by probability and
 * records the pick so later calls repeat it. The result is attached to the context for the
 * downstream chooser.
 */
package com.brivirel.am4.core.chooser

import com.brivirel.am4.core.local.data
import com.brivirel.am4.core.model.Config
import com.brivirel.am4.core.model.GroupVariant
import com.brivirel.am4.core.model.rule.RuleContext
import com.brivirel.am4.event.AmEventType
import com.brivirel.am4.event.GroupVariantEvent
import com.brivirel.am4.util.Am4Log

internal class GroupVariantChooser :
    BaseChooser<GroupVariant, Unit, RuleContext>() {

    override fun choose(context: RuleContext): GroupVariant? {
        val config = context.config ?: run {
            Am4Log.d("Invalid session")
            // A missing config is an error, unlike empty variants, which just yield null.
            throw IllegalStateException("Session config is not initialized yet")
        }
        Am4Log.d("Variant selecting")

        val groupVariants = config.variants
        if (groupVariants.isNullOrEmpty()) {
            Am4Log.d("No variant selected - empty variants")
            return null
        }

        val variant = chooseVariant(context, groupVariants, config)
        Am4Log.d("Variant selected: name = ${variant.name}")
        context.attachGroup(variant)
        return variant
    }

    private fun chooseVariant(
        context: RuleContext,
        groupVariants: List<GroupVariant>,
        config: Config
    ): GroupVariant {
        // A stored name absent from the current variants falls back to randomizing.
        val variant = findGroupVariant(context, config)
            ?.let { storedName -> groupVariants.firstOrNull { it.name == storedName } }
            ?.also {
                Am4Log.d("Previous group variant found: ${it.name}")
            }
            ?: run {
                Am4Log.d("Group variant randomizing")
                // A single variant is taken directly without randomizing.
                if (groupVariants.size == 1) {
                    groupVariants.first()
                } else {
                    randomize(groupVariants) { probability }
                }.also {
                    // Unnamed variants are never recorded, so each call randomizes them afresh.
                    it.name?.let { name ->
                        sendEvent(GroupVariantEvent(name, config.id))
                    }
                }
            }
        return variant
    }

    private fun findGroupVariant(context: RuleContext, config: Config): String? {
        // Events for other group ids are ignored; the one with the latest date wins.
        val groupVariantEvent = context.storage.events(AmEventType.GROUP_VARIANT)
            .filter { it.data.data()["group_id"] == config.id }
            .maxByOrNull { it.date }
        return groupVariantEvent?.data?.data()?.get("variant")
    }

}
