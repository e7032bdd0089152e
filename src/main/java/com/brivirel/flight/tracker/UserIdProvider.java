/*
 * Holds only four mutable static int fields, each named after the hex value it stores.
 */
package com.brivirel.flight.tracker;

public abstract class UserIdProvider {

  public static int userId7f0f0001 = 0x7f0f0001;

  public static int userId7f0f0003 = 0x7f0f0003;

  public static int userId7f0f0004 = 0x7f0f0004;

  public static int userId7f0f0005 = 0x7f0f0005;
}
