/*
 * Binds the ten named child views of a flight-statistics screen, rooted in a ConstraintLayout, to
 * final fields. Among them are three app-specific views, for a flight list, popular entries and
 * overall stats. bind looks each view up by id in a fixed order and returns a binding only when
 * all ten are present. Otherwise it reports the first missing id in an exception. The private
 * constructor stores what bind found, and getRoot hands back the root view.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.ResourceIds;
import com.brivirel.flight.tracker.ui.fragments.flights.history.stats.view.FlightsStatsFlightsListView;
import com.brivirel.flight.tracker.ui.fragments.flights.history.stats.view.FlightsStatsPopularView;
import com.brivirel.flight.tracker.ui.fragments.flights.history.stats.view.FlightsStatsView;
import com.google.android.material.appbar.AppBarLayout;

public final class FlightsStatsBinding implements ViewBinding {
	/**
	 * Exposed only through getRoot, which returns it as a ConstraintLayout.
	 */
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final AppBarLayout appBar;

	@NonNull
	public final CardView summaryCard;

	@NonNull
	public final CardView chartCard;

	@NonNull
	public final FlightsStatsFlightsListView flightsListView;

	@NonNull
	public final CardView popularCard;

	@NonNull
	public final FlightsStatsPopularView popularView;

	@NonNull
	public final FlightsStatsView statsView;

	@NonNull
	public final ProgressBar progressBar;

	@NonNull
	public final NestedScrollView scrollView;

	@NonNull
	public final Toolbar toolbar;

	/**
	 * Reached only from bind, so every argument has already been checked for null.
	 */
	private FlightsStatsBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
			@NonNull CardView summaryCard, @NonNull CardView chartCard,
			@NonNull FlightsStatsFlightsListView flightsListView, @NonNull CardView popularCard,
			@NonNull FlightsStatsPopularView popularView, @NonNull FlightsStatsView statsView,
			@NonNull ProgressBar progressBar, @NonNull NestedScrollView scrollView, @NonNull Toolbar toolbar) {
		this.rootView = rootView;
		this.appBar = appBar;
		this.summaryCard = summaryCard;
		this.chartCard = chartCard;
		this.flightsListView = flightsListView;
		this.popularCard = popularCard;
		this.popularView = popularView;
		this.statsView = statsView;
		this.progressBar = progressBar;
		this.scrollView = scrollView;
		this.toolbar = toolbar;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	/**
	 * Searches under rootView for each id in turn, writing id before every search. The first null
	 * result breaks out of the block with id still naming that view, and later views are not
	 * searched. With all ten found, the root is cast to ConstraintLayout, which throws
	 * ClassCastException if the layout's root is another class.
	 */
	@NonNull
	public static FlightsStatsBinding bind(@NonNull View rootView) {
		// Leaves the block with the id of the first missing view.
		int id;
		missingId: {
			id = ResourceIds.appBar;
			AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
			if (appBar == null) {
				break missingId;
			}

			id = ResourceIds.summaryCard;
			CardView summaryCard = ViewBindings.findChildViewById(rootView, id);
			if (summaryCard == null) {
				break missingId;
			}

			id = ResourceIds.chartCard;
			CardView chartCard = ViewBindings.findChildViewById(rootView, id);
			if (chartCard == null) {
				break missingId;
			}

			id = ResourceIds.flightsListView;
			// The result is cast to the app's own view class on assignment. The layout must
			// declare this id with that class or a subclass, or a ClassCastException is thrown
			// here instead of the missing-view message.
			FlightsStatsFlightsListView flightsListView = ViewBindings.findChildViewById(rootView, id);
			if (flightsListView == null) {
				break missingId;
			}

			id = ResourceIds.popularCard;
			CardView popularCard = ViewBindings.findChildViewById(rootView, id);
			if (popularCard == null) {
				break missingId;
			}

			id = ResourceIds.popularView;
			FlightsStatsPopularView popularView = ViewBindings.findChildViewById(rootView, id);
			if (popularView == null) {
				break missingId;
			}

			id = ResourceIds.statsView;
			FlightsStatsView statsView = ViewBindings.findChildViewById(rootView, id);
			if (statsView == null) {
				break missingId;
			}

			id = ResourceIds.progressBar;
			ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
			if (progressBar == null) {
				break missingId;
			}

			id = ResourceIds.scrollView;
			NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
			if (scrollView == null) {
				break missingId;
			}

			id = ResourceIds.toolbar;
			Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
			if (toolbar == null) {
				break missingId;
			}

			// The arguments are passed in constructor parameter order. This matches the lookup
			// order here, so a new view should keep all three orders aligned.
			return new FlightsStatsBinding((ConstraintLayout) rootView, appBar, summaryCard, chartCard,
					flightsListView, popularCard, popularView, statsView, progressBar, scrollView, toolbar);
		}
		// The id left over from the failed lookup is turned into its full resource name for the
		// message; an id not known to these Resources makes getResourceName throw
		// Resources.NotFoundException instead.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
