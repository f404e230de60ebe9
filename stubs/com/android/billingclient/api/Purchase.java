// Stand-in for Google Play Billing's Purchase: a local store for this app's tests and runs.
package com.android.billingclient.api;

import java.util.List;

/**
 * One purchase held by the store. Each query hands out copies, so a copy keeps the
 * acknowledged flag it had when it was read.
 */
public final class Purchase {

    /** The states a purchase can be in. */
    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }

    final String productType;
    private final List<String> products;
    private final int purchaseState;
    private final String purchaseToken;
    boolean acknowledged;

    Purchase(final String productType, final List<String> products, final int purchaseState,
             final String purchaseToken, final boolean acknowledged) {
        this.productType = productType;
        this.products = products;
        this.purchaseState = purchaseState;
        this.purchaseToken = purchaseToken;
        this.acknowledged = acknowledged;
    }

    /** Returns a copy that no later change in the store reaches. */
    Purchase copy() {
        return new Purchase(productType, products, purchaseState, purchaseToken, acknowledged);
    }

    public List<String> getProducts() {
        return products;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    @Override
    public String toString() {
        return "Purchase{products=" + products + ", purchaseState=" + purchaseState
                + ", purchaseToken=" + purchaseToken + ", acknowledged=" + acknowledged + "}";
    }
}
