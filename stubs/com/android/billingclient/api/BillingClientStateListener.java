// Stand-in for Google Play Billing's BillingClientStateListener: a local store for this app's tests and runs.
package com.android.billingclient.api;

/** Hears how a {@link BillingClient#startConnection} attempt went. */
public interface BillingClientStateListener {

    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
