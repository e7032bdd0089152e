/*
 * Wraps a billing client abstraction to look up product details, launch purchase flows, consume
 * in-app items and report finished purchases to registered listeners on the main thread. The
 * constructor opens the client connection. That setup callback marks the free trial of each owned
 * subscription as used and then announces initialization. Detail lookups go through
 * reconnectIfNeedAndPerformOperation and come back as RxJava Singles. purchase() records the
 * pending PurchaseInfo in currentPurchaseInfo; PurchasesListener and handlePurchasedItem later
 * read it to match the returned purchase, track analytics and notify listeners. Unacknowledged
 * owned purchases are also handled again whenever the session tracker emits the filtered event.
 */
package com.brivirel.sos.core.billing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.brivirel.android.billing.abstraction.BillingClient;
import com.brivirel.android.billing.abstraction.BillingClientStateListener;
import com.brivirel.android.billing.abstraction.BillingFlowParams;
import com.brivirel.android.billing.abstraction.BillingResult;
import com.brivirel.android.billing.abstraction.ConsumeParams;
import com.brivirel.android.billing.abstraction.IsReadyListener;
import com.brivirel.android.billing.abstraction.ProrationMode;
import com.brivirel.android.billing.abstraction.Purchase;
import com.brivirel.android.billing.abstraction.PurchasesResult;
import com.brivirel.android.billing.abstraction.PurchasesUpdatedListener;
import com.brivirel.android.billing.abstraction.SkuDetails;
import com.brivirel.android.billing.abstraction.SkuDetailsParams;
import com.brivirel.android.billing.abstraction.init.codes.ResponseCodeDefiner;
import com.brivirel.android.sessiontracker.SessionTracker;
import com.brivirel.android.transaction.manager.TransactionManager;
import com.brivirel.android.transaction.manager.data.event.PurchaseEvent;
import com.brivirel.sos.core.AnalyticsHelper;
import com.brivirel.sos.core.billing.lokalization.BillingMessages;
import com.brivirel.sos.core.billing.lokalization.BillingMessagesProvider;
import com.brivirel.sos.core.exceptions.LoadSkuDetailsException;
import com.brivirel.sos.util.ErrorLogger;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Triple;

import timber.log.Timber;

/**
 * Holds one billing client per instance. Only one purchase is tracked at a time through
 * currentPurchaseInfo, so a second purchase started before the first reports back replaces the
 * info used to match the result.
 */
public class BillingManager {

    /**
     * Logcat tag shared by every Timber call here, so billing logs can be filtered together.
     */
    private static final String TAG = "SOS.Billing";
    /**
     * Sent as the product id in sendFailEvent, where no specific product is known because the
     * failure happened while connecting.
     */
    private static final String NONE = "none";

    /**
     * Plain ArrayList with no locking. The notify methods iterate it on the main thread, so adding
     * or removing a listener from inside a callback would make the iterator throw
     * ConcurrentModificationException.
     */
    private final List<Listener> listeners = new ArrayList<>();
    /**
     * Holds a free-trial-used flag per sku. It is written on initial setup and on completed
     * subscription purchases, and read when building SubscriptionDetails.
     */
    final BillingPreferences preferences;
    /**
     * The purchase in flight. purchase() sets it, handlePurchasedItem and PurchasesListener read
     * it on background threads, and it is cleared once a result or error for it has been handled.
     * Null means no purchase is awaiting a result.
     */
    private PurchaseInfo currentPurchaseInfo;

    /**
     * Applied only when an existing subscription is being replaced; otherwise
     * getOldSkuAndProrationMode returns a null mode.
     */
    private ProrationMode prorationMode = ProrationMode.IMMEDIATE_WITH_TIME_PRORATION;
    /**
     * When true and the purchase is a subscription, the launch names the newest owned subscription
     * as the one being replaced.
     */
    private boolean isReplaceSubscription = false;
    /**
     * Decides which raw response codes count as success in every check here, so changing it
     * changes all success paths at once.
     */
    ResponseCodeDefiner responseCodeDefiner = TransactionManager.responseCodeDefiner;

    /**
     * Get resource class instance representing all billing string constants in application resources
     */
    public BillingMessages billingMessages = new BillingMessagesProvider().provide();

    /**
     * Bound to the main looper so dispatchOnUiIfNeeded can move listener callbacks onto the UI
     * thread from worker threads.
     */
    private final Handler uiHandler;

