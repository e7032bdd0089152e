package com.torreria.maps;

import com.sun.jna.ptr.PointerByReference;

/**
 * An event handler that draws the current route on the map.
 *
 */
class SetRouteEventTypeHandler extends EventTypeHandler {

  protected SetRouteEventTypeHandler(PIMap map) {
    super(map);
  }

  @Override
  public void execute(PointerByReference eventData) {
    // Does nothing
  }

  /**
   * Draws the route without event data; the pointer overload ignores its argument.
   */
  @Override
  public void execute() {
    map.drawRoute();
  }
}
