/*
 * Wraps a Retrofit Call so callers get either the decoded body or a PICallFailedException carrying
 * the HTTP status and error body. execute() runs the request on the calling thread and refuses to
 * run on the main thread. executeAsync() runs that same execute() on the network executor and
 * hands the outcome to a Callback through the main-thread executor. cancel, isCanceled and
 * isExecuted delegate to the wrapped call, and clone gives a new PICall over a cloned call so the
 * request can run again.
 */
package com.torreria.net2;

import android.os.Looper;
import android.os.NetworkOnMainThreadException;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torreria.internal.utils.Executors;
import com.torreria.internal.utils.LogUtils;

import java.io.IOException;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public final class PICall<T> implements Cloneable {

	private static final String TAG = LogUtils.makeLogTag(PICall.class);

	private final Call<T> call;
	/**
	 * Shared instance from Executors.getInstance(), used only by executeAsync.
	 */
	private final Executors executors;

	PICall(@NonNull Call<T> call) {
		this.call = call;
		this.executors = Executors.getInstance();
	}

	// Private Methods --------------------------------------------------------

	private void logCallError(Call call, Response response, String serverJSON) {
		int code = response.code();
		// 304 Not Modified is the expected answer to a conditional request, so it is not logged,
		// although execute still throws for it.
		if (code != 304) {
			LogUtils.logE(TAG, String.format(Locale.US,
					"Call failed: %s; response code %d; response body %s",
					call.request(), code, serverJSON));
		}
	}

	// API --------------------------------------------------------------------

	public void cancel() {
		call.cancel();
	}

    public T execute() throws IOException, PICallFailedException {
        // Compares the current thread's Looper with the main one, so blocking network I/O on the
        // UI thread fails at once.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new NetworkOnMainThreadException();
        }
	    LogUtils.logDebugIO("Executing " + call.toString() + " " + call.request());
        Response<T> response = call.execute();
	    // Retrofit treats only 2xx codes as successful; for any other code the error body is read
	    // once as a string and placed in the exception.
	    if (!response.isSuccessful()) {
		    String serverJSON = null;
	    	ResponseBody body = response.errorBody();
	    	if (body != null) {
	    		serverJSON = body.string();
		    }
		    logCallError(call, response, serverJSON);
	    	throw new PICallFailedException(response.code(), serverJSON);
	    }
	    return response.body();
    }

	public void executeAsync(@Nullable Callback<T> callback) {

		// The request and any exception it raises stay on the network thread; only the callback
		// invocation is posted to the main thread. With a null callback the request still runs and
		// its result is dropped.
		executors.networkIO().execute(() -> {
			try {
				T response = execute();
				if (callback != null) {
					executors.mainThread().execute(() -> callback.onResponse(response));
				}
			} catch (IOException | PICallFailedException e) {
				if (callback != null) {
					executors.mainThread().execute(() -> callback.onFailure(e));
				}
			}
		});
	}

    public boolean isCanceled() {
        return call.isCanceled();
    }

    public boolean isExecuted() {
        return call.isExecuted();
    }

	@Override
	public PICall<T> clone() {
    	// A Retrofit Call can be executed only once, so running the request again needs this
    	// clone.
    	return new PICall<T>(call.clone());
	}

	// Interfaces --------------------------------------

	public interface Callback<T> {
		@MainThread
		void onResponse(T response);
		@MainThread
		void onFailure(Throwable t);
	}

}
