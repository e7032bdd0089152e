package com.brivirel.android.module

import java.util.EnumMap
import timber.log.Timber

/**
 * Used to check if a module is presented in the current application build configuration.
 */
internal object ModuleAvailabilityChecker {

    /**
     * EnumMap is not thread-safe. All access goes through the synchronized isAvailable.
     */
    private val availabilityCache = EnumMap<ModuleType, Boolean>(
        ModuleType::class.java
    )

    private fun probeAvailability(module: ModuleType): Boolean {
        try {
            // The single-argument Class.forName also initializes the class, running its static
            // initializers.
            Class.forName(module.indicatorClass)
        } catch (e: Exception) {
            Timber.d(e)
            return false
        }
        return true
    }

    /**
     * Both true and false are cached for the process lifetime, so a missing class is never probed
     * again.
     */
    @Synchronized fun isAvailable(module: ModuleType) = availabilityCache.getOrPut(module) { probeAvailability(module) }

}
