// Stand-in for the User Messaging Platform: asks for consent once with a blank form; see README.
package com.google.android.ump;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A consent form. show() puts up a plain dialog, then on the main looper records consent as
 * OBTAINED and dismisses it; the dismissal reaches the listener with a null error. A form shows
 * once.
 */
public final class ConsentForm {

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    private static final int ERROR_CODE_ALREADY_USED = 2;
    private static final int ERROR_CODE_ACTIVITY_GONE = 3;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean shown;

    ConsentForm(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    public void show(Activity activity, OnConsentFormDismissedListener dismissedListener) {
        if (shown) {
            reportError(dismissedListener,
                    new FormError(ERROR_CODE_ALREADY_USED, "This form has already been shown."));
            return;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            reportError(dismissedListener, new FormError(ERROR_CODE_ACTIVITY_GONE,
                    "The activity is finishing or destroyed."));
            return;
        }
        shown = true;
        Dialog dialog = new Dialog(activity);
        // The dialog delivers this on the main looper after dismissal.
        dialog.setOnDismissListener(d -> {
            if (dismissedListener != null) {
                dismissedListener.onConsentFormDismissed(null);
            }
        });
        dialog.show();
        mainHandler.post(() -> {
            // Consent is OBTAINED without user input here; the real form records the user's
            // choice.
            ConsentInformation.recordStatus(context, ConsentInformation.ConsentStatus.OBTAINED);
            dialog.dismiss();
        });
    }

    private void reportError(OnConsentFormDismissedListener listener, FormError error) {
        if (listener != null) {
            mainHandler.post(() -> listener.onConsentFormDismissed(error));
        }
    }
}
