package com.brivirel.sos.variant

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.brivirel.am4.action.LaunchAction
import com.brivirel.sos.Sos
import com.brivirel.sos.core.ui.activity.ScreenVariantActivity

internal open class ActivityScreenVariant(
    val variantClass: Class<out ScreenVariantActivity>
) : ScreenVariant() {

    override fun launch(spot: String, action: LaunchAction?, bundle: Bundle?) {
        // Nothing is launched when Sos has no context.
        Sos.instance.context?.let {
            val sosIntent = Intent(it, variantClass).apply {
                // The context need not be an Activity, and starting an activity from a
                // non-Activity context requires this flag.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // Later puts overwrite earlier keys, so the caller's bundle can replace "source"
                // and "screen variant", and the action is applied last.
                putExtras(extras())
                putExtra("source", spot)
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
