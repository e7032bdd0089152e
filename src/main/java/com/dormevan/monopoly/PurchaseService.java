package com.dormevan.monopoly;

import android.app.Activity;

import com.dormevan.monopoly.product.ProductBenefit;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * A public interface that defines the purchase services.
 */
public interface PurchaseService {
    /**
     * Restores purchases from the connected billing service.
     */
    Object restorePurchases(Continuation continuation);

    /**
     * Observe events related to purchase restoration.
     */
    Flow getRestoreEvents();

    /**
     * observe updates on purchases
     */
    Flow getPurchaseEvents();

    /**
     * Queries product details for a product.
     *
     * @param productId the id of the product to query
     */
    Object queryProductDetails(String productId, Continuation continuation);

    Object purchaseSubscription(
            Activity context,
            String productId,
            String offerId,
            ProrationMode proratioMode,
            ProductBenefit productBenefit,
            PurchaseParams paywallAttributes,
            Continuation continuation
    );

    /**
     * Supplies defaults for purchaseSubscription. Bit 8 gives WITH_TIME_PRORATION, 0x10 gives
     * COMMON_BENEFIT and 0x20 gives a null paywallAttributes. With i = 0x38 all three defaults
     * apply; with i = 0 every argument passes through.
     */
    abstract class PurchaseSubscriptionDefaults {
        // Bits of i select which arguments take their default values.
        public static Object purchaseSubscription(PurchaseService service, Activity activity, String productId, String offerId, ProrationMode proratioMode, ProductBenefit productBenefit, PurchaseParams paywallAttributes, Continuation continuation, int i, Object obj) {
            // obj must be null; any other value throws before the service is called.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: purchaseSubscription");
            }

            // The activity, product ID and offer ID have no default and pass through unchanged.
            return service.purchaseSubscription(activity, productId, offerId,
                    (i & 8) != 0 ? ProrationMode.WITH_TIME_PRORATION : proratioMode,
                    (i & 0x10) != 0 ? ProductBenefit.COMMON_BENEFIT : productBenefit,
                    (i & 0x20) != 0 ? null : paywallAttributes,
                    continuation);
        }
    }
}
