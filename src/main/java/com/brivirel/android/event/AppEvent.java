/*
 * Base for analytics events: a name plus a Bundle of string data. Callers fill the data through
 * attach, and loggers read it back through getData. Passing an event's register a logger hands the
 * event to that logger.
 */
package com.brivirel.android.event;

import android.os.Bundle;

import java.util.Set;

public abstract class AppEvent {

    protected static final String DEFAULT = "Default";
    protected static final String OTHER = "Other";
    private String mName;
    private String mUniqueParam;
    protected Bundle mData;

    public AppEvent(String name) {
        this(name, null);
    }

    public AppEvent(String name, String uniqueParam) {
        this.mName = name;
        mUniqueParam = uniqueParam;
        mData = new Bundle();
    }

    public void register(AppEventsLogger eventsLogger) {
        eventsLogger.register(this);
    }

    public String getName() {
        return mName;
    }

    public String getUniqueName() {
        if (mUniqueParam == null) return getName();
        // With name "Open" and unique key "screen" holding "Home", the result is "Open Home". If
        // the key is absent, getString yields null, so the result is "Open null".
        return mName + " " + mData.getString(mUniqueParam);
    }

    public boolean hasData() {
        return mData.size() > 0;
    }

    public Bundle getData() {
        return mData;
    }

    public AppEvent attach(AppEvent event) {
        if (event.hasData()) {
            Bundle data = event.getData();
            Set<String> keySet = data.keySet();
            for (String key : keySet) {
                // Every copied value is stored as a string through String.valueOf, so an int 5
                // becomes "5". A key that is already present here is overwritten.
                mData.putString(key, String.valueOf(data.get(key)));
            }
        }
        return this;
    }

    public AppEvent attach(String key, String value) {
        mData.putString(key, value);
        return this;
    }

    protected void putNullableString(String key, String val) {
        if (val != null) {
            mData.putString(key, val);
        }
    }

    @Override
    public String toString() {
        return "AppEvent{" +
                "mName='" + mName + '\'' +
                ", mData=" + mData +
                '}';
    }
}
