/*
 * Hosts a Wi-Fi router's web page in a WebView and helps the user log in to it with default
 * credentials picked by brand and model. onCreate wires the spinners, the WebView and the LiveData
 * observers, then starts the consent check and queues the guided tour. After the tour check,
 * tryFetchGateway reads the DHCP gateway and hands it to the view model, and the routerIp observer
 * loads that address. Each error-free page finish starts a purchase query and, unless the app is
 * ad-free, an interstitial ad. The adShown and listenForSelection flags are shared across these
 * callbacks and guard against repeat ads and unwanted preference writes.
 */
package com.dortavio.routerpage.screens.main

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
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
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.Firebase
import com.google.firebase.perf.performance
import com.google.firebase.perf.metrics.Trace
import com.dortavio.routerpage.R
import com.dortavio.routerpage.screens.buy.Buy
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.overlay.BalloonOverlayAnimation
import com.skydoves.balloon.overlay.BalloonOverlayRoundRect
import app.spinner.BrandSpinnerAdapter
import app.spinner.ModelSpinnerAdapter
import databinding.ActivityMainBinding
import catalog.Brand
import catalog.Model
import viewmodels.MainViewModel
import kotlin.math.abs

class Main : AppCompatActivity() {

    /**
     * Filled from the login dialog view in setupSpinners and read both by the model listener and
     * by the HTTP auth dialog's login button.
     */
    private lateinit var loginUsername: EditText
    private lateinit var loginPassword: EditText
    private lateinit var dialogModelSpinner: Spinner
    private lateinit var dialogBrandSpinner: Spinner
    /**
     * A single dialog view is inflated once and reused by every HTTP auth dialog, so its spinners
     * and fields keep their state between prompts.
     */
    private lateinit var loginDialogView: View
    /**
     * Both adapters are shared by the toolbar spinners and the dialog spinners, so a reload
     * through setItems shows up in both places.
     */
    private lateinit var modelsAdapter: ModelSpinnerAdapter
    private lateinit var brandsAdapter: BrandSpinnerAdapter
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    private lateinit var viewModel: MainViewModel
    /**
     * Set in onCreate and cleared in onDestroy; the binding property below throws if it is read
     * outside that window.
     */
    private var _binding: ActivityMainBinding? = null
    /**
     * Kept from onCreateOptionsMenu, which rebuilds its items on each invalidateOptionsMenu.
     */
    private var optionsMenu: Menu? = null
    private lateinit var routerWebView: WebView
    private lateinit var errorPage: View
    private lateinit var noWifiPage: View
    /**
     * While false, spinner selections made by code do not overwrite the saved "brand" and "model"
     * preferences if they reach the listeners before it is set back to true.
     */
    private var listenForSelection = true
    /**
     * True from the start of showGuidedTour until its last balloon is dismissed; HTTP auth prompts
     * are deferred during that time.
     */
    private var tourActive = false
    /**
     * Set when an auth prompt arrives during the tour, so that the gateway fetch runs again after
     * the tour ends.
     */
    private var pendingReload = false
    /**
     * Public so InterstitialAdCallback can set it once an ad is on screen; after that, page
     * finishes in this activity no longer query purchases or load ads.
     */
    var adShown = false
    /**
     * Reset in onPageStarted and set by the error callbacks; onPageFinished reads it to choose
     * between the error page and the WebView.
     */
    private var hasLoadError = false
    /**
     * Text shown on the error page, written by the same error callbacks that set hasLoadError.
     */
    private var errorMessage = ""
    private lateinit var consentInformation: ConsentInformation
    /**
     * Holds the most recently loaded consent form; it is replaced on every load.
     */
    private var consentForm: ConsentForm? = null
    /**
     * Passed to the ads request configuration in loadInterstitialAd before the SDK is initialized.
     */
    private val testDeviceIds =
        arrayListOf("6D8D8789E944C2DEAD089E6A060DD1A0",
            "811891CAD638F3B10144626E30E7ED7B",
            "A9069F2B4F0EC8D857F9C922C86E3B56",
            "A8546FAE73BD15D4B94B30D425FDC17D")


    /**
     * Binds the shared adapters and listeners to both spinner pairs and creates the login dialog
     * view. It ends by configuring the WebView, so routerWebView must already exist when this
     * runs.
     */
    private fun setupSpinners() {
        // The toolbar is installed as the action bar only on API 21 and above.
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.LOLLIPOP) {
            setupToolbar()
        }

