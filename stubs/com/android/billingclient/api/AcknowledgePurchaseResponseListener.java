// Stand-in for Google Play Billing's AcknowledgePurchaseResponseListener: a local store for this app's tests and runs.
package com.android.billingclient.api;

/** Receives the outcome of {@link BillingClient#acknowledgePurchase}. */
public interface AcknowledgePurchaseResponseListener {

    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
