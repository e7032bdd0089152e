/*
 * Base activity for offer screens. At creation it resolves a screen variant class and a delegate
 * class by name, preferring saved state over the intent, with the delegate falling back to
 * SosManager's mapping for the variant. It then instantiates the delegate by reflection and
 * forwards lifecycle events to it. Once the billing manager reports it is initialized, the
 * activity loads product details off the main thread and hands them to the subclass's
 * handleDetails, while purchase and subscribe build purchase info from the analytics screen id,
 * source and intent-derived extras. Billing failures are wrapped as SosException subclasses with a
 * localized message and passed to the delegate. AppMessages4 stays disabled while the screen
 * exists and is re-enabled in onDestroy, where the billing listener is removed and the manager
 * released.
 */
package com.brivirel.sos.core;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.brivirel.am4.AppMessages4;
import com.brivirel.am4.action.ActionContext;
import com.brivirel.android.billing.abstraction.Purchase;
import com.brivirel.android.billing.abstraction.SkuDetails;
import com.brivirel.android.billing.abstraction.init.codes.purchase.PurchaseErrorMessageProvider;
import com.brivirel.android.billing.abstraction.init.codes.purchase.PurchaseErrorMessageProviderFactorySearcher;
import com.brivirel.sos.BaseActivityDelegate;
import com.brivirel.sos.Configurator;
import com.brivirel.sos.R;
import com.brivirel.sos.Sos;
import com.brivirel.sos.SosManager;
import com.brivirel.sos.core.billing.BillingManager;
import com.brivirel.sos.core.billing.OperationInfo;
import com.brivirel.sos.core.billing.Products;
import com.brivirel.sos.core.billing.ProductsDetails;
import com.brivirel.sos.core.billing.PurchaseInfo;
import com.brivirel.sos.core.billing.SkuDetailsPurchaseInfo;
import com.brivirel.sos.core.exceptions.LoadProductsDataException;
import com.brivirel.sos.core.exceptions.LoadSkuDetailsException;
import com.brivirel.sos.core.exceptions.PurchaseException;
import com.brivirel.sos.core.exceptions.SosException;
import com.brivirel.sos.core.exceptions.SubscriptionsNotSupportedException;
import com.brivirel.sos.variant.ScreenVariant;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import timber.log.Timber;

/**
 * Base class for SOS activities
 */
public abstract class BaseOfferActivity<T extends Configurator> extends AppCompatActivity implements BillingManager.Listener {

    /**
     * The first two keys serve both as intent extras and as saved-state keys, and their values are
     * fully qualified class names loaded with Class.forName; the source key is only read from the
     * intent.
     */
    public static final String EXTRA_SCREEN_VARIANT = "screen variant";
    public static final String EXTRA_DELEGATE = "delegate";
    public static final String EXTRA_SOURCE = "source";

    /**
     * Both are null until initAnalyticsParams runs, which happens after super.onCreate.
     */
    private String analyticsScreenId;
    private String analyticsSource;

    private SosManager sosManager;
    private Class<ScreenVariant> screenVariant;
    private BaseActivityDelegate<T> delegate;
    private T configurator;

    /**
     * Fetches the manager from Sos on the first call and caches it, so every later call, including
     * the two in onDestroy, gets the same instance.
     */
    protected BillingManager billingManager() {
        if (billingManagerInstance == null) billingManagerInstance = Sos.getBillingManager(this);
        return billingManagerInstance;
    }

    private BillingManager billingManagerInstance = null;

    /**
     * Filled from the ActionContext in the intent, or an empty HashMap when there is none; null
     * before initAnalyticsParams, so putExtra and getExtras must not be relied on earlier.
     */
    private Map<String, String> extras;

    /**
     * Holds the product-details subscription; it is disposed in onDestroy so the load callbacks
     * stop reaching this activity after it is destroyed.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Built while the instance is constructed; it maps billing response codes to string resources,
     * given the ids for the common, network and already-bought messages.
     */
    private PurchaseErrorMessageProvider purchaseErrorMessageProvider =
            (new PurchaseErrorMessageProviderFactorySearcher()).search()
                    .create(
                            R.string.sos_common_error_message,
                            R.string.sos_network_error_message,
                            R.string.sos_product_already_bought_error_message);


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Timber.tag("SOS").w("SOS activity : onCreate");
        sosManager = SosManager.get();

        // The variant must be resolved before the delegate, because getDelegateClass falls back to
        // sosManager.getDelegate(screenVariant); sosManager is assigned just above for the same
        // reason.
        initScreenVariant(getIntent(), savedInstanceState);
        initDelegate(getIntent(), savedInstanceState);
        delegate.attachToActivity(this);
        delegate.preCreate();

        configurator = createConfigurator();
        // theme must be set before super.onCreate
        setTheme(delegate.getTheme());

