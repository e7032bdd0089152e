// Stand-in for Firebase Performance's OkHttp wrapper (com.google.firebase:firebase-perf), which can't
// run here: the app has no Firebase project settings, and the served release would move the app's
// other Firebase libraries. Runs the call and logs how long it took instead of uploading a trace.
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;
import timber.log.Timber;

public final class FirebasePerfOkHttpClient {
    private FirebasePerfOkHttpClient() {
    }

    public static Response execute(Call call) throws IOException {
        long start = System.nanoTime();
        Response response = call.execute();
        Timber.tag("FirebasePerf").d("%s %s: %d in %d ms", call.request().method(), call.request().url(),
                response.code(), (System.nanoTime() - start) / 1_000_000);
        return response;
    }
}
