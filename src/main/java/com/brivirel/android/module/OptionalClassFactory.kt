/*
 * A builder that returns either an implementation created by reflection or a stub. Set the stub
 * creator first (it is required) and the class name, optionally the module, then call create.
 */
package com.brivirel.android.module

import timber.log.Timber

/**
 * Creates the implementation class when the module it depends on is in the build, otherwise the
 * stub from the stub creator.
 */
class OptionalClassFactory {

    interface StubCreator {
        fun createStub(): Any
    }

    private var module: ModuleType? = null
    private var implementationClass: String? = null
    private var stubCreator: StubCreator? = null

    fun dependsOnModule(module: ModuleType) = apply { this.module = module }

    fun implementationClass(className: String) = apply { implementationClass = className }

    fun stubCreator(creator: StubCreator) = apply { stubCreator = creator }

    @Suppress("UNCHECKED_CAST")
    fun <T> create(): T {
        val creator = requireNotNull(stubCreator) { "stubCreator is not set" }
        // Without a class name there is nothing to load, so the stub is returned.
        val className = implementationClass ?: return creator.createStub() as T
        // Only an explicit false from the checker returns the stub. When no module is set, loading
        // the class is still tried.
        if (module?.let { ModuleAvailabilityChecker.isAvailable(it) } == false) return creator.createStub() as T
        return try {
            // Needs a no-argument constructor; setting isAccessible lets a non-public one be used.
            Class.forName(className).getDeclaredConstructor().apply { isAccessible = true }.newInstance() as T
        } catch (e: ReflectiveOperationException) {
            Timber.w(e, "Optional class %s is not available", className)
            creator.createStub() as T
        }
    }
}
