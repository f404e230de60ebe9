/*
 * Robolectric tests of the Main screen. Each test drives the screen's WebViewClient directly
 * through its shadow, with hand-made requests, errors and auth handlers, then reads views, toasts
 * and dialogs. Preferences written before a start shape what that screen shows.
 */
package com.dortavio.routerpage

import android.content.DialogInterface
import android.view.View
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceError
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OldMainTest {

    @Before
    fun setUp() {
        prefs().edit().putBoolean("guided_tour_taken", true).commit()
        setGateway(LOCALHOST)
    }

    @Test
    fun showsRouterAddressAndLoadsItUnfazedByAFailedSubResource() {
        val main = start(Main::class.java)
        assertTrue(main.findViewById<TextView>(R.id.tvRouterIp).text.contains("http://127.0.0.1"))
        assertEquals("http://127.0.0.1", shadowOf(main.webView()).lastLoadedUrl)

        // This is a sub-resource failure: request(false) answers isForMainFrame with false, and
        // the error must not raise any toast.
        shadowOf(main.webView()).webViewClient.onReceivedError(main.webView(), request(mainFrame = false),
            object : WebResourceError() {
                override fun getErrorCode() = -6
                override fun getDescription() = "net::ERR_CONNECTION_REFUSED"
            })
        assertEquals(0, ShadowToast.shownToastCount())
    }

    @Test
    fun unpaidUserGetsOneBannerUnlessAnAdWasWatchedWithin24Hours() {
        val screen = launch(Main::class.java)
        val ads = screen.get().findViewById<FrameLayout>(R.id.adContainer)
        assertEquals(View.VISIBLE, ads.visibility)
        assertTrue(ads.getChildAt(0) is AdView)
        // Pausing and resuming must not add a second banner to the container.
        screen.pause().resume()
        idle()
        assertEquals(1, ads.childCount)

        // 3,600,000 ms is one hour, so the last ad watch falls within the 24-hour window and the
        // next screen hides the container.
        prefs().edit().putLong("lwat", System.currentTimeMillis() - 3_600_000L).commit()
        val trial = start(Main::class.java).findViewById<FrameLayout>(R.id.adContainer)
        assertEquals(View.GONE, trial.visibility)
    }

    @Test
    fun repeatedLoginRequestWarnsOfAWrongLogin() {
        val main = start(Main::class.java)
        val handler = object : HttpAuthHandler() {
            override fun proceed(username: String?, password: String?) {}
        }
        // The handler's proceed does nothing. The second request after a confirmed login is what
        // must bring up the wrong-login toast.
        repeat(2) {
            shadowOf(main.webView()).webViewClient.onReceivedHttpAuthRequest(main.webView(), handler, "127.0.0.1", "router")
            idle()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idle()
        }
        assertEquals(main.getString(R.string.wronguserpassword), ShadowToast.getTextOfLatestToast())
    }
}
