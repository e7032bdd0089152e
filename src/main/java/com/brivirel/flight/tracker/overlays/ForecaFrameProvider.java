/*
 * Supplies Foreca frame servers for both the primary and secondary roles. Each getter builds a new
 * ForecaFrameServer with identical arguments, so callers get equal but separate instances on every
 * call.
 */
package com.brivirel.flight.tracker.overlays;

import com.brivirel.maps.layers.provider.foreca.server.ForecaServerSource;
import com.brivirel.maps.layers.provider.foreca.server.frame.ForecaFrameServer;
import com.brivirel.maps.layers.server.frame.FrameServer;

public final class ForecaFrameProvider implements ForecaServerSource {
  @Override
  public FrameServer getSecondaryServer() {
    return new ForecaFrameServer(null, 1, null);
  }

  @Override
  public FrameServer getPrimaryServer() {
    return new ForecaFrameServer(null, 1, null);
  }
}
