/*
 * Shows a MoPub native ad inside this FrameLayout and reloads it on a timer or when the view
 * becomes visible again. Each request goes through Optimizer's initialization-state observable,
 * and every emission triggers the request. loadAdInternal builds the MoPubNative once, picking the
 * ad key and layout from the phone or tablet type settings, registers the renderers and sends the
 * first request. Later reloads call makeAdRequest on that same MoPubNative. The network callbacks
 * swap in the rendered view, update mIsLoaded and mIsLoading, and schedule the next refresh on a
 * Handler. destroy cancels the timer and disposes the subscriptions and ad objects.
 */
package com.mopub.nativeads;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ads.config.nativ.NativeConfig;
import com.brivirel.ads.Optimizer;
import com.brivirel.ads.OptimizerLog;
import com.brivirel.ads.advertiser.AdNetwork;
import com.brivirel.ads.advertiser.base.R;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;

public class OptimizedMoPubNativeAd extends FrameLayout implements MoPubNative.MoPubNativeNetworkListener, NativeAd.MoPubNativeEventListener {

  /**
   * Milliseconds, as passed to Handler.postDelayed. setRefreshInterval also substitutes this value
   * for any non-positive interval.
   */
  public static final long DEFAULT_REFRESH_INTERVAL = 15000;

  private static final String TAG = "OptimizedMoPubNativeAd";
  private MoPubNative mMoPubNative;
  private Handler mHandler;
  private Runnable mRefreshRunnable;
  private long mRefreshInterval = DEFAULT_REFRESH_INTERVAL;
  /**
   * Off by default. scheduleNextRefresh posts a refresh only while this is true.
   */
  private boolean mIsAutorefreshEnabled;

  private NativeAdListener mNativeAdListener;

  private View mAdView;
  private NativeAd mNativeAd;

  /**
   * Types 0 to 2 pick phone layouts and 3 to 5 pick tablet layouts in loadAdInternal. The
   * defaults, 0 on phones and 3 on tablets, are the big layouts, and they are the only values
   * isNativeSmall treats as not small.
   */
  private int mPhoneNativeAdType = 0;
  private int mTabletNativeAdType = 3;
  /**
   * Zero or a negative value means unset. A positive resource id overrides the type-based layout.
   */
  private int mCustomLayoutId;

  /**
   * mIsLoaded is set in onNativeLoad and cleared only by destroy. After the first success,
   * loadAdInternal therefore returns early, and reloads go through makeAdRequest instead.
   */
  private boolean mIsLoaded;
  private boolean mIsLoading;

  /**
   * Collects each subscription to the initialization observable so destroy can dispose them all at
   * once.
   */
  private CompositeDisposable mDisposables = new CompositeDisposable();
  /**
   * Set whenever the view is hidden, so that the next transition to VISIBLE requests a fresh ad
   * exactly once.
   */
  private boolean mNeedRefreshOnVisibility;
  private boolean mAutoRefreshOnVisibilityChanges = true;

  /**
   * Filled in init. It supplies the regular and small ad unit keys.
   */
  private NativeConfig mNativeConfig;

  public OptimizedMoPubNativeAd(@NonNull Context context) {
    super(context);
    init();
  }

  public OptimizedMoPubNativeAd(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    parseAttributes(context, attrs);
    init();
  }

  public OptimizedMoPubNativeAd(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    parseAttributes(context, attrs);
    init();
  }

  public boolean isLoaded() {
    return mIsLoaded;
  }

  public boolean isLoading() {
    return mIsLoading;
  }

  public MoPubNative getMoPubNative() {
    return mMoPubNative;
  }

  public NativeAd getNAtiveAd() {
    return mNativeAd;
  }

  /**
   * Set the Native Ad type used on phones when no custom layout id is set.
   *
   * @param phoneNativeAdType native ad type
   */
  public void setPhoneNativeAdType(int phoneNativeAdType) {
    this.mPhoneNativeAdType = phoneNativeAdType;
  }

