package com.dortavio.routerpage;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dortavio.routerpage.screens.main.Main;

/**
 * Entry activity that asks for consent to the privacy policy before opening the main screen.
 */
public final class Launcher extends AppCompatActivity {

    private SharedPreferences prefs;

    /**
     * Start the main screen, finishing this activity
     */
    private final void startMainScreen() {
        // The intent is built before finish() so the main screen still starts after this activity
        // is marked finishing; with the back stack cleared of the launcher, back from Main leaves
        // the app.
        Intent intent = new Intent(this, Main.class);
        finish();
        startActivity(intent);
    }

    /**
     * Show the privacy policy dialog
     */
    private final void showPrivacyDialog() {
        final View dialogView = getLayoutInflater().inflate(R.layout.dialog_privacy, null);
        final TextView textView = dialogView.findViewById(R.id.tv_disclaimer);
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        // Not cancelable, so the only ways out are the two buttons: accept stores consent, decline
        // closes the app without it.
        final android.app.Dialog dialog = new androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle(getString(R.string.privacypolicy))
                .setView(dialogView)
                .setNegativeButton(getString(R.string.decline),
                        (dialogInterface, which) -> declinePrivacy(this, dialogInterface, which))
                .setPositiveButton(getString(R.string.accept),
                        (dialogInterface, which) -> acceptPrivacy(this, dialogInterface, which))
                .setCancelable(false).create();
        dialog.show();
    }

    private static final void acceptPrivacy(final Launcher launcher, final DialogInterface dialogInterface, final int which) {
        // Only acceptance writes "dontshow" as true, with the version code that onCreate checks;
        // declining leaves it false so the dialog returns on the next launch.
        launcher.prefs.edit().putBoolean("dontshow", true)
                .putInt("versionNumber", launcher.versionCode()).apply();
        launcher.startMainScreen();
    }

    private static final void declinePrivacy(final Launcher launcher, final DialogInterface dialogInterface, final int which) {
        launcher.finish();
    }

    private int versionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Shows the privacy policy dialog unless it was already accepted,
     * otherwise opens the main screen right away.
     *
     * @param savedInstanceState the saved instance state value
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.layout_launcher);

        prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);
        // Missing keys read as false and 0, so a fresh install always sees the dialog.
        boolean dontshow = prefs.getBoolean("dontshow", false);
        int versionNumber = prefs.getInt("versionNumber", 0);

        // Consent stored by versions before 188 is asked for again
        if (versionNumber < 188) {
            // No consent yet, or consent from an older version: the dialog is shown again.
            prefs.edit().putBoolean("dontshow", false).apply();
            dontshow = false;
        }

        if (!dontshow) {
            showPrivacyDialog();
        } else {
            startMainScreen();
        }
    }
}
