// Stand-in for Google Play Billing's QueryProductDetailsParams: a local store for this app's tests and runs.
package com.android.billingclient.api;

import java.util.List;

/** The products {@link BillingClient#queryProductDetailsAsync} looks up. */
public final class QueryProductDetailsParams {

    /** One product to look up, by id and type. */
    public static final class Product {
        final String productId;
        final String productType;

        private Product(final String productId, final String productType) {
            this.productId = productId;
            this.productType = productType;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private String productId;
            private String productType;

            private Builder() {
            }

            public Builder setProductId(final String productId) {
                this.productId = productId;
                return this;
            }

            public Builder setProductType(final String productType) {
                this.productType = productType;
                return this;
            }

            public Product build() {
                // This stub builds a Product even when the id or type was never set, while Google
                // Play Billing's builder rejects a missing id or type.
                return new Product(productId, productType);
            }
        }
    }

    final List<Product> productList;

    private QueryProductDetailsParams(final List<Product> productList) {
        this.productList = productList;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private List<Product> productList;

        private Builder() {
        }

        public Builder setProductList(final List<Product> productList) {
            this.productList = productList;
            return this;
        }

        public QueryProductDetailsParams build() {
            // An unset list fails here with a NullPointerException from List.copyOf, and an empty
            // list is accepted, whereas Google Play Billing rejects an empty list.
            return new QueryProductDetailsParams(List.copyOf(productList));
        }
    }
}
