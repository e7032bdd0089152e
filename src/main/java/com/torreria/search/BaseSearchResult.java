/*
 * Shared base of the deal, department, gate and place search results. It holds the common nullable
 * fields and reads them from a Parcel in the same order writeToParcel writes them. Identity rests
 * on id alone. Subclasses add only a visitor hook, a type and a CREATOR, and pass the Parcel to
 * the package-private constructor.
 */
package com.torreria.search;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torreria.internal.utils.StringUtils;
import com.torreria.maps.PILocation;

import java.util.List;

/**
 * What a deal, department, gate and place found by a search have in common.
 */
public abstract class BaseSearchResult implements SearchResultItem, Parcelable {

    @Nullable public final String id;
    @Nullable public final String title;
    @Nullable public final String description;
    @Nullable public final List<Image> images;
    @Nullable public final List<PILocation> locations;
    @Nullable public final List<Metadata> metadata;

    /**
     * The read order must match writeToParcel: three strings, then the images, locations and
     * metadata lists. Reordering either side shifts every later value.
     */
    BaseSearchResult(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.images = in.createTypedArrayList(Image.CREATOR);
        this.locations = in.createTypedArrayList(PILocation.CREATOR);
        this.metadata = in.createTypedArrayList(Metadata.CREATOR);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        // Requires the same runtime class, so a Deal and a Place with equal ids are not equal. Two
        // results of one kind that both have null ids are equal, since TextUtils.equals matches
        // nulls.
        return o == this || (o != null && o.getClass() == getClass() && TextUtils.equals(id, ((BaseSearchResult) o).id));
    }

    @Override
    public int hashCode() {
        // Hashes id only and returns 0 for null, which keeps it consistent with equals.
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        StringUtils.appendIfNotNull(sb, "id", id);
        StringUtils.appendIfNotNull(sb, "title", title);
        StringUtils.appendIfNotNull(sb, "description", description);
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeTypedList(images);
        dest.writeTypedList(locations);
        dest.writeTypedList(metadata);
    }
}
