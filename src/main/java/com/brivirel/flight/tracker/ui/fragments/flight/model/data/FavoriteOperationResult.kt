/*
 * Lists the outcomes a favorite operation can report, for callers to branch on.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.model.data

enum class FavoriteOperationResult {
	Success,
	NotPremium,
	ShowFollowDialog
}
