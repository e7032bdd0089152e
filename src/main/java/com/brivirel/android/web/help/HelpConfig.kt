package com.brivirel.android.web.help

/**
 * What the app sets for its help pages: the script interface the pages call, and the subject, text
 * and chooser title of the support e-mail (empty or null: the mailto link's subject, the device
 * report and a default title).
 */
data class HelpConfig(
    val jsInterface: HelpJsInterface? = null,
    val mailSubject: String? = null,
    val mailText: String? = null,
    val mailDialogTitle: String? = null
) {
    val helpScriptInterface: HelpJsInterface?
        get() = jsInterface
}
