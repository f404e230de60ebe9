package com.dortavio.routerpage

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.net.DhcpInfo
import android.net.wifi.WifiManager
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.lang.reflect.Proxy

/** 127.0.0.1, this machine, as DhcpInfo holds it. */
const val LOCALHOST = 127 or (1 shl 24)

/**
 * Runs everything posted to the main looper, such as dialog clicks and the billing stub's delayed
 * answers.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun prefs(): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

/** Sets the gateway of the device's DHCP info; null leaves the device without DHCP info. */
fun setGateway(gateway: Int?) {
    val wifi = RuntimeEnvironment.getApplication().getSystemService(WifiManager::class.java)
    shadowOf(wifi).setDhcpInfo(gateway?.let { DhcpInfo().apply { this.gateway = it } })
}

/**
 * Starts a screen. Lifecycle 2.3's AndroidViewModelFactory keeps the first Application it is given
 * in a static field, which outlives a Robolectric test; it is dropped so that view models get this
 * test's application.
 */
fun <T : Activity> launch(screen: Class<T>, intent: Intent? = null): ActivityController<T> {
    // Must happen before setup, or the screen's first view model would be built from the stale
    // factory.
    ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
        .apply { isAccessible = true }.set(null, null)
    // Idling after setup runs work the screen posted while starting, before callers inspect it.
    return Robolectric.buildActivity(screen, intent).setup().also { idle() }
}

fun <T : Activity> start(screen: Class<T>, intent: Intent? = null): T = launch(screen, intent).get()

/** The view shown in a main screen's webviewFrame. */
fun Activity.shownPage() = findViewById<FrameLayout>(R.id.webviewFrame).getChildAt(0)

/**
 * Throws ClassCastException when the frame holds something other than a WebView.
 */
fun Activity.webView() = shownPage() as WebView

/** Closes the balloon on screen, as a tap outside it would. */
fun dismissBalloon() {
    shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.dismiss()
    idle()
}

/** A web view request for the page itself (main frame) or for one of its sub-resources. */
fun request(mainFrame: Boolean) = Proxy.newProxyInstance(WebResourceRequest::class.java.classLoader,
    arrayOf(WebResourceRequest::class.java)) { _, method, _ -> if (method.name == "isForMainFrame") mainFrame else null } as WebResourceRequest
