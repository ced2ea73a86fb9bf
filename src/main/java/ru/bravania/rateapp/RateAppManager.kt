package ru.bravania.rateapp

import android.app.Activity

/**
 * Asks the user to rate the app in the market the build is for.
 */
interface RateAppManager {
    /**
     * onComplete runs once the rate flow is over, whatever its outcome.
     */
    fun launchReviewFlow(activity: Activity, onComplete: () -> Unit)
}
