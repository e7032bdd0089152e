/*
 * Base for rules that reduce their check to one signed integer: subclasses implement compare, and
 * isValid maps its sign through comparation to pass or fail.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep

@Keep
abstract class ComparationRule : Rule() {

    /**
     * @return type of rule comparation
     */
    abstract val comparation: Comparation

    /**
     * Negative means the actual value is below the required one, zero means equal, positive means
     * above; only the sign is read.
     */
    abstract fun compare(context: RuleContext): Int

    override fun isValid(context: RuleContext): Boolean {
        val result = compare(context)
        return when (comparation) {
            Comparation.EQUAL -> result == 0
            Comparation.NOT_EQUAL -> result != 0
            Comparation.LESS -> result < 0
            Comparation.LESS_OR_EQUAL -> result <= 0
            Comparation.GREATER -> result > 0
            Comparation.GREATER_OR_EQUAL -> result >= 0
        }
    }
}
