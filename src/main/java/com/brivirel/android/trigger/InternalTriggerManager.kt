package com.brivirel.android.trigger

import android.content.Intent
import android.net.Uri
import com.brivirel.android.AppContext
import timber.log.Timber

/**
 * Runs a module of this app named by a link (e.g. a deep link of the app), passing the parameters
 * as the link's query.
 */
object InternalTriggerManager {

    /**
     * Opens the link inside this app; a link no screen of the app handles is only logged.
     */
    fun trigger(url: String, params: Map<String, String>) {
        val app = AppContext.app
        val uri = Uri.parse(url).buildUpon().apply {
            params.forEach { (key, value) -> appendQueryParameter(key, value) }
        }.build()
        val intent = Intent(Intent.ACTION_VIEW, uri)
            .setPackage(app.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (intent.resolveActivity(app.packageManager) == null) {
            Timber.w("No module handles %s", url)
            return
        }
        app.startActivity(intent)
    }
}
