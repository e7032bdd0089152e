package com.dormevan.customersupport

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.dormevan.concierge.Concierge
import com.dormevan.concierge.domain.entities.Id
import com.dormevan.core.functional.getOrNull

/**
 * Lets the user write to support: an email to the support addresses with what support needs to
 * find the user (app, install id, device) already in it.
 */
class CustomerSupport internal constructor(
    private val config: Config,
    private val concierge: Concierge,
) {
    /**
     * What the app tells CustomerSupport.
     */
    interface Config {
        /** The app's id at the backend. */
        fun appId(): String
    }

    /**
     * Opens the user's mail app; false when there is none.
     */
    suspend fun sendSupportEmails(context: Context, emails: List<String>, subject: String): Boolean {
        val installId = concierge.getInternalId(Id.Predefined.Internal.Type.BACKUP_PERSISTENT_ID).getOrNull()?.value
        val body = "\n\n---\napp: ${config.appId()}\nid: ${installId.orEmpty()}\n" +
            "device: ${Build.MANUFACTURER} ${Build.MODEL}, Android ${Build.VERSION.RELEASE}\n"
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, emails.toTypedArray())
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, body)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    companion object {
        fun create(config: Config, concierge: Concierge): CustomerSupport = CustomerSupport(config, concierge)
    }
}
