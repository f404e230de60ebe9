// Stand-in for the Google Mobile Ads SDK: fills every request with a plain blank ad; see README.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

/** A banner size in dp. */
public final class AdSize {

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        // Unlike the real AdSize, negative sizes are not rejected here.
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    boolean isValid() {
        return width > 0 && height > 0;
    }

    /**
     * A banner as wide as asked, with the 320x50 banner's aspect ratio, kept between 50 and 90 dp
     * and, where the screen allows, within 15% of the current screen height. A width of 0 or less
     * gives an invalid (0x0) size that fails to load.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context,
                                                                        int width) {
        if (width <= 0) {
            return new AdSize(0, 0);
        }
        int height = Math.round(width * 50f / 320f);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        if (metrics.density > 0 && metrics.heightPixels > 0) {
            int screenHeightDp = Math.round(metrics.heightPixels / metrics.density);
            height = Math.min(height, Math.round(screenHeightDp * 0.15f));
        }
        height = Math.max(50, Math.min(90, height));
        return new AdSize(width, height);
    }

    @Override
    public String toString() {
        return width + "x" + height + "_as";
    }
}