        binding.apply {
            brandsSpinner.adapter = brandsAdapter
            modelsSpinner.adapter = modelsAdapter

            // One listener object serves both the toolbar brand spinner and the dialog brand
            // spinner.
            val brandSpinnerItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(adapter: AdapterView<*>?, view: View,
                                            position: Int, id: Long) {

                    val selected = brandsAdapter.getItem(position)
                    // Changing the brand asks the view model for that brand's models; they arrive
                    // later through the models observer and onModelsLoaded.
                    viewModel.loadModels(selected.id)

                    if (listenForSelection) {
                        viewModel.putStringPref("brand", selected.name)
                    }

                    // Clears credentials left over from the previous brand until a model is
                    // picked.
                    binding.tvUsername.text = ""
                    binding.tvPassword.text = ""
                    Log.d(TAG, "Selected brand: ${selected.name}")

                    val userModel = viewModel.getStringPref("model")
                    Log.d(TAG, "onCreate: user's model $userModel")
                    // Turned off so the model reselection below does not save a model preference
                    // as a side effect.
                    listenForSelection = false

                    // Restores the saved model if there is one, otherwise falls back to the first
                    // entry, in both the toolbar and the dialog spinner.
                    if (userModel != null && userModel != "") {
                        binding.modelsSpinner.setSelection(modelsAdapter.positionOf(userModel), true)
                        dialogModelSpinner.setSelection(modelsAdapter.positionOf(userModel), true)
                    } else {
                        binding.modelsSpinner.setSelection(0)
                        dialogModelSpinner.setSelection(0)
                    }

                    listenForSelection = true

                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    binding.tvUsername.text = ""
                    binding.tvPassword.text = ""
                    Log.d(TAG, "onNothingSelected")
                }
            }

