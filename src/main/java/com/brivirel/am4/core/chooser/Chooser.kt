/*
 * Base of a chain where each chooser draws its required input from the upstream chooser set by
 * attach.
 */
package com.brivirel.am4.core.chooser

abstract internal class Chooser<Result, Required, Context> {

    protected var source: Chooser<Required, *, Context>? = null

    fun <T> attach(next: Chooser<Required, T, Context>): Chooser<Required, T, Context> {
        source = next
        return next
    }

    abstract fun choose(context: Context): Result?

}