  /**
   * Set the Native Ad type used on tablets when no custom layout id is set.
   *
   * @param tabletNativeAdType native ad type
   */
  public void setTabletNativeAdType(int tabletNativeAdType) {
    this.mTabletNativeAdType = tabletNativeAdType;
  }

  /**
   * Set custom layout id when will be shown on current view.
   * Priority more than phone or tablet default set mCustomLayoutId
   *
   * @param customLayoutId layout resource id
   */
  public void setCustomLayoutId(int customLayoutId) {
    this.mCustomLayoutId = customLayoutId;
  }

  /**
   * Set how often {@link OptimizedMoPubNativeAd} will try to load a new ad.
   *
   * @param refreshInterval refresh interval. Default {@link OptimizedMoPubNativeAd#DEFAULT_REFRESH_INTERVAL}
   */
  public void setRefreshInterval(long refreshInterval) {
    // For example, 0 or -5 becomes 15000, while 30000 is kept as given.
    mRefreshInterval = refreshInterval <= 0 ? DEFAULT_REFRESH_INTERVAL : refreshInterval;
  }

  public void setAutoRefreshEnabled(boolean autoRefreshEnabled) {
    mIsAutorefreshEnabled = autoRefreshEnabled;
    // When enabling while the view is not shown, nothing is posted here. The next failure or
    // impression schedules the refresh instead.
    if (autoRefreshEnabled) {
      if (isShown()) {
        scheduleNextRefresh();
      }
    } else {
      cancelRefresh();
    }
  }

  public void setAutoRefreshOnVisibilityChanges(boolean autoRefreshOnVisibilityChanges) {
    mAutoRefreshOnVisibilityChanges = autoRefreshOnVisibilityChanges;
  }

  /**
   * Frees the resources held by this view.
   */
  public void destroy() {
    // The timer is cancelled first so a pending refresh does not request through the MoPubNative
    // destroyed below.
    cancelRefresh();
    mDisposables.dispose();
    if (mMoPubNative != null) {
      mMoPubNative.destroy();
    }
    if (mNativeAd != null) {
      // The listener is detached before destroy so this view receives no further impression or
      // click callbacks from the old ad.
      mNativeAd.setMoPubNativeEventListener(null);
      mNativeAd.destroy();
    }
    if (mAdView != null) {
      mAdView = null;
    }
    mIsLoaded = false;
    mIsLoading = false;
    mNativeAdListener = null;
  }

  /**
   * Forces a refresh of the native ad.
   */
  public void forceRefresh() {
    // Drops any queued timed refresh, so the forced request is not followed shortly by a stale
    // one.
    mHandler.removeCallbacks(mRefreshRunnable);
    // Before loadAdInternal has created mMoPubNative, a forced refresh does nothing.
    if (mMoPubNative != null) {
      OptimizerLog.d(TAG, "Request ads on forceRefresh. Optimizer initialized: %b",
              Optimizer.getInstance().isInitializationFinished());
      // The emitted value is ignored, so any emission of the initialization state, true or false,
      // issues the request.
      mDisposables.add(Optimizer.getInstance().getInitializationStateObservable()
              .subscribe(initialized -> makeAdRequest()));
    }
  }

  /**
   * Initiate loading of the Ad
   */
  public void loadAd() {
    loadAd(null);
  }

  /**
   * Initiate loading of the Ad
   *
   * @param requestParameters Provide targeting information for more relevant ads
   */
  public void loadAd(@Nullable final RequestParameters requestParameters) {
    OptimizerLog.d(TAG, "Request load ad. Optimizer initialized: %b",
            Optimizer.getInstance().isInitializationFinished());
    // The setup runs once per emission. The guard in loadAdInternal stops repeats while a load is
    // in progress or has already succeeded.
    mDisposables.add(Optimizer.getInstance().getInitializationStateObservable()
            .subscribe(initialized -> loadAdInternal(requestParameters)));
  }

