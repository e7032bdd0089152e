/*
 * Base for delegates that carry the screen logic of a BaseOfferActivity, which is linked in
 * through attachToActivity. The lifecycle and result hooks are empty here and exist for subclasses
 * to override. Methods that read the activity, such as close, getAnalyticsSource, getConfigurator
 * and onError, need attachToActivity to have run first. The analytics dispatch methods report
 * through AnalyticsHelper and also log under the SOS tag.
 */
package com.brivirel.sos;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatActivity;

import com.brivirel.sos.core.AnalyticsHelper;
import com.brivirel.sos.core.BaseOfferActivity;
import com.brivirel.sos.core.exceptions.SosException;

import java.util.Map;

import timber.log.Timber;

public abstract class BaseActivityDelegate<T extends Configurator> {
    /**
     * Null until attachToActivity sets it. Until then, any method that dereferences it throws
     * NullPointerException.
     */
    protected BaseOfferActivity<T> activity;

    protected void close() {
        activity.close();
    }

    @StyleRes
    public int getTheme() {
        return R.style.Sos_Theme_Light_Default;
    }

    public abstract String getAnalyticsScreenId();

    public String getAnalyticsSource() {
        return activity.getAnalyticsSource();
    }

    public void notifySubscriptionPurchased(String sku) {
        logPurchase(sku);
    }

    public void notifyInAppPurchased(String sku) {
        logPurchase(sku);
    }

    /**
     * Both purchase notifications end here, and it logs one fixed debug line under the SOS tag.
     */
    private void logPurchase(String sku) {
        Timber.tag("SOS").d("Notified about purchase");
    }

    public AppCompatActivity getActivity() {
        return activity;
    }

    /**
     * May be null, as the activity returns it.
     */
    @Nullable
    public T getConfigurator() {
        return activity.getConfigurator();
    }

    public void preCreate() {
    }

    public void onCreate(@Nullable T configurator, @Nullable Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onCloseButtonClick() {
    }

    public boolean dispatchBackPressClick() {
        return false;
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }

    public void attachToActivity(BaseOfferActivity<T> activity) {
        this.activity = activity;
    }

    public void onError(SosException e) {
        // Shows the exception's localized message and passes close as the dialog's callback, so
        // the activity can close the screen when that callback runs.
        activity.showErrorDialog(e.getLocalizedMessage(), this::close);
    }

    /**
     * Not marked CallSuper, so an override that skips super drops the option-selected event.
     */
    public void dispatchClick(String id, String screenId, String source, Map<String, String> params) {
        AnalyticsHelper.trackPremiumOptionSelected(screenId, source, id, params);
        Timber.tag("SOS").d("Product is clicked: %s", id);
    }

    /**
     * Overrides must call super so the shown event still reaches AnalyticsHelper.
     */
    @CallSuper
    public void dispatchScreenShown(String screenId, String source, Map<String, String> params) {
        AnalyticsHelper.trackPremiumScreenShown(screenId, source, params);
        Timber.tag("SOS").d("Subscription screen presented: %s", screenId);
    }

    /**
     * Overrides must call super so the closed event is still tracked.
     */
    @CallSuper
    public void dispatchScreenClosed(String screenId, String source, Map<String, String> params) {
        AnalyticsHelper.trackPremiumScreenClosed(screenId, source, params);
        Timber.tag("SOS").d("Subscription screen closed: %s", screenId);
    }
}
