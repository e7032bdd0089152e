/*
 * Decides whether a URL can be opened, either by an installed activity that handles ACTION_VIEW
 * for it or by the SDK's registered URL-open listeners. The rule then passes or fails according to
 * its OpenComparation.
 */
package com.brivirel.am4.core.model.rule

import android.content.Intent
import android.net.Uri
import androidx.annotation.Keep
import com.brivirel.am4.Am4Sdk
import com.brivirel.android.AppContext

@Keep
class OpenUrlRule(
    override val type: RuleType,
    val comparation: OpenComparation,
    val url: String?,
) : Rule() {
    override fun isValid(context: RuleContext): Boolean {
        val packageManager = AppContext.app.packageManager
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

        val byOs = packageManager.resolveActivity(intent, 0) != null
        // A null url is offered to the listeners as an empty string.
        val byApp = Am4Sdk.urlOpenListeners.canOpen(url ?: "")

        logRule(
            type,
            "required: $url, " +
                    "comparation: $comparation: by system - $byOs, by listeners - $byApp",
            context.campaign?.id
        )
        // CAN_OPEN passes when either route can open the URL, and every other comparation passes
        // only when neither can.
        return when (comparation) {
            OpenComparation.CAN_OPEN -> byOs || byApp
            else -> !byOs && !byApp
        }
    }
}
