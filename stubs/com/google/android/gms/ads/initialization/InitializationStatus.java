// Stand-in for the Google Mobile Ads SDK: fills every request with a plain blank ad; see README.
package com.google.android.gms.ads.initialization;

/** Result of MobileAds.initialize; the stand-in has no adapters, so it carries nothing. */
public final class InitializationStatus {

    @Override
    public String toString() {
        return "InitializationStatus{ready}";
    }
}
