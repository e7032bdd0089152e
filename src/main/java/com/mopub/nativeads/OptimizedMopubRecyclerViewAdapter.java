/*
 * Adapts a wrapped RecyclerView adapter so native ads appear between its items, picking one ad
 * layout and binding it for every renderer it can register. The caller first fixes the ad type
 * (phone or tablet, big, small or smallest) or a custom layout id, then calls one of the init
 * methods, which chooses the layout and registers the renderers. The same ad type later decides
 * which assets loadAds asks for: small and smallest types always add ICON_IMAGE to the request. Ad
 * view holders are built inside a themed context resolved from the host theme.
 */
package com.mopub.nativeads;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.ads.OptimizerLog;
import com.brivirel.ads.advertiser.base.R;
import com.brivirel.ads.hacker.ReflectionUtils;
import com.mopub.common.VisibilityTracker;

import java.util.EnumSet;

public class OptimizedMopubRecyclerViewAdapter extends ExtendedMoPubRecyclerAdapter {

    private static final String TAG = "OptimizedMopubRecyclerViewAdapter";

    /* 0..2: phone big/small/smallest, 3..5: tablet big/small/smallest */
    private int mNativeAdType = 3;
    /**
     * Zero, the default, means no custom layout; only values above zero replace the layout chosen
     * from mNativeAdType.
     */
    private int mCustomLayoutId;

    public OptimizedMopubRecyclerViewAdapter(Activity activity, RecyclerView.Adapter adapter) {
        super(activity, adapter);
    }

    public OptimizedMopubRecyclerViewAdapter(Activity activity, RecyclerView.Adapter adapter,
                                     MoPubNativeAdPositioning.MoPubClientPositioning positioning) {
        super(activity, adapter, positioning);
    }

    public OptimizedMopubRecyclerViewAdapter(Activity activity, RecyclerView.Adapter adapter,
                                     MoPubNativeAdPositioning.MoPubServerPositioning positioning) {
        super(activity, adapter, positioning);
    }

    /**
     * Package-private variant that hands an existing stream ad placer and visibility tracker
     * straight to the superclass.
     */
    OptimizedMopubRecyclerViewAdapter(final MoPubStreamAdPlacer moPubStreamAdPlacer,
                                      final RecyclerView.Adapter originalAdapter,
                                      final VisibilityTracker visibilityTracker) {
        super(moPubStreamAdPlacer, originalAdapter, visibilityTracker);
    }

    /**
     * Sets the type before building renderers, because init() reads mNativeAdType when it picks
     * the layout.
     */
    public void init(Context context, int phoneAdType, int tabletAdType) {
        setupNativeAdType(context, phoneAdType, tabletAdType);
        init();
    }

    /**
     * The context argument is not read here, and mNativeAdType keeps its current value (3 unless
     * set before). So loadAds still treats the ad as big and adds no icon asset. An id of zero or
     * less falls back to the type switch.
     */
    public void init(Context context, int nativeID) {
        mCustomLayoutId = nativeID;
        init();
    }

    public void setupNativeAdType(Context context, int phoneAdType, int tabletAdType) {
        // Reads the boolean resource is_tablet from the context's resources. For example,
        // phoneAdType 1 and tabletAdType 4 on a tablet store 4, which selects tablet_item_small_ad
        // and makes isNativeIsBig false.
        boolean isTablet = context.getResources().getBoolean(R.bool.is_tablet);
        mNativeAdType = isTablet ? tabletAdType : phoneAdType;
    }

