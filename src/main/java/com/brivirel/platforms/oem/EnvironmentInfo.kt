package com.brivirel.platforms.oem

/**
 * The environment the app gives the platform SDK at start.
 */
typealias EnvironmentInfo = com.brivirel.android.init.PlatformsInfrastructureConfigProvider
