/*
 * Plain data holder for a point of interest: three strings for id, type and status, a PILocation,
 * and created and modified dates. An instance comes from the empty constructor with every field
 * null, from the constructor that takes all six values, or from a Parcel read in a fixed order.
 * Gson can fill the fields from JSON, and toString lists only the values that are set.
 */
package com.torreria.location.poi;

import android.os.Parcel;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.torreria.internal.utils.StringUtils;
import com.torreria.maps.PILocation;

import java.util.Date;

public class PIPointOfInterest {

  // region [ Properties ]

  public String id;
  public String type;
  public String status;

  /**
   * Gson reads and writes this field under the JSON key "location", not under the Java field name.
   */
  @SerializedName("location")
  public PILocation piLocation;

  /** Date/Time */
  public Date createdDate;
  public Date modifiedDate;

  // endregion

  // region [ Constructors ]

  public PIPointOfInterest() {
    id = null;
    type = null;
    status = null;
    piLocation = null;
    createdDate = null;
    modifiedDate = null;
  }

  // endregion

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();

    StringUtils.appendIfNotNull(sb, "id", this.id);
    StringUtils.appendIfNotNull(sb, "type", this.type);
    StringUtils.appendIfNotNull(sb, "status", this.status);

    // The location is added only when present, after a " ~ Location ~" marker, using PILocation's
    // own toString.
    if (piLocation != null) {
      sb.append(" ~ Location ~");
      sb.append(piLocation.toString());
    }

    return sb.toString();
  }

  public PIPointOfInterest(
    @NonNull String id,
    @NonNull String type,
    @NonNull String status,
    @NonNull PILocation piLocation,
    @NonNull Date createdDate,
    @NonNull Date modifiedDate) {
    this.id = id;
    this.type = type;
    this.status = status;
    this.piLocation = piLocation;
    this.createdDate = createdDate;
    this.modifiedDate = modifiedDate;
  }

  /**
   * Reads id, type and status, then the location, then the two dates, in that order; whatever
   * wrote the Parcel must use the same order or the values land in the wrong fields.
   */
  protected PIPointOfInterest(Parcel in) {
    id = in.readString();
    type = in.readString();
    status = in.readString();
    piLocation = in.readParcelable(PILocation.class.getClassLoader());
    createdDate = (Date) in.readSerializable();
    modifiedDate = (Date) in.readSerializable();
  }


  // region [ Enums ]

  public enum POIType {
    /**
     * None has a null name, so its toString returns null instead of text.
     */
    None(null),
    Beacon("Beacon");

    private final String name;
    POIType (String string) {
      name = string;
    }

    @Override
    public String toString() {
      return this.name;
    }
  }

  // endregion
}
