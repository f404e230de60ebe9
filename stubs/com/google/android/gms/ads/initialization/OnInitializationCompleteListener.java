// Stand-in for the Google Mobile Ads SDK: fills every request with a plain blank ad; see README.
package com.google.android.gms.ads.initialization;

/** Told once MobileAds.initialize has finished. */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
