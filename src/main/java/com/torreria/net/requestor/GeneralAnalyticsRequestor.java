package com.torreria.net.requestor;

import android.content.Context;

import androidx.annotation.NonNull;

import com.torreria.PIContext;
import com.torreria.sync.PISyncService;

/**
 * Sends the locally stored general analytics: schedules the sync job, which uploads them.
 *
 * @deprecated the sync job uploads analytics by itself.
 */
@Deprecated
public class GeneralAnalyticsRequestor {

    private final Context context;
    private final PIContext piContext;

    public GeneralAnalyticsRequestor(@NonNull Context context, @NonNull PIContext piContext) {
        this.context = context.getApplicationContext();
        this.piContext = piContext;
    }

    public void send() {
        PISyncService.scheduleJob(context, piContext);
    }
}
