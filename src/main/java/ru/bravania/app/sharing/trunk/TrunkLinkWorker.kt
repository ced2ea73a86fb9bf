/*
 * A background WorkManager job that decides whether to show or remove the trunk link notification.
 * When the app process is not in the foreground, it waits for the first selected-device state and
 * fetches that device's existing link. A common link produces a shown notification, and any other
 * link type cancels it. Any error is logged, the notification is cancelled, and the job reports
 * failure. In the foreground, the notification is cancelled at once and the job succeeds.
 */
package ru.bravania.app.sharing.trunk

import android.app.ActivityManager
import android.content.Context

import androidx.work.WorkerParameters

import io.reactivex.Single

import ru.bravania.app.appComponent
import ru.bravania.app.sharing.parseExpirationTime
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.lifecycle.android.LifecycleApplication
import ru.bravania.lib.std.lifecycle.android.LifecycleWorker
import ru.bravania.sdk.device.domain.model.StateSelected
import ru.bravania.sdk.trunk.domain.model.ItemTrunkLinkCommon

internal class TrunkLinkWorker(
        context: Context, params: WorkerParameters
) : LifecycleWorker(TAG, context, params) {

    companion object {
        private const val TAG = "TrunkLinkWorker"
    }

    /**
     * The cast requires the process's Application to be a LifecycleApplication; otherwise this
     * throws ClassCastException.
     */
    override fun getApplication(): LifecycleApplication = applicationContext as LifecycleApplication

    // Shows the trunk link notification while the app is in background, otherwise removes it.
    override fun createWork(): Single<Result> {
        val context = applicationContext
        return if (context.appInBackground()) {
            // Unselected states are skipped, and firstOrError ends the wait at the first
            // StateSelected. If the stream completes without one, the resulting
            // NoSuchElementException reaches the error handlers below and yields failure.
            context.appComponent.deviceInteractor.state
                    .observeOn(context.appComponent.uiScheduler)
                    .doOnSubscribe { SLog.v(TAG, "[createWork] no args") }
                    .doOnNext { SLog.v(TAG, "[createWork] state: %s", it) }
                    .filter { it is StateSelected }
                    .map { it as StateSelected }
            .map { it.device.id }
            .firstOrError()
            .flatMap { deviceId ->
                context.appComponent.trunkInteractor.getExistingLink(deviceId)
                        .doOnSuccess { SLog.v(TAG, "[createWork] link: %s", it) }
                        .flatMap { Single.just(deviceId to it) }
            }
            .doOnSuccess { (deviceId, link) ->
                if (link is ItemTrunkLinkCommon) {
                    // Only ItemTrunkLinkCommon carries the fields needed to build notification
                    // data.
                    val notificationData = mapNotificationData(deviceId, link)
                    context.appComponent.trunkLinkNotificationManager.showNotification(notificationData)
                } else {
                    context.appComponent.trunkLinkNotificationManager.cancelNotification()
                }
            }
            .map { Result.success() }
            .doOnError { SLog.e(TAG, "[createWork] failed: %s", it) }
            .doOnError { context.appComponent.trunkLinkNotificationManager.cancelNotification() }
            .onErrorReturn { Result.failure() }
        } else {
            // The app is visible, so any previously shown link notification is cleared.
            context.appComponent.trunkLinkNotificationManager.cancelNotification()
            Single.just(Result.success())
        }
    }

    private fun mapNotificationData(
            deviceId: Long,
            link: ItemTrunkLinkCommon
    ): TrunkLinkNotificationData {

        return TrunkLinkNotificationData(
                deviceId = deviceId,
                link = link.link,
                expiration = link.expiration.parseExpirationTime(),
                description = link.description
        )
    }

    private fun Context.appInBackground(): Boolean {
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // A missing service or process list counts as foreground, so the caller cancels the
        // notification rather than showing it.
        val runningAppProcesses = activityManager?.runningAppProcesses ?: return false
        // Only this package's process at IMPORTANCE_FOREGROUND counts. For example,
        // IMPORTANCE_VISIBLE or a process with a different name leaves inForeground false.
        val inForeground = runningAppProcesses.find {
            it.processName == packageName &&
                    it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        } != null
        return !inForeground
    }
}
