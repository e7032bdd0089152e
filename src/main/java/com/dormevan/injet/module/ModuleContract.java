package com.dormevan.injet.module;

import com.dormevan.injet.webbridge.WebBridgeRegistry;

/**
 * registerBridge gets the registry to fill, and the module keeps no registry of its own.
 */
public interface ModuleContract {
  /**
   * Unique identifier for the module.
   */
  String getModuleName();

  /**
   * Registers the functions of this module into the [WebBridgeRegistry].
   */
  void registerBridge(WebBridgeRegistry registry);
}
