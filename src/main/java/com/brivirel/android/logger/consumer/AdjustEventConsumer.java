/*
 * Forwards app events to the Adjust SDK as events that all use the one configured event token. The
 * event name and the event's data, packed into a single JSON string, go along as callback
 * parameters. The consumer works only when the config supplies a non-empty token, and it ignores
 * user properties.
 */
package com.brivirel.android.logger.consumer;

import android.os.Bundle;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.brivirel.android.Config;
import com.brivirel.android.event.AppEvent;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

class AdjustEventConsumer implements AppEventConsumer {

	private static final String KEY_EVENT_NAME = "eventname";
	private static final String KEY_EVENT_PARAMS = "eventparams";

	private Config config;
	private boolean isEnabled;

	AdjustEventConsumer(Config config) {
		this.config = config;
		// Decided once at construction, so a token set in the config later does not turn this
		// consumer on.
		this.isEnabled = !TextUtils.isEmpty(config.getAdjustEventToken());
	}

	@Override
	public void setUserProperty(String name, String value) {
		// not supported
	}

	@Override
	public void onEvent(AppEvent event) {
		if (!isEnabled) {
			return;
		}

		AdjustEvent adjustEvent = new AdjustEvent(config.getAdjustEventToken());

		// Spaces become underscores, so "Level Up" is sent as "Level_Up"; a null name stays null.
		adjustEvent.addCallbackParameter(KEY_EVENT_NAME, normalize(event.getName()));

		String params = packParameters(event.getData());
		if (params != null) {
			adjustEvent.addCallbackParameter(KEY_EVENT_PARAMS, params);
		}

		Adjust.trackEvent(adjustEvent);
	}

	private String normalize(String value) {
		if (value == null) {
			return null;
		}
		return value.replace(" ", "_");
	}

	private String packParameters(Bundle bundle) {
		// An empty bundle adds no parameter at all rather than sending "{}".
		if (bundle.size() == 0) {
			return null;
		}

		JSONObject jsonObject = new JSONObject();
		// If a put throws, the error is logged and the keys added up to that point are still
		// returned as JSON.
		try {
			for (String key : bundle.keySet()) {
				jsonObject.put(key, bundle.getString(key));
			}
		} catch (JSONException e) {
			Timber.e(e);
		}
		return jsonObject.toString();
	}

}