    /**
     * Created with PurchasesListener, so the results of launchBillingFlow arrive there rather than
     * as return values.
     */
    final BillingClient billingClient;

    /**
     * Starts connecting at once, and the initial setup result goes to BillingStateListener.
     * Listeners added after onInitialized has been dispatched will not receive it.
     */
    public BillingManager(Context context) {
        uiHandler = new Handler(Looper.getMainLooper());
        preferences = new BillingPreferences(context);
        billingClient = TransactionManager.INSTANCE.createBillingClient(context, new PurchasesListener());

        billingClient.startConnection(new BillingStateListener());
        subscribeToSessionTracker();
    }

    public ProrationMode prorationMode() {
        return prorationMode;
    }

    public boolean isReplaceSubscription() {
        return isReplaceSubscription;
    }

    /**
     * Update subscription replace mode
     *
     * @param prorationMode {@link ProrationMode}
     */
    public void updateProrationMode(ProrationMode prorationMode) {
        // Takes effect for the next launch, since getOldSkuAndProrationMode reads the field while
        // the flow is being prepared.
        this.prorationMode = prorationMode;
    }

    /**
     * Change product after a user clicks the "buy" button
     *
     * @param isReplaceSubscription {@code true} replace the previously purchased subscription
     *                              {@code false} buy new subscription
     */
    public void updateReplaceSubscriptionStrategy(boolean isReplaceSubscription) {
        // Read per launch as well, and it has no effect on in-app purchases.
        this.isReplaceSubscription = isReplaceSubscription;
    }


    public void addListener(Listener listener) {
        // Duplicates are allowed, so adding the same listener twice makes it receive each callback
        // twice.
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        // ArrayList.remove drops only the first matching entry, so a listener added twice needs
        // two removals.
        listeners.remove(listener);
    }

    public void isInitialized(IsReadyListener listener) {
        // Readiness is reported through the callback rather than returned.
        billingClient.isReady(listener);
    }

    public boolean isSubscriptionsSupported() {
        return billingClient.isSubscriptionsSupported();
    }

    /**
     * Completes once the detail lookup succeeds and the billing flow launch has been scheduled,
     * not when the user finishes paying; the outcome arrives later through Listener. Disposing the
     * Completable also disposes the inner lookup through the CompositeDisposable.
     */
    public Completable purchase(AppCompatActivity activity, PurchaseInfo purchaseInfo) {
        return Completable.create(emitter -> {
                    final CompositeDisposable disposable = new CompositeDisposable();
                    emitter.setDisposable(disposable);

                    // Subscriptions are looked up with the SUBS type and unwrapped to their
                    // SkuDetails; in-apps are looked up with the INAPP type.
                    if (purchaseInfo.isSubscription) {
                        disposable.add(
                                getSubscriptionDetails(purchaseInfo.productId, new OperationInfo(purchaseInfo.screenId, purchaseInfo.source, purchaseInfo.extras))
                                        .subscribe((subscriptionDetails, throwable) ->
                                                handleSkuDetailsAndPurchase(activity, subscriptionDetails != null ? subscriptionDetails.skuDetails : null, purchaseInfo, emitter, throwable))
                        );
                    } else {
                        disposable.add(
                                getInAppDetails(purchaseInfo.productId, new OperationInfo(purchaseInfo.screenId, purchaseInfo.source, purchaseInfo.extras))
                                        .subscribe((skuDetails, throwable) ->
                                                handleSkuDetailsAndPurchase(activity, skuDetails, purchaseInfo, emitter, throwable))
                        );
                    }
                }
        );
    }

    private void handleSkuDetailsAndPurchase(AppCompatActivity activity, SkuDetails skuDetails, PurchaseInfo purchaseInfo, CompletableEmitter emitter, Throwable throwable) {
        // A caller that disposes between the lookup and this point gets no launch at all.
        if (emitter.isDisposed()) return;

        // Launching needs a detail and no error. A lookup error is passed to the Completable
        // unchanged.
        if (skuDetails != null && throwable == null) {
            purchase(
                    activity,
                    new SkuDetailsPurchaseInfo(skuDetails, purchaseInfo.screenId, purchaseInfo.source, purchaseInfo.productName, purchaseInfo.isSubscription, purchaseInfo.extras)
            );
            // Completion is signalled right after the launch is scheduled, while the launch itself
            // still runs asynchronously.
            emitter.onComplete();
        } else if (throwable != null) {
            emitter.onError(throwable);
        }
    }

