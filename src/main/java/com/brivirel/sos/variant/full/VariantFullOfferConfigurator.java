/*
 * Fluent builder holding the settings for the full offer screen variant: the feature list, close
 * button location, button descriptions, products and header. Each setter stores its argument and
 * returns this, so calls can be chained; the fields are package-private, so code in this package
 * reads them directly. Nothing is validated here.
 */
package com.brivirel.sos.variant.full;

import com.brivirel.billing.client.data.ProductData;
import com.brivirel.sos.Configurator;
import com.brivirel.sos.variant.full.data.ButtonDescription;
import com.brivirel.sos.variant.full.data.CloseButtonLocation;
import com.brivirel.sos.variant.full.data.FeatureDescription;
import com.brivirel.sos.variant.full.data.HeaderDescription;

import java.util.ArrayList;
import java.util.List;

public class VariantFullOfferConfigurator extends Configurator {

    /**
     * Starts as an empty list, so it is non-null until featuresDescriptions replaces it; passing
     * null there overrides this default.
     */
    List<FeatureDescription> featureDescriptionsList = new ArrayList<>();
    CloseButtonLocation closeButtonLocation;
    ButtonDescription buttonDescription;
    /**
     * Unlike the feature list, products, header, button description and close location stay null
     * until they are set.
     */
    List<ProductData> products;
    HeaderDescription headerDescription;

    public VariantFullOfferConfigurator featuresDescriptions(List<FeatureDescription> featureDescriptionsList) {
        this.featureDescriptionsList = featureDescriptionsList;
        return this;
    }

    public VariantFullOfferConfigurator closeButtonLocation(CloseButtonLocation closeButtonLocation) {
        this.closeButtonLocation = closeButtonLocation;
        return this;
    }

    public VariantFullOfferConfigurator buttonDescription(ButtonDescription buttonDescription) {
        this.buttonDescription = buttonDescription;
        return this;
    }

    public VariantFullOfferConfigurator products(List<ProductData> products) {
        this.products = products;
        return this;
    }

    public VariantFullOfferConfigurator headerDescription(HeaderDescription headerDescription) {
        this.headerDescription = headerDescription;
        return this;
    }
}
