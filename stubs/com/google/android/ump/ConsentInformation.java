// Stand-in for the User Messaging Platform: asks for consent once with a blank form; see README.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

/**
 * The consent state, kept in the app's private "ump_consent" preferences file. An update makes
 * consent REQUIRED (NOT_REQUIRED when tagged under age) unless it was already OBTAINED; a form is
 * available while consent is REQUIRED.
 */
public final class ConsentInformation {

    public static final class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;

        private ConsentStatus() {
        }
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    private static final String PREFS_NAME = "ump_consent";
    private static final String KEY_STATUS = "consent_status";
    private static final int ERROR_CODE_INVALID_PARAMETERS = 1;

    private final Context context;

    ConsentInformation(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    /** Works out the status later on the main looper, then reports success. */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener successListener,
                                         OnConsentInfoUpdateFailureListener failureListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (params == null) {
                failureListener.onConsentInfoUpdateFailure(
                        new FormError(ERROR_CODE_INVALID_PARAMETERS, "Missing request parameters"));
                return;
            }
            if (getConsentStatus() != ConsentStatus.OBTAINED) {
                // Every device is treated as needing consent here; the real SDK decides by the
                // user's region and its server settings.
                recordStatus(context, params.isTagForUnderAgeOfConsent()
                        ? ConsentStatus.NOT_REQUIRED : ConsentStatus.REQUIRED);
            }
            successListener.onConsentInfoUpdateSuccess();
        });
    }

    public int getConsentStatus() {
        return prefs(context).getInt(KEY_STATUS, ConsentStatus.UNKNOWN);
    }

    public boolean isConsentFormAvailable() {
        return getConsentStatus() == ConsentStatus.REQUIRED;
    }

    static void recordStatus(Context context, int status) {
        prefs(context).edit().putInt(KEY_STATUS, status).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
