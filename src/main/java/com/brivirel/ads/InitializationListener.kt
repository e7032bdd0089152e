package com.brivirel.ads

/**
 * Told once the ad SDK has finished initializing.
 */
fun interface InitializationListener {
    fun onInitializationFinished()
}
