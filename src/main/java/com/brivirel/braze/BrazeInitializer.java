/*
 * Starts Braze while the module initializes, taking the API key and sender id from the module's
 * service config. It does this only when the registry's provider is a BrazeProvider.
 */
package com.brivirel.braze;

import android.app.Application;

import com.brivirel.android.module.ModuleInitializer;

import shared.platform.braze.BrazeManager;
import shared.platform.braze.BrazeProvider;
import shared.platform.braze.BrazeSettings;
import shared.platform.core.PlatformRegistry;
import shared.platform.core.module.ModuleConfig;
import shared.platform.core.provider.Provider;

import h.e.n.a;

public class BrazeInitializer implements ModuleInitializer {

  @Override
  public void initModule(Application application, ModuleConfig moduleConfig) {
    Provider provider = PlatformRegistry.instance.getProvider();
    // Any other provider type, or a null provider, leaves Braze unstarted and the module config
    // unread.
    if (provider instanceof BrazeProvider) {
      BrazeProvider brazeProvider = (BrazeProvider) provider;

      // Builds the Braze config from the module config and starts Braze with it.
      a brazeConfig =
          brazeProvider
              .createConfig(
                  new BrazeSettings()
                      .setApiKey(moduleConfig.getServiceConfig().getApiKey())
                      .setSenderId(moduleConfig.getServiceConfig().getSenderId()));

      // The config and the callbacks both come from the same provider instance.
      BrazeManager
          .getInstance()
          .init(brazeConfig, brazeProvider.getCallbacks());
    }
  }
}