    /**
     * Start purchase process
     */
    public void purchase(AppCompatActivity activity, SkuDetailsPurchaseInfo purchaseInfo) {
        // Stored before the flow starts so the result handlers can match the returned purchase sku
        // against productId.
        currentPurchaseInfo = purchaseInfo;

        // subscribeOn places this callable on the main thread, and observeOn then moves the launch
        // below onto an io thread.
        Single.fromCallable(() -> {
            return getOldSkuAndProrationMode(purchaseInfo);
        })
                .observeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(oldSkuTriple -> {
                    // Old sku, token and proration mode are all null unless a subscription to
                    // replace was found. In that case the flow is told to replace that purchase.
                    final BillingFlowParams purchaseParams = new BillingFlowParams(
                            purchaseInfo.skuDetails,
                            oldSkuTriple.getFirst(),
                            oldSkuTriple.getSecond(),
                            oldSkuTriple.getThird(),
                            purchaseInfo.isSubscription
                    );

                    billingClient.launchBillingFlow(activity, purchaseParams);
                });
    }

    /**
     * Returns (oldSku, oldSkuToken, prorationMode). Example: with isReplaceSubscription true, a
     * subscription purchase and an OK query holding one owned subscription, the triple carries
     * that subscription's sku and token plus the configured mode. A failed query, an empty list,
     * an in-app purchase or replacement turned off each give three nulls.
     */
    private Triple<String, String, ProrationMode> getOldSkuAndProrationMode(SkuDetailsPurchaseInfo purchaseInfo) {
        ProrationMode prorationMode = null;
        String oldSku = null;
        String oldSkuToken = null;

        if (isReplaceSubscription && purchaseInfo.isSubscription) {
            // Queries owned subscriptions synchronously on the calling thread.
            PurchasesResult purchasesResult = billingClient.queryPurchasesFromWorkerThread(BillingClient.SkuType.SUBS);
            if (responseCodeDefiner.isOk(purchasesResult.getBillingResult().getResponseCode()) && !purchasesResult.getPurchasesList().isEmpty()) {
                // When several subscriptions are owned, the newest by purchase time is the one
                // replaced.
                Purchase lastPurchase = lastPurchase(purchasesResult.getPurchasesList());

                oldSku = lastPurchase.getSku();
                oldSkuToken = lastPurchase.getPurchaseToken();
                prorationMode = this.prorationMode;
            }
        }
        return new Triple<>(oldSku, oldSkuToken, prorationMode);
    }

    private Purchase lastPurchase(List<Purchase> purchasesList) {
        // Sorts the given list in place by ascending purchase time, so the last element is the
        // newest. Example: times 100, 300, 200 become 100, 200, 300, and the purchase at 300 is
        // returned. Collections.sort is stable, so among equal times the one latest in the
        // original list wins.
        Collections.sort(purchasesList, (o1, o2) -> {
            if (o1.getPurchaseTime() > o2.getPurchaseTime()) {
                return 1;
            } else if (o1.getPurchaseTime() < o2.getPurchaseTime()) {
                return -1;
            } else {
                return 0;
            }
        });

        // The list must not be empty, because get(-1) would throw; the only caller checks isEmpty
        // first.
        return purchasesList.get(purchasesList.size() - 1);
    }

    /**
     * Consume purchase for specific in-app product
     *
     * @param productId product id for consume purchase
     */
    public Single<Boolean> consume(final String productId) {
        Timber.tag(TAG).d("call consume method, product id %s", productId);

        return Single.create(emitter -> {
            // The lookup runs synchronously when the Single is subscribed. It searches
            // subscriptions before in-apps and takes the first purchase whose sku matches.
            final Purchase purchase = findPurchaseBySku(productId);
            if (purchase != null) {
                Timber.tag(TAG).d("purchase found %s and will be consumed", purchase);

                final ConsumeParams params = new ConsumeParams(purchase.getPurchaseToken());
                // The Single succeeds in both outcomes: true after an OK consume, false for any
                // other code. Only a missing purchase produces an error.
                billingClient.consumeAsync(params, (responseCode, purchaseToken) -> {
                    int result = responseCode.getResponseCode();
                    Timber.tag(TAG).d("consume product id %s result %d", productId, result);

                    if (!emitter.isDisposed()) {
                        if (responseCodeDefiner.isOk(result)) {
                            // The transaction manager is told about the consumption before the
                            // caller receives true.
                            TransactionManager.INSTANCE.notifyItemConsumed(productId);
                            emitter.onSuccess(true);
                        } else {
                            emitter.onSuccess(false);
                        }
                    }
                });
            } else {
                Timber.tag(TAG).d("consume purchase for product id not found %s", productId);
                if (!emitter.isDisposed()) {
                    emitter.onError(new IllegalStateException("Can't find purchase with this productId"));
                }
            }
        });
    }

