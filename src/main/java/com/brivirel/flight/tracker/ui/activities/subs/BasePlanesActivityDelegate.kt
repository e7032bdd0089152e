/*
 * Base for subscription-screen delegates: when attached to an activity, it reads the intent extras
 * and has the subclass rebuild a screen variant from them. That variant then supplies the
 * analytics screen id, so attachToActivity must run before getAnalyticsScreenId.
 */
package com.brivirel.flight.tracker.ui.activities.subs

import android.os.Bundle

import com.brivirel.flight.tracker.R
import com.brivirel.sos.BaseActivityDelegate
import com.brivirel.sos.Configurator
import com.brivirel.sos.core.BaseOfferActivity

abstract class BasePlanesActivityDelegate<T : Configurator, V : PlanesScreenVariant> : BaseActivityDelegate<T>() {

    protected var variant: V? = null

    override fun attachToActivity(activity: BaseOfferActivity<T>) {
        super.attachToActivity(activity)

        // An intent without extras fails here, at attach time, instead of later when the screen id
        // is read.
        val extras = activity.intent.extras
            ?: throw IllegalStateException("Activity intent doesn't contains extras")

        variant = this.restoreScreenVariant(extras)
    }

    protected abstract fun restoreScreenVariant(extras: Bundle): V

    /**
     * Throws if the variant was never restored, meaning attach has not run yet.
     */
    override fun getAnalyticsScreenId(): String =
        variant?.screenId
            ?: throw IllegalStateException("Screen variant not inited")

    override fun getTheme(): Int = R.style.Theme_Sos_SubsScreen
}
