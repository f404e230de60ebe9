// Stand-in for Google Play Billing's QueryPurchasesParams: a local store for this app's tests and runs.
package com.android.billingclient.api;

/** Which type of purchases {@link BillingClient#queryPurchasesAsync} reads. */
public final class QueryPurchasesParams {

    final String productType;

    private QueryPurchasesParams(final String productType) {
        this.productType = productType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String productType;

        private Builder() {
        }

        public Builder setProductType(final String productType) {
            this.productType = productType;
            return this;
        }

        public QueryPurchasesParams build() {
            // Unlike Play Billing, no null-type check here.
            return new QueryPurchasesParams(productType);
        }
    }
}