    /**
     * @param products inApp and subscription product ids
     * @return response two types of skuDetails: inApp and subscription
     */
    public Single<ProductsDetails> getProductDetails(Products products, OperationInfo info) {
        // A non-null list is always queried, even if it is empty; only a null field skips its
        // type. With both present the two lookups are zipped, so either one failing fails the
        // whole Single. The result holds subscriptions first and in-apps second, matching the
        // single-type branches, which fill the other slot with null.
        if (products.inAppProductIds != null && products.subscriptionIds != null) {
            return Single.zip(getSubscriptionsDetails(products.subscriptionIds, info), getInAppsDetails(products.inAppProductIds, info),
                    ProductsDetails::new);
        } else if (products.inAppProductIds != null) {
            return getInAppsDetails(products.inAppProductIds, info)
                    .map(skuDetails ->
                            new ProductsDetails(
                                    null,
                                    skuDetails
                            )
                    );
        } else if (products.subscriptionIds != null) {
            return getSubscriptionsDetails(products.subscriptionIds, info)
                    .map(subscriptionDetails ->
                            new ProductsDetails(
                                    subscriptionDetails,
                                    null
                            )
                    )
                    ;
        } else {
            // Both lists being null is treated as a caller error rather than an empty result.
            return Single.error(new IllegalArgumentException("No productIds to get productDetails"));
        }
    }

    final void sendFailEvent(int errorCode, OperationInfo info) {
        // Reports a checkout failure that happened before any product was chosen. The product id
        // is NONE, the product name is null and the error code is sent as a string.
        AnalyticsHelper.trackCheckoutFailed(NONE, info.screenId, info.source, null, String.valueOf(errorCode), info.extras);
    }

    /**
     * Retrieve subscriptions details for the given product ids
     *
     * @return list with subscriptions details that mapped Google subscriptions SkuDetails
     * with additional freeTrialUsed property, which show that user was or isn't used free trial
     * for this subscription
     */
    public Single<List<SubscriptionDetails>> getSubscriptionsDetails(List<String> productIds, OperationInfo info) {
        Timber.tag(TAG).d("call getSubscriptionsDetails method, products ids %s", productIds.toString());

        // Nothing happens until the Single is subscribed. The query starts only after
        // reconnectIfNeedAndPerformOperation decides the connection is usable.
        return Single.create(emitter -> reconnectIfNeedAndPerformOperation(new ConnectionResultOperation() {
            @Override
            public void doOnSuccess() {
                final SkuDetailsParams skuDetailsParams = new SkuDetailsParams(BillingClient.SkuType.SUBS, productIds);
                billingClient.querySkuDetailsAsync(skuDetailsParams, (responseCode, skuDetailsList) -> {
                    logSkuDetailsResponse("getSubscriptionsDetails", responseCode, skuDetailsList);

                    if (!emitter.isDisposed()) {
                        // A null list counts as failure even with an OK code, while an OK empty
                        // list succeeds with an empty result.
                        if (responseCodeDefiner.isOk(responseCode.getResponseCode()) && skuDetailsList != null) {
                            final List<SubscriptionDetails> subscriptions = new ArrayList<>();
                            for (SkuDetails skuDetails : skuDetailsList) {
                                // Each detail is paired with the stored free-trial flag for its
                                // sku, which BillingStateListener and handlePurchasedItem set.
                                subscriptions.add(new SubscriptionDetails(skuDetails, preferences.getFreeTrialUsed(skuDetails.getSku())));
                            }
                            emitter.onSuccess(subscriptions);
                        } else {
                            int result = responseCode.getResponseCode();
                            // The exception carries the raw response code so callers can branch on
                            // it.
                            emitter.onError(new LoadSkuDetailsException("Can't get SkuDetails for subscriptions. Response code " + result, result));
                        }
                    }
                });
            }

            @Override
            public void doOnFail(int responseCode) {
                // Only a connection failure is reported to analytics; a failed query after a good
                // connection is not. The event is sent even if the caller has already disposed.
                sendFailEvent(responseCode, info);
                if (!emitter.isDisposed()) {
                    emitter.onError(new LoadSkuDetailsException("Can't perform operation. Response code " + responseCode, responseCode));
                }
            }
        }));
    }

