// Stand-in for Firebase Analytics: writes events to the log and sends nothing; see README.
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log
import com.google.firebase.Firebase

/** Logs each event with its parameters under the tag "FirebaseAnalytics". */
class FirebaseAnalytics internal constructor() {

    fun logEvent(name: String, params: Bundle?) {
        Log.i(TAG, "Logging event: $name, params: ${describe(params)}")
    }

    @Suppress("DEPRECATION")
    private fun describe(params: Bundle?): String {
        if (params == null) return "{}"
        return params.keySet().sorted().joinToString(", ", "{", "}") { "$it=${params.get(it)}" }
    }

    companion object {
        private const val TAG = "FirebaseAnalytics"
        internal val instance by lazy { FirebaseAnalytics() }
    }
}

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.instance