  /**
   * Initiate loading of the Ad
   */
  protected void loadAdInternal(@Nullable final RequestParameters requestParameters) {
    // This guard makes the MoPubNative and renderer setup below happen only for the first load.
    if (mIsLoaded || mIsLoading) {
      OptimizerLog.d(TAG, "loadAd called: Do not load because of conditions");
      return;
    }

    OptimizerLog.d(TAG, "loadAd called: Start load. Optimizer initialized: %b",
            Optimizer.getInstance().isInitializationFinished());
    mIsLoaded = false;
    mIsLoading = true;

    // Small layouts use the small ad unit key, and the big layouts use the regular key.
    final boolean isNativeSmall = isNativeSmall(getContext());
    mMoPubNative = new MoPubNative(getContext(),
            isNativeSmall ? mNativeConfig.getSmallKey() : mNativeConfig.getKey(),
            this);

    // This fallback applies when the chosen type is outside 0 to 5.
    int layoutId = R.layout.phone_item_big_ad_port;
    // For example, on a tablet with type 4 and no custom layout, the result is
    // tablet_item_small_ad. A phone set to type 4 also gets that tablet layout, because the switch
    // does not check the device.
    if (mCustomLayoutId <= 0) {
      final boolean isTablet = getContext().getResources().getBoolean(R.bool.is_tablet);
      final int nativeAdType = isTablet ? mTabletNativeAdType : mPhoneNativeAdType;
      switch (nativeAdType) {
        case 0:
          layoutId = R.layout.phone_item_big_ad;
          break;
        case 1:
          layoutId = R.layout.phone_item_small_ad;
          break;
        case 2:
          layoutId = R.layout.phone_item_smallest_ad;
          break;

        case 3:
          layoutId = R.layout.tablet_item_big_ad;
          break;
        case 4:
          layoutId = R.layout.tablet_item_small_ad;
          break;
        case 5:
          layoutId = R.layout.tablet_item_smallest_ad;
          break;
        default:
          break;
      }
    } else {
      layoutId = mCustomLayoutId;
    }

    // Both binders map the same view ids. The MediaViewBinder binds the main image id as a media
    // layout instead of an image view.
    final ViewBinder viewBinder = new ViewBinder.Builder(layoutId)
            .titleId(R.id.ao_native_title)
            .mainImageId(R.id.ao_native_main_image)
            .iconImageId(R.id.ao_native_icon_image)
            .textId(R.id.ao_native_text)
            .callToActionId(R.id.ao_native_cta)
            .privacyInformationIconImageId(R.id.ao_native_ad_daa_icon_image)
            .addExtra("star_rating_extra", R.id.ao_native_rating)
            .addExtra("promo_text_extra", R.id.ao_native_promo)
            .addExtra("ad_choices_container", R.id.ao_native_ad_choices)
            .build();

    final MediaViewBinder smaatoViewBinder = new MediaViewBinder.Builder(layoutId)
            .titleId(R.id.ao_native_title)
            .mediaLayoutId(R.id.ao_native_main_image)
            .iconImageId(R.id.ao_native_icon_image)
            .textId(R.id.ao_native_text)
            .callToActionId(R.id.ao_native_cta)
            .privacyInformationIconImageId(R.id.ao_native_ad_daa_icon_image)
            .addExtra("star_rating_extra", R.id.ao_native_rating)
            .addExtra("promo_text_extra", R.id.ao_native_promo)
            .addExtra("ad_choices_container", R.id.ao_native_ad_choices)
            .build();

    // Optional network renderers are created by reflection, since their classes may be absent
    try {
      // If this class is absent, Class.forName throws, the catch only logs the error, and loading
      // continues with the remaining renderers.
      final MoPubAdRenderer googleServicesRenderer = (MoPubAdRenderer) Class.forName("com.mopub.nativeads.GooglePlayServicesAdRenderer")
              .getConstructor(GooglePlayServicesViewBinder.class)
              .newInstance(new GooglePlayServicesViewBinder.Builder(layoutId)
                      .titleId(R.id.ao_native_title)
                      .textId(R.id.ao_native_text)
                      .mediaLayoutId(R.id.ao_native_main_image)
                      .iconImageId(R.id.ao_native_icon_image)
                      .callToActionId(R.id.ao_native_cta)
                      .privacyInformationIconImageId(R.id.ao_native_ad_daa_icon_image)
                      .addExtra("star_rating_extra", R.id.ao_native_rating)
                      .addExtra("promo_text_extra", R.id.ao_native_promo)
                      .addExtra("ad_choices_container", R.id.ao_native_ad_choices)
                      .build());
      mMoPubNative.registerAdRenderer(googleServicesRenderer);
      OptimizerLog.d(TAG, "GooglePlayServicesAdRenderer registered");
    } catch (Exception e) {
      OptimizerLog.e(TAG, "Unable to register GooglePlayServicesAdRenderer");
    }

    try {
      final MoPubAdRenderer facebookRenderer = (MoPubAdRenderer) Class.forName("com.mopub.nativeads.FacebookAdRenderer")
              .getConstructor(FacebookViewBinder.class)
              .newInstance(new FacebookViewBinder.Builder(layoutId)
                      .titleId(R.id.ao_native_title)
                      .textId(R.id.ao_native_text)
                      .mediaViewId(R.id.ao_native_main_image)
                      .adIconViewId(R.id.ao_native_icon_image)
                      .adChoicesRelativeLayoutId(R.id.ao_native_ad_choices)
                      .callToActionId(R.id.ao_native_cta)
                      .build());
      mMoPubNative.registerAdRenderer(facebookRenderer);
      OptimizerLog.d(TAG, "FacebookAdRenderer registered");
    } catch (Exception e) {
      OptimizerLog.e(TAG, "Unable to register FacebookAdRenderer");
    }

    try {
      final MoPubAdRenderer smaatoRenderer = (MoPubAdRenderer) Class.forName("com.mopub.nativeads.SmaatoMoPubNativeRenderer")
              .getConstructor(MediaViewBinder.class)
              .newInstance(smaatoViewBinder);
      mMoPubNative.registerAdRenderer(smaatoRenderer);
      OptimizerLog.d(TAG, "SmaatoMoPubNativeRenderer registered");
    } catch (Exception e) {
      OptimizerLog.e(TAG, "Unable to register SmaatoMoPubNativeRenderer");
    }

    // The static renderer is created directly, so at least this one renderer is registered on
    // every load.
    @SuppressWarnings("RedundantExplicitVariableType")
    final MoPubStaticNativeAdRenderer staticRenderer = new MoPubStaticNativeAdRenderer(viewBinder);
    mMoPubNative.registerAdRenderer(staticRenderer);

    // This must run before makeAdRequest so that the local extras are attached to the request.
    addSupportForFacebookNativeAds(mMoPubNative, getContext());

    makeAdRequest(requestParameters);
  }

