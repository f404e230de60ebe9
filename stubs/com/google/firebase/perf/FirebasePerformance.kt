// Stand-in for Firebase Performance Monitoring: times traces and logs them; see README.
package com.google.firebase.perf

import com.google.firebase.Firebase
import com.google.firebase.perf.metrics.Trace

/** Hands out named traces. */
class FirebasePerformance internal constructor() {

    fun newTrace(name: String): Trace = Trace(name)

    companion object {
        internal val instance by lazy { FirebasePerformance() }
    }
}

val Firebase.performance: FirebasePerformance
    get() = FirebasePerformance.instance