    public void init() {
        // Start value that any type outside 0..5 keeps, so an unknown type falls back to the big
        // portrait phone layout.
        int viewId = R.layout.phone_item_big_ad_port;
        if (mCustomLayoutId > 0) {
            viewId = mCustomLayoutId;
        } else {
            switch (mNativeAdType) {
                case 3:
                    viewId = R.layout.tablet_item_big_ad;
                    break;
                case 0:
                    viewId = R.layout.phone_item_big_ad_port;
                    break;
                case 4:
                    viewId = R.layout.tablet_item_small_ad;
                    break;
                case 1:
                    viewId = R.layout.phone_item_small_ad;
                    break;
                case 5:
                    viewId = R.layout.tablet_item_smallest_ad;
                    break;
                case 2:
                    viewId = R.layout.phone_item_smallest_ad;
                    break;
            }
        }

        // Binder for the static renderer registered last; all binders here share viewId and the
        // same child view ids, so each layout choice must contain those views.
        final ViewBinder viewBinder = new ViewBinder.Builder(viewId)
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

        // Same as the static binder except that the media layout view ao_native_video replaces the
        // main image; only the Smaato renderer uses it.
        MediaViewBinder smaatoMediaViewBinder = new MediaViewBinder.Builder(viewId)
                .titleId(R.id.ao_native_title)
                .mediaLayoutId(R.id.ao_native_video)
                .iconImageId(R.id.ao_native_icon_image)
                .textId(R.id.ao_native_text)
                .callToActionId(R.id.ao_native_cta)
                .privacyInformationIconImageId(R.id.ao_native_ad_daa_icon_image)
                .addExtra("star_rating_extra", R.id.ao_native_rating)
                .addExtra("promo_text_extra", R.id.ao_native_promo)
                .addExtra("ad_choices_container", R.id.ao_native_ad_choices)
                .build();

        // Each optional renderer class is looked up by name, so if it is absent, Class.forName
        // throws, the catch below logs it, and registration moves on to the next renderer.
        try {
            // This binder points its media layout at the main image view id rather than at the
            // video view.
            MoPubAdRenderer googleAdRenderer = (MoPubAdRenderer) Class.forName("com.mopub.nativeads.GooglePlayServicesAdRenderer")
                    .getConstructor(GooglePlayServicesViewBinder.class)
                    .newInstance(new GooglePlayServicesViewBinder.Builder(viewId)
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

            registerAdRenderer(googleAdRenderer);
            OptimizerLog.d(TAG, "GooglePlayServicesAdRenderer registered");
        } catch (Exception e) {
            OptimizerLog.e(TAG, "Unable to register GooglePlayServicesAdRenderer");
        }

        try {
            // The Facebook binder has no rating or promo extras, and its AdChoices layout reuses
            // the ad_choices_container view.
            MoPubAdRenderer facebookAdRenderer = (MoPubAdRenderer) Class.forName("com.mopub.nativeads.FacebookAdRenderer")
                    .getConstructor(FacebookViewBinder.class)
                    .newInstance(new FacebookViewBinder.Builder(viewId)
                            .titleId(R.id.ao_native_title)
                            .textId(R.id.ao_native_text)
                            .mediaViewId(R.id.ao_native_main_image)
                            .adIconViewId(R.id.ao_native_icon_image)
                            .adChoicesRelativeLayoutId(R.id.ao_native_ad_choices)
                            .callToActionId(R.id.ao_native_cta)
                            .build());

            registerAdRenderer(facebookAdRenderer);
            OptimizerLog.d(TAG, "FacebookAdRenderer registered");
        } catch (Exception e) {
            OptimizerLog.e(TAG, "Unable to register FacebookAdRenderer");
        }
        try {
            MoPubAdRenderer smaatoAdRenderer = (MoPubAdRenderer) Class.forName("com.mopub.nativeads.SmaatoMoPubNativeRenderer")
                    .getConstructor(MediaViewBinder.class)
                    .newInstance(smaatoMediaViewBinder);

            registerAdRenderer(smaatoAdRenderer);
            OptimizerLog.d(TAG, "SmaatoMoPubNativeRenderer registered");
        } catch (Exception e) {
            OptimizerLog.e(TAG, "Unable to register SmaatoMoPubNativeRenderer");
        }

        // Outside any try block and registered last, so the static renderer is added even when
        // every optional renderer fails.
        registerAdRenderer(new MoPubStaticNativeAdRenderer(viewBinder));
    }

    @Override
    protected RecyclerView.ViewHolder createMoPubViewHolder(Context context, MoPubAdRenderer renderer, ViewGroup parent) {
        TypedValue typedValue = new TypedValue();
        // With resolveRefs true, resourceId holds the referenced style; it stays 0 when the host
        // theme does not define ao_native_theme.
        context.getTheme().resolveAttribute(R.attr.ao_native_theme, typedValue, true);
        final int themeId = typedValue.resourceId;
        if (themeId == 0) {
            // Wrapping the context makes the views inflated by the superclass take their styles
            // from this theme.
            context = new ContextThemeWrapper(context, R.style.AONativeAdDefaultTheme);
        } else {
            context = new ContextThemeWrapper(context, themeId);
        }
        return super.createMoPubViewHolder(context, renderer, parent);
    }

    @Override
    public void loadAds() {
        // Big types use the superclass request unchanged. Small types request only ICON_IMAGE, so
        // the smaller layouts receive an icon.
        if (isNativeIsBig()) {
            super.loadAds();
        } else {
            loadAds(new RequestParameters.Builder()
                    .desiredAssets(EnumSet.of(RequestParameters.NativeAdAsset.ICON_IMAGE))
                    .build());
        }
    }

    @Override
    public void loadAds(RequestParameters requestParameters) {
        // For small types, a caller's parameters are changed in place to add the icon. Null gets
        // fresh parameters that hold only ICON_IMAGE. Big types pass the parameters through
        // unchanged, null included.
        if (!isNativeIsBig()) {
            if (requestParameters != null) {
                addDesiredIconAsset(requestParameters);
            } else {
                requestParameters = new RequestParameters.Builder()
                        .desiredAssets(EnumSet.of(RequestParameters.NativeAdAsset.ICON_IMAGE))
                        .build();
            }
        }
        super.loadAds(requestParameters);
    }

    /**
     * Reads the private mDesiredAssets field, adds ICON_IMAGE (or makes a one-item set when the
     * field is null), and writes it back onto the same object. Any reflection failure is only
     * logged, and the request goes ahead without the forced icon.
     */
    private void addDesiredIconAsset(RequestParameters requestParameters) {
        try {
            //noinspection unchecked
            EnumSet<RequestParameters.NativeAdAsset> desiredAssets =
                    (EnumSet<RequestParameters.NativeAdAsset>) ReflectionUtils.INSTANCE.getFieldValue(
                            RequestParameters.class, "mDesiredAssets", requestParameters
                    );
            if (desiredAssets == null) {
                desiredAssets = EnumSet.of(RequestParameters.NativeAdAsset.ICON_IMAGE);
            } else {
                desiredAssets.add(RequestParameters.NativeAdAsset.ICON_IMAGE);
            }
            ReflectionUtils.INSTANCE.setFieldValue(RequestParameters.class, "mDesiredAssets", requestParameters, desiredAssets);
        } catch (Exception e) {
            OptimizerLog.e(TAG, "Failed to add desired icon asset");
        }
    }

    /**
     * True only for types 0 and 3, the phone and tablet big layouts; every other value, including
     * ones outside 0..5, counts as not big.
     */
    private boolean isNativeIsBig() {
        return mNativeAdType == 0
                || mNativeAdType == 3;
    }

}
