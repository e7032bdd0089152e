package com.brivirel.android.billing.abstraction

/**
 * Names the product that a price change confirmation is started for.
 */
class PriceChangeFlowParams(val skuDetails: SkuDetails)
