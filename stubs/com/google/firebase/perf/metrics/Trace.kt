// Stand-in for Firebase Performance Monitoring: times traces and logs them; see README.
package com.google.firebase.perf.metrics

import android.os.SystemClock
import android.util.Log

/**
 * A named timer. stop() logs the name, the attributes and the time since start() under the tag
 * "FirebasePerf"; stopping a trace that was never started, or twice, only logs a warning.
 */
class Trace internal constructor(private val name: String) {

    private val attributes = LinkedHashMap<String, String>()
    private var startedAt = -1L
    private var stopped = false

    fun start() {
        if (startedAt >= 0) {
            Log.w(TAG, "Trace '$name' has already started")
            return
        }
        startedAt = SystemClock.elapsedRealtime()
    }

    fun putAttribute(attribute: String, value: String) {
        // Every attribute is kept here, unlike Firebase, which drops attributes that break its
        // limits.
        attributes[attribute] = value
    }

    fun stop() {
        when {
            startedAt < 0 -> Log.w(TAG, "Trace '$name' stopped without being started")
            stopped -> Log.w(TAG, "Trace '$name' has already stopped")
            else -> {
                stopped = true
                val elapsed = SystemClock.elapsedRealtime() - startedAt
                Log.d(TAG, "Trace '$name' stopped after $elapsed ms, attributes $attributes")
            }
        }
    }

    private companion object {
        const val TAG = "FirebasePerf"
    }
}
