/*
 * Holds five mutable public static int fields, each named after the hex value it stores.
 */
package com.brivirel.flight.tracker;

public abstract class MiscResourceIds {

  public static int misc7f110002 = 0x7f110002;

  public static int misc7f110004 = 0x7f110004;

  public static int misc7f110005 = 0x7f110005;

  public static int misc7f110006 = 0x7f110006;

  public static int misc7f110007 = 0x7f110007;
}
