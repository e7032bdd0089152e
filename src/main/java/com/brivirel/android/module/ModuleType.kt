/*
 * Names each optional module by a class whose presence on the classpath marks it as included, and
 * builds that module's ModuleInitializer by reflection. getModuleInitializer asks
 * ModuleAvailabilityChecker first. It then instantiates the class and keeps the result, so later
 * calls return the same object. An absent class or a failed load is logged and gives null instead
 * of throwing.
 */
package com.brivirel.android.module

import java.util.concurrent.ConcurrentHashMap
import timber.log.Timber

enum class ModuleType(val indicatorClass: String, val beforeInit: Long, val afterInit: Long) {
    SessionTracker("com.brivirel.android.sessiontracker.SessionTrackerModuleInitializer", 101, 102),
    Oem("com.brivirel.platforms.oem.OemModuleInitializer", 103, 104),
    Am4("com.brivirel.am4.Am4ModuleInitializer", 105, 106),
    Advertiser("com.brivirel.ads.OptimizerInitModule", 107, 108),
    Houston("com.brivirel.android.houston.HoustonModule", 109, 110),
    Adjust("com.brivirel.android.AdjustInitModule", 111, 112),
    Analytics("com.brivirel.android.AnalyticsModuleInitializer", 113, 114),
    TransactionManager(
        "com.brivirel.android.transaction.manager.TransactionManagerInitializer",
        115,
        116
    ),
    Answers("com.crashlytics.android.answers.Answers", 117, 118),
    Auth("com.brivirel.platforms.auth.AuthModule", 119, 120),
    Web("com.brivirel.android.web.WebModule", 121, 122),
    BigFoot("com.brivirel.bigfoot.BigFootModuleInitializer", 123, 124),
    Consent("com.brivirel.consent.ConsentModuleInitializer", 125, 126),
    DeviceInfo("com.brivirel.device.info.DeviceInfoModuleInitializer", 127, 128),
    Braze("com.brivirel.braze.BrazeModuleInitializer", 129, 130),
    Billing("com.brivirel.billing.client.BillingModule", 131, 132),
    Amplitude("com.brivirel.amplitude.AmplitudeModuleInitializer", 133, 134);

    /**
     * Each constant has its own map, keyed only by its indicatorClass, so it holds at most one
     * entry.
     */
    private val initializerCache = ConcurrentHashMap<String, ModuleInitializer>()

    private fun fromCache(className: String): ModuleInitializer? = initializerCache[className]

    fun getModuleInitializer(): ModuleInitializer? {
        if (ModuleAvailabilityChecker.isAvailable(this)) {
            return try {
                fromCache(indicatorClass) ?: instantiate(indicatorClass).also {
                    initializerCache[indicatorClass] = it
                }
            } catch (e: Exception) {
                // Reached when the class cannot be constructed or is not a ModuleInitializer;
                // nothing is cached, so the next call tries again.
                Timber.w("Load of module $indicatorClass failed")
                e.printStackTrace()
                null
            }
        } else {
            Timber.w("Load of module $indicatorClass failed - doesn't exist")
            return null
        }
    }

    private fun instantiate(className: String): ModuleInitializer {
        // Needs an accessible no-argument constructor; the cast fails with ClassCastException if
        // the class does not implement ModuleInitializer.
        val loadedClass = Class.forName(className)
        return loadedClass.newInstance() as ModuleInitializer
    }

    fun logModuleConfigAbsent() {
        // Logs the constant's name, such as Braze, through the enum's toString.
        Timber.d("%s module init failed. Module config is not provided. Check your platforms sdk config json.", this.toString())
    }


}
