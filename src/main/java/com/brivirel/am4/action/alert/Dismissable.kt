package com.brivirel.am4.action.alert

/**
 * An alert that can be closed without closing its host screen, e.g. when the host shows the next
 * action.
 */
internal interface Dismissable {
    fun dismissSilently()
}
