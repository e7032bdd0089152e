/*
 * Extension shortcuts for DateFormatUtils; toDate gives null on text it cannot parse.
 */
package com.brivirel.am4.util

import java.util.Date

fun Date.format(): String = DateFormatUtils.formatDate(this)

fun String.toDate(): Date? = DateFormatUtils.parseDate(this)
