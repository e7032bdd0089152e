/*
 * Supplies Foreca tile servers for both the primary and secondary roles. Each getter builds a new
 * ForecaTileServer with identical arguments, so every call yields a separate but equal instance.
 */
package com.brivirel.flight.tracker.overlays;

import com.brivirel.maps.layers.provider.foreca.server.ForecaServerSource;
import com.brivirel.maps.layers.provider.foreca.server.tile.ForecaTileServer;
import com.brivirel.maps.layers.server.tile.TileServer;

public final class ForecaTileProvider implements ForecaServerSource {
  @Override
  public TileServer getSecondaryServer() {
    return new ForecaTileServer(null, 1, null);
  }

  @Override
  public TileServer getPrimaryServer() {
    return new ForecaTileServer(null, 1, null);
  }
}
