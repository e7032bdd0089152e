package com.brivirel.flight.tracker;

// Navigation graph ids that the code reads by name. The graphs live in res/xml: Debian's aapt 10 knows no navigation resource type.
public abstract class NavigationIds {
  public static int mainGraph = R.xml.main_graph;
}
