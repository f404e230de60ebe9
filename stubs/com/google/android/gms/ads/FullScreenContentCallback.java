// Stand-in for the Google Mobile Ads SDK: fills every request with a plain blank ad; see README.
package com.google.android.gms.ads;

/** Full-screen ad events; every method is a no-op, callers override what they need. */
public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }

    public void onAdClicked() {
    }
}
