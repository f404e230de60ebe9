// Stand-in for Google Play Billing's BillingResult: a local store for this app's tests and runs.
package com.android.billingclient.api;

/** A response code from {@link BillingClient.BillingResponseCode} with a message for logs. */
public final class BillingResult {

    private final int responseCode;
    private final String debugMessage;

    BillingResult(final int responseCode, final String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }
}
