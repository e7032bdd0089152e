// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which can't run here:
// the app has no Firebase project settings, so the real client has no FirebaseApp to attach to.
// Recorded exceptions are written to the device log instead of being uploaded.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        if (throwable == null) {
            Log.w(TAG, "recordException called with null throwable");
            return;
        }
        Log.e(TAG, "Non-fatal exception", throwable);
    }
}