    final void logSkuDetailsResponse(String method, BillingResult responseCode, List<SkuDetails> skuDetailsList) {
        Timber.tag(TAG).d("Method %s; BillingResult code %d, debudMessage %s; SkuDetails %s",
                method, responseCode.getResponseCode(), responseCode.getDebugMessage(), skuDetailsList);
    }

    /**
     * Retrieve subscription details by product id
     *
     * @param productId product id for which need receive SkuDetails
     * @return subscription details that mapped Google subscriptions SkuDetails with additional
     * freeTrialUsed property, which show that user was or isn't used free trial for this subscription
     */
    public Single<SubscriptionDetails> getSubscriptionDetails(String productId, OperationInfo info) {
        Timber.tag(TAG).d("call getSubscriptionDetails method, product id %s", productId);

        return Single.create(emitter -> reconnectIfNeedAndPerformOperation(new ConnectionResultOperation() {
            @Override
            public void doOnSuccess() {
                final SkuDetailsParams skuDetailsParams = new SkuDetailsParams(BillingClient.SkuType.SUBS,
                        Collections.singletonList(productId));
                billingClient.querySkuDetailsAsync(skuDetailsParams, (responseCode, skuDetailsList) -> {
                    logSkuDetailsResponse("getSubscriptionDetails", responseCode, skuDetailsList);

                    if (!emitter.isDisposed()) {
                        // Exactly one detail must come back, and zero or several are errors.
                        // Example: an unknown product id with an OK code yields an empty list, so
                        // the error carries the OK code itself.
                        if (responseCodeDefiner.isOk(responseCode.getResponseCode()) && (skuDetailsList != null) && (skuDetailsList.size() == 1)) {
                            SkuDetails skuDetails = skuDetailsList.get(0);
                            emitter.onSuccess(new SubscriptionDetails(skuDetails, preferences.getFreeTrialUsed(skuDetails.getSku())));
                        } else {
                            int result = responseCode.getResponseCode();
                            emitter.onError(new LoadSkuDetailsException("Can't get SkuDetails for subscription. Response code " + result, result));
                        }
                    }
                });
            }

            @Override
            public void doOnFail(int responseCode) {
                sendFailEvent(responseCode, info);
                if (!emitter.isDisposed()) {
                    emitter.onError(new LoadSkuDetailsException("Can't perform operation. Response code " + responseCode, responseCode));
                }
            }
        }));
    }

    /**
     * Get SkuDetails for inapp list
     *
     * @param productIds list of product ids for which need get inapps SkuDetails
     * @return single with list of SkuDetails
     */
    public Single<List<SkuDetails>> getInAppsDetails(final List<String> productIds, OperationInfo info) {
        Timber.tag(TAG).d("call getInAppsDetails method, products ids %s", productIds.toString());

        return Single.create(emitter -> reconnectIfNeedAndPerformOperation(new ConnectionResultOperation() {
            @Override
            public void doOnSuccess() {
                final SkuDetailsParams skuDetailsParams = new SkuDetailsParams(BillingClient.SkuType.INAPP, productIds);

                billingClient.querySkuDetailsAsync(skuDetailsParams, (responseCode, skuDetailsList) -> {
                    logSkuDetailsResponse("getInAppsDetails", responseCode, skuDetailsList);

                    if (!emitter.isDisposed()) {
                        if (responseCodeDefiner.isOk(responseCode.getResponseCode()) && skuDetailsList != null) {
                            // The list is passed through as returned, in the order the client gave
                            // it.
                            emitter.onSuccess(skuDetailsList);
                        } else {
                            int result = responseCode.getResponseCode();
                            emitter.onError(new LoadSkuDetailsException("Can't get SkuDetails for inapps. Response code " + result, result));
                        }
                    }
                });
            }

            @Override
            public void doOnFail(int responseCode) {
                sendFailEvent(responseCode, info);
                if (!emitter.isDisposed()) {
                    emitter.onError(new LoadSkuDetailsException("Can't perform operation. Response code " + responseCode, responseCode));
                }
            }
        }));
    }

