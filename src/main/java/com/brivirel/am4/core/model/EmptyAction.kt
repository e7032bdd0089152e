/*
 * Placeholder action that the deserializer returns when a config entry's type is not recognised.
 */
package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.brivirel.am4.core.model.rule.Rule
import com.brivirel.am4.core.model.rule.fallbackRule
import java.util.UUID

@Keep
internal class EmptyAction(
    override val id: String,
    override val type: ActionType,
    override val rule: Rule,
) : Action() {
    companion object {
        /**
         * Each call draws a new random UUID, so fallback ids differ from one another, and takes
         * its rule from fallbackRule().
         */
        fun fallback() = EmptyAction(
            id = UUID.randomUUID().toString(),
            type = ActionType.EMPTY,
            rule = fallbackRule(),
        )
    }
}
