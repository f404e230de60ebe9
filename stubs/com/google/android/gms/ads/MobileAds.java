// Stand-in for the Google Mobile Ads SDK: fills every request with a plain blank ad; see README.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Entry point: holds the request configuration and "initializes" without any network. */
public final class MobileAds {

    static final String TAG = "MobileAds";

    private static RequestConfiguration requestConfiguration =
            new RequestConfiguration.Builder().build();

    private MobileAds() {
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("RequestConfiguration must not be null");
        }
        requestConfiguration = configuration;
    }

    /** Completion is reported later on the main looper, as the real SDK does. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // The context is ignored here; the real SDK uses it to start up.
        final RequestConfiguration configuration = requestConfiguration;
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.d(TAG, "Initialized (blank ads), "
                    + configuration.getTestDeviceIds().size() + " test device(s) configured");
            if (listener != null) {
                listener.onInitializationComplete(new InitializationStatus());
            }
        });
    }
}
