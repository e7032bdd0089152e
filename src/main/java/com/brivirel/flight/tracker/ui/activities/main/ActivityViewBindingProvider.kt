/*
 * Produces the activity's MainNavBinding by finding the view with viewId and binding it; invoke
 * forwards to bindView, so the object works as a function.
 */
package com.brivirel.flight.tracker.ui.activities.main

import android.view.View
import androidx.activity.ComponentActivity
import androidx.core.app.ActivityCompat
import androidx.viewbinding.ViewBinding
import com.brivirel.flight.tracker.databinding.MainNavBinding

class ActivityViewBindingProvider(
    private val viewId: Int
) : (ComponentActivity) -> ViewBinding {

    fun bindView(activity: ComponentActivity): ViewBinding {
        // Throws when the activity has no view with viewId.
        val activityRoot = ActivityCompat.requireViewById<View>(activity, viewId)
        return MainNavBinding.bind(activityRoot)
    }

    override fun invoke(activity: ComponentActivity): ViewBinding = bindView(activity)

}
