/*
 * Drives the Buy screen under Robolectric with three store states: a purchased purchase, a pending
 * purchase, and no purchase. buyWith seeds the test store, clicks the buy button and idles, so the
 * purchase flow and its callbacks run. storedPurchases opens a separate billing client to read
 * back what the store holds. The After hook clears the store so no purchase carries into the next
 * test.
 */
package com.dortavio.routerpage

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.TestStore
import com.dortavio.routerpage.screens.buy.Buy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class BuyTest {

    @After
    fun clearStore() = TestStore.clear()

    /** Puts a purchase in that state in the store (none for null), then clicks buy. */
    private fun Buy.buyWith(state: Int?) = apply {
        // A null state adds nothing, so the click runs against an empty store.
        state?.let { TestStore.addPurchase("ad_free_version", it) }
        findViewById<View>(R.id.buyButton).performClick()
        idle()
    }

    /** The store's purchases, read through a fresh client. */
    private fun storedPurchases(): List<Purchase> {
        // found stays empty unless the query callback runs during idle, so a client that never
        // connects yields an empty list rather than blocking.
        var found: List<Purchase> = emptyList()
        val client = BillingClient.newBuilder(RuntimeEnvironment.getApplication())
            .setListener { _, _ -> }.enablePendingPurchases().build()
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) =
                client.queryPurchasesAsync(BillingClient.ProductType.SUBS) { _, list -> found = list }
            override fun onBillingServiceDisconnected() {}
        })
        idle()
        return found
    }

    @Test
    fun paidPurchaseIsAcknowledgedAndScreenCloses() {
        val buy = start(Buy::class.java)
        assertEquals("$1.99", buy.findViewById<TextView>(R.id.priceText).text.toString())
        buy.buyWith(Purchase.PurchaseState.PURCHASED)
        // single() fails the test unless exactly one subscription purchase is stored, and that
        // purchase must be acknowledged.
        assertTrue(storedPurchases().single().isAcknowledged)
        assertTrue(buy.isFinishing)
    }

    @Test
    fun pendingPurchaseThanksAndCloses() {
        val buy = start(Buy::class.java).buyWith(Purchase.PurchaseState.PENDING)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(buy.getString(R.string.thanks),
            dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertTrue(buy.isFinishing)
    }

    @Test
    fun unpaidFlowChangesNothing() {
        val buy = start(Buy::class.java).buyWith(null)
        assertNull(ShadowDialog.getLatestDialog())
        assertFalse(buy.isFinishing)
    }
}
