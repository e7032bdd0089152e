package com.brivirel.bigfoot.local.db.session

/**
 * The stored event types are the BigFoot event types.
 */
typealias EventType = com.brivirel.bigfoot.model.events.BigFootEventType