    /**
     * Retrieve SkuDetails for inapp product id
     *
     * @param productId product id for which need receive SkuDetails
     * @return SkuDetails for inapp product
     */
    public Single<SkuDetails> getInAppDetails(String productId, OperationInfo info) {
        Timber.tag(TAG).d("call getInAppDetails method, product id %s", productId);

        return Single.create(emitter -> reconnectIfNeedAndPerformOperation(new ConnectionResultOperation() {
            @Override
            public void doOnSuccess() {
                final SkuDetailsParams skuDetailsParams = new SkuDetailsParams(BillingClient.SkuType.INAPP,
                        Collections.singletonList(productId));

                billingClient.querySkuDetailsAsync(skuDetailsParams, (responseCode, skuDetailsList) -> {
                    logSkuDetailsResponse("getInAppDetails", responseCode, skuDetailsList);

                    if (!emitter.isDisposed()) {
                        // Follows the same exactly-one rule as getSubscriptionDetails, so an OK
                        // response with no match is still an error.
                        if (responseCodeDefiner.isOk(responseCode.getResponseCode()) && (skuDetailsList != null) && (skuDetailsList.size() == 1)) {
                            emitter.onSuccess(skuDetailsList.get(0));
                        } else {
                            int result = responseCode.getResponseCode();
                            emitter.onError(new LoadSkuDetailsException("Can't get SkuDetails for inapp. Response code " + result, result));
                        }
                    }
                });
            }

            @Override
            public void doOnFail(int responseCode) {
                sendFailEvent(responseCode, info);
                if (!emitter.isDisposed()) {
                    emitter.onError(new LoadSkuDetailsException("Can't perform operation. Response code " + responseCode, responseCode));
                }
            }
        }));
    }

    /**
     * The handling runs on an io thread because listAllOwnedPurchases queries the client
     * synchronously. Only purchases not yet acknowledged are acted on.
     */
    private void subscribeToSessionTracker() {
        // re-handle owned purchases when the session tracker emits event 101
        SessionTracker.getInstance().asObservable()
                .filter(event -> event == 101)
                .observeOn(Schedulers.io())
                .subscribe(tick -> handlePurchases(listAllOwnedPurchases()));
    }

    /**
     * Uses the client's isReady callback to decide whether to connect first. On onReady it starts
     * a new connection and runs doOnSuccess or doOnFail, depending on whether setup returned an OK
     * code. On onFail it runs doOnSuccess straight away without connecting. Every lookup method
     * depends on this choice.
     */
    private void reconnectIfNeedAndPerformOperation(ConnectionResultOperation callback) {
        billingClient.isReady(new IsReadyListener() {
            @Override
            public void onReady() {
                Timber.tag(TAG).d("Try to reconnect to service");
                billingClient.startConnection(new BillingClientStateListener() {
                    @Override
                    public void onBillingSetupFinished(BillingResult billingResult) {
                        Timber.tag(TAG).d("onBillingSetupFinished code %d  message %s", billingResult.getResponseCode(), billingResult.getDebugMessage());
                        if (responseCodeDefiner.isOk(billingResult.getResponseCode())) {
                            callback.doOnSuccess();
                        } else {
                            callback.doOnFail(billingResult.getResponseCode());
                        }
                    }

                    @Override
                    public void onBillingServiceDisconnected() {
                        // A disconnect only logs. Neither callback method is invoked, so an
                        // operation waiting on this connection gets no result from this path.
                        Timber.tag(TAG).d("Service disconnected");
                    }
                });
            }

            @Override
            public void onFail() {
                callback.doOnSuccess();
            }
        });
    }

    /**
     * Search in all purchases the purchase with the given sku
     *
     * @param sku search purchase by product sku
     * @return purchased object if exists or {@code null}
     */
    public Purchase findPurchaseBySku(String sku) {

        // Returns the first match in subscriptions-then-in-apps order, or null if none matches.
        Purchase purchase = null;
        for (Purchase p : listAllOwnedPurchases()) {
            if (p.getSku().equals(sku)) {
                purchase = p;
                break;
            }
        }
        return purchase;
    }

