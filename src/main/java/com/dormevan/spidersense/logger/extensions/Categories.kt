package com.dormevan.spidersense.logger.extensions

import com.dormevan.spidersense.SpiderSense

/**
 * A logger whose events are filed under [category] too, e.g. the app's name or an area of it.
 */
fun SpiderSense.category(category: String): SpiderSense = withCategory(category)
