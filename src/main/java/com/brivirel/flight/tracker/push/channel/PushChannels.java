/*
 * Singleton holding a fixed list of four channel name strings and a constant stableVersion of 8.
 * Its names do not match the PushChannel ids.
 */
package com.brivirel.flight.tracker.push.channel;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PushChannels {

  public static final PushChannels instance = new PushChannels();

  private static final List channelNames = CollectionsKt.listOf("CHANNEL_FLIGHT_UPDATES", "CHANNEL_GENERAL_NOTIFICATION", "CHANNEL_SPECIAL_OFFERS", "in app messages");

  public static final int stableVersion = 8;

  private PushChannels() {}

  public final List getChannelNames() {
    return channelNames;
  }
}
