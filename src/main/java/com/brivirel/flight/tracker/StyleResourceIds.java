/*
 * Five public static int fields, none final, each named after the hex value it holds.
 */
package com.brivirel.flight.tracker;

public abstract class StyleResourceIds {

  public static int style7f1502c6 = 0x7f1502c6;

  public static int style7f1502c7 = 0x7f1502c7;

  public static int style7f1502d6 = 0x7f1502d6;

  public static int style7f1502eb = 0x7f1502eb;

  public static int style7f1503d3 = 0x7f1503d3;
}
