package com.brivirel.billing.client.data

/**
 * The unit of a subscription or trial period, shortest first, so periods compare by length.
 */
enum class Period { DAY, WEEK, MONTH, YEAR }
