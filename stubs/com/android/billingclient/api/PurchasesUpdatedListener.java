// Stand-in for Google Play Billing's PurchasesUpdatedListener: a local store for this app's tests and runs.
package com.android.billingclient.api;

import java.util.List;

/** Receives the outcome of a billing flow; the list is null when nothing was bought. */
public interface PurchasesUpdatedListener {

    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
