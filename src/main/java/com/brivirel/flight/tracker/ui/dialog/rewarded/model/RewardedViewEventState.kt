/*
 * Stages a rewarded-video dialog moves through, from setup to outcome.
 */
package com.brivirel.flight.tracker.ui.dialog.rewarded.model

enum class RewardedViewEventState {
    Initialized,
    Loading,
    Showing,
    Completed,
    LoadError,
    Error
}
