/*
 * Binds a flight-search screen rooted in a ScrollView to final fields. The screen holds a button,
 * two TwoLinesRoundedButton views, a MaterialCalendarView, two constraint Groups, images, plain
 * views, texts and one included sub-layout. bind resolves fifteen views by id in order. The last
 * one is not stored as a view: it is passed to SearchFlightItemBinding2.bind, and that nested
 * binding becomes the includedBinding field. A missing id stops the lookups and raises an
 * exception naming it.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.ResourceIds;
import com.brivirel.flight.tracker.ui.fragments.search.flight.view.TwoLinesRoundedButton;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public final class SearchFlightBinding implements ViewBinding {
	/**
	 * Exposed through getRoot typed as ScrollView; bind casts the root to this class.
	 */
	@NonNull
	private final ScrollView rootView;

	@NonNull
	public final Button firstButton;

	@NonNull
	public final TwoLinesRoundedButton leftButton;

	@NonNull
	public final TwoLinesRoundedButton rightButton;

	@NonNull
	public final MaterialCalendarView calendarView;

	/**
	 * A constraint Group applies visibility changes to all the views it references, so toggling
	 * this field affects several views at once.
	 */
	@NonNull
	public final Group firstGroup;

	@NonNull
	public final Group secondGroup;

	@NonNull
	public final ImageView firstImage;

	@NonNull
	public final ImageView secondImage;

	@NonNull
	public final ImageView thirdImage;

	@NonNull
	public final View firstView;

	@NonNull
	public final View secondView;

	@NonNull
	public final View thirdView;

	@NonNull
	public final TextView firstText;

	@NonNull
	public final TextView secondText;

	/**
	 * The included layout's views are reached through this nested binding's fields rather than
	 * through separate fields here.
	 */
	@NonNull
	public final SearchFlightItemBinding2 includedBinding;

	/**
	 * Called only from bind after all fifteen lookups and the nested bind have succeeded.
	 */
	private SearchFlightBinding(@NonNull ScrollView rootView, @NonNull Button firstButton,
			@NonNull TwoLinesRoundedButton leftButton, @NonNull TwoLinesRoundedButton rightButton,
			@NonNull MaterialCalendarView calendarView, @NonNull Group firstGroup, @NonNull Group secondGroup,
			@NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
			@NonNull View firstView, @NonNull View secondView, @NonNull View thirdView, @NonNull TextView firstText,
			@NonNull TextView secondText, @NonNull SearchFlightItemBinding2 includedBinding) {
		this.rootView = rootView;
		this.firstButton = firstButton;
		this.leftButton = leftButton;
		this.rightButton = rightButton;
		this.calendarView = calendarView;
		this.firstGroup = firstGroup;
		this.secondGroup = secondGroup;
		this.firstImage = firstImage;
		this.secondImage = secondImage;
		this.thirdImage = thirdImage;
		this.firstView = firstView;
		this.secondView = secondView;
		this.thirdView = thirdView;
		this.firstText = firstText;
		this.secondText = secondText;
		this.includedBinding = includedBinding;
	}

	@Override
	@NonNull
	public ScrollView getRoot() {
		return rootView;
	}

	/**
	 * Each step assigns id before searching under rootView, so the first null result breaks out
	 * with id naming the missing view. If the root is not a ScrollView, the cast in the return
	 * throws ClassCastException, and that happens only after every lookup and the nested bind have
	 * run.
	 */
	@NonNull
	public static SearchFlightBinding bind(@NonNull View rootView) {
		// Leaves the block with the id of the first missing view.
		int id;
		missingId: {
			id = ResourceIds.firstButton;
			Button firstButton = ViewBindings.findChildViewById(rootView, id);
			if (firstButton == null) {
				break missingId;
			}

			id = ResourceIds.leftButton;
			TwoLinesRoundedButton leftButton = ViewBindings.findChildViewById(rootView, id);
			if (leftButton == null) {
				break missingId;
			}

			id = ResourceIds.rightButton;
			TwoLinesRoundedButton rightButton = ViewBindings.findChildViewById(rootView, id);
			if (rightButton == null) {
				break missingId;
			}

			id = ResourceIds.calendarView;
			// Cast to the calendar library's view class on assignment; a different class under
			// this id throws ClassCastException rather than the missing-view message.
			MaterialCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
			if (calendarView == null) {
				break missingId;
			}

			id = ResourceIds.firstGroup;
			Group firstGroup = ViewBindings.findChildViewById(rootView, id);
			if (firstGroup == null) {
				break missingId;
			}

			id = ResourceIds.secondGroup;
			Group secondGroup = ViewBindings.findChildViewById(rootView, id);
			if (secondGroup == null) {
				break missingId;
			}

			id = ResourceIds.firstImage;
			ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
			if (firstImage == null) {
				break missingId;
			}

			id = ResourceIds.secondImage;
			ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
			if (secondImage == null) {
				break missingId;
			}

			id = ResourceIds.thirdImage;
			ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
			if (thirdImage == null) {
				break missingId;
			}

			id = ResourceIds.firstView;
			View firstView = ViewBindings.findChildViewById(rootView, id);
			if (firstView == null) {
				break missingId;
			}

			id = ResourceIds.secondView;
			View secondView = ViewBindings.findChildViewById(rootView, id);
			if (secondView == null) {
				break missingId;
			}

			id = ResourceIds.thirdView;
			View thirdView = ViewBindings.findChildViewById(rootView, id);
			if (thirdView == null) {
				break missingId;
			}

			id = ResourceIds.firstText;
			TextView firstText = ViewBindings.findChildViewById(rootView, id);
			if (firstText == null) {
				break missingId;
			}

			id = ResourceIds.secondText;
			TextView secondText = ViewBindings.findChildViewById(rootView, id);
			if (secondText == null) {
				break missingId;
			}

			id = ResourceIds.includedBinding;
			// Typed as plain View because only its presence is checked here; typed access to its
			// children comes from the nested binding.
			View includedBinding = ViewBindings.findChildViewById(rootView, id);
			if (includedBinding == null) {
				break missingId;
			}
			// Runs only after the included root is found, so the nested bind always receives a
			// non-null view. Anything it throws propagates straight out of this method, bypassing
			// the missing-id message below.
			SearchFlightItemBinding2 binding_includedBinding = SearchFlightItemBinding2.bind(includedBinding);

			// The stored value is the nested binding object, not the included View found above.
			return new SearchFlightBinding((ScrollView) rootView, firstButton, leftButton, rightButton, calendarView,
					firstGroup, secondGroup, firstImage, secondImage, thirdImage, firstView, secondView, thirdView,
					firstText, secondText, binding_includedBinding);
		}
		// Resolves the id left by the failed lookup into its resource name; an id unknown to these
		// Resources makes this call throw Resources.NotFoundException instead.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
