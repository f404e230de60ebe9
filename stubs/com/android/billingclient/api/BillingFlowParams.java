// Stand-in for Google Play Billing's BillingFlowParams: a local store for this app's tests and runs.
package com.android.billingclient.api;

import java.util.List;

/** What {@link BillingClient#launchBillingFlow} offers to buy: products, each with a chosen offer. */
public final class BillingFlowParams {

    /** One product in the flow and the token of the offer picked for it. */
    public static final class ProductDetailsParams {
        final ProductDetails productDetails;
        final String offerToken;

        private ProductDetailsParams(final ProductDetails productDetails, final String offerToken) {
            this.productDetails = productDetails;
            this.offerToken = offerToken;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private ProductDetails productDetails;
            private String offerToken;

            private Builder() {
            }

            public Builder setProductDetails(final ProductDetails productDetails) {
                this.productDetails = productDetails;
                return this;
            }

            public Builder setOfferToken(final String offerToken) {
                this.offerToken = offerToken;
                return this;
            }

            public ProductDetailsParams build() {
                return new ProductDetailsParams(productDetails, offerToken);
            }
        }
    }

    final List<ProductDetailsParams> productDetailsParamsList;

    private BillingFlowParams(final List<ProductDetailsParams> productDetailsParamsList) {
        this.productDetailsParamsList = productDetailsParamsList;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private List<ProductDetailsParams> productDetailsParamsList;

        private Builder() {
        }

        public Builder setProductDetailsParamsList(final List<ProductDetailsParams> productDetailsParamsList) {
            this.productDetailsParamsList = productDetailsParamsList;
            return this;
        }

        public BillingFlowParams build() {
            // This stub accepts an empty list, unlike the Play Billing library, whose build throws
            // IllegalArgumentException when no product details are given. A null list or element
            // fails here in List.copyOf.
            return new BillingFlowParams(List.copyOf(productDetailsParamsList));
        }
    }
}
