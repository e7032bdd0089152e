package com.brivirel.am4.util

import com.brivirel.am4.core.model.ActionType
import java.util.Locale

/**
 * The stored name of an action type when Gson cannot give its serialized name.
 */
object ActionTypeNames {
    fun toName(type: ActionType): String = type.name.lowercase(Locale.US)
}
