package com.brivirel.android.sessiontracker.trigger

/**
 * A due trigger handed to the listeners: its group, its tag and the session count or day it fired at.
 */
data class TriggerEvent(val type: String, val key: String, val value: Long)
