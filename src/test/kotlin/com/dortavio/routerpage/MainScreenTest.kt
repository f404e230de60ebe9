/*
 * Tests Main beyond the web page itself: the guided tour, the consent form, the options menu, the
 * about dialog, and how ads follow the subscription state. pageLoadedWith seeds the test store
 * with an ad_free_version purchase before Main starts. pageLoaded reports a finished page load,
 * which is when these tests check interstitials and purchases. The After hook empties the store
 * between tests.
 */
package com.dortavio.routerpage

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.TestStore
import com.dortavio.routerpage.screens.buy.Buy
import com.dortavio.routerpage.screens.main.Main
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenu
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun gateway() = setGateway(LOCALHOST)

    @After
    fun emptyStore() = TestStore.clear()

    private fun startWithoutTour(): Main {
        prefs().edit().putBoolean("guided_tour_taken", true).commit()
        return start(Main::class.java)
    }

    private fun Main.pageLoaded() {
        shadowOf(webView()).webViewClient.onPageFinished(webView(), "http://127.0.0.1")
        idle()
    }

    /** A page load of a user whose store holds an ad_free_version purchase in that state. */
    private fun pageLoadedWith(purchaseState: Int): Main {
        TestStore.addPurchase("ad_free_version", purchaseState)
        return startWithoutTour().apply { pageLoaded() }
    }

    /**
     * Sends a menu item id straight to onOptionsItemSelected and returns the next intent Main
     * started, or null when there is none.
     */
    private fun Main.select(itemId: Int): Intent? {
        onOptionsItemSelected(RoboMenuItem(itemId))
        idle()
        return shadowOf(this).nextStartedActivity
    }

    private fun Main.about(): AlertDialog {
        select(5)
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun tourEndIsSavedAndTheTourIsNotShownAgain() {
        start(Main::class.java)
        repeat(3) { dismissBalloon() }
        assertTrue(prefs().getBoolean("guided_tour_taken", false))
        // After the tour the latest popup is the last balloon, so finding the same latest popup
        // after a second start means no new balloon opened.
        val lastBalloon = shadowOf(app).latestPopupWindow
        start(Main::class.java)
        assertSame(lastBalloon, shadowOf(app).latestPopupWindow)
    }

    @Test
    fun consentFormIsShownOnceAndNotAgainOnceObtained() {
        startWithoutTour()
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        assertEquals(ConsentInformation.ConsentStatus.OBTAINED,
            UserMessagingPlatform.getConsentInformation(app).consentStatus)
        // Exactly one dialog across both starts means the consent form appears on the first start
        // only, once consent is obtained.
        start(Main::class.java)
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun menuItemsActOnTheRouterPage() {
        val main = startWithoutTour()
        val menu = RoboMenu(main)
        main.onCreateOptionsMenu(menu)
        // Item 1 is present only when the web view can go back, which is why the menu is built
        // again after setCanGoBack.
        assertNull(menu.findItem(1))
        shadowOf(main.webView()).setCanGoBack(true)
        main.onCreateOptionsMenu(menu)
        assertNotNull(menu.findItem(1))

        main.select(1)
        assertEquals(1, shadowOf(main.webView()).goBackInvocations)
        main.select(2)
        assertEquals(1, shadowOf(main.webView()).reloadInvocations)
        // Item 3 opens the router address and item 4 the privacy policy address, each as an intent
        // whose data is that address.
        assertEquals("http://127.0.0.1", main.select(3)!!.dataString)
        assertEquals(main.getString(R.string.privacy_policy_url), main.select(4)!!.dataString)
        // With activity checking on and no activity to handle the intent, opening in a browser
        // shows the no-browser toast instead.
        shadowOf(app).checkActivities(true)
        main.select(3)
        assertEquals(main.getString(R.string.novalidbrowserfound), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun refreshWithoutAGatewayFetchesItAgain() {
        // Main starts with no gateway, so the refresh has to read the gateway again to load its
        // address.
        setGateway(null)
        val main = startWithoutTour()
        setGateway(LOCALHOST)
        main.select(2)
        assertEquals("http://127.0.0.1", shadowOf(main.webView()).lastLoadedUrl)
    }

    @Test
    fun aboutDialogLeadsToBuyAndOtherApps() {
        val main = startWithoutTour()
        val about = main.about()
        assertEquals("1.9.0", about.findViewById<TextView>(R.id.tv_version)!!.text)
        about.findViewById<View>(R.id.bt_remove_ads)!!.performClick()
        assertEquals(Buy::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        about.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        idle()
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).nextStartedActivity.action)
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { "other_apps" in it.msg })
    }

    @Test
    fun unpaidPageLoadShowsAnInterstitialOnce() {
        val main = startWithoutTour()
        main.pageLoaded()
        assertTrue(main.adShown)
        // An unchanged dialog count after a second page load shows the ad is not shown again.
        val dialogs = ShadowDialog.getShownDialogs().size
        main.pageLoaded()
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
        // While unpaid, the about dialog offers the remove-ads button.
        assertEquals(View.VISIBLE, main.about().findViewById<View>(R.id.bt_remove_ads)!!.visibility)
    }

    @Test
    fun purchasedSubscriptionShowsNoAdAndNoRemoveAds() {
        val main = pageLoadedWith(Purchase.PurchaseState.PURCHASED)
        assertFalse(main.adShown)
        // A purchased subscription found during the page load sets the app-wide flag, which hides
        // the remove-ads button in the about dialog.
        assertTrue(RSPApp.getInstance().flowIsSubscribed.value)
        assertEquals(View.GONE, main.about().findViewById<View>(R.id.bt_remove_ads)!!.visibility)
    }

    @Test
    fun pendingSubscriptionShowsTheIncompleteTransactionDialog() {
        val main = pageLoadedWith(Purchase.PurchaseState.PENDING)
        // Reads the titles of every alert shown; a pending purchase adds one titled with the
        // incomplete-transaction string.
        val titles = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
            .map { it.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text.toString() }
        assertTrue(main.getString(R.string.transaction_incomplete) in titles)
    }
}
