/*
 * Binds a CardView-rooted passengers section to final fields. The section holds two
 * PassengersServicesView panels with their containers and labels, plus a tab area with a
 * TabLayout, a hint, a barrier and a container. bind looks up eleven children by id in order and
 * builds the binding only when every one is found. Otherwise it throws with the first missing id's
 * resource name. Fields are assigned once in the private constructor.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.ResourceIds;
import com.brivirel.flight.tracker.ui.fragments.flight.full.list.passengers.PassengersServicesView;
import com.google.android.material.tabs.TabLayout;

public final class PassengersBinding implements ViewBinding {
	/**
	 * Returned by getRoot typed as CardView; bind's cast requires the layout's root to be that
	 * class.
	 */
	@NonNull
	private final CardView rootView;

	@NonNull
	public final PassengersServicesView firstPassengersView;

	@NonNull
	public final TextView firstTitleText;

	@NonNull
	public final PassengersServicesView secondPassengersView;

	@NonNull
	public final FrameLayout firstContainer;

	@NonNull
	public final FrameLayout secondContainer;

	@NonNull
	public final TextView firstLabelText;

	@NonNull
	public final TextView secondLabelText;

	@NonNull
	public final TabLayout tabLayout;

	@NonNull
	public final TextView tabHintText;

	@NonNull
	public final Barrier tabBarrier;

	@NonNull
	public final FrameLayout tabContainer;

	/**
	 * Reached only from bind, after every child lookup has produced a non-null view.
	 */
	private PassengersBinding(@NonNull CardView rootView, @NonNull PassengersServicesView firstPassengersView,
			@NonNull TextView firstTitleText, @NonNull PassengersServicesView secondPassengersView,
			@NonNull FrameLayout firstContainer, @NonNull FrameLayout secondContainer,
			@NonNull TextView firstLabelText, @NonNull TextView secondLabelText, @NonNull TabLayout tabLayout,
			@NonNull TextView tabHintText, @NonNull Barrier tabBarrier, @NonNull FrameLayout tabContainer) {
		this.rootView = rootView;
		this.firstPassengersView = firstPassengersView;
		this.firstTitleText = firstTitleText;
		this.secondPassengersView = secondPassengersView;
		this.firstContainer = firstContainer;
		this.secondContainer = secondContainer;
		this.firstLabelText = firstLabelText;
		this.secondLabelText = secondLabelText;
		this.tabLayout = tabLayout;
		this.tabHintText = tabHintText;
		this.tabBarrier = tabBarrier;
		this.tabContainer = tabContainer;
	}

	@Override
	@NonNull
	public CardView getRoot() {
		return rootView;
	}

	/**
	 * Each step writes id before searching under rootView, so a null result breaks out with id
	 * naming the missing view and skips every later lookup. If the root is not a CardView, the
	 * final cast throws ClassCastException instead.
	 */
	@NonNull
	public static PassengersBinding bind(@NonNull View rootView) {
		// Leaves the block with the id of the first missing view.
		int id;
		missingId: {
			id = ResourceIds.firstPassengersView;
			// The result is cast to the app's own view class on assignment, so this id must belong
			// to a PassengersServicesView or a subclass in the layout.
			PassengersServicesView firstPassengersView = ViewBindings.findChildViewById(rootView, id);
			if (firstPassengersView == null) {
				break missingId;
			}

			id = ResourceIds.firstTitleText;
			TextView firstTitleText = ViewBindings.findChildViewById(rootView, id);
			if (firstTitleText == null) {
				break missingId;
			}

			id = ResourceIds.secondPassengersView;
			// Same class as the first panel but a different id; the two fields refer to separate
			// views only if the layout gives them distinct ids.
			PassengersServicesView secondPassengersView = ViewBindings.findChildViewById(rootView, id);
			if (secondPassengersView == null) {
				break missingId;
			}

			id = ResourceIds.firstContainer;
			FrameLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
			if (firstContainer == null) {
				break missingId;
			}

			id = ResourceIds.secondContainer;
			FrameLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
			if (secondContainer == null) {
				break missingId;
			}

			id = ResourceIds.firstLabelText;
			TextView firstLabelText = ViewBindings.findChildViewById(rootView, id);
			if (firstLabelText == null) {
				break missingId;
			}

			id = ResourceIds.secondLabelText;
			TextView secondLabelText = ViewBindings.findChildViewById(rootView, id);
			if (secondLabelText == null) {
				break missingId;
			}

			id = ResourceIds.tabLayout;
			// The TabLayout is only located here; no tabs or listeners are set up by the binding.
			TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
			if (tabLayout == null) {
				break missingId;
			}

			id = ResourceIds.tabHintText;
			TextView tabHintText = ViewBindings.findChildViewById(rootView, id);
			if (tabHintText == null) {
				break missingId;
			}

			id = ResourceIds.toolbarBarrier;
			Barrier tabBarrier = ViewBindings.findChildViewById(rootView, id);
			if (tabBarrier == null) {
				break missingId;
			}

			id = ResourceIds.tabContainer;
			FrameLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
			if (tabContainer == null) {
				break missingId;
			}

			// Arguments follow the constructor's parameter order, which here matches the lookup
			// order.
			return new PassengersBinding((CardView) rootView, firstPassengersView, firstTitleText, secondPassengersView,
					firstContainer, secondContainer, firstLabelText, secondLabelText, tabLayout, tabHintText,
					tabBarrier, tabContainer);
		}
		// Turns the failed id into its resource name for the message; an id unknown to these
		// Resources makes getResourceName throw Resources.NotFoundException instead.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
