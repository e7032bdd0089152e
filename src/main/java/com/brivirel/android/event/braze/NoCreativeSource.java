package com.brivirel.android.event.braze;

import android.os.Parcelable;

import java.util.Map;

/** Source of no creative data */
public abstract class NoCreativeSource implements Parcelable {

  /** Creative id */
  public String creativeId;

  /** Creative payload */
  public Map<String, String> extras;
}
