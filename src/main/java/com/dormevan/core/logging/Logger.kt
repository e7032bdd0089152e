package com.dormevan.core.logging

/**
 * The SDK's logging levels.
 */
interface Logger {
    enum class LogLevel { VERBOSE, DEBUG, INFO, WARNING, ERROR }
}