        super.onCreate(savedInstanceState);

        // Needs the delegate for the screen id; loadProductsData and dispatchScreenShown read the
        // values set here.
        initAnalyticsParams();

        initUi();

        delegate.onCreate(configurator, savedInstanceState);
        // Registering as a listener is what leads to onInitialized and so to product loading.
        initBilling();

        AppMessages4.INSTANCE.setEnabled(false);

        // Only on a fresh creation, so a recreated activity does not report the screen as shown a
        // second time.
        if (savedInstanceState == null) {
            getOfferDelegate().dispatchScreenShown(analyticsScreenId, analyticsSource, extras);
        }
    }

    private void initBilling() {
        billingManager().addListener(this);
    }

    /**
     * The products whose details loadProductsData requests.
     */
    abstract protected Products getAvailableProducts();

    @Override
    public void onInitialized() {
        Timber.tag("SOS").w("SOS activity : onInitialized");
        BillingManager billingManager = billingManager();
        // When subscriptions are unsupported nothing is loaded, and the delegate receives an error
        // built from the billing manager's message resource.
        if (billingManager.isSubscriptionsSupported()) {
            loadProductsData();
        } else {
            onError(new SubscriptionsNotSupportedException(getString(billingManager.billingMessages.getSubsNotSupported())));
        }
    }

    @Override
    public void onPurchaseError(int responseCode, Throwable error) {
        Integer resId = purchaseErrorMessageProvider.providePurchaseErrorResId(responseCode);
        // A response code with no mapped message yields null, and then no error reaches the
        // delegate.
        if (resId != null) {
            onError(new PurchaseException(getString(resId), responseCode));
        }
    }

    /**
     * Every error path in this class ends here; how it is shown is left to the delegate.
     */
    public void onError(SosException exception) {
        Timber.tag("SOS").e("SOS activity : onError %s", exception.getMessage());
        delegate.onError(exception);
    }

    /**
     * onDismiss runs on any dismissal, whether by the OK button, which has no listener and just
     * closes, or by back, so it must not be null.
     */
    public void showErrorDialog(String status, Runnable onDismiss) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.sos_dialog_error_title)
                .setMessage(status)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(dialogInterface -> onDismiss.run())
                .create().show();
    }

    @Override
    public void onProductPurchased(Purchase purchase, boolean isSubs) {
        if (isSubs) {
            getOfferDelegate().notifySubscriptionPurchased(purchase.getSku());
        } else {
            getOfferDelegate().notifyInAppPurchased(purchase.getSku());
        }
        close();
    }

    /**
     * The fourth argument is always null here, and the analytics fields are read at call time, so
     * calls made before onCreate completes pass nulls.
     */
    protected SkuDetailsPurchaseInfo skuDetailsPurchaseInfo(SkuDetails sku, boolean isSubs) {
        return new SkuDetailsPurchaseInfo(
                sku,
                getAnalyticsScreenId(),
                getAnalyticsSource(),
                null,
                isSubs,
                getExtras());
    }

    protected PurchaseInfo purchaseInfo(String sku, boolean isSubs) {
        return new PurchaseInfo(
                sku,
                getAnalyticsScreenId(),
                getAnalyticsSource(),
                null,
                isSubs,
                getExtras());
    }

    /**
     * The four purchase entry points differ only in the isSubs flag and the input type; the
     * SkuDetails overloads discard any result.
     */
    public void purchase(SkuDetails skuDetails) {
        billingManager().purchase(this, skuDetailsPurchaseInfo(skuDetails, false));
    }

    /**
     * The Completable is returned to the caller; nothing here subscribes to it or adds it to
     * compositeDisposable.
     */
    public Completable purchase(String productId) {
        return billingManager().purchase(this, purchaseInfo(productId, false));
    }

    public void subscribe(SkuDetails skuDetails) {
        billingManager().purchase(this, skuDetailsPurchaseInfo(skuDetails, true));
    }

    public Completable subscribe(String productId) {
        return billingManager().purchase(this, purchaseInfo(productId, true));
    }

    public T getConfigurator() {
        return configurator;
    }

    protected abstract void initUi();

    protected abstract T createConfigurator();

    /**
     * Empty hook; subclasses override it to react to a new configurator.
     */
    public void onVariantConfigurationChanged(T configurator) {
    }

    public void close() {
        Timber.tag("SOS").d("SOS activity : close");
        finish();
    }

    /**
     * The delegate is notified before the activity finishes.
     */
    public void onCloseButtonClick() {
        Timber.tag("SOS").d("SOS activity : onCloseButtonClick");
        delegate.onCloseButtonClick();
        close();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Timber.tag("SOS").d("SOS activity : onStart");
        delegate.onStart();
        // Re-applied on every start, so the flag is off whenever this screen becomes visible
        // again.
        AppMessages4.INSTANCE.setEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Timber.tag("SOS").d("SOS activity : onResume");
        delegate.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Timber.tag("SOS").d("SOS activity : onPause");
        delegate.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Timber.tag("SOS").d("SOS activity : onStop");
        delegate.onStop();
    }

    @Override
    protected void onDestroy() {
        // Disposing and unregistering first stops billing callbacks from arriving while the
        // delegate is torn down; the manager is released last.
        compositeDisposable.dispose();
        billingManager().removeListener(this);
        delegate.dispatchScreenClosed(analyticsScreenId, analyticsSource, getExtras());
        // re-enable AppMessages4, disabled while this screen was shown
        AppMessages4.INSTANCE.setEnabled(true);
        super.onDestroy();
        Timber.tag("SOS").d("SOS activity : onDestroy");
        delegate.onDestroy();
        billingManager().release();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saving both class names lets a recreated activity rebuild the same variant and delegate,
        // since the saved names are read before the intent extras.
        super.onSaveInstanceState(outState);
        Timber.tag("SOS").w("SOS activity : onSaveInstanceState");
        if (screenVariant != null) {
            Timber.tag("SOS").w("SOS activity : onSaveInstanceState put variantClassName");
            outState.putString(EXTRA_SCREEN_VARIANT, screenVariant.getName());
        }
        Timber.tag("SOS").w("SOS activity : onSaveInstanceState put delegateClassName");
        outState.putString(EXTRA_DELEGATE, delegate.getClass().getName());
        delegate.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.tag("SOS").d("SOS activity : onActivityResult");
        delegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        Timber.tag("SOS").d("SOS activity : onBackPressed");
        // Back finishes the screen only when the delegate returns true; otherwise the press is
        // consumed.
        if (delegate.dispatchBackPressClick()) finish();
    }

    /*
    Variant class helpers
     */
    private String getVariantClassNameFromSavedInstanceState(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null){
            return savedInstanceState.getString(EXTRA_SCREEN_VARIANT);
        } else {
            Timber.tag("SOS").w("SOS activity : savedInstanceState is null");
            return null;
        }
    }

    private String getVariantClassNameFromIntent(Intent intent) {
        if (intent != null) {
            return intent.getStringExtra(EXTRA_SCREEN_VARIANT);
        } else {
            Timber.tag("SOS").w("SOS activity : intent is null");
            return null;
        }
    }

    /**
     * The saved state wins; the intent is consulted when the saved name is null or empty. On a
     * fresh launch savedInstanceState is null, so the name comes from the intent.
     */
    private String getVariantClassName(Intent intent, @Nullable Bundle savedInstanceState) {
        Timber.tag("SOS").w("SOS activity : receive variantClassName from savedInstanceState");
        String variantClassName = getVariantClassNameFromSavedInstanceState(savedInstanceState);
        if (TextUtils.isEmpty(variantClassName)) {
            Timber.tag("SOS").w("SOS activity : variantClassName from savedInstanceState is null or empty");
            Timber.tag("SOS").w("SOS activity : receive variantClassName from intent extras");
            variantClassName = getVariantClassNameFromIntent(intent);
        }

        if (TextUtils.isEmpty(variantClassName)) {
            Timber.tag("SOS").w("SOS activity : variantClassName from intent extras is null or empty");
        }

        return variantClassName;
    }

    @SuppressWarnings("unchecked")
    private void initScreenVariant(Intent intent, @Nullable Bundle savedInstanceState) {
        String variantClassName = getVariantClassName(intent, savedInstanceState);

        if (TextUtils.isEmpty(variantClassName)) {
            // A missing variant name is fatal and aborts onCreate.
            throw new NullPointerException("SOS activity : variantClassName is null or empty");
        } else {
            try {
                // The cast is unchecked, so the loaded class is not verified to be a ScreenVariant
                // at this point.
                screenVariant = (Class<ScreenVariant>) Class.forName(variantClassName);
            } catch (IllegalArgumentException | ClassNotFoundException e) {
                throw new IllegalArgumentException("Variant class " + variantClassName + " not found. Put to \"screen variant\" arg a valid class name", e);
            }
        }
    }

    /*
    Delegate class helpers
     */
    private String getDelegateClassNameFromSavedInstanceState(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null){
            return savedInstanceState.getString(EXTRA_DELEGATE);
        } else {
            Timber.tag("SOS").w("SOS activity : savedInstanceState is null");
            return null;
        }
    }

    private String getDelegateClassNameFromIntent(Intent intent) {
        if (intent != null) {
            return intent.getStringExtra(EXTRA_DELEGATE);
        } else {
            Timber.tag("SOS").w("SOS activity : intent is null");
            return null;
        }
    }

    private String getDelegateClassName(Intent intent, @Nullable Bundle savedInstanceState) {
        Timber.tag("SOS").w("SOS activity : receive delegateClassName from savedInstanceState");
        String delegateClassName = getDelegateClassNameFromSavedInstanceState(savedInstanceState);
        // Unlike the variant lookup, only null triggers the intent fallback; an empty saved name
        // is returned as is, and getDelegateClass then skips straight to the SosManager mapping.
        if (delegateClassName == null) {
            Timber.tag("SOS").w("SOS activity : delegateClassName from savedInstanceState is null or empty");
            Timber.tag("SOS").w("SOS activity : receive delegateClassName from intent");
            delegateClassName = getDelegateClassNameFromIntent(intent);
        }
        return delegateClassName;
    }

    /**
     * Resolution has three tiers: saved name, intent name, then the SosManager mapping for the
     * variant. For example, a delegate extra naming a class that cannot be loaded throws
     * ClassNotFoundException, which is logged, and the mapping is used instead.
     */
    private Class getDelegateClass(Intent intent, @Nullable Bundle savedInstanceState) {
        String delegateClassName = getDelegateClassName(intent, savedInstanceState);
        Class delegateClass = null;
        if (TextUtils.isEmpty(delegateClassName)) {
            Timber.tag("SOS").w("SOS activity : delegateClassName from intent is null or empty");
        } else {
            try {
                delegateClass = Class.forName(delegateClassName);
            } catch (IllegalArgumentException | ClassNotFoundException e) {
                Timber.tag("SOS").e(e, "Delegate class " + delegateClassName + " not found. Put to \"delegate\" arg a valid class name");
            }
        }

        if (delegateClass == null) {
            Timber.tag("SOS").w("SOS activity : delegateClass from intent and savedInstanceState is null or empty");
            Timber.tag("SOS").w("SOS activity : receive delegateClass from SOS");
            delegateClass = sosManager.getDelegate(screenVariant);
        }

        return delegateClass;
    }

    private void initDelegate(Intent intent, @Nullable Bundle savedInstanceState) {
        Class delegateClass = getDelegateClass(intent, savedInstanceState);
        // Fails only if all three tiers, including the SosManager mapping, produced nothing.
        Objects.requireNonNull(delegateClass, "SOS activity : delegateClass is null");

        try {
            // The class needs an accessible no-argument constructor; any failure, including a
            // wrong type in the cast, is rethrown as IllegalArgumentException.
            delegate = (BaseActivityDelegate) delegateClass.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("SOS activity : cannot create delegate", e);
        }
    }

    private void initAnalyticsParams() {
        analyticsScreenId = delegate.getAnalyticsScreenId();
        // The source comes only from the intent, never from saved state, so a recreated activity
        // reads it from the intent again.
        analyticsSource = getIntent().getStringExtra(EXTRA_SOURCE);
        extras = extractAttributes();
        Timber.tag("SOS").d("SOS activity analytics: screenId=%s  source=%s", analyticsScreenId, analyticsSource);
    }

    private Map<String, String> extractAttributes() {
        ActionContext context = ActionContext.extract(getIntent());
        Map<String, String> params = context != null ? context.toParams() : new HashMap<>();
        return params;
    }

    abstract protected void handleDetails(ProductsDetails productsDetails);

    private void loadProductsData() {
        // The request runs on the IO scheduler and both callbacks run on the main thread. On error
        // the common message is the default; a LoadSkuDetailsException instead has its errorCode
        // mapped by the provider. Either way the delegate receives a LoadProductsDataException.
        compositeDisposable.add(billingManager().getProductDetails(getAvailableProducts(), new OperationInfo(analyticsScreenId, analyticsSource, extras))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleDetails, e -> {
                    int resId = R.string.sos_common_error_message;
                    if (e instanceof LoadSkuDetailsException) {
                        resId = purchaseErrorMessageProvider.provideLoadSKUDetailsErrorResId(((LoadSkuDetailsException) e).errorCode);
                    }
                    onError(new LoadProductsDataException(getString(resId)));
                })
        );
    }

    public BaseActivityDelegate getOfferDelegate() {
        return delegate;
    }

    public String getAnalyticsScreenId() {
        return analyticsScreenId;
    }

    public String getAnalyticsSource() {
        return analyticsSource;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    /**
     * This changes the same map that later purchase info and the screen-closed event are built
     * from, so values added here are included in both.
     */
    public void putExtra(String key, String value) {
        extras.put(key, value);
    }

    public String provideNoAccountMessage() {
        // The message text comes from the billing manager's message set, resolved against this
        // activity's resources.
        BillingManager billingManager = billingManager();
        return getString(billingManager.billingMessages.getNoAccount());
    }

}
