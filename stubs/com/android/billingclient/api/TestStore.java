// Stand-in for Google Play Billing's store: a local store for this app's tests and runs.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * The device-wide store behind every {@link BillingClient}. It sells one product, the
 * "ad_free_version" subscription, and holds no purchase until a test adds one, so by default
 * every user is unpaid. The two public methods are the test hook; the app never calls them.
 * State is static, so tests call {@link #clear()} between runs.
 */
public final class TestStore {

    private static final List<ProductDetails> CATALOG = List.of(
            new ProductDetails("ad_free_version", BillingClient.ProductType.SUBS, List.of(
                    new ProductDetails.SubscriptionOfferDetails("ad_free_version-monthly",
                            new ProductDetails.PricingPhases(List.of(
                                    new ProductDetails.PricingPhase("$1.99")))))));

    private static final List<Purchase> PURCHASES = new ArrayList<>();
    private static int tokenCount;

    private TestStore() {
    }

    /**
     * Puts a purchase of a listed product in the store, unacknowledged, with a new token.
     *
     * @param purchaseState one of {@link Purchase.PurchaseState}
     * @throws IllegalArgumentException if the store does not list the product or the state is unknown
     */
    public static synchronized void addPurchase(final String productId, final int purchaseState) {
        final ProductDetails product = product(productId);
        if (product == null) {
            throw new IllegalArgumentException("The store does not sell " + productId);
        }
        if (purchaseState < Purchase.PurchaseState.UNSPECIFIED_STATE
                || purchaseState > Purchase.PurchaseState.PENDING) {
            throw new IllegalArgumentException("Unknown purchase state " + purchaseState);
        }
        tokenCount++;
        PURCHASES.add(new Purchase(product.productType, List.of(productId), purchaseState,
                "purchase-token-" + tokenCount, false));
    }

    /** Removes every purchase, leaving every user unpaid again. */
    public static synchronized void clear() {
        PURCHASES.clear();
    }

    /** Returns the listed product with that id, or null. */
    static synchronized ProductDetails product(final String productId) {
        for (ProductDetails product : CATALOG) {
            if (product.getProductId().equals(productId)) {
                return product;
            }
        }
        return null;
    }

    /** Returns copies of the purchases that match, in the order they were added. */
    static synchronized List<Purchase> purchases(final Predicate<Purchase> filter) {
        final List<Purchase> found = new ArrayList<>();
        for (Purchase purchase : PURCHASES) {
            if (filter.test(purchase)) {
                found.add(purchase.copy());
            }
        }
        return found;
    }

    /**
     * Marks the purchased purchase with that token acknowledged.
     *
     * @return false when no purchased purchase has that token
     */
    static synchronized boolean acknowledge(final String purchaseToken) {
        for (Purchase purchase : PURCHASES) {
            if (purchase.getPurchaseToken().equals(purchaseToken)
                    && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                purchase.acknowledged = true;
                return true;
            }
        }
        return false;
    }
}
