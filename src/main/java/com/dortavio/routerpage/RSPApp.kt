package com.dortavio.routerpage

import android.app.Application
import androidx.preference.PreferenceManager
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The application: holds the app-wide subscription state and sends the daily usage event.
 */
class RSPApp : Application() {

    /**
     * Internal so that writes come from this module only, such as MainViewModel.isAdFree. Other
     * code reads the read-only flow below.
     */
    internal val subscribed = MutableStateFlow(false)

    /** False until a purchase check finds the ad-free subscription. */
    val flowIsSubscribed: StateFlow<Boolean> = subscribed

    override fun onCreate() {
        super.onCreate()
        // Set before any activity starts. Calling getInstance before this point throws
        // UninitializedPropertyAccessException, because instance is lateinit.
        instance = this
    }

    /** Sends one usage event a day at most, remembering the day in the default preferences. */
    fun checkAndSendLastEvent() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        // Locale.US keeps the digits ASCII, so the stored day compares equal in any locale. The
        // day follows the device time zone.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        if (prefs.getString("last_event_day", null) == today) return
        Firebase.analytics.logEvent("daily_usage", null)
        // Stored only after the event is logged. apply writes in the background.
        prefs.edit().putString("last_event_day", today).apply()
    }

    companion object {
        private lateinit var instance: RSPApp

        @JvmStatic
        fun getInstance(): RSPApp = instance
    }
}
