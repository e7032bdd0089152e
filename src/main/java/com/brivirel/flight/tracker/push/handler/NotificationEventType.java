/*
 * Fifteen notification event kinds, each bound to a distinct numeric String code. Declaration
 * order does not follow code order: OnlineCheckinStart through BoardingEnd (31 to 35) come after
 * NewArrivalGate (43), so the entries order differs from sorted codes.
 */
package com.brivirel.flight.tracker.push.handler;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NotificationEventType {

  Departed("23"),

  Landed("24"),

  Cancelled("25"),

  NewDepartureTime("26"),

  NewArrivalTime("27"),

  NewDepartureTerminal("40"),

  NewArrivalTerminal("41"),

  NewDepartureGate("42"),

  NewArrivalGate("43"),

  OnlineCheckinStart("31"),

  OnlineCheckinEnd("32"),

  DepartsRemind("33"),

  CheckinEnd("34"),

  BoardingEnd("35"),

  EnableFlightUpdates("44");

  private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());


  private final String code;

  NotificationEventType(final String code) {
  
    this.code = code;
  }



  public static EnumEntries getEntries() {
    return entries;
  }

  public final String getCode() {
    return code;
  }
}