  protected void makeAdRequest() {
    makeAdRequest(null);
  }

  protected void makeAdRequest(final RequestParameters requestParameters) {
    OptimizerLog.d(TAG, "Make ads request. Optimizer initialized: %b",
            Optimizer.getInstance().isInitializationFinished());
    // mIsLoading is set here as well because refresh, visibility and forceRefresh calls reach this
    // method without going through loadAdInternal.
    mIsLoading = true;
    mMoPubNative.makeRequest(requestParameters);
  }

  private void addSupportForFacebookNativeAds(@NonNull MoPubNative moPubNative, @NonNull Context context) {
    // Request the small native ad layout through local extras.
    if (isNativeSmall(context)) {
      // This anonymous HashMap subclass fills itself in an instance initializer with
      // native_ad_layout set to small.
      moPubNative.setLocalExtras(new HashMap<String, Object>() {
        {
          put("native_ad_layout", "small");
        }
      });
    }
  }

  /**
   * For example, a phone with type 1 is small, a tablet with type 3 is not, and a phone with type
   * 3 is small because only type 0 counts as big on phones.
   */
  boolean isNativeSmall(@NonNull Context context) {
    final boolean isTablet = context.getResources().getBoolean(R.bool.is_tablet);
    return isTablet
            ? mTabletNativeAdType != 3
            : mPhoneNativeAdType != 0;
  }

