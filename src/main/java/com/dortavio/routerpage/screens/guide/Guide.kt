/*
 * Shows a guide screen: a fixed list of guide entries in a vertical list, plus a banner ad whose
 * presence follows the app-wide subscription flow. onCreate inflates the binding, which every
 * other member reads through getBinding, then starts collecting the subscription flow. Each
 * emitted value goes to updateAdVisibility: subscribed hides the container and destroys the
 * banner, unsubscribed shows the container and builds a new banner after ads initialization.
 * Banner events are logged to analytics, and onResume asks the app object to check and send its
 * last event.
 */
package com.dortavio.routerpage.screens.guide

import databinding.GuideBinding
import model.GuideItem
import model.GuideViewModel
import adapter.GuideAdapter
import config.AdConfig

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.dortavio.routerpage.R
import com.dortavio.routerpage.RSPApp

import kotlinx.coroutines.launch

class Guide : AppCompatActivity() {

    /**
     * Stays null until onCreate inflates it, so any member reading getBinding must run after that
     * point.
     */
    private var binding: GuideBinding? = null
    /**
     * Holds only the most recently built banner; it is destroyed when the user subscribes and
     * again in onDestroy.
     */
    private var adView: AdView? = null
    private lateinit var viewModel: GuideViewModel
    private lateinit var adapter: GuideAdapter
    /**
     * The !! throws a NullPointerException if this is read before onCreate assigns binding.
     */
    private val getBinding get() = binding!!

    // Adaptive banner size based on the container width, falling back to the screen width
    private fun getAdSize(): AdSize {
        val density = resources.displayMetrics.density
        // Width is 0 before the container has been laid out, which selects the screen-width
        // fallback on the next line.
        val containerWidth = getBinding.adContainer.width.toFloat()
        val adWidthPixels = if (containerWidth == 0f) resources.displayMetrics.widthPixels.toFloat() else containerWidth
        // The width is converted from pixels to dp and truncated. For example, 1080 px at density
        // 2.75 gives 392.7, which becomes 392 dp.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (adWidthPixels / density).toInt())
    }

    private fun updateAdVisibility(isSubscribed: Boolean) {
        if (isSubscribed) {
            getBinding.adContainer.visibility = View.GONE
            // The banner is destroyed and taken out of the hidden container.
            adView?.destroy()
            getBinding.adContainer.removeAllViews()
        } else {
            getBinding.adContainer.visibility = View.VISIBLE
            // The test device IDs are set before initialization, so ad requests from those devices
            // are configured as test requests.
            MobileAds.setRequestConfiguration(RequestConfiguration.Builder().setTestDeviceIds(AdConfig.testDeviceIds()).build())
            // Each unsubscribed emission initializes again and builds a new banner in the emptied
            // container.
            MobileAds.initialize(this@Guide) {
                // The lambda does not rebind this, so the AdView is built with the activity as its
                // context.
                val banner = AdView(this)
                adView = banner
                banner.adUnitId = getString(R.string.admob_id_test_banner)
                banner.setAdSize(getAdSize())
                val adRequest = AdRequest.Builder().build()
                // The view is added and the ad is loaded inside a posted UI-thread block, keeping
                // view changes on the main thread.
                runOnUiThread {
                    getBinding.adContainer.addView(banner)
                    try {
                        banner.loadAd(adRequest)
                    } catch (e: Exception) {
                        // Loading failures are ignored
                    }
                    // Each ad callback logs one analytics event with no parameters.
                    banner.adListener = object : AdListener() {
                        override fun onAdLoaded() {
                            Firebase.analytics.logEvent("ad_loaded", null)
                        }
                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            Firebase.analytics.logEvent("ad_failed", null)
                        }
                        override fun onAdOpened() {
                            Firebase.analytics.logEvent("ad_opened", null)
                        }
                        override fun onAdClicked() {
                            Firebase.analytics.logEvent("ad_clicked", null)
                        }
                        override fun onAdClosed() {
                            Firebase.analytics.logEvent("ad_closed", null)
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GuideBinding.inflate(layoutInflater)
        this.setContentView(getBinding.root)

        // The ViewModel is scoped to this activity, so it is kept across configuration changes.
        viewModel = ViewModelProvider(this).get(GuideViewModel::class.java)

        setSupportActionBar(getBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The toolbar's up arrow goes through the back dispatcher, so it behaves like the system
        // back action.
        getBinding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        title = getString(R.string.txtGuide)

        // The list order is the display order. Each entry passes its two integer arguments
        // straight to GuideItem.
        val guideList = listOf(
            GuideItem(2131755139, 2131755113),
            GuideItem(2131755138, 2131755112),
            GuideItem(2131755157, 2131755128),
            GuideItem(2131755142, 2131755116),
            GuideItem(2131755153, 2131755125),
            GuideItem(2131755144, 2131755118),
            GuideItem(2131755140, 2131755114),
            GuideItem(2131755135, 2131755109),
            GuideItem(2131755143, 2131755117),
            GuideItem(2131755154, 2131755126),
            GuideItem(2131755160, 2131755130),
            GuideItem(2131755159, 2131755129),
            GuideItem(2131755136, 2131755110),
            GuideItem(2131755162, 2131755132),
            GuideItem(2131755155, 2131755127),
            GuideItem(2131755145, 2131755119),
            GuideItem(2131755161, 2131755131),
            GuideItem(2131755134, 2131755108),
            GuideItem(2131755147, 2131755120),
            GuideItem(2131755152, 2131755124),
            GuideItem(2131755149, 2131755122),
            GuideItem(2131755163, 2131755133),
            GuideItem(2131755150, 2131755123),
            GuideItem(2131755137, 2131755111),
            GuideItem(2131755141, 2131755115),
            GuideItem(2131755148, 2131755121)
        )

        // The adapter receives the activity as its context and the fixed list built above.
        adapter = GuideAdapter(this, guideList)
        getBinding.recyclerView.adapter = adapter
        getBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Collection is tied to lifecycleScope, so it is cancelled when the activity is destroyed.
        // Every emitted value re-runs updateAdVisibility.
        lifecycleScope.launch {
            RSPApp.getInstance().flowIsSubscribed.collect { isSubscribed ->
                updateAdVisibility(isSubscribed)
            }
        }
    }

    override fun onDestroy() {
        // The banner is released before the superclass tears the activity down.
        adView?.destroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs every time the screen returns to the foreground, not only on first launch.
        RSPApp.getInstance().checkAndSendLastEvent()
    }
}
