package com.brivirel.am4

/**
 * Life of an in-app messages session: none yet, loading its config, ready to show campaigns,
 * showing one, and ended.
 */
enum class AmSessionState {
    EMPTY,
    INITIALIZATION,
    READY,
    ACTIVATED,
    FINISHED
}
