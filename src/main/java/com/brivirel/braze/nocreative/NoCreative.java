/*
 * Parcelable no-creative record that takes its id and extras from a NoCreativeSource and reports
 * user actions as local broadcasts carrying itself. Impressions also log a
 * NoCreativeImpressionEvent; a close only broadcasts. Its parcel form is the id, an entry count,
 * then alternating keys and values, which the Parcel constructor reads back in the same order.
 */
package com.brivirel.braze.nocreative;

import android.app.Application;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivirel.android.AppContext;
import com.brivirel.android.BrivirelSdk;
import com.brivirel.android.event.braze.NoCreativeSource;

import shared.platform.core.event.braze.NoCreativeImpressionEvent;

import java.util.HashMap;
import java.util.Map;

public class NoCreative implements Parcelable {

  /** Creative id */
  public String creativeId;

  /** Creative payload */
  public Map<String, String> extras;

  /**
   * The extras map is shared with the source, not copied, so a later change made through either
   * object shows in both.
   */
  public NoCreative(NoCreativeSource source) {
    this.creativeId = source.creativeId;
    this.extras = source.extras;
  }

  /**
   * A null action throws NullPointerException from the string switch. Sending fails before any
   * broadcast if no application is held (AppContext throws).
   */
  public void sendAction(String action) {
    Application app = AppContext.getApp();
    // Every action other than "close" is reported as an impression
    switch (action) {
      // Unknown actions reach this branch through default, so for example "tap" also broadcasts
      // ACTION_NC_IMPRESSION and logs the event.
      case "impression":
      default:
        Intent impressionIntent =
            new Intent("com.brivirel.braze.nocreative.ACTION_NC_IMPRESSION");
        // Receivers must read the object back under the "extra_no_creative" key.
        impressionIntent.putExtra("extra_no_creative", this);

        LocalBroadcastManager.getInstance(app.getApplicationContext()).sendBroadcast(impressionIntent);
        BrivirelSdk.logEvent(new NoCreativeImpressionEvent());
        break;
      case "close":
        Intent closeIntent = new Intent("com.brivirel.braze.nocreative.ACTION_NC_CLOSE");
        closeIntent.putExtra("extra_no_creative", this);

        LocalBroadcastManager.getInstance(app.getApplicationContext()).sendBroadcast(closeIntent);
        break;
    }

  }

  // Parcelable

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(creativeId);
    // The size goes first so the reader knows how many pairs follow; for example, id "c1" with
    // {"k"="v"} writes "c1", 1, "k", "v".
    dest.writeInt(extras.size());

    for (Map.Entry<String, String> entry : extras.entrySet()) {
      dest.writeString(entry.getKey());
      dest.writeString(entry.getValue());
    }
  }

  public NoCreative(Parcel in) {
    creativeId = in.readString();
    int count = in.readInt();
    // The map is always a new HashMap, whatever map type the writer held.
    extras = new HashMap<>(count);

    for (int i = 0; i < count; i++) {
      String key = in.readString();
      String value = in.readString();
      extras.put(key, value);
    }
  }

  public static final Parcelable.Creator<NoCreative> CREATOR = new Parcelable.Creator<NoCreative>() {

    @Override
    public NoCreative createFromParcel(Parcel parcel) {
      return new NoCreative(parcel);
    }

    @Override
    public NoCreative[] newArray(int size) {
      return new NoCreative[size];
    }
  };
}
