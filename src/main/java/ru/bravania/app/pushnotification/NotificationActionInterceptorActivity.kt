/*
 * Handles notification taps by reading the "url" extra, recording a balance-update statistics
 * event when "eventType" is BALANCE, then opening the url in a new task with clear-top, and
 * finishing itself on every path.
 */
package ru.bravania.app.pushnotification

import android.content.Intent
import ru.bravania.app.util.defaultActivityNotFoundMessage
import ru.bravania.lib.std.android.startActivityByUrl
import ru.bravania.lib.std.lifecycle.android.BaseActivity
import ru.bravania.sdk.statistics.StatisticsManager
import ru.bravania.sdk.statistics.model.UpdateBalanceEvent
import ru.bravania.sdk.statistics.model.UpdateBalanceSource

class NotificationActionInterceptorActivity : BaseActivity() {
    override fun onStart() {
        super.onStart()

        intent?.let { intent ->
            val url = intent.getStringExtra("url") ?: run {
                finishAndRemoveTask()
                return
            }

            when (intent.getStringExtra("eventType")) {
                EventType.BALANCE -> {
                    StatisticsManager.collect(UpdateBalanceEvent(UpdateBalanceSource.NOTIFICATION, url))
                }
                else -> {
                    //no-op
                }
            }

            this@NotificationActionInterceptorActivity.startActivityByUrl(
                url = url,
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            ).onFailure {
                // A failed launch is passed to defaultActivityNotFoundMessage instead of being
                // thrown.
                this@NotificationActionInterceptorActivity.defaultActivityNotFoundMessage(it)
            }
        }

        finishAndRemoveTask()
    }
}