    /**
     * Retrieve all in-app and subscription purchases
     *
     * @return list of all previously purchased items
     */
    public List<Purchase> listAllOwnedPurchases() {
        // Subscriptions are added before in-apps, which sets the search order of
        // findPurchaseBySku.
        List<Purchase> allPurchases = new ArrayList<>();

        allPurchases.addAll(listOwnedPurchases(BillingClient.SkuType.SUBS));
        allPurchases.addAll(listOwnedPurchases(BillingClient.SkuType.INAPP));
        return allPurchases;
    }

    private void notifyListenersProductPurchased(Purchase purchase, boolean isSubscription) {
        // Listener callbacks always run on the main thread, whichever thread reached this point.
        dispatchOnUiIfNeeded(() -> {
            for (Listener listener : listeners) {
                listener.onProductPurchased(purchase, isSubscription);
            }
        });
    }

    /**
     * Only PurchasesListener calls this, and it passes a null throwable, so listeners receive just
     * the response code.
     */
    private void notifyListenersOnPurchaseError(int result, Throwable throwable) {
        dispatchOnUiIfNeeded(() -> {
            for (Listener listener : listeners) {
                listener.onPurchaseError(result, throwable);
            }
        });
    }

    private void notifyListenersOnInitialized() {
        dispatchOnUiIfNeeded(() -> {
            for (Listener listener : listeners) {
                listener.onInitialized();
            }
        });
    }

    /**
     * Runs the action inline when already on the main thread, and otherwise posts it to the main
     * looper. A posted action runs later and reads the listener list at that time, so a listener
     * added in between is also called.
     */
    private void dispatchOnUiIfNeeded(Runnable action) {
        final Thread currentThread = Thread.currentThread();
        if (currentThread != Looper.getMainLooper().getThread()) {
            uiHandler.post(action);
        } else {
            action.run();
        }
    }

    /**
     * Get list of all user purchased products ids
     *
     * @param skuType type of product for which we are getting purchased ids
     * @return list of product ids with corresponding type
     */
    public List<String> listOwnedProductIds(BillingClient.SkuType skuType) {
        // Duplicates are kept, one entry per owned purchase, in the order the client returned
        // them.
        List<String> products = new ArrayList<>();
        for (Purchase purchase : listOwnedPurchases(skuType)) {
            products.add(purchase.getSku());
        }
        return products;
    }

    /**
     * Get all purchases for the skuType
     *
     * @param skuType subscriptions or in-app items
     * @return list of {@link Purchase} for specific sku type
     */
    public List<Purchase> listOwnedPurchases(BillingClient.SkuType skuType) {
        // A non-OK query yields an empty list, so callers cannot tell a failure from owning
        // nothing.
        PurchasesResult purchasesResult = billingClient.queryPurchasesFromWorkerThread(skuType);
        List<Purchase> purchases;
        if (responseCodeDefiner.isOk(purchasesResult.getResponseCode())) {
            purchases = purchasesResult.getPurchasesList();
        } else {
            purchases = new ArrayList<>();
        }
        return purchases;
    }

    private void trackPurchase(String sku) {
        // Nothing is tracked unless a purchase is pending.
        if (currentPurchaseInfo != null) {

            // The subscription flag comes from querying owned subscriptions again and checking for
            // this sku, not from currentPurchaseInfo.isSubscription.
            PurchaseEvent event = new PurchaseEvent(
                    listOwnedProductIds(BillingClient.SkuType.SUBS).contains(sku), sku, currentPurchaseInfo.screenId, currentPurchaseInfo.source, currentPurchaseInfo.productName);

            TransactionManager.INSTANCE.notifyItemPurchased(event);
        }
    }

