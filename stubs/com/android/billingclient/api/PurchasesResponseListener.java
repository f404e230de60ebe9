// Stand-in for Google Play Billing's PurchasesResponseListener: a local store for this app's tests and runs.
package com.android.billingclient.api;

import java.util.List;

/** Receives the purchases a query found; the list is never null. */
public interface PurchasesResponseListener {

    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
