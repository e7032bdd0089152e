package com.torreria.location.geofence;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.torreria.feeds.VenueEntity;

/**
 * Snapshot of one venue proximity state change, stamped when it is created. It can be sent through
 * a Parcel.
 */
public class VenueProximityInfo implements Parcelable {

  private final VenueProximityState state;
  private final long uptimeMillis;
  private final VenueEntity venueEntity;

  /**
   * Constructs a new VenueProximityInfo.
   * The timestamp of this instantiation will be stored.
   *
   * @param state state transition of this instance
   * @param venueEntity venue VenueEntity associated with this state
   */
  public VenueProximityInfo(VenueProximityState state, VenueEntity venueEntity) {
    this.state = state;
    // This clock counts milliseconds since boot and skips deep sleep, so compare it only with
    // other uptime readings from the same boot, never with wall-clock time.
    uptimeMillis = SystemClock.uptimeMillis();
    this.venueEntity = venueEntity;
  }

  /**
   * Returns the current geofence state of this instance.
   *
   * @return A value based on the transition type defined by the {@link VenueProximityState} class.
   */
  @NonNull
  public VenueProximityState getState() {
    return state;
  }

  /**
   * Returns the time stamp of this instantiation based on uptime millis.
   *
   * @return The time stamp, not counting time spent in deep sleep.
   */
  public long getTimestamp() {
    return uptimeMillis;
  }

  /**
   * Returns the VenueEntity object associated with this VenueProximityInfo.
   *
   * @return venue VenueEntity associated with this VenueProximityInfo
   */
  public VenueEntity getVenueEntity() {
    return venueEntity;
  }

  @Override
  public String toString() {
    return "{"
      + "state=" + state
      + "; "
      + "time=" + uptimeMillis
      + "; "
      + "venue=" + venueEntity
      + "}";
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The state is written as its ordinal, with -1 standing for null. Reordering or inserting enum
    // constants changes what already-parcelled data decodes to.
    dest.writeInt(this.state == null ? -1 : this.state.ordinal());
    dest.writeLong(this.uptimeMillis);
    dest.writeParcelable(this.venueEntity, flags);
  }

  /**
   * Reads in exactly the order writeToParcel writes: state, uptime, venue. Any change must update
   * both sides.
   */
  protected VenueProximityInfo(Parcel in) {
    int tmpState = in.readInt();
    this.state = tmpState == -1 ? null : VenueProximityState.values()[tmpState];
    this.uptimeMillis = in.readLong();
    // VenueEntity's class loader is passed so the nested Parcelable can be rebuilt.
    this.venueEntity = in.readParcelable(VenueEntity.class.getClassLoader());
  }

  public static final Parcelable.Creator<VenueProximityInfo> CREATOR =
    new Parcelable.Creator<VenueProximityInfo>() {
      @Override
      public VenueProximityInfo createFromParcel(Parcel source) {
        return new VenueProximityInfo(source);
      }

      @Override
      public VenueProximityInfo[] newArray(int size) {
        return new VenueProximityInfo[size];
      }
    };
}
