// Stand-in for the Google Mobile Ads SDK: fills every request with a plain blank ad; see README.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/**
 * A blank full-screen ad. show() puts up a plain full-screen dialog (back closes it); the callback
 * hears shown, impression and, when the dialog goes away, dismissed. Each ad shows once.
 */
public final class InterstitialAd {

    private static final String TAG = "MobileAds";
    private static final int ERROR_CODE_INVALID_REQUEST = 1;
    private static final int ERROR_CODE_AD_REUSED = 2;
    private static final int ERROR_CODE_APP_NOT_FOREGROUND = 3;

    private final String adUnitId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    private InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Fills the request with a blank ad, reported later on the main looper. */
    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            InterstitialAdLoadCallback loadCallback) {
        // The context and the request are ignored, and every load with a non-empty unit id
        // succeeds, whereas the Mobile Ads SDK fetches an ad over the network and can report no
        // fill or network errors.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                loadCallback.onAdFailedToLoad(
                        new LoadAdError(ERROR_CODE_INVALID_REQUEST, "Invalid ad unit ID."));
                return;
            }
            Log.d(TAG, "Interstitial " + adUnitId + " filled with a blank ad");
            loadCallback.onAdLoaded(new InterstitialAd(adUnitId));
        });
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        if (shown) {
            reportFailure(new AdError(ERROR_CODE_AD_REUSED, "The ad has already been shown."));
            return;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            reportFailure(new AdError(ERROR_CODE_APP_NOT_FOREGROUND,
                    "The activity is finishing or destroyed."));
            return;
        }
        shown = true;
        // The Mobile Ads SDK shows the ad in its own activity; here a full-screen dialog holding a
        // blank white view, over the given activity, takes its place.
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View blank = new View(activity);
        blank.setBackgroundColor(Color.WHITE);
        dialog.setContentView(blank);
        // The dialog delivers this on the main looper after dismissal.
        dialog.setOnDismissListener(d -> {
            FullScreenContentCallback callback = fullScreenContentCallback;
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
        dialog.show();
        Log.d(TAG, "Interstitial " + adUnitId + " shown");
        mainHandler.post(() -> {
            FullScreenContentCallback callback = fullScreenContentCallback;
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
        });
    }

    private void reportFailure(AdError error) {
        mainHandler.post(() -> {
            FullScreenContentCallback callback = fullScreenContentCallback;
            if (callback != null) {
                callback.onAdFailedToShowFullScreenContent(error);
            }
        });
    }
}
