package com.torreria.search;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torreria.PIMapDataType;
import com.torreria.internal.utils.StringUtils;
import com.torreria.maps.PILocation;

import java.util.List;

/**
 * A gate found by a search.
 */
public class Gate implements SearchResultItem, Parcelable {

    @Nullable public final String id;
    @Nullable public final String title;
    @Nullable public final String description;
    @Nullable public final List<Image> images;
    @Nullable public final List<PILocation> locations;
    @Nullable public final List<Metadata> metadata;

    private Gate(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.images = in.createTypedArrayList(Image.CREATOR);
        this.locations = in.createTypedArrayList(PILocation.CREATOR);
        this.metadata = in.createTypedArrayList(Metadata.CREATOR);
    }

    @Override
    public void acceptVisitor(@NonNull Visitor visitor) {
        visitor.visitGate(this);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public PIMapDataType getType() {
        return PIMapDataType.gate;
    }

    @Override
    public boolean equals(Object o) {
        return o == this || (o instanceof Gate && TextUtils.equals(id, ((Gate) o).id));
    }

    @Override
    public int hashCode() {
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

    public static final Parcelable.Creator<Gate> CREATOR = new Parcelable.Creator<Gate>() {
        @Override
        public Gate createFromParcel(Parcel source) {
            return new Gate(source);
        }

        @Override
        public Gate[] newArray(int size) {
            return new Gate[size];
        }
    };
}
