// Stand-in for the Firebase Kotlin entry point that the products hang off; see README.
package com.google.firebase

/** Receiver for Firebase.analytics, Firebase.crashlytics and Firebase.performance. */
object Firebase
