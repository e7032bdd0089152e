package com.brivirel.android.config

/**
 * Whether the user has a paid subscription.
 */
enum class PremiumConfiguration { FREE, PREMIUM }
