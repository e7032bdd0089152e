/*
 * Fluent builder for the initial screen variant. It collects trial and subscription products with
 * their button descriptions, a feature list, a title, flags for showing price and saving, and the
 * close button location. Each setter stores its argument and returns this for chaining, and code
 * in the same package reads the package-private fields directly. Nothing is validated, so any
 * value not set keeps its default.
 */
package com.brivirel.sos.variant.initial;

import com.brivirel.billing.client.data.ProductData;
import com.brivirel.sos.Configurator;
import com.brivirel.sos.variant.initial.data.CloseButtonLocation;
import com.brivirel.sos.variant.initial.data.FeatureDescription;
import com.brivirel.sos.variant.initial.data.SubscriptionButtonDescription;
import com.brivirel.sos.variant.initial.data.TrialButtonDescription;

import java.util.ArrayList;
import java.util.List;

public class VariantInitialConfigurator extends Configurator {

    /**
     * Defaults to an empty list, unlike the other object fields, which stay null until their
     * setter runs.
     */
    List<FeatureDescription> featureDescriptionsList = new ArrayList<>();
    ProductData trialProductData;
    ProductData subscriptionProductData;
    SubscriptionButtonDescription subscriptionButtonDescription;
    TrialButtonDescription trialButtonDescription;
    String title;
    /**
     * Both flags default to false unless showSave or showPrice is called with true.
     */
    boolean showSave;
    boolean showPrice;
    CloseButtonLocation closeButtonLocation;

    /**
     * Trial and subscription products are set separately, each with its own button description
     * setter.
     */
    public VariantInitialConfigurator trialProductData(ProductData trialProductData) {
        this.trialProductData = trialProductData;
        return this;
    }

    public VariantInitialConfigurator featuresDescriptions(List<FeatureDescription> featureDescriptionsList) {
        this.featureDescriptionsList = featureDescriptionsList;
        return this;
    }

    public VariantInitialConfigurator subscriptionButtonDescription(SubscriptionButtonDescription subscriptionButtonDescription) {
        this.subscriptionButtonDescription = subscriptionButtonDescription;
        return this;
    }

    public VariantInitialConfigurator subscriptionProductData(ProductData subscriptionProductData) {
        this.subscriptionProductData = subscriptionProductData;
        return this;
    }

    public VariantInitialConfigurator trialButtonDescription(TrialButtonDescription trialButtonDescription) {
        this.trialButtonDescription = trialButtonDescription;
        return this;
    }

    public VariantInitialConfigurator title(String title) {
        this.title = title;
        return this;
    }

    public VariantInitialConfigurator showPrice(boolean showPrice) {
        this.showPrice = showPrice;
        return this;
    }

    public VariantInitialConfigurator showSave(boolean showSave) {
        this.showSave = showSave;
        return this;
    }

    public VariantInitialConfigurator closeButtonLocation(CloseButtonLocation closeButtonLocation) {
        this.closeButtonLocation = closeButtonLocation;
        return this;
    }
}