    private void handlePurchases(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            // Purchases already acknowledged are skipped entirely, so running this again on each
            // session tick or update handles only new ones.
            if (!purchase.isAcknowledged()) {
                Timber.tag(TAG).d("Try to acknowledge purchase: %s", purchase.getSku());
                String purchaseToken = purchase.getPurchaseToken();

                // The acknowledge result is only logged, and handlePurchasedItem runs without
                // waiting for it.
                billingClient.acknowledgePurchase(purchaseToken, responseCode ->
                        Timber.tag(TAG).d("Acknowledge purchase: %s result: %d", purchase.getSku(), responseCode));

                handlePurchasedItem(purchase);
            }
        }
    }

    private void handlePurchasedItem(Purchase purchase) {
        // Acts only when the pending purchase's productId equals this sku. The caller still sends
        // acknowledgements for other purchases.
        if (currentPurchaseInfo != null && currentPurchaseInfo.productId.equals(purchase.getSku())) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                trackPurchase(purchase.getSku());
                if (currentPurchaseInfo.isSubscription) {
                    // A completed subscription purchase marks its free trial as used, which
                    // affects later SubscriptionDetails for that sku.
                    preferences.setFreeTrialUsed(purchase.getSku(), true);
                }
                notifyListenersProductPurchased(purchase, currentPurchaseInfo.isSubscription);
            } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                // A pending purchase is logged, but listeners are not told.
                Timber.tag(TAG).d("purchased state is pending");
                ErrorLogger.logPendingPurchase(purchase, currentPurchaseInfo.isSubscription);
            }
        }
        // Cleared after every call, matched or not. Later calls in the same pass find null and do
        // nothing until purchase() sets it again.
        currentPurchaseInfo = null;
    }

    /**
     * Release manager object
     */
    public void release() {
        // Ends the client connection opened in the constructor.
        billingClient.endConnection();
    }

    /**
     * Receives the purchase updates the billing client reports for this manager.
     */
    private class PurchasesListener implements PurchasesUpdatedListener {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult,
                                       List<Purchase> purchases) {
            if (responseCodeDefiner.isOk(billingResult.getResponseCode())) {
                // Handling moves to a new thread because it queries owned purchases synchronously
                // and may track analytics.
                new Thread() {
                    @Override
                    public void run() {
                        handlePurchases(purchases);
                    }
                }.start();
            } else if (currentPurchaseInfo != null) {
                // A failure is reported only when a purchase is pending. A failure with no pending
                // purchase is dropped without notifying listeners.
                AnalyticsHelper.trackCheckoutFailed(
                        currentPurchaseInfo.productId,
                        currentPurchaseInfo.screenId,
                        currentPurchaseInfo.source,
                        currentPurchaseInfo.productName,
                        String.valueOf(billingResult.getResponseCode()),
                        currentPurchaseInfo.extras
                );
                // Cleared before listeners are notified, so any purchase a listener starts in
                // response keeps its own info.
                currentPurchaseInfo = null;
                notifyListenersOnPurchaseError(billingResult.getResponseCode(), null);
            }
        }
    }

    /**
     * Handles only the initial connection, since reconnectIfNeedAndPerformOperation passes its own
     * state listener.
     */
    private class BillingStateListener implements BillingClientStateListener {
        @Override
        public void onBillingSetupFinished(BillingResult setupResult) {
            if (responseCodeDefiner.isOk(setupResult.getResponseCode())) {
                // Marks the free trial of each owned subscription as used on a separate thread,
                // because the owned-purchase query is synchronous.
                new Thread() {
                    @Override
                    public void run() {
                        for (String productId : listOwnedProductIds(BillingClient.SkuType.SUBS)) {
                            preferences.setFreeTrialUsed(productId, true);
                        }
                    }
                }.start();

                // This does not wait for that thread, so the free-trial flags may still be
                // unwritten when onInitialized runs.
                notifyListenersOnInitialized();
            }
        }

        /**
         * Disconnects are ignored here; later lookups go through
         * reconnectIfNeedAndPerformOperation.
         */
        @Override
        public void onBillingServiceDisconnected() {
        }
    }

    /**
     * The pair of callbacks reconnectIfNeedAndPerformOperation uses to report whether a lookup may
     * go ahead.
     */
    interface ConnectionResultOperation {
        void doOnSuccess();

        /**
         * Receives the raw setup response code, which the lookup methods forward to analytics and
         * to their LoadSkuDetailsException.
         */
        void doOnFail(int responseCode);
    }

    /**
     * Interface listens billing client state and purchasing result
     */
    public interface Listener {
        /**
         * Called when product is successfully purchased
         *
         * @param purchase       information about purchased product
         * @param isSubscription is purchase product subscription
         */
        void onProductPurchased(Purchase purchase, boolean isSubscription);

        /**
         * Called when purchasing was failed
         *
         * @param result    error code of failed purchase;
         * @param throwable error
         */
        void onPurchaseError(int result, Throwable throwable);

        /**
         * Called when BillingClient setup has finished successfully
         */
        void onInitialized();
    }

}
