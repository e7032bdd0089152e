/*
 * Shows a fragment class as a screen variant by starting FragmentContainerActivity in a new task
 * from the Sos context, doing nothing while that context is null. The class to show, the spot and
 * the variant extras travel as intent extras, and any caller bundle and the action are applied
 * last.
 */
package com.brivirel.sos.variant

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.brivirel.am4.action.LaunchAction
import com.brivirel.sos.Sos
import com.brivirel.sos.core.ui.activity.FragmentContainerActivity

internal open class FragmentScreenVariant(
    val variantClass: Class<*>
) : ScreenVariant() {

    override fun launch(spot: String, action: LaunchAction?, bundle: Bundle?) {
        Sos.instance.context?.let {
            val sosIntent = Intent(it, FragmentContainerActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtras(extras())
                putExtra("source", spot)
                // The Class object is stored as a Serializable extra under this key, for the
                // container activity to read back.
                putExtra("fragment class", variantClass)
                bundle?.let { extra -> putExtras(extra) }
                action?.applyToIntent(this)
            }
            startActivityWithLog(it, sosIntent)
        }
    }

    companion object {
        // A null intent is ignored
        @JvmStatic
        fun startActivityWithLog(context: Context, intent: Intent?) {
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
