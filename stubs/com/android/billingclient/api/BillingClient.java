// Stand-in for Google Play Billing's BillingClient: a local store for this app's tests and runs.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Talks to the device-wide {@link TestStore}. Answers arrive later on the main looper, and a
 * client only answers while connected: from the first onBillingSetupFinished until endConnection.
 */
public final class BillingClient {

    /** Response codes used in {@link BillingResult}. */
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int DEVELOPER_ERROR = 5;

        private BillingResponseCode() {
        }
    }

    /** Types of products. */
    public static final class ProductType {
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }

    /** Features a client may support. */
    public static final class FeatureType {
        public static final String SUBSCRIPTIONS = "subscriptions";

        private FeatureType() {
        }
    }

    /** Builds a client; a purchases listener and pending purchases are required. */
    public static final class Builder {
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchasesEnabled;

        private Builder() {
        }

        public Builder setListener(final PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            this.pendingPurchasesEnabled = true;
            return this;
        }

        public BillingClient build() {
            if (listener == null || !pendingPurchasesEnabled) {
                throw new IllegalArgumentException("A purchases listener and pending purchases are required");
            }
            return new BillingClient(listener);
        }
    }

    private static final BillingResult OK = new BillingResult(BillingResponseCode.OK, "");

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean connected;

    private BillingClient(final PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /** The context is not needed by the local store. */
    public static Builder newBuilder(final Context context) {
        return new Builder();
    }

    /** Connects, then reports OK to the listener on the main looper. */
    public void startConnection(final BillingClientStateListener listener) {
        // Connection always succeeds here and onBillingServiceDisconnected is never called, unlike
        // Google Play Billing, whose service can fail or drop.
        handler.post(() -> {
            connected = true;
            listener.onBillingSetupFinished(OK);
        });
    }

    /** Disconnects and drops every answer not delivered yet. */
    public void endConnection() {
        connected = false;
        handler.removeCallbacksAndMessages(null);
    }

    /** OK for subscriptions while connected, DEVELOPER_ERROR otherwise. */
    public BillingResult isFeatureSupported(final String feature) {
        if (!connected) {
            return notConnected();
        }
        return FeatureType.SUBSCRIPTIONS.equals(feature)
                ? OK : new BillingResult(BillingResponseCode.DEVELOPER_ERROR, "Unknown feature: " + feature);
    }

    /** Later reports the details of the requested products the store lists with that type. */
    public void queryProductDetailsAsync(final QueryProductDetailsParams params,
                                         final ProductDetailsResponseListener listener) {
        handler.post(() -> {
            final List<ProductDetails> found = new ArrayList<>();
            for (QueryProductDetailsParams.Product requested : params.productList) {
                final ProductDetails product = TestStore.product(requested.productId);
                if (connected && product != null && product.productType.equals(requested.productType)) {
                    found.add(product);
                }
            }
            listener.onProductDetailsResponse(connected ? OK : notConnected(), found);
        });
    }

    /** Later reports the store's purchases of the requested type; the list is never null. */
    public void queryPurchasesAsync(final QueryPurchasesParams params, final PurchasesResponseListener listener) {
        queryPurchasesAsync(params.productType, listener);
    }

    /** Later reports the store's purchases of that type; the list is never null. */
    public void queryPurchasesAsync(final String productType, final PurchasesResponseListener listener) {
        handler.post(() -> {
            if (connected) {
                listener.onQueryPurchasesResponse(OK,
                        TestStore.purchases(purchase -> purchase.productType.equals(productType)));
            } else {
                listener.onQueryPurchasesResponse(notConnected(), new ArrayList<>());
            }
        });
    }

    /**
     * Checks the flow's products and offers against the store and returns OK. Later the purchases
     * listener gets the store's purchases of those products, or USER_CANCELED with a null list
     * when there are none, as when an unpaid user closes the flow without paying.
     */
    public BillingResult launchBillingFlow(final Activity activity, final BillingFlowParams params) {
        if (!connected) {
            return notConnected();
        }
        final List<String> productIds = new ArrayList<>();
        for (BillingFlowParams.ProductDetailsParams item : params.productDetailsParamsList) {
            final String productId = item.productDetails.getProductId();
            final ProductDetails product = TestStore.product(productId);
            if (product == null || !hasOffer(product, item.offerToken)) {
                return new BillingResult(BillingResponseCode.DEVELOPER_ERROR,
                        "The store has no offer " + item.offerToken + " for " + productId);
            }
            productIds.add(productId);
        }
        // No purchase screen is shown and the activity is ignored, unlike Google Play Billing;
        // only purchases already in TestStore come back.
        handler.post(() -> {
            final List<Purchase> purchases = TestStore.purchases(
                    purchase -> !Collections.disjoint(purchase.getProducts(), productIds));
            if (purchases.isEmpty()) {
                purchasesUpdatedListener.onPurchasesUpdated(
                        new BillingResult(BillingResponseCode.USER_CANCELED, "User canceled"), null);
            } else {
                purchasesUpdatedListener.onPurchasesUpdated(OK, purchases);
            }
        });
        return OK;
    }

    /** Later marks the purchased purchase with that token acknowledged and reports OK. */
    public void acknowledgePurchase(final AcknowledgePurchaseParams params,
                                    final AcknowledgePurchaseResponseListener listener) {
        handler.post(() -> {
            if (!connected) {
                listener.onAcknowledgePurchaseResponse(notConnected());
            } else if (TestStore.acknowledge(params.purchaseToken)) {
                listener.onAcknowledgePurchaseResponse(OK);
            } else {
                listener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.DEVELOPER_ERROR,
                        "No purchased purchase with token " + params.purchaseToken));
            }
        });
    }

    /** Whether the product has an offer with that token. */
    private static boolean hasOffer(final ProductDetails product, final String offerToken) {
        for (ProductDetails.SubscriptionOfferDetails offer : product.getSubscriptionOfferDetails()) {
            if (offer.getOfferToken().equals(offerToken)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Google Play Billing answers calls made before connecting with SERVICE_DISCONNECTED, not
     * DEVELOPER_ERROR as this stub does.
     */
    private static BillingResult notConnected() {
        return new BillingResult(BillingResponseCode.DEVELOPER_ERROR,
                "Not connected; call startConnection first.");
    }
}
