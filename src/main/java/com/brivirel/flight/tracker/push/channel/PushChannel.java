/*
 * Three push channels, each with a String id equal to its constant name and an int group name
 * taken from StringRes2. Because the id repeats name() by hand, renaming a constant without also
 * changing its id string would make the two differ.
 */
package com.brivirel.flight.tracker.push.channel;

import com.brivirel.flight.tracker.StringRes2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PushChannel {

  FLIGHTS_DEPARTURE("FLIGHTS_DEPARTURE", StringRes2.departureGroupName),

  FLIGHTS_ARRIVALS("FLIGHTS_ARRIVALS", StringRes2.arrivalsGroupName),

  OFFERS_NEWS("OFFERS_NEWS", StringRes2.offersNewsGroupName);

  private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());


  private final String id;

  private final int groupName;

  PushChannel(final String id, final int groupName) {
  
    this.id = id;
    this.groupName = groupName;
  }



  public static EnumEntries getEntries() {
    return entries;
  }

  public final int getGroupName() {
    return groupName;
  }

  public final String getId() {
    return id;
  }
}
