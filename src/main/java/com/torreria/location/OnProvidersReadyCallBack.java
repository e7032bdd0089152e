package com.torreria.location;

/**
 * Told once {@link PILocationManager}'s location providers are enabled.
 */
public interface OnProvidersReadyCallBack {

    void onProvidersEnabled();
}
