// Stand-in for Google Play Billing's ProductDetailsResponseListener: a local store for this app's tests and runs.
package com.android.billingclient.api;

import java.util.List;

/** Receives the details of the requested products the store lists; the list is never null. */
public interface ProductDetailsResponseListener {

    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
