package com.brivirel.android.init;

import com.brivirel.android.module.ModuleAvailabilityChecker;
import com.brivirel.android.module.ModuleType;

/**
 * <code>InitializerFactory</code> is responsible for creating the {@link ConfigListener}
 * initialization flow by the list of available modules.
 */
public final class InitializerFactory {

    /**
     * Creates initializer using Am4, Houston and TransactionManager module availability.
     *
     * @return initialization class wrapped as ConfigListener
     */
    public final ConfigListener create() {
        // Checks run in priority order. Am4 wins whatever else is present, and MinimalInitFlow is
        // the fallback when nothing matches.
        ModuleAvailabilityChecker helper = ModuleAvailabilityChecker.INSTANCE;
        if (helper.isAvailable(ModuleType.Am4)) {
            return new AbTestInitFlow();
        }
        // Non-short-circuit &, so both checks always run. The result is the same as with &&.
        if (helper.isAvailable(ModuleType.Houston) & helper.isAvailable(ModuleType.TransactionManager)) {
            return new SimpleABInitFlow();
        }
        if (helper.isAvailable(ModuleType.TransactionManager)) {
            return new SimpleInitFlow();
        }
        return new MinimalInitFlow();
    }
}
