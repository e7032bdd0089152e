package com.brivirel.am4.event

/**
 * Rules name the stored event kinds from this package.
 */
typealias EventType = com.brivirel.am4.core.local.db.session.EventType
