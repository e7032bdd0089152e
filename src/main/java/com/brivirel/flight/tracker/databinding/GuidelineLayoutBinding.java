/*
 * Wraps a small ConstraintLayout holding a guideline, a FrameLayout content slot and a message
 * TextView. inflate builds the view tree from the layout resource, optionally attaches it to the
 * parent, and then delegates to bind. bind resolves the three children by id and throws with the
 * name of the first one it cannot find.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.LayoutIds;
import com.brivirel.flight.tracker.ResourceIds;

public final class GuidelineLayoutBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final Guideline guideline;

	@NonNull
	public final FrameLayout contentFrame;

	@NonNull
	public final TextView messageText;

	private GuidelineLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
			@NonNull FrameLayout contentFrame, @NonNull TextView messageText) {
		this.rootView = rootView;
		this.guideline = guideline;
		this.contentFrame = contentFrame;
		this.messageText = messageText;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	/**
	 * Inflating with attachToRoot false makes inflate return the layout's own root rather than
	 * parent, and bind needs that root to cast it to ConstraintLayout. Passing parent still lets
	 * the inflater give the root layout params generated by parent. The view is added to parent by
	 * hand only when attachToParent is true.
	 */
	@NonNull
	public static GuidelineLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
			boolean attachToParent) {
		View root = inflater.inflate(LayoutIds.guidelineLayout, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	/**
	 * Looks up the three children in order and stops at the first null, leaving id on the missing
	 * one. The root must be a ConstraintLayout for the final cast to succeed.
	 */
	@NonNull
	public static GuidelineLayoutBinding bind(@NonNull View rootView) {
		// Leaves the block with the id of the first missing view.
		int id;
		missingId: {
			id = ResourceIds.guideline;
			Guideline guideline = ViewBindings.findChildViewById(rootView, id);
			if (guideline == null) {
				break missingId;
			}

			id = ResourceIds.contentFrame;
			FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
			if (contentFrame == null) {
				break missingId;
			}

			id = ResourceIds.messageText;
			TextView messageText = ViewBindings.findChildViewById(rootView, id);
			if (messageText == null) {
				break missingId;
			}

			// Reached only when all three lookups returned non-null views.
			return new GuidelineLayoutBinding((ConstraintLayout) rootView, guideline, contentFrame, messageText);
		}
		// A missing view becomes a NullPointerException carrying its resource name, so no
		// half-built binding escapes.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
