// Stand-in for the Google Mobile Ads SDK: fills every request with a plain blank ad; see README.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

/**
 * A banner view. loadAd fills it, later on the main looper, with a blank solid placeholder of the
 * set ad size and tells the listener current at that moment.
 */
public class AdView extends View {

    private static final int BLANK_COLOR = 0xFFE0E0E0;
    private static final int ERROR_CODE_INVALID_REQUEST = 1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private boolean loaded;
    private boolean destroyed;
    // Only the latest request is delivered.
    private int requestSerial;

    public AdView(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        // Unlike the real AdView, which throws IllegalStateException on a second set, the id may
        // be changed here.
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        // A second set is accepted here; the real AdView throws IllegalStateException.
        this.adSize = adSize;
        requestLayout();
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        if (adUnitId == null || adUnitId.isEmpty() || adSize == null) {
            throw new IllegalStateException(
                    "The ad size and ad unit ID must be set before loadAd is called.");
        }
        if (destroyed) {
            Log.w(MobileAds.TAG, "loadAd called on a destroyed AdView; ignored");
            return;
        }
        final int serial = ++requestSerial;
        mainHandler.post(() -> deliver(serial));
    }

    private void deliver(int serial) {
        if (destroyed || serial != requestSerial) {
            return;
        }
        AdListener listener = adListener;
        if (!adSize.isValid()) {
            Log.d(MobileAds.TAG, "Banner " + adUnitId + " failed: invalid ad size " + adSize);
            if (listener != null) {
                listener.onAdFailedToLoad(
                        new LoadAdError(ERROR_CODE_INVALID_REQUEST, "Invalid ad size " + adSize));
            }
            return;
        }
        loaded = true;
        setBackgroundColor(BLANK_COLOR);
        requestLayout();
        Log.d(MobileAds.TAG, "Banner " + adUnitId + " filled with a blank " + adSize + " ad");
        if (listener != null) {
            listener.onAdLoaded();
            if (isShown()) {
                listener.onAdImpression();
            }
        }
    }

    /** Drops any pending request and clears the placeholder; later loadAd calls are ignored. */
    public void destroy() {
        destroyed = true;
        loaded = false;
        mainHandler.removeCallbacksAndMessages(null);
        setBackground(null);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes no space until a blank ad has been filled.
        if (!loaded || adSize == null || !adSize.isValid()) {
            setMeasuredDimension(0, 0);
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        int width = Math.round(adSize.getWidth() * density);
        int height = Math.round(adSize.getHeight() * density);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }
}
