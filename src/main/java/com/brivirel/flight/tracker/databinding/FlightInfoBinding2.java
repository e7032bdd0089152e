/*
 * Holds typed references to the views of a flight-detail layout whose root is a ConstraintLayout,
 * so callers reach each view through a final field instead of repeated lookups. The constructor is
 * private, so the static bind method is the only way to build an instance. bind looks up eighteen
 * child views by id under the given root, in a fixed order. It either returns a fully populated
 * binding or throws an exception naming the first id it could not find. getRoot returns the root
 * passed to bind.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.ResourceIds;
import com.google.android.material.appbar.AppBarLayout;

public final class FlightInfoBinding2 implements ViewBinding {
	/**
	 * Kept private and exposed only through getRoot, which narrows the ViewBinding return type
	 * from View to ConstraintLayout.
	 */
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final AppBarLayout appBar;

	@NonNull
	public final Barrier statusBarrier;

	@NonNull
	public final ConstraintLayout contentLayout;

	@NonNull
	public final TextView valueText1;

	@NonNull
	public final TextView valueText2;

	@NonNull
	public final TextView labelText;

	@NonNull
	public final TextView timeText;

	@NonNull
	public final TextView durationText;

	@NonNull
	public final TextView gateText;

	@NonNull
	public final TextView terminalText;

	@NonNull
	public final TextView seatText;

	@NonNull
	public final Toolbar toolbar;

	@NonNull
	public final TextView titleText;

	@NonNull
	public final TextView subtitleText;

	@NonNull
	public final TextView departureText;

	@NonNull
	public final TextView arrivalText;

	@NonNull
	public final Barrier footerBarrier;

	@NonNull
	public final Barrier toolbarBarrier;

	/**
	 * Called only from bind after every lookup has returned non-null. The parameter order differs
	 * from both the field order and the lookup order, so a new view must be matched by name in all
	 * three places.
	 */
	private FlightInfoBinding2(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
			@NonNull Barrier statusBarrier, @NonNull ConstraintLayout contentLayout, @NonNull TextView valueText1,
			@NonNull TextView valueText2, @NonNull TextView labelText, @NonNull TextView timeText,
			@NonNull TextView durationText, @NonNull TextView gateText, @NonNull TextView terminalText,
			@NonNull TextView seatText, @NonNull Barrier footerBarrier, @NonNull Toolbar toolbar,
			@NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView departureText,
			@NonNull TextView arrivalText, @NonNull Barrier toolbarBarrier) {
		this.rootView = rootView;
		this.appBar = appBar;
		this.statusBarrier = statusBarrier;
		this.contentLayout = contentLayout;
		this.valueText1 = valueText1;
		this.valueText2 = valueText2;
		this.labelText = labelText;
		this.timeText = timeText;
		this.durationText = durationText;
		this.gateText = gateText;
		this.terminalText = terminalText;
		this.seatText = seatText;
		this.footerBarrier = footerBarrier;
		this.toolbar = toolbar;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.departureText = departureText;
		this.arrivalText = arrivalText;
		this.toolbarBarrier = toolbarBarrier;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	/**
	 * Each lookup assigns id before searching, so when a search returns null the break leaves id
	 * holding exactly that view's id. rootView must itself be a ConstraintLayout, or the cast in
	 * the return throws ClassCastException, and that happens only after all eighteen lookups
	 * succeed.
	 */
	@NonNull
	public static FlightInfoBinding2 bind(@NonNull View rootView) {
		// Leaves the block with the id of the first missing view.
		int id;
		// Control reaches the code after this labelled block only through a break, because a
		// successful run returns from inside it.
		missingId: {
			id = ResourceIds.titleText;
			// findChildViewById is generic, so its result is cast to the declared type on
			// assignment. A view with this id but an unrelated class throws ClassCastException
			// here rather than producing the missing-view message.
			TextView titleText = ViewBindings.findChildViewById(rootView, id);
			if (titleText == null) {
				break missingId;
			}

			id = ResourceIds.subtitleText;
			TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
			if (subtitleText == null) {
				break missingId;
			}

			id = ResourceIds.departureText;
			TextView departureText = ViewBindings.findChildViewById(rootView, id);
			if (departureText == null) {
				break missingId;
			}

			id = ResourceIds.arrivalTextId;
			TextView arrivalText = ViewBindings.findChildViewById(rootView, id);
			if (arrivalText == null) {
				break missingId;
			}

			id = ResourceIds.appBar;
			AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
			if (appBar == null) {
				break missingId;
			}

			id = ResourceIds.footerBarrier;
			Barrier footerBarrier = ViewBindings.findChildViewById(rootView, id);
			if (footerBarrier == null) {
				break missingId;
			}

			id = ResourceIds.contentLayout;
			ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
			if (contentLayout == null) {
				break missingId;
			}

			id = ResourceIds.valueText1;
			TextView valueText1 = ViewBindings.findChildViewById(rootView, id);
			if (valueText1 == null) {
				break missingId;
			}

			id = ResourceIds.valueText2;
			TextView valueText2 = ViewBindings.findChildViewById(rootView, id);
			if (valueText2 == null) {
				break missingId;
			}

			id = ResourceIds.labelText;
			TextView labelText = ViewBindings.findChildViewById(rootView, id);
			if (labelText == null) {
				break missingId;
			}

			id = ResourceIds.timeText;
			TextView timeText = ViewBindings.findChildViewById(rootView, id);
			if (timeText == null) {
				break missingId;
			}

			id = ResourceIds.durationText;
			TextView durationText = ViewBindings.findChildViewById(rootView, id);
			if (durationText == null) {
				break missingId;
			}

			id = ResourceIds.gateText;
			TextView gateText = ViewBindings.findChildViewById(rootView, id);
			if (gateText == null) {
				break missingId;
			}

			id = ResourceIds.terminalText;
			TextView terminalText = ViewBindings.findChildViewById(rootView, id);
			if (terminalText == null) {
				break missingId;
			}

			id = ResourceIds.seatText;
			TextView seatText = ViewBindings.findChildViewById(rootView, id);
			if (seatText == null) {
				break missingId;
			}

			id = ResourceIds.statusBarrier;
			Barrier statusBarrier = ViewBindings.findChildViewById(rootView, id);
			if (statusBarrier == null) {
				break missingId;
			}

			id = ResourceIds.toolbar;
			Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
			if (toolbar == null) {
				break missingId;
			}

			id = ResourceIds.toolbarBarrier;
			Barrier toolbarBarrier = ViewBindings.findChildViewById(rootView, id);
			if (toolbarBarrier == null) {
				break missingId;
			}

			// The root is cast here, once every child is known to exist. The arguments follow the
			// constructor's parameter order, not the order of the lookups above.
			return new FlightInfoBinding2((ConstraintLayout) rootView, appBar, statusBarrier, contentLayout,
					valueText1, valueText2, labelText, timeText, durationText, gateText, terminalText, seatText,
					footerBarrier, toolbar, titleText, subtitleText, departureText, arrivalText, toolbarBarrier);
		}
		// getResourceName turns the numeric id into its package:type/entry name, so the message
		// names the view as written in the layout. For an id unknown to these Resources it throws
		// Resources.NotFoundException instead.
		String missingId = rootView.getResources().getResourceName(id);
		// Throwing rather than returning null means a caller never receives a partly filled
		// binding.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
