package com.dortavio.routerpage.screens.main

import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.dortavio.routerpage.screens.main.Main.Companion.TAG

/**
 * Logs ad lifecycle events and tells Main when an interstitial has actually been displayed.
 */
class InterstitialAdCallback(private val activity: Main): FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        Log.d(TAG, "Ad dismissed fullscreen content.")
    }
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // Called when fullscreen content failed to show.
        Log.e(TAG, "Ad failed to show fullscreen content.")
    }
    override fun onAdImpression() {
        // Called when an impression is recorded for an ad.
        Log.d(TAG, "Ad recorded an impression.")
    }
    override fun onAdShowedFullScreenContent() {
        // Called when ad is shown.
        Log.d(TAG, "Ad showed fullscreen content.")
        // Setting adShown stops further purchase queries, and therefore further interstitials,
        // from later page loads in this activity instance.
        activity.adShown = true
    }

    override fun onAdClicked() {
        // Called when a click is recorded for an ad.
        Log.d(TAG, "Ad was clicked.")
    }

}
