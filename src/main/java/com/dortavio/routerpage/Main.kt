/*
 * Finds the Wi-Fi gateway address from DHCP and shows that router's web page in a WebView. Beside
 * the page sit brand and model spinners whose selection fills in default login credentials.
 * onCreate wires the spinners, observes the view model's brand and model lists, starts the UMP
 * consent check, and after the first layout either runs a three-step balloon tour or loads the
 * router page directly. Each onResume recomputes the ad-free trial and queries Play Billing
 * subscriptions; that query ends by calling loadAds, which shows a banner only when neither a
 * purchase nor the trial removes ads. The isSelectionEnabled flag, the view model's preferences
 * and its login counter are shared across these paths.
 */
package com.dortavio.routerpage

import app.spinner.BrandSpinnerAdapter as BrandsAdapter
import app.spinner.ModelSpinnerAdapter as ModelsAdapter
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.net.DhcpInfo
import android.net.http.SslError
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.HttpAuthHandler
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.AdapterView
import android.widget.EditText
import android.widget.Spinner
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.performance
import com.dortavio.routerpage.screens.buy.Buy
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.overlay.BalloonOverlayAnimation
import com.skydoves.balloon.overlay.BalloonOverlayRoundRect
import databinding.ActivityMainBinding
import viewmodels.MainViewModel

/**
 * Main Activity for the RouterSetupPage application.
 * Handles UI interaction, WebView lifecycle, ads (via AdMob), 
 * consent (GDPR via UMP), in-app purchases (via Google Play Billing), 
 * and performance monitoring (via Firebase).
 */
class Main : AppCompatActivity() {

    /**
     * Holds the view binding from onCreate until onDestroy sets it to null.
     */
    private var binding: ActivityMainBinding? = null
    
    /**
     * Non-null accessor for binding that throws if read before onCreate inflates the binding or
     * after onDestroy clears it, so every UI callback relies on running inside that window.
     */
    private val getBinding: ActivityMainBinding get() = binding!!

    /**
     * Keeps the last menu passed to onCreateOptionsMenu.
     */
    private var menu: Menu? = null
    /**
     * The current banner, or null when none has been built or releaseBannerAd has run; loadAds
     * replaces it each time MobileAds initialization completes.
     */
    private var bannerAd: AdView? = null
    /**
     * Built in onCreate but attached to webviewFrame only by loadRouterPage; onDestroy destroys
     * it.
     */
    private lateinit var webView: WebView
    
    /**
     * Controls the card holding the brand and model pickers; it starts expanded and is hidden when
     * the HTTP login dialog appears.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    private lateinit var viewModel: MainViewModel
    private lateinit var brandsAdapter: BrandsAdapter
    private lateinit var modelsAdapter: ModelsAdapter
    
    /**
     * While false, the spinner listeners still react to selections but do not write the brand or
     * model preference; it is cleared around selections the code makes itself when restoring saved
     * values.
     */
    private var isSelectionEnabled = true
    /**
     * Assigned in onCreate before the consent update starts; loadConsentForm reads its status.
     */
    private lateinit var consentInformation: ConsentInformation
    /**
     * The most recently loaded consent form, kept so it can be shown when consent is required.
     */
    private var consentForm: ConsentForm? = null
    
    private val testDeviceIds = listOf(
        "811891CAD638F3B10144626E30E7ED7B",
        "A90410B95EE24F75930A8052E6D498BA"
    )

