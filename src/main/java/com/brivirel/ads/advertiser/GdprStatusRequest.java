/*
 * Reports a consent choice to a remote endpoint as fire-and-forget. createEvent captures a Context
 * and the consent flag. execute posts a form containing the advertising ID when one is available,
 * the consent as "1" or "0", the package name and the version name.
 */
package com.brivirel.ads.advertiser;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.CacheControl;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class GdprStatusRequest {
    private Context context;
    private boolean status;

    private GdprStatusRequest(Context context, boolean status) {
        this.context = context;
        this.status = status;
    }

    public static GdprStatusRequest createEvent(Context context, boolean status) {
        return new GdprStatusRequest(context, status);
    }

    /**
     * This blocking lookup runs only inside the IO-scheduled task in execute. Any failure returns
     * null, and the idfa field is then left out of the form.
     */
    private String getAdvertisingId() {
        try {
            return AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
        } catch (Exception e) {
            return null;
        }
    }

    private String getApplicationId() {
        return context.getPackageName();
    }

    /**
     * Falls back to "0.0.0" when the package info cannot be read.
     */
    private String getApplicationVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "0.0.0";
        }
    }

    public void execute() {
        // The body runs on Schedulers.io(), and onErrorComplete turns any exception thrown here
        // into completion. execute returns at once, and failures never reach the caller.
        Completable.create(emitter -> {
            FormBody.Builder params = new FormBody.Builder();
            String fieldName = "idfa";
            String advertisingId = getAdvertisingId();
            if (!TextUtils.isEmpty(advertisingId)) {
                params.add(fieldName, advertisingId);
            }
            params.add("consent", status ? "1" : "0")
                    .add("bundle_id", getApplicationId())
                    .add("app_version", getApplicationVersion());
            Request request = new Request.Builder()
                    .url("https://consent.vendor.example/api/consent/stat")
                    .cacheControl(CacheControl.FORCE_NETWORK)
                    .post(params.build())
                    .build();
            // The call runs synchronously on the IO thread, and the response is closed without
            // being read.
            new OkHttpClient.Builder()
                    .build()
                    .newCall(request)
                    .execute()
                    .close();
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).onErrorComplete().subscribe();
    }
}
