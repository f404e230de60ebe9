/*
 * Exercises Main's handling of the router page: HTTP auth requests with their login dialog and
 * attempt limit, error pages for the main frame only, progress display, which links stay in the
 * web view, and logins during the guided tour. started seeds the tour flag and a gateway before
 * launching Main. askLogin feeds an auth request to the web view client and returns a recording
 * handler. clickLogin presses a button on the newest dialog.
 */
package com.dortavio.routerpage

import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.view.View
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceResponse
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.dortavio.routerpage.screens.main.Main
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainPageTest {

    /**
     * Records the answer instead of acting on it, so a test can read the login passed to proceed
     * or whether cancel was called.
     */
    private class Auth : HttpAuthHandler() {
        var login: Pair<String?, String?>? = null
        var cancelled = false
        override fun proceed(username: String?, password: String?) { login = username to password }
        override fun cancel() { cancelled = true }
    }

    /**
     * With tourTaken true it stores guided_tour_taken so no tour holds back the login dialog; with
     * false it leaves that preference as found.
     */
    private fun started(gateway: Int? = LOCALHOST, tourTaken: Boolean = true): Main {
        if (tourTaken) prefs().edit().putBoolean("guided_tour_taken", true).commit()
        setGateway(gateway)
        return start(Main::class.java)
    }

    private fun Main.askLogin() = Auth().also {
        shadowOf(webView()).webViewClient.onReceivedHttpAuthRequest(webView(), it, "127.0.0.1", "router")
        idle()
    }

    /**
     * Counts every AlertDialog shown so far, not only the open ones, so an unchanged count proves
     * no new dialog appeared.
     */
    private fun dialogs() = ShadowDialog.getShownDialogs().count { it is AlertDialog }

    private fun clickLogin(button: Int = BUTTON_POSITIVE) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        idle()
    }

    @Test
    fun loadsGatewayPageAndLogsInWithSelectedModel() {
        val main = started()
        assertEquals("http://127.0.0.1", shadowOf(main.webView()).lastLoadedUrl)

        val auth = main.askLogin()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals("admin", dialog.findViewById<EditText>(R.id.loginUsername)!!.text.toString())
        clickLogin()
        assertEquals("admin" to "admin", auth.login)
    }

    @Test
    fun repeatedLoginWarnsAndFourthRequestIsCancelledWithoutDialog() {
        val main = started()
        val first = main.askLogin()
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<EditText>(R.id.loginUsername)!!.setText(" root ")
        clickLogin()
        assertEquals("root", first.login?.first)

        // After three confirmed logins in a row, the latest toast is the wrong-credentials
        // warning.
        repeat(2) { main.askLogin(); clickLogin() }
        assertEquals(main.getString(R.string.wronguserpassword), ShadowToast.getTextOfLatestToast())
        val shown = dialogs()
        // The fourth request is cancelled at once, and the unchanged dialog count shows no login
        // dialog opened for it.
        assertTrue(main.askLogin().cancelled)
        assertEquals(shown, dialogs())
    }

    @Test
    fun cancelAndRefreshResetTheLoginCount() {
        val main = started()
        main.askLogin(); clickLogin()
        val cancelled = main.askLogin().also { clickLogin(BUTTON_NEGATIVE) } // warned once
        assertTrue(cancelled.cancelled)
        main.askLogin(); clickLogin()
        // Menu item 2 refreshes the page. The request after it adds no toast, so the whole
        // sequence shows only the one toast raised before the refresh.
        shadowOf(main).clickMenuItem(2)
        main.askLogin()
        assertEquals(1, ShadowToast.shownToastCount())
    }

    @Test
    fun noWifiPageForGatewayZeroAndToastWithoutDhcpInfo() {
        // A gateway of 0 shows the no-Wi-Fi page instead of the web view, while a null gateway
        // leaves a toast saying the DHCP information could not be read.
        val noWifi = started(gateway = 0)
        assertEquals(noWifi.getString(R.string.nowifi), (noWifi.shownPage() as TextView).text.toString())

        started(gateway = null)
        assertEquals(noWifi.getString(R.string.couldnt_get_dhcp_info), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun errorShowsErrorPageUntilACleanLoad() {
        val main = started()
        val web = main.webView()
        val client = shadowOf(web).webViewClient
        client.onPageStarted(web, "http://127.0.0.1", null)
        // Once the page finishes, the main-frame error is shown as its code and description joined
        // by " - ".
        client.onReceivedError(web, request(mainFrame = true), object : WebResourceError() {
            override fun getErrorCode() = -2
            override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
        })
        client.onPageFinished(web, "http://127.0.0.1")
        assertEquals("-2 - net::ERR_NAME_NOT_RESOLVED",
            main.shownPage().findViewById<TextView>(R.id.tv_error_code_and_message).text.toString())

        // Progress at 50 makes the bar visible. A later start and finish with no error puts the
        // web view back and hides the bar again.
        shadowOf(web).webChromeClient.onProgressChanged(web, 50)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.progressBar).visibility)
        client.onPageStarted(web, "http://127.0.0.1", null)
        client.onPageFinished(web, "http://127.0.0.1")
        assertSame(web, main.shownPage())
        assertEquals(View.INVISIBLE, main.findViewById<View>(R.id.progressBar).visibility)
    }

    @Test
    fun failedSubResourceKeepsTheRouterPage() {
        val main = started()
        val web = main.webView()
        val client = shadowOf(web).webViewClient
        client.onPageStarted(web, "http://127.0.0.1", null)
        // Errors on sub-resources, here an HTTP 404 and a refused connection, must not replace the
        // router page with the error page.
        client.onReceivedHttpError(web, request(mainFrame = false),
            WebResourceResponse("text/html", "utf-8", 404, "Not Found", null, null))
        client.onReceivedError(web, request(mainFrame = false), object : WebResourceError() {
            override fun getErrorCode() = -6
            override fun getDescription() = "net::ERR_CONNECTION_REFUSED"
        })
        client.onPageFinished(web, "http://127.0.0.1")
        assertSame(web, main.shownPage())
    }

    @Test
    fun onlyLinksOnTheRouterAddressAreFollowed() {
        val web = started().webView()
        val client = shadowOf(web).webViewClient
        // shouldOverrideUrlLoading returns false for a link on the router's address, keeping it in
        // the web view, and true for a link elsewhere.
        assertFalse(client.shouldOverrideUrlLoading(web, "http://127.0.0.1/status.htm"))
        assertTrue(client.shouldOverrideUrlLoading(web, "http://example.com/"))
    }

    @Test
    fun loginDuringTourWaitsAndPageIsFetchedAgainAfterTour() {
        val main = started(tourTaken = false)
        // During the tour an auth request opens no dialog. After the three balloons are dismissed,
        // Main loads the gateway address again and the next request opens the login dialog.
        main.askLogin()
        assertEquals(0, dialogs())
        main.webView().loadUrl("about:blank")

        repeat(3) { dismissBalloon() }
        assertEquals("http://127.0.0.1", shadowOf(main.webView()).lastLoadedUrl)
        main.askLogin()
        assertEquals(1, dialogs())
    }
}