            // Shared by both model spinners as well; it copies the chosen model's credentials to
            // the on-screen labels and to the login dialog fields.
            val modelSpinnerItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(adapter: AdapterView<*>?, view: View,
                                            position: Int, id: Long) {
                    val selected = modelsAdapter.getItem(position)
                    Log.d(TAG, "onItemSelected: selected $selected")
                    if (listenForSelection) {
                        viewModel.putStringPref("model", selected.name)
                    }

                    Log.d(TAG, "onItemSelected: username ${selected.username}")

                    // A null username or password is shown as the "none" string, and surrounding
                    // whitespace is trimmed.
                    binding.tvUsername.text = selected.username?.trim() ?: getString(R.string.none)
                    binding.tvPassword.text = selected.password?.trim() ?: getString(R.string.none)

                    // These dialog fields are what the auth dialog's login button sends, so
                    // picking a model fills in the credentials it will try.
                    loginUsername.setText(selected.username?.trim() ?: getString(R.string.none))
                    loginPassword.setText(selected.password?.trim() ?: getString(R.string.none))
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    binding.tvUsername.text = ""
                    binding.tvPassword.text = ""
                    Log.d(TAG, "onNothingSelected")
                }
            }

            brandsSpinner.onItemSelectedListener = brandSpinnerItemSelectedListener
            modelsSpinner.onItemSelectedListener = modelSpinnerItemSelectedListener

            // Inflated with the frame as parent only to get layout parameters; attachToRoot is
            // false, so the dialog can host it later.
            loginDialogView = layoutInflater.inflate(R.layout.dialog_login, binding.webviewFrame, false)

            dialogBrandSpinner = loginDialogView.findViewById(R.id.dialogBrandSpinner)
            dialogBrandSpinner.adapter = brandsAdapter
            dialogModelSpinner = loginDialogView.findViewById(R.id.dialogModelSpinner)
            dialogModelSpinner.adapter = modelsAdapter
            loginUsername = loginDialogView.findViewById(R.id.loginUsername)
            loginPassword = loginDialogView.findViewById(R.id.loginPassword)

            // Assigning the same listeners keeps the dialog spinners and toolbar spinners on the
            // same code path and preferences.
            dialogBrandSpinner.onItemSelectedListener = brandSpinnerItemSelectedListener
            dialogModelSpinner.onItemSelectedListener = modelSpinnerItemSelectedListener

        }

        setupWebView()
    }


    /**
     * Starts the consent check: it asks the messaging platform for fresh consent status and times
     * the request with a Firebase Performance trace.
     */
    private fun requestConsentInfo() {
        val params = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()
        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        val consentInfoTrace = Firebase.performance.newTrace("request_consent_info_update")
        consentInfoTrace.start()
        // Success goes on to load a form; failure only stops the trace with an error result.
        consentInformation.requestConsentInfoUpdate(this, params,
            { onConsentInfoUpdated(consentInfoTrace) },
            { onConsentInfoError(consentInfoTrace, it) })
    }

    /**
     * Marks the trace as successful and loads a form only if the platform reports one is
     * available.
     */
    private fun onConsentInfoUpdated(consentInfoTrace: Trace) {
        consentInfoTrace.putAttribute("result", "success")
        consentInfoTrace.stop()
        if (consentInformation.isConsentFormAvailable) {
            loadConsentForm()
        }
    }

    private fun onConsentInfoError(consentInfoTrace: Trace, error: FormError?) {
        consentInfoTrace.putAttribute("result", "error")
        consentInfoTrace.stop()
    }

    /**
     * Reads the tour flag now, then posts the check to the root view so the tour is built after
     * the current onCreate pass, once the spinners have positions on screen.
     */
    private fun scheduleGuidedTour() {
        val taken = viewModel.getBooleanPref("guided_tour_taken")
        binding.root.post { onGuidedTourChecked(taken) }
    }

    /**
     * The gateway fetch runs whether or not the tour is shown, so the router page can start
     * loading behind the tour.
     */
    private fun onGuidedTourChecked(taken: Boolean) {
        if (!taken) {
            showGuidedTour()
        }
        tryFetchGateway()
    }

    /**
     * Returns early when the view model reports the app as ad-free; otherwise it sets the test
     * device configuration before initializing the ads SDK, and loads the interstitial only from
     * the initialization callback.
     */
    private fun loadInterstitialAd() {
        if (viewModel.isAdFree) {
            return
        }

        val adUnitId = getString(R.string.admob_interstitial_id)
        val adRequest = AdRequest.Builder().build()

        val configuration = RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
        MobileAds.setRequestConfiguration(configuration)

        MobileAds.initialize(this) { initializationStatus ->
            loadInterstitial(adUnitId, adRequest, initializationStatus)
        }
    }

    /**
     * Loads a consent form under its own performance trace; the success callback decides whether
     * to show it.
     */
    private fun loadConsentForm() {
        val loadFormTrace = Firebase.performance.newTrace("load_consent_form")
        loadFormTrace.start()
        UserMessagingPlatform.loadConsentForm(this,
            { onConsentFormLoaded(loadFormTrace, it) },
            { onConsentFormError(loadFormTrace, it) })
    }

    /**
     * A failed form load only closes the trace; nothing retries it here.
     */
    private fun onConsentFormError(loadFormTrace: Trace, error: FormError?) {
        loadFormTrace.putAttribute("result", "error")
        loadFormTrace.stop()
    }

    /**
     * The form is shown only while consent is REQUIRED. After the user dismisses it, the form is
     * loaded again through reloadConsentForm, so a fresh form is ready. The trace is stopped after
     * show is called, not after the user closes the form.
     */
    private fun onConsentFormLoaded(loadFormTrace: Trace, form: ConsentForm?) {
        consentForm = form
        loadFormTrace.putAttribute("result", "success")
        if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
            consentForm?.show(this) { reloadConsentForm(it) }
        }
        loadFormTrace.stop()
    }

    /**
     * Runs whenever the brands LiveData emits; it fills the shared adapter and restores the saved
     * brand in both brand spinners.
     */
    private fun onBrandsLoaded(brands: ArrayList<Brand>) {
        brandsAdapter.setItems(brands)
        val userBrand = viewModel.getStringPref("brand")
        Log.d(TAG, "user's brand $userBrand")
        if (userBrand != null && userBrand != "") {
            // The guard is off only around the programmatic selection so the restore does not save
            // the brand again.
            listenForSelection = false
            binding.brandsSpinner.setSelection(brandsAdapter.positionOf(userBrand), true)
            dialogBrandSpinner.setSelection(brandsAdapter.positionOf(userBrand), true)
            listenForSelection = true
        }
    }

    /**
     * Runs when the models LiveData emits after a brand change; it reselects the saved model, or
     * the first one when none is saved.
     */
    private fun onModelsLoaded(models: ArrayList<Model>) {
        modelsAdapter.setItems(models)
        val userModel = viewModel.getStringPref("model")
        Log.d(TAG, "onCreate: user's model $userModel")

        listenForSelection = false
        if (userModel != null && userModel != "") {
            binding.modelsSpinner.setSelection(modelsAdapter.positionOf(userModel), true)
            dialogModelSpinner.setSelection(modelsAdapter.positionOf(userModel), true)
        } else {
            binding.modelsSpinner.setSelection(0)
            dialogModelSpinner.setSelection(0)
        }
        listenForSelection = true
    }

    private fun onRouterAddressChanged(ipAddress: String) {
        if (!ipAddress.contains("0.0.0.0")) {
            // The frame holds exactly one page at a time: the WebView, the error page or the
            // no-Wi-Fi page.
            binding.webviewFrame.removeAllViews()
            binding.webviewFrame.addView(routerWebView)
            // The router is always loaded over plain HTTP at the bare gateway address.
            routerWebView.loadUrl("http://$ipAddress")
        } else {
            binding.webviewFrame.removeAllViews()
            binding.webviewFrame.addView(noWifiPage)
        }
    }

    private fun openBuyScreen(v: View?) {
        val myIntent = Intent(this, Buy::class.java)
        startActivity(myIntent)
    }

    /**
     * Opens the vendor page in an external browser and shows a toast when no app can handle the
     * link.
     */
    private fun openVendorSite(v: View?) {
        val browserIntent = Intent(Intent.ACTION_VIEW)
        browserIntent.data = Uri.parse("https://appmaker.example")
        try {
            startActivity(browserIntent)
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(
                applicationContext,
                getString(R.string.novalidbrowserfound), Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Logs an analytics event before opening the store listing, so the click is counted even if no
     * browser is found.
     */
    private fun openOtherApps(dlg: DialogInterface, which: Int) {
        val bundle = Bundle()
        bundle.putString("user_clicked_other_apps", "user clicked")
        viewModel.firebaseAnalytics.logEvent("other_apps", bundle)
        val browserIntent = Intent(Intent.ACTION_VIEW)
        browserIntent.data = Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper")
        try {
            startActivity(browserIntent)
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(
                applicationContext,
                applicationContext.getString(R.string.novalidbrowserfound), Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Reads the current DHCP lease from the Wi-Fi service and publishes its gateway to the view
     * model, whose routerIp observer then loads the page.
     */
    private fun fetchGateway() {
        val wifiManager = applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
        val dhcpInfo = wifiManager.dhcpInfo
        // Without DHCP info the user gets a toast and the router IP is left as it was.
        if (dhcpInfo == null) {
            Toast.makeText(this, getString(R.string.couldnt_get_dhcp_info), Toast.LENGTH_LONG)
                .show()
            return
        }
        val gatewayAddress = intToIpAddress(dhcpInfo.gateway)
        viewModel.updateRouterIp(gatewayAddress)
    }

    /**
     * Installs the page-loading and error callbacks, the HTTP auth login dialog, the progress bar
     * hook and the WebView settings. One performance trace object covers page loads: it is started
     * in onPageStarted and stopped in onPageFinished.
     */
    private fun setupWebView() {
        routerWebView.isVerticalScrollBarEnabled = true
        routerWebView.isHorizontalScrollBarEnabled = true
        routerWebView.isScrollbarFadingEnabled = true
        val loadingTrace = Firebase.performance.newTrace("router_page_loading")
        // Started when the page starts loading and stopped when it finishes.
        routerWebView.webViewClient =
            object : WebViewClient() {
                override fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(webView, url, favicon)
                    loadingTrace.start()
                    // Each new page load starts with a clean error state, so an earlier failure
                    // does not hide a later page.
                    this@Main.hasLoadError = false
                }

                override fun onPageFinished(view: WebView, url: String) {
                    Log.d(TAG, "WebView has finished loading")
                    // An error recorded during this load swaps the WebView for the error page with
                    // the stored code and message.
                    if (this@Main.hasLoadError) {
                        binding.webviewFrame.removeAllViews()
                        errorPage.findViewById<TextView>(R.id.tv_error_code_and_message).text =
                            this@Main.errorMessage
                        binding.webviewFrame.addView(errorPage)
                    } else {
                        binding.webviewFrame.removeAllViews()
                        binding.webviewFrame.addView(routerWebView)

                        // A successful load checks purchases and may show an ad, but only until
                        // the first ad has been shown.
                        if (!this@Main.adShown) {
                            this@Main.queryPurchases()
                        }

                    }

                    loadingTrace.stop()

                    binding.progressBar.visibility = View.INVISIBLE
                    // Rebuilds the options menu so the Back item matches the WebView's new
                    // history.
                    invalidateOptionsMenu()
                }

                override fun onReceivedError(
                    view: WebView,
                    request: WebResourceRequest, error: WebResourceError
                ) {
                    // A failed sub-resource, such as the favicon, leaves the page as it is.
                    if (!request.isForMainFrame) return
                    this@Main.hasLoadError = true
                    // On API 23 and above the message is built from the code and description;
                    // below that only a fixed text is used.
                    val errorMsg: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Log.d(
                            TAG,
                            "Received error " + error.errorCode + " - " + error.description
                        )
                        error.errorCode.toString() + " - " + error.description
                    } else {
                        Log.d(TAG, "Received error")
                        "General error"
                    }
                    this@Main.errorMessage = errorMsg

                }

                // HTTP error statuses on the main frame also count as failures; for example a 404
                // with reason "Not Found" is shown as "404 - Not Found".
                override fun onReceivedHttpError(
                    view: WebView, request: WebResourceRequest,
                    errorResponse: WebResourceResponse
                ) {
                    if (!request.isForMainFrame) return
                    this@Main.hasLoadError = true
                    val errorMsg: String
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Log.d(
                            TAG, "Received HTTP error "
                                    + errorResponse.statusCode + " - " + errorResponse.reasonPhrase
                        )
                        errorMsg = errorResponse.statusCode.toString() +
                                " - " + errorResponse.reasonPhrase
                    } else {
                        errorMsg = "HTTP error"
                        Log.d(TAG, "Received HTTP error")
                    }
                    this@Main.errorMessage = errorMsg

                }

                // SSL errors are not filtered by frame; any of them marks the load as failed with
                // a fixed message.
                override fun onReceivedSslError(
                    view: WebView, handler: SslErrorHandler,
                    error: SslError
                ) {
                    this@Main.hasLoadError = true
                    Log.d(TAG, "Received SSL error $error")
                    Log.d(TAG, "Received SSL error")
                    this@Main.errorMessage = "SSL error"
                }

                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    val ip = viewModel.routerIp.value ?: "0.0.0.0"
                    return if (!url.contains(ip)) {
                        true
                    } else false
                }

                // Shows the credentials dialog for each HTTP auth challenge. The view model's
                // loginAttempts counts logins sent since the last reset.
                override fun onReceivedHttpAuthRequest(
                    view: WebView, handler: HttpAuthHandler, host:
                    String, realm: String
                ) {

                    // During the guided tour the challenge is not answered; the gateway fetch is
                    // repeated after the tour ends.
                    if (tourActive) {
                        pendingReload = true
                        return
                    }

                    // A second challenge after a login means the previous credentials failed. For
                    // example, three rejected logins raise loginAttempts to 3, and the next
                    // challenge shows the toast and cancels without a dialog.
                    if (viewModel.loginAttempts > 0) Toast.makeText(
                        this@Main,
                        R.string.wronguserpassword, Toast.LENGTH_LONG
                    ).show()
                    if (viewModel.loginAttempts >= 3) {
                        handler.cancel()
                    } else {
                        val builder =
                            AlertDialog.Builder(this@Main)
                        // the login view is reused, so detach it from any previous dialog first
                        (loginDialogView.parent as? ViewGroup)?.removeView(loginDialogView)
                        // Cancel and back-out both reset the counter so the next challenge starts
                        // fresh; Login increments it and sends the trimmed field values.
                        builder.setView(loginDialogView)
                            .setNegativeButton(getString(R.string.cancel))
                            { _, _ ->
                                viewModel.loginAttempts = 0
                                handler.cancel()
                            }
                            .setPositiveButton(getString(R.string.login))
                            { _, _ ->
                                viewModel.loginAttempts = viewModel.loginAttempts + 1
                                handler.proceed(
                                    loginUsername.text.toString()
                                        .trim(), loginPassword.text
                                        .toString()
                                        .trim())
                            }
                            .setOnCancelListener { _ ->
                                viewModel.loginAttempts = 0
                                handler.cancel()
                            }
                        val dialog: AlertDialog = builder.create()
                        dialog.show()
                        // The bottom sheet with the credentials is hidden while the dialog is up,
                        // since the dialog holds the same spinners and fields.
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                    }
                }
            }

        routerWebView.webChromeClient =
            object : WebChromeClient() {
                // Shows the bar on each update and hides it at 100; the value is read from the
                // WebView itself rather than from the progress argument.
                override fun onProgressChanged(view: WebView, progress: Int) {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.progressBar.progress = view.progress
                    if (view.progress == 100) {
                        binding.progressBar.visibility = View.INVISIBLE
                    }
                }
            }

        // JavaScript, DOM storage and wide-viewport scaling are turned on, and zoom works by pinch
        // because the on-screen zoom buttons are hidden.
        val settings = routerWebView.settings
        settings.javaScriptEnabled = true
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        settings.domStorageEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.databaseEnabled = true
    }

    /**
     * Builds three balloons pointing at the brand spinner, the model spinner and the credentials
     * area, then shows them one after another. The tour counts as taken only when the last balloon
     * is dismissed.
     */
    private fun showGuidedTour() {
        tourActive = true
        val rect = Rect()
        window.decorView.getWindowVisibleDisplayFrame(rect)
        val statusBarHeight = rect.top
        val contentViewTop = window.findViewById<View>(android.R.id.content).top
        // Overlay positions are screen coordinates minus this offset. For example, a visible frame
        // top of 72 and a content top of 0 give 72, so a spinner at screen y 300 gets its overlay
        // at y 228.
        val titleBarHeight = abs(statusBarHeight - contentViewTop)

        val brandLocation = IntArray(2)
        binding.brandsSpinner.getLocationOnScreen(brandLocation)
        val modelLocation = IntArray(2)
        binding.modelsSpinner.getLocationOnScreen(modelLocation)
        val usernameLocation = IntArray(2)
        binding.llDetails.getLocationOnScreen(usernameLocation)

        // Every balloon is tied to the activity lifecycle and has a dimmed overlay with a rounded
        // cut-out placed over its target view.
        var balloonBuilder = Balloon.Builder(this)
            .setAlpha(1f)
            .setArrowOrientation(ArrowOrientation.BOTTOM)
            .setArrowPosition(0.2f)
            .setArrowSize(15)
            .setBalloonAnimation(BalloonAnimation.OVERSHOOT)
            .setBalloonOverlayAnimation(BalloonOverlayAnimation.FADE)
            .setBackgroundColorResource(R.color.black_800)
            .setCornerRadius(4f)
            .setHeight(Integer.MIN_VALUE)
            .setIsVisibleOverlay(true)
            .setLifecycleOwner(this)
            .setOverlayColorResource(R.color.transp_black_800)
            .setOverlayShape(BalloonOverlayRoundRect(10f, 10f))
            .setOverlayPosition(Point(brandLocation[0], brandLocation[1] - titleBarHeight))
            .setPadding(10)
            .setTextSize(16f)
            .setTextColorResource(R.color.white_50)
        val brandTextBalloon =
            balloonBuilder.setText(getString(R.string.tour1)).setWidth(Integer.MIN_VALUE).build()

        balloonBuilder = Balloon.Builder(this)
            .setAlpha(1f)
            .setArrowOrientation(ArrowOrientation.BOTTOM).setArrowPosition(0.8f).setArrowSize(15).setBalloonAnimation(BalloonAnimation.OVERSHOOT).setBalloonOverlayAnimation(BalloonOverlayAnimation.FADE)
            .setBackgroundColorResource(R.color.black_800).setCornerRadius(4f).setHeight(Integer.MIN_VALUE).setIsVisibleOverlay(true).setLifecycleOwner(this)
            .setOverlayColorResource(R.color.transp_black_800)
            .setOverlayShape(BalloonOverlayRoundRect(10f, 10f))
            .setOverlayPosition(Point(modelLocation[0], modelLocation[1] - titleBarHeight))
            .setPadding(10).setTextSize(16f).setTextColorResource(R.color.white_50)
        val modelTextBalloon =
            balloonBuilder.setText(getString(R.string.tour2)).setWidth(Integer.MIN_VALUE).build()

        // Unlike the first two balloons, this one takes transp_black_800 as its background and
        // black_800 as its overlay color.
        balloonBuilder = Balloon.Builder(
            this
        ).setAlpha(1f).setArrowOrientation(ArrowOrientation.BOTTOM).setArrowPosition(0.5f).setArrowSize(15).setBalloonAnimation(BalloonAnimation.OVERSHOOT).setBalloonOverlayAnimation(BalloonOverlayAnimation.FADE).setBackgroundColorResource(
            R.color.transp_black_800
        ).setCornerRadius(4f).setHeight(Integer.MIN_VALUE).setIsVisibleOverlay(true).setLifecycleOwner(this).setOverlayColorResource(R.color.black_800).setOverlayShape(
            BalloonOverlayRoundRect(10f, 10f)
        ).setOverlayPosition(Point(usernameLocation[0], usernameLocation[1] - titleBarHeight)).setPadding(10).setTextSize(
            16f
        ).setTextColorResource(R.color.white_50)
        val usernameTextBalloon =
            balloonBuilder.setText(getString(R.string.tour3)).setWidth(Integer.MIN_VALUE).build()

        // chain the three tour balloons, then start with the brand one
        val relayedBalloon =
            brandTextBalloon.relayShowAlignBottom(modelTextBalloon, binding.modelsSpinner)
        // Each relay call returns the balloon to show next, so dismissing the brand balloon shows
        // the model balloon, and dismissing that shows the credentials balloon.
        relayedBalloon.relayShowAlignBottom(usernameTextBalloon, binding.llDetails)
        brandTextBalloon.showAlignTop(binding.brandsSpinner)
        usernameTextBalloon.setOnBalloonDismissListener {
            // Saving the flag here means a tour left before its last balloon runs again on the
            // next launch.
            viewModel.putBooleanPref("guided_tour_taken", true)
            tourActive = false
            // Replays the gateway fetch for an auth prompt that was skipped while the tour was up.
            if (pendingReload) tryFetchGateway()
        }
    }

    /**
     * Any exception from fetchGateway is caught and shown as a toast: the no-web-view message when
     * the message mentions "webview", else the page-load error.
     */
    private fun tryFetchGateway() {
        try {
            fetchGateway()
        } catch (e: Exception) {
            if (e.message?.contains("webview") == true) {
                Toast.makeText(this, getString(R.string.no_webview_available), Toast.LENGTH_LONG)
                    .show()
            } else {
                Toast.makeText(this, getString(R.string.error_heading), Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Setup order matters: the WebView exists before setupSpinners configures it, and the
     * observers are added only after setupSpinners, because onBrandsLoaded and onModelsLoaded use
     * the dialog spinners that it assigns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        routerWebView = WebView(this)

        // Both pages are inflated without a parent; they are swapped into the WebView frame later.
        errorPage = layoutInflater.inflate(R.layout.error_message, null)
        noWifiPage = layoutInflater.inflate(R.layout.nowifi_message, null)

        viewModel = ViewModelProvider(this).get(MainViewModel::class.java)

        brandsAdapter = BrandSpinnerAdapter(this)
        modelsAdapter = ModelSpinnerAdapter(this)
        bottomSheetBehavior = BottomSheetBehavior.from(binding.cvBottomSheet)
        bottomSheetBehavior.isHideable = true
        // The bottom sheet is hideable so the auth dialog can hide it, and it starts fully
        // expanded.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

        setupSpinners()

        viewModel.brands.observe(this)
        { onBrandsLoaded(it) }
        viewModel.models.observe(this)
        { onModelsLoaded(it) }
        viewModel.routerIp.observe(this)
        { onRouterAddressChanged(it) }

        requestConsentInfo()
        scheduleGuidedTour()
    }


    /**
     * Removing group 123 first lets every invalidateOptionsMenu rebuild the items without
     * duplicates. Item ids 1 to 5 are the cases handled in onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        optionsMenu = menu
        optionsMenu!!.removeGroup(123)
        // Back is offered only when the WebView has history to go back to.
        if (routerWebView.canGoBack()) {
            optionsMenu!!.add(123, 1, 1, R.string.back)?.setIcon(R.drawable.icon_back)
                ?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }

        optionsMenu!!.add(123, 2, 2, R.string.refresh)?.setIcon(R.drawable.icon_refresh)
            ?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        optionsMenu!!.add(123, 3, 3, R.string.open_in_browser)
            ?.setIcon(R.drawable.icon_open_external)
            ?.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)

        optionsMenu!!.add(123, 4, 4, "Privacy Policy")
            ?.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)

        optionsMenu!!.add(123, 5, 5, "About...")?.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The view model's resources and the WebView are released before the binding is cleared,
     * because the binding getter throws once it is null.
     */
    override fun onDestroy() {
        viewModel.cleanup()
        routerWebView.destroy()
        _binding = null
        super.onDestroy()
        Log.d(TAG, "onDestroy")
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        when (item.itemId) {
            1 -> {
                routerWebView.goBack()
            }

            // Refresh re-reads the gateway when no router IP is known and otherwise reloads the
            // page; either way the login counter is reset so the auth dialog appears again.
            2 -> {
                val ip = viewModel.routerIp.value ?: "0.0.0.0"
                if (ip.contains("0.0.0.0")) {
                    fetchGateway()
                } else {
                    routerWebView.reload()
                }
                viewModel.loginAttempts = 0// reset user/pw trials
            }

            // Opens the router address in an external browser, built the same way as the WebView
            // URL.
            3 -> {
                val browserIntent = Intent(Intent.ACTION_VIEW)
                browserIntent.data = Uri.parse(
                    "http://" + viewModel.routerIp
                        .value
                )
                try {
                    startActivity(browserIntent)
                } catch (ex: ActivityNotFoundException) {
                    Toast.makeText(
                        applicationContext,
                        getString(R.string.novalidbrowserfound), Toast.LENGTH_LONG
                    ).show()
                }

            }

            4 -> {
                val browserIntent = Intent(Intent.ACTION_VIEW)
                val url = getString(R.string.privacy_policy_url)
                browserIntent.data = Uri.parse(url)
                try {
                    startActivity(browserIntent)
                } catch (ex: ActivityNotFoundException) {
                    Toast.makeText(
                        applicationContext,
                        getString(R.string.novalidbrowserfound), Toast.LENGTH_LONG
                    ).show()
                }

            }

            // The remove-ads button is shown only when the app is not ad-free and opens the Buy
            // screen; the neutral button opens the developer's other apps.
            5 -> {
                val aboutDialogView = layoutInflater.inflate(R.layout.dialog_about, null)
                val vName = aboutDialogView.findViewById<TextView>(R.id.tv_version)
                vName.text = "1.9.0"

                val removeAdsButton = aboutDialogView.findViewById<MaterialButton>(R.id.bt_remove_ads)
                if (viewModel.isAdFree) {
                    removeAdsButton.visibility = View.GONE
                } else {
                    removeAdsButton.visibility = View.VISIBLE
                }
                removeAdsButton.setOnClickListener { view -> openBuyScreen(view) }

                val vendorLink = aboutDialogView.findViewById<TextView>(R.id.tv_nevrgivapp_hyperlink)
                vendorLink.setOnClickListener { view -> openVendorSite(view) }
                AlertDialog.Builder(this)
                    .setView(aboutDialogView)
                    .setPositiveButton(getString(R.string.ok), null)
                    .setNeutralButton(getString(R.string.other_apps))
                    {
                            dlg, which -> openOtherApps(dlg, which)
                    }
                    .create()
                    .show()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Refreshes the menu on return so the Back item matches the WebView's history.
     */
    override fun onResume() {
        super.onResume()
        invalidateOptionsMenu()
    }

    /**
     * Non-null access to the binding, valid only between onCreate and onDestroy.
     */
    private val binding: ActivityMainBinding
        get() = _binding!!

    private fun intToIpAddress(i: Int): String {
        return (i and 0xFF).toString() + "." +
                (i shr 8 and 0xFF) + "." +
                (i shr 16 and 0xFF) + "." +
                (i shr 24 and 0xFF)
    }

    /**
     * Called only after the ads SDK finishes initializing; a loaded ad is shown at once with
     * InterstitialAdCallback attached, which sets adShown.
     */
    private fun loadInterstitial(
        adUnitId: String,
        adRequest: AdRequest,
        initializationStatus: InitializationStatus
    ) {
        InterstitialAd.load(this, adUnitId, adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    Log.d(TAG, "Ad was loaded.")
                    interstitialAd.fullScreenContentCallback = InterstitialAdCallback(this@Main)
                    interstitialAd.show(this@Main)
                }

                // A failed load is only logged; adShown stays false, so the next error-free page
                // finish goes through the purchase query and ad load again.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d(TAG, adError.toString())
                }
            })
    }

    /**
     * Runs when the user dismisses a shown consent form and loads a new one; onConsentFormLoaded
     * shows it again only while consent is still required.
     */
    private fun reloadConsentForm(error: FormError?) {
        loadConsentForm()
    }

    /**
     * Connects to the billing client on each call and, once setup succeeds, reads subscription
     * purchases to set the view model's ad-free flag before starting the ad load. Nothing happens
     * after a failed setup.
     */
    private fun queryPurchases() {
        viewModel.billingClient
            .startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        val params =
                            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS)
                        viewModel.billingClient
                            .queryPurchasesAsync(
                                params.build()
                            ) { billingResult: BillingResult, list: MutableList<Purchase> ->
                                for (purchase: Purchase in list) {
                                    Log.d(TAG, purchase.toString())
                                    // A purchase of the "ad_free_version" product in state 1,
                                    // which the log reports as purchased, turns ad-free mode on.
                                    // State 2 is reported as pending and shows a dialog.
                                    if (purchase.products.contains("ad_free_version") &&
                                        purchase.purchaseState == 1
                                    ) {
                                        Log.d(TAG, "Purchased. ${purchase.purchaseState}=1")
                                        viewModel.isAdFree = true
                                    } else if (purchase.products.contains("ad_free_version") &&
                                        purchase.purchaseState == 2
                                    ) {
                                        // The purchase callback is not assumed to run on the main
                                        // thread, so the dialog is posted to the UI thread.
                                        runOnUiThread {
                                            AlertDialog.Builder(this@Main)
                                                .setTitle(
                                                    getString(R.string.transaction_incomplete)
                                                )
                                                .setMessage(
                                                    getString(
                                                        R.string.transaction_incomplete_message
                                                    )
                                                )
                                                .show()
                                        }
                                        Log.d(TAG, "Purchase pending")
                                    }
                                }
                                // Only an empty list clears ad-free mode; a list without the
                                // ad-free product leaves the flag as it was.
                                if (list.size == 0) {
                                    Log.d(TAG, "purchase list empty")
                                    viewModel.isAdFree = false
                                }
                                // Runs after the flag is updated, so loadInterstitialAd's ad-free
                                // check sees the result of this query.
                                this@Main.loadInterstitialAd()
                            }
                    }
                }

                override fun onBillingServiceDisconnected() {

                }
            })
    }

    /**
     * Makes the binding's toolbar the action bar so the options menu items appear on it.
     */
    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
    }

    companion object {
        /**
         * Log tag shared with InterstitialAdCallback through its import of Main.Companion.TAG.
         */
        const val TAG = "RSPMain"
    }

}
