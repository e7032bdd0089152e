/*
 * Schedules and runs a one-shot background job that uploads stored analytics to a web service.
 * scheduleJob enqueues a single unique request named TAG. doWork rebuilds the PIContext from the
 * request's input data, stores the current blue-dot cache, reads the queued payloads and posts
 * them as one batch. After a successful post, the sent rows are deleted and a broadcast carries
 * HTTP code 204. Any exception makes the worker retry. onStopped also stores the cache.
 */
package com.torreria.sync;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.torreria.PIContext;
import com.torreria.analytics.GeneralAnalyticsData;
import com.torreria.db.JSONPayload;
import com.torreria.db.transactions.PersistedAnalyticsDBTransactions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

/**
 * A Worker class used perform Point Inside Sync logic.
 */
public class PISyncService extends Worker {

    public static final String BROADCAST_ACTION = "com.torreria.sync.PISyncAdapter";

    public static final String ANALYTICS = "syncBlueDotAnalytics";

    public static final String HTTP_CODE = "httpCode";

    public static final String EVENT = "event";

    public static final String TAG = PISyncService.class.getSimpleName();

    /**
     * One intent is reused for both broadcasts of a run, so the EVENT extra set earlier is still
     * present when HTTP_CODE is added.
     */
    private final Intent mBroadCastIntent = new Intent(BROADCAST_ACTION);

    public PISyncService(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    private static OneTimeWorkRequest createWorkRequest(@NonNull final PIContext piContext) {
        // The job runs only while a network is connected and the battery is not low. Charging is
        // not required.
        final Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresCharging(false)
                .setRequiresBatteryNotLow(true)
                .build();
        // The first run starts 30 seconds after enqueue. Under linear backoff, retries wait 30,
        // 60, 90 seconds and so on.
        return new OneTimeWorkRequest.Builder(PISyncService.class)
                .setInputData(piContext.toWorkerData())
                .setInitialDelay(30, TimeUnit.SECONDS)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 30, TimeUnit.SECONDS)
                .setConstraints(constraints)
                .build();
    }

    public static void scheduleJob(@NonNull final Context context,
                            @NonNull final PIContext piContext) {
        final WorkManager workManager = WorkManager.getInstance(context);
        // With KEEP, if work named TAG is already pending or running, this request is dropped,
        // together with the PIContext it carries.
        workManager.enqueueUniqueWork(
                TAG,
                ExistingWorkPolicy.KEEP,
                createWorkRequest(piContext));
    }

    private Result sendAnalytics(@NonNull final PIContext piContext,
                                 @NonNull final Queue<JSONPayload> payloadQueue,
                                 @NonNull final PersistedAnalyticsDBTransactions transactions) {
        List<GeneralAnalyticsData> analytics = new ArrayList<>();
        List<Integer> ids = new ArrayList<>();
        // The loop drains the queue, so every payload's analytics and row ids end up in one
        // request.
        while (payloadQueue.size() > 0) {
            final JSONPayload payload = payloadQueue.remove();
            analytics.add(payload.getAnalytics());
            ids.addAll(Arrays.asList(payload.getIds()));
        }
        Context context = getApplicationContext();
        try {
            piContext.getWebservice(context)
                    .postGeneralAnalytic()
                    .analyticsData(analytics)
                    .build(context)
                    .execute();
            Integer[] sentIds = new Integer[ids.size()];
            sentIds = ids.toArray(sentIds);
            // Rows are deleted only after execute returns without throwing. Otherwise they stay
            // stored and are sent again on retry.
            transactions.deleteAnalyticsByIds(sentIds);
            mBroadCastIntent.putExtra(HTTP_CODE, 204);
            context.sendBroadcast(mBroadCastIntent);
            return Result.success();
        } catch (Exception exception) {
            // Any exception from posting, deleting or broadcasting returns retry, using the
            // backoff set in createWorkRequest.
            return Result.retry();
        }

    }

    private Result syncBlueDotAnalytics(PIContext piContext) {
        PersistedAnalyticsDBTransactions transactions = new PersistedAnalyticsDBTransactions(getApplicationContext(), piContext);
        final Queue<JSONPayload> payloadQueue = transactions.getGeneralAnalyticsPayloads();
        // The analytics event is broadcast on every run, even when the queue is empty.
        mBroadCastIntent.putExtra(EVENT, ANALYTICS);
        getApplicationContext().sendBroadcast(mBroadCastIntent);
        if (payloadQueue.size() > 0) {
            return sendAnalytics(piContext, payloadQueue, transactions);
        } else {
            return Result.success();
        }
    }

    @Override
    @NonNull
    public Result doWork() {
        PIContext piContext = PIContext.fromWorkerData(getInputData());
        // The cache is stored before syncBlueDotAnalytics reads the payloads.
        piContext.getAnalyticsCache(getApplicationContext()).insertCurrentBlueDotCache();
        return syncBlueDotAnalytics(piContext);
    }

    @Override
    public void onStopped() {
        // The input data is decoded again here because the worker keeps no PIContext field.
        PIContext piContext =  PIContext.fromWorkerData(getInputData());
        piContext.getAnalyticsCache(getApplicationContext()).insertCurrentBlueDotCache();
    }
}
