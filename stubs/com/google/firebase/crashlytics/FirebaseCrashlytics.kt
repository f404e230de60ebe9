// Stand-in for Firebase Crashlytics: logs non-fatal exceptions and sends nothing; see README.
package com.google.firebase.crashlytics

import android.util.Log
import com.google.firebase.Firebase

/** Logs recorded exceptions under the tag "FirebaseCrashlytics". */
class FirebaseCrashlytics internal constructor() {

    fun recordException(throwable: Throwable) {
        Log.e(TAG, "Recorded non-fatal exception", throwable)
    }

    companion object {
        private const val TAG = "FirebaseCrashlytics"
        internal val instance by lazy { FirebaseCrashlytics() }
    }
}

val Firebase.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics.instance
