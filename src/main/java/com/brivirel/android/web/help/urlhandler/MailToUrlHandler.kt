/*
 * Turns a mailto URL into a mail-app chooser. canHandle accepts the URL only when its scheme is
 * mailto and some installed app answers ACTION_SENDTO; handle then builds the intent. Recipient
 * and CC come from the parsed URL. Subject, body and chooser title come from HelpManager.config
 * when set, and otherwise fall back to the URL's subject, a device-info block and a default title.
 * The device-info block lists app, OS and device details, plus the advertising id when HelpManager
 * holds one.
 */
package com.brivirel.android.web.help.urlhandler

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.MailTo
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.core.content.pm.PackageInfoCompat
import com.brivirel.android.web.help.HelpManager

/**
 * Allows to handle `mailto` urls.
 */
class MailToUrlHandler : UrlHandler {

    override fun handle(context: Context, url: String) {
        val mailTo = MailTo.parse(url)
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("$SCHEME:")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        // The whole "to" part goes in as one array element, so several comma-separated addresses
        // stay in a single string.
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(mailTo.to))
        intent.putExtra(Intent.EXTRA_CC, mailTo.cc?.let { arrayOf(it) })
        intent.putExtra(Intent.EXTRA_TEXT, mailTo.cc)

        val config = HelpManager.config
        val subjectFromConfig = config.mailSubject
        // A null or empty configured subject falls back to the subject parsed from the URL.
        val subject = if (TextUtils.isEmpty(subjectFromConfig)) {
            mailTo.subject
        } else {
            subjectFromConfig
        }

        val textFromConfig = config.mailText
        // Without configured text, the body is the device-info block, not any body given in the
        // URL.
        val text = if (TextUtils.isEmpty(textFromConfig)) {
            getDeviceInfo(context)
        } else {
            textFromConfig
        }

        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, text)

        val dialogTitleFromConfig = config.mailDialogTitle
        val dialogTitle =
            if (TextUtils.isEmpty(dialogTitleFromConfig)) "Send mail..." else dialogTitleFromConfig

        // The context is the application's, so the chooser needs a task of its own.
        context.startActivity(Intent.createChooser(intent, dialogTitle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun canHandle(context: Context, url: String): Boolean {
        // Checking the scheme first means non-mail URLs never reach the package query.
        if (SCHEME != Uri.parse(url).scheme) return false

        val pm = context.packageManager
        val intent = Intent(Intent.ACTION_SENDTO)
        // The query uses a bare "mailto:" URI, so the result says whether any mail app exists, not
        // whether this particular address is usable.
        intent.data = Uri.parse("$SCHEME:")
        
        val activities = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        return activities.isNotEmpty()
    }

    private fun getDeviceInfo(context: Context): String {
        // The block starts with blank lines and a separator line, so it sits apart from the top of
        // the body.
        val sb = StringBuilder("\n\n\n--------\n")
        sb.append("App version: " + getAppVersion(context) + "\n")
        sb.append("OS Version: " + System.getProperty("os.version") + " [" + Build.VERSION.INCREMENTAL + "]" + "\n")
        sb.append("Android Version: " + Build.VERSION.RELEASE + "\n")
        sb.append("OS API Level: " + Build.VERSION.SDK_INT + "\n")
        sb.append("Device: " + Build.DEVICE + " [" + Build.MANUFACTURER + "]" + "\n")
        sb.append("Model: " + Build.MODEL + " [" + Build.PRODUCT + "]" + "\n")

        val gpsAdid = HelpManager.gpsAdid
        // Without an id the block ends with the Model line and its newline.
        if (gpsAdid != null) {
            sb.append("GPS-ADID: $gpsAdid")
        }

        return sb.toString()
    }

    /**
     * Returns "versionName (versionCode)", e.g. "2.1 (210)"; if the package lookup fails, returns
     * "[UNKNOWN]".
     */
    private fun getAppVersion(context: Context): String {
        return try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            packageInfo.versionName + " (" + PackageInfoCompat.getLongVersionCode(packageInfo) + ")"
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            "[UNKNOWN]"
        }
    }

    companion object {
        private const val SCHEME = "mailto"
    }

}
