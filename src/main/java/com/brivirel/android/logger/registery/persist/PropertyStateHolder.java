/*
 * Tracks the last value sent for each property per flavor, so callers can skip sending a property
 * whose value has not changed. Saved maps are loaded at construction from private shared
 * preferences keyed by each flavor's getVal(). Every tracked map is written back as JSON whenever
 * the session tracker emits 202.
 */
package com.brivirel.android.logger.registery.persist;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.brivirel.android.logger.registery.RegisteryFlavor;
import com.brivirel.android.sessiontracker.SessionTracker;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class PropertyStateHolder {

	private static final String FILE_NAME = "property_states";
	private final Type typeOfHashMap = new TypeToken<HashMap<String, String>>() {
	}.getType();
	private final Gson gson = new GsonBuilder().create();
	private final HashMap<RegisteryFlavor, Map<String, String>> consumerPropertyValues = new HashMap<>();
	private final SharedPreferences preferences;

	public PropertyStateHolder(Context context) {
		preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		RegisteryFlavor[] values = RegisteryFlavor.values();
		for (RegisteryFlavor flavor : values) {
			// A flavor with no saved entry starts untracked and gets a map on its first needUpdate
			// call.
			String savedString = preferences.getString(flavor.getVal(), "");
			if (!TextUtils.isEmpty(savedString)){
				Map<String, String> savedSet = gson.fromJson(savedString, typeOfHashMap);
				consumerPropertyValues.put(flavor, savedSet);
			}
		}

		SessionTracker.getInstance()
				.asObservable()
				.filter(event -> event == 202)
				.subscribe(event -> {
					// persist the current property values so they are known on the next launch
					for (RegisteryFlavor consumerId : consumerPropertyValues.keySet()) {
						// apply() writes asynchronously, using a separate editor for each flavor.
						preferences.edit().putString(consumerId.getVal(), gson.toJson(consumerPropertyValues.get(consumerId), typeOfHashMap)).apply();
					}
				});

	}

	public boolean needUpdate(RegisteryFlavor consumerId, String key, String value) {

		Map<String, String> propertyHashData = consumerPropertyValues.get(consumerId);

		// A missing or empty map is handled alike: the value is stored and true returned. For
		// example, "tier"="gold" returns true, repeating it returns false, and "silver" then
		// returns true and replaces it.
		if (propertyHashData != null && propertyHashData.size() > 0) {
			if (value.equals(propertyHashData.get(key))) {
				return false;
			} else {
				propertyHashData.put(key, value);
				return true;
			}
		} else {
			if (propertyHashData == null) {
				propertyHashData = new HashMap<>();
			}
			propertyHashData.put(key, value);

			consumerPropertyValues.put(consumerId, propertyHashData);
			return true;
		}

	}
}
