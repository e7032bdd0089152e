/*
 * Callback contract that is handed an AppEvent.
 */
package com.brivirel.android.event;

public interface AppEventInterceptor {

    void intercept(AppEvent event);
}