    /**
     * Activity result launcher for the [Buy] activity to handle return results and update ad visibility.
     */
    private val buyLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == 54321) {
            // Only result code 54321 hides the banner container here; any other result leaves ad
            // visibility to the next loadAds run started from onResume.
            getBinding.adContainer.isVisible = false
        }
    }

    /**
     * Initializes the activity, sets up [ViewModel], spinners, and consent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setContentView and before anything reads getBinding.
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(getBinding.root)

        // The WebView is created in code with the activity as its context rather than taken from
        // the layout.
        webView = WebView(this)
        viewModel = ViewModelProvider(this)[MainViewModel::class.java]

        // Both adapters are shared by the main spinners and the login dialog spinners, so both
        // pairs always show the same lists.
        brandsAdapter = BrandsAdapter(this)
        modelsAdapter = ModelsAdapter(this)

        bottomSheetBehavior = BottomSheetBehavior.from(getBinding.cvBottomSheet)
        bottomSheetBehavior.isHideable = true
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        
        // setupSpinners must run before the observers below, because their callbacks set the
        // dialog spinners, which are lateinit fields assigned only there.
        setupSpinners()

        // On each new brand list the adapter is refilled and any saved brand is reselected in both
        // spinners; a null or empty saved brand leaves the spinners' current selection as it is.
        viewModel.brands.observe(this) { brands ->
            brandsAdapter.setItems(brands)
            val savedBrand = viewModel.getStringPref("brand")
            Log.d(TAG, "user's brand $savedBrand")
            if (savedBrand != null && savedBrand != "") {
                // Cleared so the selection made here is not written back to preferences as if the
                // user had picked it.
                isSelectionEnabled = false
                getBinding.brandsSpinner.setSelection(brandsAdapter.positionOf(savedBrand), true)
                dialogBrandSpinner.setSelection(brandsAdapter.positionOf(savedBrand), true)
                isSelectionEnabled = true
            }
        }

        // Unlike the brand observer, a missing saved model resets both model spinners to position
        // 0, so a new model list starts from its first entry when nothing is saved.
        viewModel.models.observe(this) { models ->
            modelsAdapter.setItems(models)
            val savedModel = viewModel.getStringPref("model")
            Log.d(TAG, "onCreate: user's model $savedModel")
            isSelectionEnabled = false
            if (savedModel != null && savedModel != "") {
                getBinding.modelsSpinner.setSelection(modelsAdapter.positionOf(savedModel), true)
                dialogModelSpinner.setSelection(modelsAdapter.positionOf(savedModel), true)
            } else {
                getBinding.modelsSpinner.setSelection(0)
                dialogModelSpinner.setSelection(0)
            }
            isSelectionEnabled = true
        }

        // The request declares the user as not under the age of consent.
        val params = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()
        
        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        
        // The trace times the consent info request and is stopped in whichever callback runs,
        // tagged with a result attribute of success or error.
        val consentUpdateTrace: Trace = Firebase.performance.newTrace("request_consent_info_update")
        consentUpdateTrace.start()
        consentInformation.requestConsentInfoUpdate(this, params, {
            // Success callback
            consentUpdateTrace.putAttribute("result", "success")
            consentUpdateTrace.stop()
            // A form is loaded only when UMP reports one available; the error callback does
            // nothing more, so the app continues without a form.
            if (consentInformation.isConsentFormAvailable) {
                loadConsentForm()
            }
        }, { // Error callback
            consentUpdateTrace.putAttribute("result", "error")
            consentUpdateTrace.stop()
        })

        // Read now but used only when the posted runnable runs.
        val isGuidedTourTaken = viewModel.getBooleanPref("guided_tour_taken")
        // Posting defers the choice until after the root view is laid out, so the tour can read
        // real on-screen positions with getLocationOnScreen.
        getBinding.root.post { onStartupChecked(isGuidedTourTaken) }
    }
    
    /**
     * Continues the startup flow based on whether the guided tour has been taken.
     */
    private fun onStartupChecked(isGuidedTourTaken: Boolean) {
        // A first run shows the tour, and the router page loads only when the tour's last balloon
        // is dismissed; later runs load the page at once.
        if (!isGuidedTourTaken) {
             showGuidedTour()
        } else {
            loadRouterPageSafely()
        }
    }

    /**
     * Helper to convert an integer IP address into a readable dot-decimal string.
     */
    private fun intToIp(i: Int): String {
        return ((i and 0xFF).toString() + "." + (i shr 8 and 0xFF) + "." + (i shr 16 and 0xFF) + "." + (i shr 24 and 0xFF))
    }

    /**
     * Loads Google AdMob banner ads, after ensuring they haven't been removed by IAP.
     */
    private fun loadAds() {
        // A purchase or an active trial hides the container and destroys the current banner before
        // any ad SDK work; the reference itself is kept until releaseBannerAd clears it on the
        // next build or in onDestroy.
        if (viewModel.isAdFree) {
            getBinding.adContainer.isVisible = false
            bannerAd?.destroy()
            return
        }
        if (viewModel.isTrialActive) {
            getBinding.adContainer.isVisible = false
            bannerAd?.destroy()
            return
        }
        getBinding.adContainer.isVisible = true
        
        // Device identifiers handed to the SDK as test devices, which receive test ads instead of
        // live ones.
        val testDevices = arrayListOf(
            "6D8D8789E944C2DEAD089E6A060DD1A0",
            "811891CAD638F3B10144626E30E7ED7B",
            "A90410B95EE24F75930A8052E6D498BA",
            "A8546FAE73BD15D4B94B30D425FDC17D"
        )

        val requestConfiguration = RequestConfiguration.Builder().setTestDeviceIds(testDevices).build()
        // The configuration is set before initialize so that it applies to the request made in the
        // callback.
        MobileAds.setRequestConfiguration(requestConfiguration)

        // The banner is built only after initialization completes; the one from an earlier call is
        // released first.
        MobileAds.initialize(this) {
            // Removing the old banner first keeps the container holding a single banner across the
            // repeated loadAds calls that each onResume triggers.
            releaseBannerAd()
            bannerAd = AdView(this)
            getBinding.adContainer.addView(bannerAd)
            // The unit id and size are set before loadAd, which a banner needs before it can
            // request an ad.
            bannerAd!!.adUnitId = getString(R.string.admob_banner_id)
            // createAdSize reads the container width, which is 0 until measured; in that case the
            // screen width is used.
            bannerAd!!.setAdSize(createAdSize())
            val adRequest = AdRequest.Builder().build()
            // Any exception from loadAd is swallowed, leaving an empty banner in the container.
            try {
                bannerAd!!.loadAd(adRequest)
            } catch (_: Exception) {
            }
            // Every handler is empty, so ad events and load failures change nothing on screen.
            bannerAd!!.adListener = object : AdListener() {
                override fun onAdClicked() {}
                override fun onAdClosed() {}
                override fun onAdFailedToLoad(adError: LoadAdError) {}
                override fun onAdImpression() {}
                override fun onAdOpened() {}
            }
        }
    }

    /**
     * Loads the GDPR consent form if required by region/state.
     */
    private fun loadConsentForm() {
        // Timed with its own trace, stopped in both the success and the error callback.
        val loadFormTrace: Trace = Firebase.performance.newTrace("load_consent_form")
        loadFormTrace.start()
        UserMessagingPlatform.loadConsentForm(this, { consentForm ->
            this.consentForm = consentForm
            loadFormTrace.putAttribute("result", "success")
            // The form is shown only while status is REQUIRED. Its dismiss callback runs
            // loadConsentForm again, which loads a fresh form and shows it only if consent is
            // still required, so a user who leaves without consenting is asked again.
            if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
                this.consentForm?.show(this) { loadConsentForm() }
            }
            loadFormTrace.stop()
        }, {
            loadFormTrace.putAttribute("result", "error")
            loadFormTrace.stop()
        })
    }

    /**
     * Logs an "other_apps" analytics event, then opens the developer's store listing in an
     * external app, falling back to a toast when no activity can handle the view intent.
     */
    private fun openDeveloperPage() {
        val bundle = Bundle()
        bundle.putString("user_clicked_other_apps", "user clicked")
        viewModel.firebaseAnalytics.logEvent("other_apps", bundle)
        val newIntent = Intent(Intent.ACTION_VIEW)
        newIntent.data =
            "https://play.google.com/store/apps/developer?id=SampleStudio".toUri()
        try {
            startActivity(newIntent)
        } catch (_: ActivityNotFoundException) {
            Toast.makeText(
                applicationContext,
                applicationContext.getString(R.string.novalidbrowserfound),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Connects to Google Play Billing to check if the user already has an ad-free subscription.
     */
    private fun queryPurchases() {
        // Starts a fresh billing connection on every call. Only a setup result of OK leads to the
        // purchase query and to loadAds, so when setup fails this path builds no banner.
        viewModel.billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Queries subscriptions only, not one-time products.
                    viewModel.billingClient.queryPurchasesAsync("subs") { _: BillingResult, purchases: List<Purchase> ->
                        for (purchase: Purchase in purchases) {
                            Log.d(TAG, purchase.toString())
                            
                            // Only a purchased ad_free_version sets isAdFree and rebuilds the
                            // menu, which drops the Remove ads item; a pending one just shows a
                            // dialog.
                            if (purchase.products.contains("ad_free_version") && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                                Log.d(TAG, "Purchased. ${purchase.purchaseState}=${Purchase.PurchaseState.PURCHASED}")
                                viewModel.isAdFree = true
                                runOnUiThread { invalidateOptionsMenu() }
                            } else if (purchase.products.contains("ad_free_version") && purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                                // UI work from the billing callback is posted to the main thread
                                // with runOnUiThread.
                                runOnUiThread {
                                    AlertDialog.Builder(this@Main)
                                        .setTitle(getString(R.string.transaction_incomplete))
                                        .setMessage(getString(R.string.transaction_incomplete_message))
                                        .show()
                                }
                                Log.d(TAG, "Purchase pending")
                            }
                        }
                        // isAdFree is cleared only for an empty list; a non-empty list with no
                        // purchased ad_free_version leaves the previous value unchanged.
                        if (purchases.isEmpty()) {
                            Log.d(TAG, "purchase list empty")
                            viewModel.isAdFree = false
                        }
                        // Runs after every successful query, so each onResume decides banner
                        // visibility from the freshly updated isAdFree and isTrialActive.
                        runOnUiThread {
                            try {
                                loadAds()
                            } catch (e: Exception) {
                                // Failures while building the banner are reported to Crashlytics
                                // instead of crashing the activity.
                                Firebase.crashlytics.recordException(e)
                            }
                        }
                    }
                }
            }

            // A lost connection is not retried here; the next onResume connects again.
            override fun onBillingServiceDisconnected() {}
        })
    }

    /**
     * Refreshes whether the 24-hour ad-free trial is still active.
     */
    private fun refreshTrialStatus() {
        // The value stored under "lwat" is compared with System.currentTimeMillis, so it is
        // treated as epoch milliseconds.
        val lastWatchedAt = viewModel.getLong("lwat")
        // 86400000 ms is 24 hours; for example, a stored value of 1,000,000 gives an end of
        // 87,400,000.
        val trialEndTime = lastWatchedAt + 86400000L
        val currentTime = System.currentTimeMillis()
        // The trial counts only when the stored time is not in the future and now is before the
        // end. With the numbers above, now = 50,000,000 is active and now = 87,400,000 is not; a
        // stored time later than now is also inactive.
        viewModel.isTrialActive = (lastWatchedAt <= currentTime && currentTime < trialEndTime)
    }

    /**
     * Populates the Options Menu at the top of the screen.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menu = menu
        // Item ids 1 to 6 are matched by onOptionsItemSelected. Back and Refresh always show as
        // icons, Open in browser shows when there is room, and the rest sit in the overflow.
        menu.add(0, 1, 1, R.string.back)?.setIcon(R.drawable.icon_back)
            ?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        menu.add(0, 2, 2, R.string.refresh)?.setIcon(R.drawable.icon_refresh)
            ?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        menu.add(0, 3, 3, R.string.open_in_browser)?.setIcon(R.drawable.icon_open_external)
            ?.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        menu.add(0, 4, 4, "Privacy Policy")?.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
        menu.add(0, 5, 5, "About...")?.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
        // The Remove ads item exists only while isAdFree is false; invalidateOptionsMenu after a
        // purchase rebuilds the menu without it.
        if (!viewModel.isAdFree) {
            menu.add(0, 6, 6, R.string.remove_ads)?.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        // Release resources and remove references to prevent leaks
        viewModel.cleanup()
        // Resources are released in a set order: view model, WebView, banner, then the binding,
        // all before the superclass call.
        webView.destroy()
        releaseBannerAd()
        binding = null // Clear binding reference
        super.onDestroy()
        Log.d(TAG, "onDestroy")
    }

    /**
     * The login dialog view and its controls are inflated once in setupSpinners and reused for
     * every HTTP auth prompt.
     */
    private lateinit var loginDialogView: View
    private lateinit var dialogBrandSpinner: Spinner
    private lateinit var dialogModelSpinner: Spinner
    private lateinit var loginUsername: EditText
    private lateinit var loginPassword: EditText

    /**
     * Handles selection events for menu items (Back, Refresh, Buy, etc.).
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val privacyPolicyString = "https://policy.example/privacy/"
        when (item.itemId) {
            1 -> {
                // Goes back within the WebView's own history, not the activity stack.
                webView.goBack()
            }
            2 -> {
                // Resetting the counter lets a reload prompt for credentials again, even after
                // three failed logins.
                viewModel.loginAttempts = 0
                webView.reload()
            }
            3 -> {
                val viewIntent = Intent(Intent.ACTION_VIEW)
                // Opens the gateway address in an external browser, using the same http form the
                // WebView loads.
                viewIntent.data = ("http://" + viewModel.routerIp.value).toUri()
                try {
                    startActivity(viewIntent)
                } catch (_: ActivityNotFoundException) {
                    Toast.makeText(
                        applicationContext,
                        getString(R.string.novalidbrowserfound),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            4 -> {
                val viewIntent = Intent(Intent.ACTION_VIEW)
                viewIntent.data = privacyPolicyString.toUri()
                try {
                    startActivity(viewIntent)
                } catch (_: ActivityNotFoundException) {
                    Toast.makeText(applicationContext, getString(R.string.novalidbrowserfound), Toast.LENGTH_LONG).show()
                }
            }
            5 -> {
                AlertDialog.Builder(this)
                    .setTitle(getString(R.string.about))
                    .setMessage(getString(R.string.version) + " 1.8.6")
                    .setPositiveButton(getString(R.string.ok), null)
                    .setNeutralButton(getString(R.string.other_apps)) { _, _ -> openDeveloperPage() }
                    .create()
                    .show()
            }
            6 -> {
                // Launched through buyLauncher so the Buy result can hide the banner.
                val buyIntent = Intent(this, Buy::class.java)
                buyLauncher.launch(buyIntent)
            }
        }
        // Every item, handled or not, returns the superclass result.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Handles activity resumption, checking trial status and billing state again.
     */
    override fun onResume() {
        // Runs on first start as well as on every return, so trial and subscription state are
        // refreshed before ads are shown.
        super.onResume()
        // The trial check runs first because loadAds, called at the end of the asynchronous
        // billing query, reads isTrialActive.
        refreshTrialStatus()
        queryPurchases()
    }

    /**
     * Reads the gateway address from DHCP and loads the router's page in the WebView.
     */
    private fun loadRouterPage() {
        val wifiManager = applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
        // A null DHCP result is reported with a toast, and nothing loads.
        val dhcpInfo: DhcpInfo? = wifiManager.dhcpInfo
        if (dhcpInfo == null) {
            Toast.makeText(this, getString(R.string.couldnt_get_dhcp_info), Toast.LENGTH_LONG).show()
        } else {
            // The gateway goes to the view model, and the page uses whatever routerIp holds
            // afterwards; a null there ends the load with the parse-error toast.
            viewModel.updateRouterIp(intToIp(dhcpInfo.gateway))
            val ip = viewModel.routerIp.value
            val routerUrl = ip?.let { "http://$it" }
            
            if (ip == null) {
                Toast.makeText(this, getString(R.string.error_parsing_ip), Toast.LENGTH_LONG).show()
                return
            }
            
            getBinding.tvRouterIp.text = getString(R.string.routeripaddress) + " " + routerUrl
            // The WebView is attached before the no-Wi-Fi check, so the frame holds it even when
            // no page loads.
            getBinding.webviewFrame.addView(webView)

            if (!ip.contains("0.0.0.0")) {
                webView.isVerticalScrollBarEnabled = true
                webView.isHorizontalScrollBarEnabled = true
                webView.isScrollbarFadingEnabled = true
                val pageLoadTrace = Firebase.performance.newTrace("router_page_loading")
                webView.webViewClient = object : WebViewClient() {
                    @Suppress("DEPRECATION")
                    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                        return !url.contains(ip)
                    }

                    // Ends the trace started just before loadUrl and hides the progress bar.
                    override fun onPageFinished(view: WebView, url: String) {
                        Log.d(TAG, "WebView has finished loading")
                        pageLoadTrace.stop()
                        getBinding.progressBar.visibility = View.INVISIBLE
                    }

                    override fun onReceivedError(
                        view: WebView,
                        request: WebResourceRequest,
                        error: WebResourceError
                    ) {
                        // A failed sub-resource, such as the favicon, leaves the page working.
                        if (!request.isForMainFrame) return
                        Log.d(TAG, "Received error $error")
                        Toast.makeText(this@Main, "Error!", Toast.LENGTH_LONG).show()
                    }

                    override fun onReceivedHttpAuthRequest(
                        view: WebView,
                        handler: HttpAuthHandler,
                        host: String,
                        realm: String
                    ) {
                        // The first prompt, at a count of 0, shows no error. A repeat prompt after
                        // a Login press means the last credentials were refused, so a
                        // wrong-password toast appears.
                        if (viewModel.loginAttempts > 0) {
                            Toast.makeText(
                                this@Main,
                                R.string.wronguserpassword,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        // Counts 0, 1 and 2 show the dialog, while 3 cancels the request with no
                        // dialog. Refresh, the dialog's Cancel button and backing out each reset
                        // the count.
                        if (viewModel.loginAttempts >= 3) {
                            handler.cancel()
                            return
                        }
                        
                        (loginDialogView.parent as? ViewGroup)?.removeView(loginDialogView)
                        // The dialog reuses loginDialogView, which the preceding removeView
                        // detaches from any earlier dialog because a view can have only one
                        // parent; its fields already hold credentials filled from the model
                        // spinner.
                        AlertDialog.Builder(this@Main)
                            .setView(loginDialogView)
                            .setNegativeButton(getString(R.string.cancel)) { _, _ ->
                                viewModel.loginAttempts = 0
                                handler.cancel()
                            }
                            .setPositiveButton(getString(R.string.login)) { _, _ ->
                                viewModel.loginAttempts++
                                val user = loginUsername.text.toString().trim()
                                // Both values are trimmed before being sent.
                                val pass = loginPassword.text.toString().trim()
                                // If the server rejects these credentials, the next auth request
                                // sees the raised count.
                                handler.proceed(user, pass)
                            }
                            .setOnCancelListener {
                                // Backing out resets the counter and cancels the request.
                                viewModel.loginAttempts = 0
                                handler.cancel()
                            }
                            .create()
                            .show()
                            
                        // Hidden so the picker card does not cover the page during login; the
                        // behaviour was made hideable in onCreate, which STATE_HIDDEN needs.
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                    }

                    override fun onReceivedHttpError(
                        view: WebView,
                        request: WebResourceRequest,
                        errorResponse: WebResourceResponse
                    ) {
                        // HTTP error responses are only logged; the WebView still shows whatever
                        // the server returned.
                        Log.d(TAG, "Received HTTP error $errorResponse")
                    }

                    override fun onReceivedSslError(
                        view: WebView,
                        handler: SslErrorHandler,
                        error: SslError
                    ) {
                        Log.d(TAG, "Received SSL error $error")
                        Toast.makeText(this@Main, "SSL error!", Toast.LENGTH_LONG).show()
                    }
                }
                webView.webChromeClient = object : WebChromeClient() {
                    // Reads the WebView's own progress rather than the parameter; the bar is shown
                    // on each update and hidden again at 100.
                    override fun onProgressChanged(view: WebView, progress: Int) {
                        val progressBar = getBinding.progressBar
                        progressBar.visibility = View.VISIBLE
                        progressBar.progress = view.progress
                        if (view.progress == 100) {
                            progressBar.visibility = View.INVISIBLE
                        }
                    }
                }
                // JavaScript, DOM storage and database storage are enabled. Wide viewport with
                // overview mode fits the page to the screen width, and pinch zoom works while the
                // on-screen zoom buttons stay hidden.
                webView.settings.javaScriptEnabled = true
                webView.settings.loadWithOverviewMode = true
                webView.settings.useWideViewPort = true
                webView.settings.builtInZoomControls = true
                webView.settings.displayZoomControls = false
                webView.settings.domStorageEnabled = true
                webView.settings.javaScriptCanOpenWindowsAutomatically = true
                webView.settings.databaseEnabled = true
                // Started right before loadUrl, so the trace spans the page load until
                // onPageFinished stops it.
                pageLoadTrace.start()
                // Loads the gateway root over plain http.
                webView.loadUrl("http://$ip")
            } else {
                Toast.makeText(
                    applicationContext,
                    getString(R.string.nowifi),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Configures both the main and dialog spinners for selecting brands and models.
     */
    private fun setupSpinners() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setupToolbar()
        }

        getBinding.brandsSpinner.adapter = brandsAdapter
        getBinding.modelsSpinner.adapter = modelsAdapter

        // One listener object serves both the main and the dialog brand spinner, so a choice in
        // either one loads models and updates the shared fields the same way.
        val brandSpinnerListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
                getBinding.tvUsername.text = ""
                getBinding.tvPassword.text = ""
                Log.d(TAG, "onNothingSelected")
            }

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View,
                position: Int,
                id: Long
            ) {
                val brand = brandsAdapter.getItem(position)
                // Requests the models for the brand's id; the brand name is saved only for
                // selections made while isSelectionEnabled is true.
                viewModel.loadModels(brand.id)
                if (isSelectionEnabled) viewModel.putStringPref("brand", brand.name)

                // The shown credentials are cleared until a model is selected.
                getBinding.tvUsername.text = ""
                getBinding.tvPassword.text = ""
                Log.d(TAG, "Selected brand: " + brand.name)
                // Reapplies the saved model to both model spinners with saving turned off, falling
                // back to position 0, the same way the models observer does.
                val model: String? = viewModel.getStringPref("model")
                Log.d(TAG, "onCreate: user's model $model")
                isSelectionEnabled = false
                if (!model.isNullOrEmpty()) {
                    getBinding.modelsSpinner.setSelection(modelsAdapter.positionOf(model), true)
                    dialogModelSpinner.setSelection(modelsAdapter.positionOf(model), true)
                } else {
                    getBinding.modelsSpinner.setSelection(0)
                    dialogModelSpinner.setSelection(0)
                }
                isSelectionEnabled = true
            }
        }

        // Shared by the main and dialog model spinners, like the brand listener.
        val modelSpinnerListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
                getBinding.tvUsername.text = ""
                getBinding.tvPassword.text = ""
                Log.d(TAG, "onNothingSelected")
            }

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View,
                position: Int,
                id: Long
            ) {
                val model = modelsAdapter.getItem(position)
                Log.d(TAG, "onItemSelected: selected $model")
                // Saves the model name only for selections made while isSelectionEnabled is true.
                if (isSelectionEnabled) viewModel.putStringPref("model", model.name)

                Log.d(TAG, "onItemSelected: username ${model.username} password ${model.password}")
                // A null username or password shows the none string, and the same text is copied
                // into the login dialog fields, so the dialog starts with the model's defaults.
                getBinding.tvUsername.text = model.username?.trim() ?: getString(R.string.none)
                getBinding.tvPassword.text = model.password?.trim() ?: getString(R.string.none)
                loginUsername.setText(model.username?.trim() ?: getString(R.string.none))
                loginPassword.setText(model.password?.trim() ?: getString(R.string.none))
            }
        }

        getBinding.brandsSpinner.onItemSelectedListener = brandSpinnerListener
        getBinding.modelsSpinner.onItemSelectedListener = modelSpinnerListener
        
        // Wire up the dialog spinners
        loginDialogView = layoutInflater.inflate(R.layout.dialog_login, getBinding.webviewFrame, false)
        // The dialog layout is inflated with webviewFrame as its parent for layout params but is
        // not attached to it, so it can later become an AlertDialog's content.
        dialogBrandSpinner = loginDialogView.findViewById(R.id.dialogBrandSpinner)
        dialogBrandSpinner.adapter = brandsAdapter
        dialogModelSpinner = loginDialogView.findViewById(R.id.dialogModelSpinner)
        dialogModelSpinner.adapter = modelsAdapter
        loginUsername = loginDialogView.findViewById(R.id.loginUsername)
        loginPassword = loginDialogView.findViewById(R.id.loginPassword)
        // Sharing the listeners makes a pick in the dialog act on the main credential views and
        // the preferences, just like a pick in the main spinners.
        dialogBrandSpinner.onItemSelectedListener = brandSpinnerListener
        dialogModelSpinner.onItemSelectedListener = modelSpinnerListener
    }

    /**
     * Sets the toolbar as the support action bar.
     */
    private fun setupToolbar() {
        // Called only on API 21 and above.
        setSupportActionBar(getBinding.toolbar)
    }

    /**
     * Displays a balloon-based guided tour for first-time users.
     */
    private fun showGuidedTour() {
        val r = Rect()
        window.decorView.getWindowVisibleDisplayFrame(r)
        // The top of the visible frame is taken as the status bar height, and its gap to the
        // content view's top as the title bar height; for example, a frame top of 24 and a content
        // top of 80 give 56.
        val statusBarHeight = r.top
        val contentViewTop =
            window.findViewById<View>(android.R.id.content).top
        // abs keeps the value non-negative whichever of the two tops is larger.
        val titleBarHeight = kotlin.math.abs(contentViewTop - statusBarHeight)

        // Screen positions of the three highlighted views, each stored as x then y; the y value is
        // shifted up by the title bar height for the overlays.
        val brandsLocationOnScreen = IntArray(2)
        getBinding.brandsSpinner.getLocationOnScreen(brandsLocationOnScreen)
        
        val modelsLocationOnScreen = IntArray(2)
        getBinding.modelsSpinner.getLocationOnScreen(modelsLocationOnScreen)
        
        val detailsLocationOnScreen = IntArray(2)
        getBinding.llDetails.getLocationOnScreen(detailsLocationOnScreen)

        // Width and height of Int.MIN_VALUE let the balloon wrap its content
        val balloon1 = Balloon.Builder(this)
            .setAlpha(1.0f)
            .setArrowOrientation(ArrowOrientation.BOTTOM)
            .setArrowPosition(0.2f)
            .setArrowSize(15)
            .setBalloonAnimation(BalloonAnimation.OVERSHOOT)
            .setBalloonOverlayAnimation(BalloonOverlayAnimation.FADE)
            .setBackgroundColorResource(R.color.black_800)
            .setCornerRadius(4f)
            .setHeight(Int.MIN_VALUE)
            .setIsVisibleOverlay(true)
            .setLifecycleOwner(this)
            .setOverlayColorResource(R.color.transp_black_800)
            .setOverlayShape(BalloonOverlayRoundRect(10f, 10f))
            .setOverlayPosition(Point(brandsLocationOnScreen[0], brandsLocationOnScreen[1] - titleBarHeight))
            .setPadding(10)
            .setTextSize(16f)
            .setTextColorResource(R.color.white_50)
            .setText(getString(R.string.tour1))
            .setWidth(Int.MIN_VALUE)
            .build()
        // Same style as the first balloon, with the arrow at 80 percent of the width, pointing at
        // the model spinner.
        val balloon2 = Balloon.Builder(this)
            .setAlpha(1.0f)
            .setArrowOrientation(ArrowOrientation.BOTTOM)
            .setArrowPosition(0.8f)
            .setArrowSize(15)
            .setBalloonAnimation(BalloonAnimation.OVERSHOOT)
            .setBalloonOverlayAnimation(BalloonOverlayAnimation.FADE)
            .setBackgroundColorResource(R.color.black_800)
            .setCornerRadius(4f)
            .setHeight(Int.MIN_VALUE)
            .setIsVisibleOverlay(true)
            .setLifecycleOwner(this)
            .setOverlayColorResource(R.color.transp_black_800)
            .setOverlayShape(BalloonOverlayRoundRect(10f, 10f))
            .setOverlayPosition(Point(modelsLocationOnScreen[0], modelsLocationOnScreen[1] - titleBarHeight))
            .setPadding(10)
            .setTextSize(16f)
            .setTextColorResource(R.color.white_50)
            .setText(getString(R.string.tour2))
            .setWidth(Int.MIN_VALUE)
            .build()
        // Highlights the credentials area, with the arrow centred.
        val balloon3 = Balloon.Builder(this)
            .setAlpha(1.0f)
            .setArrowOrientation(ArrowOrientation.BOTTOM)
            .setArrowPosition(0.5f)
            .setArrowSize(15)
            .setBalloonAnimation(BalloonAnimation.OVERSHOOT)
            .setBalloonOverlayAnimation(BalloonOverlayAnimation.FADE)
            .setBackgroundColorResource(R.color.transp_black_800)
            .setCornerRadius(4f)
            .setHeight(Int.MIN_VALUE)
            .setIsVisibleOverlay(true)
            .setLifecycleOwner(this)
            .setOverlayColorResource(R.color.black_800)
            .setOverlayShape(BalloonOverlayRoundRect(10f, 10f))
            .setOverlayPosition(Point(detailsLocationOnScreen[0], detailsLocationOnScreen[1] - titleBarHeight))
            .setPadding(10)
            .setTextSize(16f)
            .setTextColorResource(R.color.white_50)
            .setText(getString(R.string.tour3))
            .setWidth(Int.MIN_VALUE)
            .build()

        // relayShowAlignBottom shows balloon2 below the model spinner once balloon1 is dismissed
        // and returns balloon2, so the next call chains balloon3 below llDetails after balloon2.
        val tourGuideBalloon = balloon1.relayShowAlignBottom(balloon2, getBinding.modelsSpinner)
        tourGuideBalloon.relayShowAlignBottom(balloon3, getBinding.llDetails)
        // Only the first balloon is shown directly, above the brand spinner.
        balloon1.showAlignTop(getBinding.brandsSpinner)
        
        // The tour counts as taken only when the last balloon is dismissed, so leaving earlier
        // shows the tour again on the next launch, and the router page does not load this time.
        balloon3.setOnBalloonDismissListener {
            viewModel.putBooleanPref("guided_tour_taken", true)
            loadRouterPageSafely()
        }
    }
    
    /**
     * Calls [loadRouterPage], showing a message when no WebView is available.
     */
    private fun loadRouterPageSafely() {
        // Any exception from loadRouterPage, including those from attaching or configuring the
        // WebView, ends in a toast instead of a crash.
        try {
            loadRouterPage()
        } catch (e: Exception) {
            // A failure whose message mentions "webview" shows the no-web-view message; any other
            // shows the page-load error.
            if (e.message?.contains("webview") == true) {
                Toast.makeText(
                    this@Main, (getString(R.string.no_webview_available)),
                    Toast.LENGTH_LONG
                ).show()
            } else {
                Toast.makeText(this@Main, getString(R.string.error_heading), Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Helper to destroy and nullify the AdMob banner to prevent memory leaks.
     */
    private fun releaseBannerAd() {
        // Detaching the banner from its parent before destroy lets a new banner be added to
        // adContainer; the field is nulled even when no banner existed.
        bannerAd?.let {
            val parent = it.parent
            if (parent != null) {
                (parent as ViewGroup).removeView(it)
            }
            it.destroy()
        }
        bannerAd = null
    }

    /**
     * Helper to calculate the ad size, falling back to the screen width when the container has no width yet.
     */
    private fun createAdSize(): AdSize {
        val density = resources.displayMetrics.density
        var adWidthPixels = getBinding.adContainer.width.toFloat()

        // A width of 0 means the container has not been measured yet.
        if (adWidthPixels == 0f) {
            // Fallback to screen width if container not measured
            adWidthPixels = resources.displayMetrics.widthPixels.toFloat()
        }

        // Converts pixels to density-independent units; for example, 1080 px at density 3.0
        // requests a banner 360 dp wide.
        val adWidth = (adWidthPixels / density).toInt()
        // The SDK picks the height for the current orientation from that width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

    companion object {
        /**
         * Tag for every log call in this activity.
         */
        private const val TAG = "RSPMain"
    }
}
