// Stand-in for the User Messaging Platform: asks for consent once with a blank form; see README.
package com.google.android.ump;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Entry point: hands out the consent state and loads forms (always successfully). */
public final class UserMessagingPlatform {

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation(context);
    }

    /** Reports a fresh form later on the main looper. */
    public static void loadConsentForm(Context context,
                                       OnConsentFormLoadSuccessListener successListener,
                                       OnConsentFormLoadFailureListener failureListener) {
        // Always succeeds; the real SDK fails when no form is available.
        new Handler(Looper.getMainLooper()).post(
                () -> successListener.onConsentFormLoadSuccess(new ConsentForm(context)));
    }
}