  @Override
  protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
    super.onVisibilityChanged(changedView, visibility);

    // When this option is off, visibility changes neither cancel the timer nor trigger a request.
    if (!mAutoRefreshOnVisibilityChanges) {
      return;
    }

    if (visibility == VISIBLE) {
      // A request is made only after an earlier hide set the flag, and only once setup has created
      // mMoPubNative.
      if (mMoPubNative != null && mNeedRefreshOnVisibility) {
        mNeedRefreshOnVisibility = false;
        OptimizerLog.d(TAG, "onVisibilityChanged. Load. Optimizer initialized: %b",
                Optimizer.getInstance().isInitializationFinished());
        mDisposables.add(Optimizer.getInstance().getInitializationStateObservable()
                .subscribe(initialized -> makeAdRequest()));
      }
    } else {
      // Any value other than VISIBLE, whether INVISIBLE or GONE, marks the view for a reload and
      // stops the timer.
      mNeedRefreshOnVisibility = true;
      cancelRefresh();
      OptimizerLog.d(TAG, "onVisibilityChanged. Cancel refresh.");
    }
  }

  @Override
  public void onNativeLoad(NativeAd nativeAd) {
    OptimizerLog.d(TAG, "onNativeLoad");

    final TypedValue typedValue = new TypedValue();
    getContext().getTheme().resolveAttribute(R.attr.ao_native_theme, typedValue, true);
    // resourceId is 0 when the theme does not define ao_native_theme. In that case the default ad
    // style wraps the context.
    final int ao_native_theme = typedValue.resourceId;
    final ContextThemeWrapper ao_native_theme_wrapper = ao_native_theme == 0
            ? new ContextThemeWrapper(getContext(), R.style.AONativeAdDefaultTheme)
            : new ContextThemeWrapper(getContext(), ao_native_theme);

    // The previous ad is destroyed unless MoPub delivers the same instance again.
    if (mNativeAd != null && mNativeAd != nativeAd) {
      mNativeAd.setMoPubNativeEventListener(null);
      mNativeAd.destroy();
    }
    mNativeAd = nativeAd;
    if (mAdView != null) {
      removeView(mAdView);
    }

    // The ad's own renderer inflates the view with the themed context.
    mAdView = mNativeAd.getMoPubAdRenderer().createAdView(ao_native_theme_wrapper, this);
    mNativeAd.prepare(mAdView);
    // If rendering fails, the stack trace is printed, and the view is still attached and the ad
    // marked as loaded.
    try {
      mNativeAd.renderAdView(mAdView);
    } catch (Exception e) {
      e.printStackTrace();
    }
    // The event listener is attached only after rendering, so impressions and clicks for the new
    // ad report here.
    mNativeAd.setMoPubNativeEventListener(this);

    addView(mAdView);

    mIsLoaded = true;
    mIsLoading = false;

    if (mNativeAdListener != null) {
      mNativeAdListener.onNativeLoad(OptimizedMoPubNativeAd.this, getAdNetwork());
    }
  }

  @Override
  public void onNativeFail(NativeErrorCode errorCode) {
    OptimizerLog.w(TAG, "onNativeFail %s", errorCode);
    if (mNativeAdListener != null) {
      mNativeAdListener.onNativeFail(errorCode);
    }
    // A failed request is retried after mRefreshInterval, but only when auto-refresh is enabled.
    scheduleNextRefresh();
  }

  @Override
  public void onImpression(View view) {
    OptimizerLog.i(TAG, "onImpression");
    if (mNativeAdListener != null) {
      mNativeAdListener.onImpression(view, getAdNetwork());
    }
    NativeAdTracker.INSTANCE.trackImpression(mNativeAd);
    // The next refresh is timed from the impression, not from the load.
    scheduleNextRefresh();
  }

  @Override
  public void onClick(View view) {
    OptimizerLog.i(TAG, "onClick");
    if (mNativeAdListener != null) {
      mNativeAdListener.onClick(view, getAdNetwork());
    }
    NativeAdTracker.INSTANCE.trackClick(mNativeAd);
  }

  /**
   * Set a {@link NativeAdListener} to receive event callbacks.
   *
   * @param nativeAdListener the listener for ad events
   */
  public void setNativeAdListener(@Nullable NativeAdListener nativeAdListener) {
    mNativeAdListener = nativeAdListener;
  }

  @NonNull
  public AdNetwork getAdNetwork() {
    // This is valid only after onNativeLoad has set mAdView. A view without an AdNetwork tag is
    // reported as MOPUB.
    final AdNetwork adNetwork = (AdNetwork) mAdView.getTag();
    return adNetwork != null ? adNetwork : AdNetwork.MOPUB;
  }

  private void init() {
    mNativeConfig = Optimizer.getInstance().getNativeConfig();
    // A Handler built without a Looper binds to the constructing thread's looper, so the refresh
    // runnable runs on the thread that created this view.
    mHandler = new Handler();
    mRefreshRunnable = () -> {
      OptimizerLog.d(TAG, "Refresh [init]. Optimizer initialized: %b",
              Optimizer.getInstance().isInitializationFinished());
      if (mMoPubNative != null) {
        mDisposables.add(Optimizer.getInstance().getInitializationStateObservable()
                .subscribe(initialized -> makeAdRequest()));
      }
    };
  }

  private void scheduleNextRefresh() {
    OptimizerLog.d(TAG, "scheduleNextRefresh");
    // Removing before posting keeps at most one refresh pending.
    mHandler.removeCallbacks(mRefreshRunnable);
    if (mIsAutorefreshEnabled) {
      mHandler.postDelayed(mRefreshRunnable, mRefreshInterval);
    }
  }

  private void cancelRefresh() {
    OptimizerLog.d(TAG, "cancelRefresh");
    if (mHandler != null) {
      mHandler.removeCallbacks(mRefreshRunnable);
    }
  }

  private void parseAttributes(Context context, AttributeSet attrs) {
    final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.OptimizedMoPubNativeAd);
    // The defaults 0, 3 and 0 match the field initializers, so omitted attributes leave the big
    // layouts and no custom layout in place.
    mPhoneNativeAdType = a.getInt(R.styleable.OptimizedMoPubNativeAd_ao_phone_native_ad_type, 0);
    mTabletNativeAdType = a.getInt(R.styleable.OptimizedMoPubNativeAd_ao_tablet_native_ad_type, 3);
    mCustomLayoutId = a.getResourceId(R.styleable.OptimizedMoPubNativeAd_ao_native_layout_id, 0);
    a.recycle();
  }

  /**
   * Every callback has an empty body, so a subclass overrides only the events it needs.
   */
  public abstract static class NativeAdListener {
    public void onClick(@NonNull View view, @NonNull AdNetwork adNetwork) {
    }

    public void onNativeFail(@NonNull NativeErrorCode errorCode) {
    }

    public void onNativeLoad(@NonNull OptimizedMoPubNativeAd nativeAd, @NonNull AdNetwork adNetwork) {
    }

    public void onImpression(@NonNull View view, @NonNull AdNetwork adNetwork) {
    }
  }
}
