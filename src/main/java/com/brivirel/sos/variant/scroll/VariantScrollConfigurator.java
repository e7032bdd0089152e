/*
 * Builder-style settings for the scrolling variant: each setter stores one value and returns this
 * so calls can be chained, and the package-private fields are read by other code in this package.
 * The constructor fills defaults of empty lists, a top-left close button and the short-list style,
 * leaving header, product id, button texts and the info text creator null until set.
 */
package com.brivirel.sos.variant.scroll;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivirel.android.billing.abstraction.SkuDetails;
import com.brivirel.sos.Configurator;

import java.util.ArrayList;
import java.util.List;

public class VariantScrollConfigurator extends Configurator {

    public enum CloseButtonLocation {
        TOP_LEFT,
        TOP_RIGHT,
        BOTTOM_CENTER
    }

    public enum ShortFeaturesStyle {
        SHORT_LIST,
        COMPARE_LIST
    }

    /**
     * Lets callers supply the subscription info text; the SKU details argument may be null, so
     * implementations must handle its absence.
     */
    public interface SubscriptionInfoTextCreator {
        String createSubscriptionInfoText(@NonNull Context context,
                                          @Nullable SkuDetails skuDetails);
    }

    Header header;
    List<FeatureDescription> featureDescriptionList;
    List<String> shortFeaturesDescriptionList;
    CloseButtonLocation closeButtonLocation;
    ShortFeaturesStyle shortFeaturesStyle;
    String productId;
    SubscriptionInfoTextCreator subscriptionInfoTextCreator;
    String topButtonText;
    String bottomButtonText;

    public VariantScrollConfigurator() {
        featureDescriptionList = new ArrayList<>();
        shortFeaturesDescriptionList = new ArrayList<>();
        closeButtonLocation = CloseButtonLocation.TOP_LEFT;
        shortFeaturesStyle = ShortFeaturesStyle.SHORT_LIST;
        subscriptionInfoTextCreator = null;
        topButtonText = null;
        bottomButtonText = null;
    }

    public VariantScrollConfigurator setHeader(Header header) {
        this.header = header;
        return this;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to it are visible here;
     * passing null replaces the empty default.
     */
    public VariantScrollConfigurator setFeatureDescriptions(List<FeatureDescription> featureDescriptionList) {
        this.featureDescriptionList = featureDescriptionList;
        return this;
    }

    /**
     * Same reference rule as setFeatureDescriptions, for the plain-string short feature lines.
     */
    public VariantScrollConfigurator setShortFeatureDescriptions(List<String> featureDescriptionList) {
        this.shortFeaturesDescriptionList = featureDescriptionList;
        return this;
    }

    public VariantScrollConfigurator setCloseButtonLocation(CloseButtonLocation closeButtonLocation) {
        this.closeButtonLocation = closeButtonLocation;
        return this;
    }

    public VariantScrollConfigurator setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public VariantScrollConfigurator setShortFeaturesStyle(ShortFeaturesStyle shortFeaturesStyle) {
        this.shortFeaturesStyle = shortFeaturesStyle;
        return this;
    }

    public VariantScrollConfigurator setTopButtonText(String text) {
        this.topButtonText = text;
        return this;
    }

    public VariantScrollConfigurator setBottomButtonText(String text) {
        this.bottomButtonText = text;
        return this;
    }

    /**
     * Passing null restores the constructor's default of no creator.
     */
    public VariantScrollConfigurator setSubscriptionInfoTextCreator(SubscriptionInfoTextCreator subscriptionInfoTextCreator) {
        this.subscriptionInfoTextCreator = subscriptionInfoTextCreator;
        return this;
    }
}
