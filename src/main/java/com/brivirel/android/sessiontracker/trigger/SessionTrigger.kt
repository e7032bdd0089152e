package com.brivirel.android.sessiontracker.trigger

/**
 * A due trigger handed to the consumers: its group, its tag and the session count or day it fired at.
 */
data class SessionTrigger(val group: String, val tag: String, val value: Long)
