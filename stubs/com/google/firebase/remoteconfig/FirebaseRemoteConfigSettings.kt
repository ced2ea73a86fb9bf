// Stand-in for FirebaseRemoteConfigSettings of com.google.firebase:firebase-config (not served here).
package com.google.firebase.remoteconfig

/**
 * Carries only the minimum fetch interval; a negative one passes here, whereas Firebase's builder
 * throws.
 */
class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {

    class Builder {
        private var minimumFetchIntervalInSeconds = 12 * 60 * 60L

        fun setMinimumFetchIntervalInSeconds(seconds: Long) = apply { minimumFetchIntervalInSeconds = seconds }

        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}
