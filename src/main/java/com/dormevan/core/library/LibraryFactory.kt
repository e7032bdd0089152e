package com.dormevan.core.library

/**
 * Base of the SDK libraries' factories: builds a library and reports a failure to build it as the
 * library's own error, naming the factory.
 */
abstract class LibraryFactory {

    protected fun <T> create(block: () -> T): T =
        try {
            block()
        } catch (e: RuntimeException) {
            throw IllegalStateException("${javaClass.name.substringBeforeLast('$')} could not create the library", e)
        }
}
