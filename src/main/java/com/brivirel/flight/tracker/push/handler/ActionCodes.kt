/*
 * Returns the first NotificationEventType whose code equals the string exactly, or null when none
 * matches.
 */
package com.brivirel.flight.tracker.push.handler

fun findActionByCode(code: String): NotificationEventType? {
    return NotificationEventType.entries.find { it.code == code }
}
