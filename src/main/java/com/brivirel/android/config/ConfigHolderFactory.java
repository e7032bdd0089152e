/*
 * Opens the config asset named by InitConfig through the application context's AssetManager and
 * parses it as UTF-8 JSON into a ConfigHolder. getConfigHolder owns the asset stream and closes
 * it, and parseConfig builds a Gson with the Stag factory registered for each call.
 */
package com.brivirel.android.config;

import android.content.Context;
import android.content.res.AssetManager;

import com.brivirel.android.AppContextProvider;
import com.brivirel.android.init.InitConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.vimeo.stag.generated.Stag;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

/**
 * <code>ConfigHolderFactory</code> parses config files as {@link ConfigHolder}.
 */
public class ConfigHolderFactory {

    public ConfigHolderFactory() {
    }

    private ConfigHolder parseConfig(InputStream assetIS) throws UnsupportedEncodingException {
        InputStreamReader inputStreamReader = new InputStreamReader(assetIS, "UTF-8");
        // Parse config file as ConfigHolder object
        Stag.Factory stagFactory = new Stag.Factory();
        // A new Gson is created on every parse; registering the Stag factory lets Gson use the
        // generated adapters.
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(stagFactory).create();
        // Gson returns null when the reader is already at end of input, so an empty config file
        // gives a null ConfigHolder.
        return gson.fromJson(inputStreamReader, ConfigHolder.class);
    }

    public ConfigHolder getConfigHolder(InitConfig initData) throws IOException {
        // AppContextProvider.context must already be set; AssetManager.open throws IOException if
        // no asset has that name.
        Context context = AppContextProvider.context;
        AssetManager assetManager = context.getAssets();

        InputStream assetIS = assetManager.open(initData.getConfigFileName());
        try {
            return parseConfig(assetIS);
        } finally {
            assetIS.close();
        }
    }
}
