/*
 * Says whether the statistics view shows its show-all button, and what a click on it does.
 */
package com.brivirel.flight.tracker.ui.view.statistics

data class ShowAllButtonConfig(
    val isShowButton: Boolean,
    val onClickButton: (() -> Unit)? = null
)
