/*
 * Holds one service search result with immutable text, images, optional locations and metadata,
 * and an id. Equality, hashing, getId and the route waypoint all depend only on serviceId. Parcel
 * writing and the private Parcel constructor must keep the same field order.
 */
package com.torreria.search;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.torreria.PIMapDataType;
import com.torreria.internal.utils.StringUtils;
import com.torreria.maps.IRouteWaypoint;
import com.torreria.maps.PILocation;
import com.torreria.nav.RouteException;
import com.torreria.nav.RouteWaypoint;

import java.util.List;

public class Service implements IRouteWaypoint, SearchResultItem {
	
	@NonNull
	public final String title;
	@NonNull
	public final String description;
	@NonNull
	public final List<Image> images;
	@Nullable
	public final List<PILocation> locations;
	@Nullable
	public final List<Metadata> metadata;
	/**
	 * The JSON key "id" is mapped into serviceId.
	 */
	@NonNull
	@SerializedName("id")
	public final String serviceId;

	@Override
	public void acceptVisitor(@NonNull Visitor visitor) {
		visitor.visitService(this);
	}
	
	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof Service)) {
			return false;
		}
		// Two services with null ids compare equal, because TextUtils.equals treats null and null
		// as equal.
		return TextUtils.equals(this.serviceId, ((Service) o).serviceId);
	}

	@Override
	public String getId() {
		return serviceId;
	}

	@Override
	public PIMapDataType getType() {
		return PIMapDataType.service;
	}

	@Override
	public int hashCode() {
		// A null id hashes to 0, which matches equals.
		return serviceId != null ? serviceId.hashCode() : 0;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		StringUtils.appendIfNotNull(sb, "title", title);
		StringUtils.appendIfNotNull(sb, "description", description);
		if(images != null) {
			for(Image image : images) {
				sb.append(" ~ Image ~");
				sb.append(image.toString());
			}
		}

		if(locations != null) {
			for(PILocation location : locations) {
				sb.append(" ~ Location ~");
				sb.append(location.toString());
			}
		}

		if(metadata != null) {
			for(Metadata meta : metadata) {
				sb.append(" ~ Metadata ~");
				sb.append(meta.toString());
			}
		}

		return sb.toString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.title);
		dest.writeString(this.description);
		dest.writeTypedList(this.images);
		dest.writeTypedList(this.locations);
		dest.writeTypedList(this.metadata);
		// serviceId is written last, and the constructor reads it last to match.
		dest.writeString(this.serviceId);
	}

	/**
	 * Reads must follow writeToParcel's order, because a mismatch would silently shift values
	 * between fields.
	 */
	private Service(Parcel in) {
		this.title = in.readString();
		this.description = in.readString();
		this.images = in.createTypedArrayList(Image.CREATOR);
		this.locations = in.createTypedArrayList(PILocation.CREATOR);
		this.metadata = in.createTypedArrayList(Metadata.CREATOR);
		this.serviceId = in.readString();
	}

	@Override
	public RouteWaypoint getWaypoint() throws RouteException {
		// The waypoint is built from the service id treated as a service type id, not from any
		// location.
		return RouteWaypoint.buildWithServiceTypeId(serviceId);
	}

	public static final Parcelable.Creator<Service> CREATOR = new Parcelable.Creator<Service>() {
		@Override
		public Service createFromParcel(Parcel source) {
			return new Service(source);
		}

		@Override
		public Service[] newArray(int size) {
			return new Service[size];
		}
	};
}
