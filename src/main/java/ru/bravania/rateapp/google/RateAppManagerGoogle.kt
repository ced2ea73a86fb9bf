/*
 * Runs Play's review in two steps: it requests a review flow and then launches it with the result.
 * If the request fails, it logs the failure, opens the market page and calls onComplete itself.
 */
package ru.bravania.rateapp.google

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.google.android.play.core.review.ReviewManagerFactory
import ru.bravania.lib.log.SLog
import ru.bravania.rateapp.RateAppManager
import ru.bravania.rateapp.model.MarketUrls

private const val TAG = "RateAppManagerGoogle"

/**
 * Google Play's in-app review. When Play can't give a review flow, the app's market page opens
 * instead. Loaded by name from InAppModule: keep the public (MarketUrls) constructor.
 */
class RateAppManagerGoogle(private val marketUrls: MarketUrls) : RateAppManager {

    override fun launchReviewFlow(activity: Activity, onComplete: () -> Unit) {
        val reviewManager = ReviewManagerFactory.create(activity)
        reviewManager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful) {
                // onComplete is chained on the launch task and fires whether that task succeeds or
                // fails.
                reviewManager.launchReviewFlow(activity, request.result)
                    .addOnCompleteListener { onComplete() }
            } else {
                SLog.w(TAG, "[launchReviewFlow] review flow not available: %s", request.exception)
                openMarketPage(activity)
                // Runs as soon as startActivity returns, not when the user leaves the market.
                onComplete()
            }
        }
    }

    private fun openMarketPage(activity: Activity) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(marketUrls.deeplink)))
        } catch (e: ActivityNotFoundException) {
            // The web link is tried only when no app handles the deeplink; if neither resolves,
            // the error is just logged.
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(marketUrls.link)))
            } catch (e: ActivityNotFoundException) {
                SLog.e(TAG, "[openMarketPage] no activity for %s", marketUrls.link)
            }
        }
    }
}
