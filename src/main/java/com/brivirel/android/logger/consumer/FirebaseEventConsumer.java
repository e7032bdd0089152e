/*
 * Mirrors app events and user properties into Firebase Analytics, passing every event name,
 * parameter key, and user property name and value through FirebaseSupport.normalize. On
 * construction it publishes three Remote Config prediction values as user properties, first from
 * the currently active values and again after a successful fetch-and-activate. It also stores the
 * Firebase installation ID as a user property once that ID arrives.
 */
package com.brivirel.android.logger.consumer;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.brivirel.android.event.AppEvent;
import com.brivirel.android.support.firebase.FirebaseSupport;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

class FirebaseEventConsumer implements AppEventConsumer {

	private static final String[] PREDICTIONS = {"Prediction_Churn", "Prediction_Spend", "Prediction_Custom"};
	private static final String PREDICTION_TOT_PREDICTED = "Not_Predicted";

	private static final String FIREBASE_INSTANCE_ID_KEY = "Firebase_InstanceID";


	private final FirebaseAnalytics mFirebaseAnalytics;
	private final FirebaseRemoteConfig mFirebaseConfig;

	FirebaseEventConsumer(Context context) {
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

		mFirebaseConfig = FirebaseRemoteConfig.getInstance();
		syncPredictions();
		mFirebaseConfig.fetchAndActivate().addOnSuccessListener(updated -> syncPredictions());

		FirebaseInstallations.getInstance().getId().addOnSuccessListener(id -> {
			setUserProperty(FIREBASE_INSTANCE_ID_KEY, id);
		});
	}

	private void syncPredictions() {
		for (String prediction : PREDICTIONS) {
			String value = mFirebaseConfig.getString(prediction);
			// An empty or unset prediction is sent as "Not_Predicted", so each of the three
			// properties always gets a value.
			if (TextUtils.isEmpty(value)) {
				value = PREDICTION_TOT_PREDICTED;
			}
			setUserProperty(prediction, value);
		}
	}

	@Override
	public void setUserProperty(String key, String value) {
		mFirebaseAnalytics.setUserProperty(FirebaseSupport.normalize(key), FirebaseSupport.normalize(value));
	}


	@Override
	public void onEvent(AppEvent event) {
		// Events without data are logged with null parameters instead of an empty bundle.
		if (!event.hasData()) {
			mFirebaseAnalytics.logEvent(FirebaseSupport.normalize(event.getName()), null);

		} else {
			Bundle bundle = new Bundle();
			for (String key : event.getData().keySet()) {
				// Values are read with getString and are not normalized, so a non-string data
				// value arrives as null.
				bundle.putString(FirebaseSupport.normalize(key), event.getData().getString(key));
			}
			mFirebaseAnalytics.logEvent(FirebaseSupport.normalize(event.getName()), bundle);
		}
	}
}
