/*
 * Bridges the Play Core in-app update API to the ApplicationUpdateManager interface with RxJava.
 * Two sources feed one BehaviorSubject of AppUpdateStatus. The first is the install-state listener
 * registered at construction, which maps each reported install status. The second is
 * checkAppUpdates, which pushes Downloaded when a check finds the update already downloaded.
 * checkAppUpdates also caches its verdict in updateAvailable for getUpdateDownloadStatus, while
 * observeInstallState exposes the subject and hideUpdateNotification resets it to None.
 */
package ru.bravania.appupdate.google.updatemanager

import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import ru.bravania.appupdate.model.AppUpdateStatus
import ru.bravania.appupdate.updatemanager.ApplicationUpdateManager
import ru.bravania.appupdate.updatemanager.UpdateAvailabilityStatus
import ru.bravania.lib.log.SLog

@Suppress("DEPRECATION", "DEPRECATION")
class ApplicationUpdateManagerGoogle(
    private val appUpdateManager: AppUpdateManager,
) : ApplicationUpdateManager {

    /**
     * Last verdict of a successful checkAppUpdates; it stays NO_UPDATE until a check succeeds and
     * is not changed by a failed check or by hideUpdateNotification.
     */
    private var updateAvailable: UpdateAvailabilityStatus = UpdateAvailabilityStatus.NO_UPDATE
    /**
     * Starts at None and replays its latest value to each new subscriber, so late observers still
     * get the current status.
     */
    private val appUpdateSubject: BehaviorSubject<AppUpdateStatus> = BehaviorSubject.createDefault(
        AppUpdateStatus.None
    )

    /**
     * Runs after both properties are initialized, since Kotlin runs initializers and init blocks
     * in declaration order, so the subject exists before the listener can emit into it.
     */
    init {
        observeUpdateStatus()
    }

    override fun getUpdateDownloadStatus(): UpdateAvailabilityStatus {
        return updateAvailable
    }

    override fun checkAppUpdates(): Single<UpdateAvailabilityStatus> {
        // Nothing is requested until subscription; each subscriber starts a new appUpdateInfo
        // request, and the Task's success or failure listener completes the Single.
        return Single.create { emitter ->
            appUpdateManager.appUpdateInfo
                .addOnSuccessListener { appUpdateInfo ->
                    SLog.v(TAG, "[checkAppUpdates] appUpdateInfo: %s", appUpdateInfo)
                    // Checked in order: DOWNLOADED comes first. NOT_DOWNLOADED needs UNKNOWN
                    // install status, flexible updates allowed and UPDATE_AVAILABLE together.
                    // Anything else, including a download already PENDING or DOWNLOADING, is
                    // NO_UPDATE.
                    updateAvailable = when {
                        // This means we have already downloaded the update
                        appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED -> {
                            // Pushes Downloaded so observers learn of a finished download even if
                            // the listener has reported no event for it.
                            appUpdateSubject.onNext(AppUpdateStatus.Downloaded)
                            UpdateAvailabilityStatus.DOWNLOADED
                        }
                        // Ensure that the update is not already downloaded or
                        // install. Check whether the update is allowed
                        appUpdateInfo.installStatus() == InstallStatus.UNKNOWN &&
                            appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) &&
                            appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE -> {
                            UpdateAvailabilityStatus.NOT_DOWNLOADED
                        }
                        else -> UpdateAvailabilityStatus.NO_UPDATE
                    }
                    emitter.onSuccess(updateAvailable)
                }
                .addOnFailureListener { error ->
                    SLog.e(TAG, "[checkAppUpdates] failed: %s", error)
                    // The failure is passed on without changing updateAvailable, so the previous
                    // verdict stays cached.
                    emitter.onError(error)
                }
        }
    }

    override fun observeInstallState(): Flowable<AppUpdateStatus> {
        // LATEST keeps only the newest status when a subscriber falls behind, so intermediate
        // progress values may be dropped while the latest state is still delivered.
        return appUpdateSubject.toFlowable(BackpressureStrategy.LATEST)
    }

    private fun observeUpdateStatus() {
        val listener = InstallStateUpdatedListener { installState ->
            val state = mapInstallStatus(installState)
            SLog.v(TAG, "[observeUpdateStatus] state: %s", state)
            appUpdateSubject.onNext(state)
        }
        appUpdateManager.registerListener(listener)
    }

    private fun mapInstallStatus(installState: InstallState): AppUpdateStatus {
        // Each listed InstallStatus maps to one AppUpdateStatus; any other code makes error()
        // throw IllegalStateException inside the listener callback.
        return when (installState.installStatus()) {
            InstallStatus.PENDING -> AppUpdateStatus.Pending
            InstallStatus.DOWNLOADING -> AppUpdateStatus.Downloading(
                getDownloadProgress(installState.bytesDownloaded(), installState.totalBytesToDownload())
            )
            InstallStatus.DOWNLOADED -> AppUpdateStatus.Downloaded
            InstallStatus.INSTALLING -> AppUpdateStatus.Installing
            InstallStatus.INSTALLED -> AppUpdateStatus.Installed
            InstallStatus.UNKNOWN -> AppUpdateStatus.None
            InstallStatus.CANCELED -> AppUpdateStatus.Cancelled
            InstallStatus.FAILED -> AppUpdateStatus.Failed
            else -> error("Invalid update status: $installState")
        }
    }

    /**
     * Percentage truncated toward zero: 512 of 2048 bytes gives 25.0 and then 25, while 1 of 3
     * gives 33.33 and then 33.
     */
    private fun getDownloadProgress(bytesDownloaded: Long, totalBytesToDownload: Long): Int {
        val progress = (bytesDownloaded.toDouble() / totalBytesToDownload * 100)
            .toInt()
        SLog.v(TAG, "[getDownloadProgress] progress: %s", progress)
        return progress
    }

    /**
     * Leaves updateAvailable unchanged; the subject stays None until the listener reports a new
     * status or a check finds DOWNLOADED.
     */
    override fun hideUpdateNotification() {
        // Reset appUpdateSubject so that the old status is no longer
        // reported as the current update status
        appUpdateSubject.onNext(AppUpdateStatus.None)
    }

    private companion object {
        const val TAG = "ApplicationUpdateManagerGoogle"
    }
}
