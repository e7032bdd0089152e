/*
 * Binds a card layout whose root is a CardView, holding a map, texts, images, buttons and
 * separator views, to final fields. bind resolves eighteen children by id in a fixed sequence, and
 * for innerCard it reuses the root itself. The first twelve ids come from ResourceIds and the last
 * six from R.id. The first missing child ends the search and becomes an exception naming its id.
 * getRoot returns the same CardView passed to bind.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.brivirel.flight.tracker.R;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.ResourceIds;
import com.google.android.gms.maps.MapView;

public final class MapCardBinding implements ViewBinding {
	@NonNull
	private final CardView rootView;

	@NonNull
	public final ImageView logoImage;

	@NonNull
	public final TextView titleText;

	@NonNull
	public final TextView subtitleText;

	/**
	 * Typed as plain View, so any view class with this id satisfies the lookup.
	 */
	@NonNull
	public final View dividerView;

	@NonNull
	public final TextView detailText;

	@NonNull
	public final MapView mapView;

	@NonNull
	public final FrameLayout mapContainer;

	@NonNull
	public final Button actionButton;

	@NonNull
	public final TextView footerText;

	/**
	 * Refers to the same object as rootView, because bind assigns it from the root rather than
	 * searching for it.
	 */
	@NonNull
	public final CardView innerCard;

	@NonNull
	public final ImageView iconImage;

	@NonNull
	public final TextView infoText;

	@NonNull
	public final TextView noteText;

	@NonNull
	public final Button saveButton;

	@NonNull
	public final TextView duration;

	@NonNull
	public final TextView distance;

	@NonNull
	public final View dotSeparator;

	@NonNull
	public final TextView sharedCodes;

	@NonNull
	public final TextView showAllButton;

	/**
	 * Called only from bind with every argument non-null. Its parameter order differs from the
	 * field declaration order, so new views must be matched by name.
	 */
	private MapCardBinding(@NonNull CardView rootView, @NonNull ImageView logoImage, @NonNull TextView titleText,
			@NonNull TextView subtitleText, @NonNull View dividerView, @NonNull ImageView iconImage,
			@NonNull TextView infoText, @NonNull TextView detailText, @NonNull CardView innerCard,
			@NonNull MapView mapView, @NonNull FrameLayout mapContainer, @NonNull Button actionButton,
			@NonNull TextView noteText, @NonNull TextView footerText, @NonNull Button saveButton, @NonNull TextView duration, @NonNull TextView distance, @NonNull View dotSeparator, @NonNull TextView sharedCodes, @NonNull TextView showAllButton) {
		this.rootView = rootView;
		this.logoImage = logoImage;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.dividerView = dividerView;
		this.iconImage = iconImage;
		this.infoText = infoText;
		this.detailText = detailText;
		this.innerCard = innerCard;
		this.mapView = mapView;
		this.mapContainer = mapContainer;
		this.actionButton = actionButton;
		this.noteText = noteText;
		this.footerText = footerText;
		this.saveButton = saveButton;
		this.duration = duration;
		this.distance = distance;
		this.dotSeparator = dotSeparator;
		this.sharedCodes = sharedCodes;
		this.showAllButton = showAllButton;
	}

	@Override
	@NonNull
	public CardView getRoot() {
		return rootView;
	}

	/**
	 * Searches under rootView for each id, assigning id first so that a null result breaks out
	 * with id naming the missing view. The root is cast to CardView twice, once for innerCard and
	 * once in the return; both casts use the same object.
	 */
	@NonNull
	public static MapCardBinding bind(@NonNull View rootView) {
		// Leaves the block with the id of the first missing view.
		int id;
		missingId: {
			id = ResourceIds.logoImage;
			ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
			if (logoImage == null) {
				break missingId;
			}

			// titleText and subtitleText are found under the mapTitleText and mapSubtitleText ids,
			// not under ids named like the fields.
			id = ResourceIds.mapTitleText;
			TextView titleText = ViewBindings.findChildViewById(rootView, id);
			if (titleText == null) {
				break missingId;
			}

			id = ResourceIds.mapSubtitleText;
			TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
			if (subtitleText == null) {
				break missingId;
			}

			id = ResourceIds.dividerView;
			View dividerView = ViewBindings.findChildViewById(rootView, id);
			if (dividerView == null) {
				break missingId;
			}

			id = ResourceIds.iconImage;
			ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
			if (iconImage == null) {
				break missingId;
			}

			id = ResourceIds.infoText;
			TextView infoText = ViewBindings.findChildViewById(rootView, id);
			if (infoText == null) {
				break missingId;
			}

			id = ResourceIds.detailText;
			TextView detailText = ViewBindings.findChildViewById(rootView, id);
			if (detailText == null) {
				break missingId;
			}

			// No lookup happens here: the root is cast directly. If the root is not a CardView,
			// this throws ClassCastException before the remaining lookups run, instead of
			// producing the missing-view message.
			CardView innerCard = (CardView) rootView;

			id = ResourceIds.mapView;
			// The binding only holds the reference to this MapView; the binding does not call any
			// of its lifecycle methods.
			MapView mapView = ViewBindings.findChildViewById(rootView, id);
			if (mapView == null) {
				break missingId;
			}

			id = ResourceIds.mapContainer;
			FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
			if (mapContainer == null) {
				break missingId;
			}

			id = ResourceIds.actionButton;
			Button actionButton = ViewBindings.findChildViewById(rootView, id);
			if (actionButton == null) {
				break missingId;
			}

			id = ResourceIds.noteText;
			TextView noteText = ViewBindings.findChildViewById(rootView, id);
			if (noteText == null) {
				break missingId;
			}

			id = ResourceIds.footerText;
			TextView footerText = ViewBindings.findChildViewById(rootView, id);
			if (footerText == null) {
				break missingId;
			}

			// From here the ids come from R.id, but each step keeps the same assign-id, look-up,
			// break-on-null pattern.
			id = R.id.saveButton;

			Button saveButton = ViewBindings.findChildViewById(rootView, id);

			if (saveButton == null) {

			  break missingId;

			}


			id = R.id.duration;


			TextView duration = ViewBindings.findChildViewById(rootView, id);


			if (duration == null) {


			  break missingId;


			}



			id = R.id.distance;



			TextView distance = ViewBindings.findChildViewById(rootView, id);



			if (distance == null) {



			  break missingId;



			}




			id = R.id.dotSeparator;




			View dotSeparator = ViewBindings.findChildViewById(rootView, id);




			if (dotSeparator == null) {




			  break missingId;




			}





			id = R.id.sharedCodes;





			TextView sharedCodes = ViewBindings.findChildViewById(rootView, id);





			if (sharedCodes == null) {





			  break missingId;





			}






			id = R.id.showAllButton;






			// Declared as TextView, so a Button with this id also matches, since Button extends
			// TextView.
			TextView showAllButton = ViewBindings.findChildViewById(rootView, id);






			if (showAllButton == null) {






			  break missingId;






			}







			// Reached only after all eighteen lookups succeed. innerCard and the first argument
			// are the same CardView.
			return new MapCardBinding((CardView) rootView, logoImage, titleText, subtitleText, dividerView, iconImage,
					infoText, detailText, innerCard, mapView, mapContainer, actionButton, noteText, footerText, saveButton, duration, distance, dotSeparator, sharedCodes, showAllButton);
		}
		// The id from the failed lookup is resolved to its resource name; an id unknown to these
		// Resources makes this call throw Resources.NotFoundException instead.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
