/*
 * Sends app events to the Facebook SDK, creating its logger lazily once the SDK reports that it is
 * initialized; events that arrive before then are dropped. Content events get a copy of their data
 * with four spaced keys renamed to snake_case keys, while other events pass their bundle through
 * unchanged. User properties are ignored.
 */
package com.brivirel.android.logger.consumer;

import android.content.Context;
import android.os.Bundle;

import com.brivirel.android.event.AppEvent;
import com.brivirel.android.event.content.BaseContentEvent;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

/**
 * Logs new events to Facebook
 */
class FacebookEventConsumer implements AppEventConsumer{

	private final Context mContext;
	private AppEventsLogger mFacebookLogger;


	FacebookEventConsumer(Context context) {
		mContext = context;
	}

	private AppEventsLogger getLogger() {
		if (mFacebookLogger != null) {
			return mFacebookLogger;
		}
		// Rechecks under the class lock before creating the logger, so the fast path above skips
		// locking once one exists; until the SDK is initialized this returns null on every call.
		synchronized (FacebookEventConsumer.class) {
			if (mFacebookLogger == null && FacebookSdk.isInitialized()) {
				mFacebookLogger = AppEventsLogger.newLogger(mContext);
			}
		}
		return mFacebookLogger;
	}

	@Override
	public void setUserProperty(String key, String value) {
		// not supported
	}

	@Override
	public void onEvent(AppEvent event) {
		AppEventsLogger logger = getLogger();
		if (logger == null) {
			return;
		}
		logger.logEvent(
				event.getName(),
				mapData(event)
		);
	}

	private Bundle mapData(AppEvent event) {
		if (event instanceof BaseContentEvent) {
			// Copies into a new bundle so the renames leave the event's own data untouched.
			Bundle bundle = new Bundle();
			bundle.putAll(event.getData());
			renameParam(bundle, "Content ID", "content_ids");
			renameParam(bundle, "Content Name", "content_name");
			renameParam(bundle, "Content Category", "content_category");
			renameParam(bundle, "Content Type", "content_type");
			return bundle;
		} else {
			return event.getData();
		}
	}

	/**
	 * Only string values are moved, e.g. "Content ID" becomes "content_ids"; a missing or
	 * non-string value leaves the bundle as it is.
	 */
	private void renameParam(Bundle bundle, String oldKey, String newKey) {
		String value = bundle.getString(oldKey);
		if (value == null) {
			return;
		}
		bundle.remove(oldKey);
		bundle.putString(newKey, value);
	}


}
