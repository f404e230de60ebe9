/*
 * Covers the Launcher's privacy consent flow. The dialog cannot be cancelled and its disclaimer
 * holds a link. Accepting starts Main and finishes the Launcher, while declining finishes without
 * starting anything or storing dontshow. A stored consent paired with an older version number
 * brings the dialog back.
 */
package com.dortavio.routerpage

import android.content.DialogInterface
import android.text.Spanned
import android.text.style.URLSpan
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.dortavio.routerpage.screens.main.Main
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LauncherTest {

    /**
     * Casts the newest dialog; a dialog of another type fails the cast and so the test.
     */
    private fun privacyDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun acceptingPrivacyOpensMainAndIsRemembered() {
        val launcher = start(Launcher::class.java)
        val dialog = privacyDialog()
        assertTrue(dialog.isShowing)
        assertFalse(shadowOf(dialog).isCancelable)
        val disclaimer = dialog.findViewById<TextView>(R.id.tv_disclaimer)!!.text as Spanned
        assertTrue(disclaimer.getSpans(0, disclaimer.length, URLSpan::class.java).isNotEmpty())

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(Main::class.java.name, shadowOf(launcher).nextStartedActivity.component!!.className)
        assertTrue(launcher.isFinishing)

        // A second launch after accepting shows no new dialog, since the latest dialog is still
        // the first one, and goes straight to Main.
        val again = start(Launcher::class.java)
        assertSame(dialog, ShadowDialog.getLatestDialog())
        assertEquals(Main::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }

    @Test
    fun decliningClosesWithoutConsent() {
        val launcher = start(Launcher::class.java)
        privacyDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertTrue(launcher.isFinishing)
        assertFalse(prefs().getBoolean("dontshow", false))
        assertNull(shadowOf(launcher).nextStartedActivity)
    }

    @Test
    fun consentFromOlderVersionIsAskedAgain() {
        // Setting dontshow together with this stored versionNumber still brings the dialog back,
        // so consent is tied to the version saved with it.
        prefs().edit().putBoolean("dontshow", true).putInt("versionNumber", 187).commit()
        val launcher = start(Launcher::class.java)
        assertTrue(privacyDialog().isShowing)
        assertNull(shadowOf(launcher).nextStartedActivity)
    }
}
